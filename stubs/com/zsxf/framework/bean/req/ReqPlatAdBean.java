// Stand-in for the maker's framework SDK (com.zsxf.framework): ad platform request by adsense code.
package com.zsxf.framework.bean.req;

public class ReqPlatAdBean extends ReqAppBean {
    private String adType;
    private String adsenseCode;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdsenseCode(String adsenseCode) {
        this.adsenseCode = adsenseCode;
    }
}
