// Stand-in for the maker's framework SDK (com.zsxf.framework): login request; the user is named by
// phone, else by openId.
package com.zsxf.framework.bean.req;

public class ReqLoginBean {
    private String appId;
    private String type;
    private String phone;
    private String openId;
    private String unionId;
    private String nickName;
    private String avatar;
    private String gender;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
