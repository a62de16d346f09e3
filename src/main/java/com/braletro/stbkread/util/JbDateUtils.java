/*
 * Asks a remote endpoint for the current time in the background and hands a long to the listener.
 * If the request or the response fails, the device clock is used instead.
 */
package com.braletro.stbkread.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.braletro.stbkread.bean.ResponseUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.resp.RespLoginBean;

import okhttp3.Call;

public class JbDateUtils {

      private static final String SYS_TIME = "https://api.service.example/api/relationship/systime";

      /**
       * Declared as Object, so a caller needs a cast or toString to use it as a pattern.
       */
      public final static Object DATE_FORMAT_YMD = "yyyyMMdd";

      /**
       * On a network error, a non-success response or empty data the device clock is used instead.
       * Long.valueOf expects numeric text.
       */
      public void getDate(DateListener dateListener) {

            // The request is asynchronous. getDate returns at once, and the listener is called
            // later from the callback.
            OkHttpUtils.get().url(SYS_TIME).build().execute(new StringCallback() {
                  @Override
                  public void onError(Call call, Exception e, int id) {
                        dateListener.success(System.currentTimeMillis());
                  }

                  @Override
                  public void onResponse(String response, int id) {
                        // The success check runs before the JSON is mapped, so a failed response
                        // is never parsed as RespLoginBean.
                        if (ResponseUtils.isSuccess(response)) {
                              RespLoginBean data = new Gson().fromJson(response, RespLoginBean.class);
                              if(!StringUtils.isEmpty(data.getData())){
                                    dateListener.success(Long.valueOf(data.getData()));
                                    return;
                              }
                        }
                        dateListener.success(System.currentTimeMillis());
                  }
            });
      }

      /**
       * On each path that does not throw, success is called exactly once per request. The fallback
       * value is System.currentTimeMillis().
       */
      public interface DateListener {
            void success(long resp);
      }
}
