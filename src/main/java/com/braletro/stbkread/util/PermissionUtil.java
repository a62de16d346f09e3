/*
 * Decides whether a feature needing the installed-apps permission may go on, and reports the
 * answer through PermissionListener. If BaseUtils detects either supported social client, or the
 * device runs below Android 6.0, access is allowed at once. Otherwise a granted permission allows
 * access, and a missing one leads to a dialog. A denial count kept in SPUtils under "denied"
 * decides whether that dialog asks for the permission or points to the app settings.
 */
package com.braletro.stbkread.util;

import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.zsxf.framework.base.BaseUtils;

import java.util.List;

public class PermissionUtil {

      /**
       * isGranted is passed this whole array, and the same array is requested together in the
       * dialog below.
       */
      public final static String[] permissions = {
              "com.android.permission.GET_INSTALLED_APPS",
      };


      public static void check(Activity activity, String message, PermissionListener listener) {

            if (BaseUtils.isQQClientAvailable(activity) || BaseUtils.isWeixinAvilible(activity)) {
                  listener.allow(true);
                  return;
            }

            // Below Android 6.0 there is no runtime permission request, so the listener is told
            // yes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  if (PermissionUtils.isGranted(permissions)) {
                        listener.allow(true);
                  } else {

                        // The count is kept in preferences, so it survives restarts. It is read
                        // once here, and the deny handler below adds one to this captured value.
                        int denied = SPUtils.getInstance().getInt("denied", 0);
                        // After two recorded denials no request is made. For example, a count of 0
                        // asks, a denial makes it 1, and the next denial makes it 2. From then on
                        // only the settings dialog is shown. Its open-settings button does not
                        // call the listener; only "暂不使用" reports false.
                        if (denied >= 2) {

                              SelectDialog.show(activity, "温馨提示", "你已多次拒绝申请权限，请手动开启读取应用列表权限后操作",
                                      "去开启", (dialog, which) -> PermissionUtils.launchAppDetailsSettings(),
                                      "暂不使用", (dialog, which) -> listener.allow(false)).setCanCancel(true);
                              return;
                        }
                        SelectDialog.show(activity, "温馨提示", message, "去获取权限", (dialog, which) ->
                                  PermissionUtils.permission(permissions)
                                          .callback(new PermissionUtils.FullCallback() {
                                                @Override
                                                public void onGranted(List<String> list) {
                                                      listener.allow(true);
                                                }

                                                @Override
                                                public void onDenied(List<String> list, List<String> list1) {
                                                      listener.allow(false);
                                                      // Only a denial changes the count. A later grant
                                                      // does not reset it.
                                                      SPUtils.getInstance().put("denied", denied + 1);
                                                }
                                          })
                                          .request(),
                                "暂不使用", (dialog, which) -> listener.allow(false)).setCanCancel(true);
                  }
            } else {
                  listener.allow(true);
            }
      }

      public interface PermissionListener {
            void allow(boolean isAllow);
      }
}
