// Stand-in for the maker's framework SDK (com.zsxf.framework): a page of videos of a category. The
// answer comes from the stand-in Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        Backend.request("video", req, callback);
    }
}
