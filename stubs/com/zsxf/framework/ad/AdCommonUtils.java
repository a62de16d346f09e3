// Stand-in for the maker's framework SDK (com.zsxf.framework): the ad service. Ads are not rebuilt:
// a request never fills and tells its listener so, on the main thread.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener) {
        sendAdRequest(param, context, activity, container, listener, false);
    }

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener, boolean showLoading) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad: " + param.getAdPlatform()));
        }
    }
}
