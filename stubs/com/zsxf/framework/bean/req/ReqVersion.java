/* Stand-in for the maker's framework com.zsxf.framework (its client SDK can't be had): newest-version request for the update check. */
package com.zsxf.framework.bean.req;

public class ReqVersion {
    private String appId;
    private String channelNumber;
    private String appCode;
    private String packageName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppCode() {
        return appCode;
    }
}
