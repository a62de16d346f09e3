/* Stand-in for the maker's framework com.zsxf.framework (its client SDK can't be had): common answer: code ("0" = success) and msg. */
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
