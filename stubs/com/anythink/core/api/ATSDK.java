// Stand-in for the TopOn (AnyThink) ad SDK entry point, an ad service that is not rebuilt:
// there is nothing to set up, as the ad classes beside it never fill.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
