// Stand-in for the maker's framework SDK (com.zsxf.framework): config request by keyword.
package com.zsxf.framework.bean.req;

public class ReqConfig extends ReqAppBean {
    private String keyword;
    private String deviceNo;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
