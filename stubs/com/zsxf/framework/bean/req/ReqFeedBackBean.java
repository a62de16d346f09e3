// Stand-in for the maker's framework SDK (com.zsxf.framework): feedback submit and list request.
package com.zsxf.framework.bean.req;

public class ReqFeedBackBean extends ReqUser {
    private String phone;
    private String opinion;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
