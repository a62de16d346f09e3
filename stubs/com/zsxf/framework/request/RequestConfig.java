// Stand-in for the maker's framework SDK (com.zsxf.framework): config entries by keyword. The
// answer comes from the stand-in Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        Backend.request("config", req, callback);
    }
}
