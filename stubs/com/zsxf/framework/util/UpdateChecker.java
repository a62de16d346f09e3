// Stand-in for the maker's framework SDK (com.zsxf.framework): the update check. It asks the
// stand-in Backend for the newest version and compares it with the app's appCode: a newer one is
// offered in a dialog; otherwise only a check by hand says so in a toast.
package com.zsxf.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.Backend;

import okhttp3.Call;

public class UpdateChecker {
    private final Context context;
    private final ReqVersion reqVersion;
    private final boolean manual;

    private UpdateChecker(Context context, ReqVersion reqVersion, boolean manual) {
        this.context = context;
        this.reqVersion = reqVersion;
        this.manual = manual;
    }

    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion) {
        return getInstance(context, reqVersion, false);
    }

    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion, boolean manual) {
        return new UpdateChecker(context, reqVersion, manual);
    }

    public void checkForUpdates() {
        Backend.request("version", reqVersion, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (manual) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Version newest = new Gson().fromJson(response, RespVersion.class).data;
                if (newest != null && compare(newest.appCode, reqVersion.getAppCode()) > 0) {
                    new AlertDialog.Builder(context)
                            .setTitle("发现新版本 " + newest.appCode)
                            .setMessage(newest.content)
                            .setPositiveButton("立即更新", (d, w) -> context.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(newest.downloadUrl))))
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (manual) {
                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The backend's answer: the newest version, as the data file gives it. */
    private static class RespVersion {
        Version data;
    }

    private static class Version {
        String appCode = "";
        String content = "";
        String downloadUrl = "";
    }

    /** Compares dotted version names part by part as numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
