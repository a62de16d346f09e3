// Stand-in for the maker's framework SDK (com.zsxf.framework): the app fields that the config,
// ad platform and version requests share.
package com.zsxf.framework.bean.req;

public class ReqAppBean {
    private String appId;
    private String channelNumber;
    private String appCode;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppCode() {
        return appCode;
    }
}
