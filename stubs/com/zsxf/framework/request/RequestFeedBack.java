// Stand-in for the maker's framework SDK (com.zsxf.framework): feedback submit and list. The answer
// comes from the stand-in Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBackBean;

public class RequestFeedBack {

    public static void addFeedBack(ReqFeedBackBean req, StringCallback callback) {
        Backend.request("feedbackAdd", req, callback);
    }

    public static void getFeedBackList(ReqFeedBackBean req, StringCallback callback) {
        Backend.request("feedbackList", req, callback);
    }
}
