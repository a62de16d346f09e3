/*
 * Runs the app's login flow from an Activity. authLogin opens the framework login screen for a
 * result. When umAuthListener gets a completed third-party authorization, it maps the platform to
 * a type code, builds a ReqLoginBean and calls sendLogin. A successful login stores the token,
 * marks user data as updated and then calls getUserInfo to save the user type and expiry. The
 * shared promptDialog shows progress and results on that Activity.
 */
package com.braletro.stbkread.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.braletro.stbkread.bean.ResponseUtils;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class LoginUtils {

      /**
       * Created in the constructor for the given Activity and used by every callback to show or
       * dismiss feedback.
       */
      private PromptDialog promptDialog;
      private Activity activity;


      public LoginUtils(Activity activity) {
            this.activity = activity;
            promptDialog = new PromptDialog(activity);
      }

      public void authLogin() {

            // The same request code is put in the extras and passed to startActivityForResult. The
            // result comes back to this Activity's onActivityResult under that code, so both must
            // change together. The channel comes from the saved "app_channel_no" preference, with
            // a built-in default.
            Intent intent = new Intent(activity, LoginBaseActivity.class);

            intent.putExtra("myAppId", "YOUR_APP_ID");
            intent.putExtra("requestCode", 2457);
            intent.putExtra("resultKey", "resultKey");
            intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            intent.putExtra("appVersion", "1.1.3");
            intent.putExtra("platform", "android");

            activity.startActivityForResult(intent, 2457);
      }


      /**
       * 发送登录请求
       *
       * @param reqLoginBean 请求参数
       */
      private void sendLogin(ReqLoginBean reqLoginBean) {
            try {
                  // The app id is always overwritten here, whatever the caller set.
                  reqLoginBean.setAppId("YOUR_APP_ID");
                  // The try block only covers building and sending the request. Exceptions thrown
                  // later inside the callbacks are not caught by it.
                  RequestLogin.login(reqLoginBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                              promptDialog.showError("登录失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                              // The raw body is unwrapped through ResponseBaseUtils before the
                              // success check and before both Gson parses.
                              String realResponse = ResponseBaseUtils.getRealResponse(response);
                              if (ResponseUtils.isSuccess(realResponse)) {
                                    promptDialog.showSuccess("登录成功");
                                    Gson gson = new Gson();
                                    RespLoginBean bean = gson.fromJson(realResponse, RespLoginBean.class);
                                    // The token must be stored before getUserInfo runs, because
                                    // that method checks isLogin and sends the stored token.
                                    ResponseUtils.setUserToken(bean.getData());
                                    ResponseUtils.setUserDataUpdate("1");
                                    getUserInfo();

                              } else {
                                    Gson gson = new Gson();
                                    RespCommon common = gson.fromJson(realResponse, RespCommon.class);


                                    // With no server message, a generic failure toast is shown.
                                    // With a message, the toast is dismissed and the message is
                                    // shown in a confirm dialog whose two listeners do nothing.
                                    if (StringUtils.isEmpty(common.getMsg())) {
                                          promptDialog.showError("登录失败");
                                    } else {
                                          promptDialog.dismiss();
                                          new XPopup.Builder(activity)
                                                  .asConfirm("提示", common.getMsg(),
                                                          "", "确定", () -> {
                                                      }, () -> {
                                                  }, false)
                                                  .show();
                                    }
                              }
                        }
                  });
            } catch (Exception e) {
                  e.printStackTrace();
            }
      }


      /**
       * Receives the result of a third-party authorization. onComplete is the only path that
       * continues to the server login; error and cancel only close the prompt.
       */
      UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                  promptDialog.dismiss();

                  // Any platform other than "QQ" keeps the default "2", the same as "WEIXIN". For
                  // example, QQ becomes "3" and every other platform becomes "2".
                  String type = "2";
                  if ("QQ".equals(share_media.toString())) {
                        type = "3";
                  } else if ("WEIXIN".equals(share_media.toString())) {
                        type = "2";
                  }


                  // The SDK's data map and the type code are turned into the login request by
                  // ResponseUtils.
                  ReqLoginBean reqLoginBean = ResponseUtils.getUserInfo(data, type);
                  sendLogin(reqLoginBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                  promptDialog.dismiss();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                  promptDialog.dismiss();
            }
      };


      /**
       * A static method, so it can run without an instance, for example straight after login. It
       * does nothing when ResponseUtils reports no login.
       */
      public static void getUserInfo() {
            try {
                  if (ResponseUtils.isLogin()) {
                        ReqUser user = new ReqUser();
                        user.setAppId("YOUR_APP_ID");
                        user.setToken(ResponseUtils.getUserToken());
                        RequestGetUserInfo.getUserInfo(user, new StringCallback() {
                              @Override
                              public void onError(Call call, Exception e, int id) {
                                    // A network error calls loginOut. A response that is not a
                                    // success leaves the stored state as it is.
                                    ResponseUtils.loginOut();
                              }

                              @Override
                              public void onResponse(String response, int id) {
                                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                                    if (ResponseUtils.isSuccess(realResponse)) {
                                          Gson gson = new Gson();
                                          RespUserInfoBean bean = gson.fromJson(realResponse, RespUserInfoBean.class);
                                          RespUserInfoBean.UserInfo userInfo = bean.getData();
                                          // Only the user type and the end date from the profile
                                          // are saved.
                                          ResponseUtils.setUserType(userInfo.getUserType());
                                          ResponseUtils.setExpiresDate(userInfo.getEndDate());
                                    }
                              }
                        });
                  }
            } catch (Exception e) {
                  e.printStackTrace();
            }
      }



}
