/* Stand-in for the maker's framework com.zsxf.framework (its client SDK can't be had): feedback submit and list request. */
package com.zsxf.framework.bean.req;

public class ReqFeedBackBean {
    private String appId;
    private String token;
    private String phone;
    private String opinion;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
