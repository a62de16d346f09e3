// Stand-in for the maker's framework SDK (com.zsxf.framework): login, answering a token. The answer
// comes from the stand-in Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {

    public static void login(ReqLoginBean req, StringCallback callback) {
        Backend.request("login", req, callback);
    }
}
