// Stand-in for the maker's framework SDK (com.zsxf.framework): user info by token, and account
// deletion. The answer comes from the stand-in Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        Backend.request("userInfo", req, callback);
    }

    public static void userLogOff(ReqUser req, StringCallback callback) {
        Backend.request("logOff", req, callback);
    }
}
