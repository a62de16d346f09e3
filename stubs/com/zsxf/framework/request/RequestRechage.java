// Stand-in for the maker's framework SDK (com.zsxf.framework): the recharge products. The answer
// comes from the stand-in Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestRechage {

    public static void getProducts(ReqUser req, StringCallback callback) {
        Backend.request("products", req, callback);
    }
}
