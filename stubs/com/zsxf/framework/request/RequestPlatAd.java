// Stand-in for the maker's framework SDK (com.zsxf.framework): ad platform answer by adsense code.
// The answer comes from the stand-in Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        Backend.request("ad", req, callback);
    }
}
