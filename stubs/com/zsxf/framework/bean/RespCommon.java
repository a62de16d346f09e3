// Stand-in for the maker's framework SDK (com.zsxf.framework): common answer: code ("0" = success)
// and msg.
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
