// Stand-in for the TopOn (AnyThink) ad SDK entry point, an ad service that is not rebuilt.
// It only keeps the settings it is given; the ad classes beside it never fill.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static int personalizedAdStatus;
    private static String appId;
    private static String appKey;

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
