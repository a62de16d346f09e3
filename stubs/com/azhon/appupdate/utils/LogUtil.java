// Stand-in for appupdate's LogUtil (com.azhon.appupdate, no registry serves it): debug logging.
package com.azhon.appupdate.utils;

import android.util.Log;

public final class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
