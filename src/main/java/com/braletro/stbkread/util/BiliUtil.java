package com.braletro.stbkread.util;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Resolves a bilibili page link (.../video/BVxxxxxxxxxx or .../video/av123) to a playable stream
 * URL through bilibili's public web API: the view call gives the video's cid, the playurl call
 * the stream. The key names the caller's video; stream URLs expire, so none is kept.
 */
public class BiliUtil {

      private static final String BILI_API = "https://api.bilibili.com";

      private static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36";

      private static final Pattern BVID = Pattern.compile("BV[0-9A-Za-z]{10}");

      private static final Pattern AID = Pattern.compile("(?i)/av(\\d+)");

      public static void getUrl(String key, String sourceLink, BiliListener listener) {
            String idParam = getIdParam(sourceLink);
            if (idParam == null) {
                  listener.error("无法识别视频地址:" + sourceLink);
                  return;
            }
            get(BILI_API + "/x/web-interface/view?" + idParam, listener, data -> {
                  String playUrl = BILI_API + "/x/player/playurl?" + idParam + "&cid=" + data.getLong("cid")
                          + "&qn=16&fnval=1&platform=html5";
                  get(playUrl, listener, play -> {
                        String url = play.getJSONArray("durl").getJSONObject(0).getString("url");
                        listener.success(url);
                  });
            });
      }

      /** "bvid=BV..." or "aid=123" read from the link, null when it holds no video id. */
      private static String getIdParam(String sourceLink) {
            Matcher bv = BVID.matcher(sourceLink);
            if (bv.find()) {
                  return "bvid=" + bv.group();
            }
            Matcher av = AID.matcher(sourceLink);
            return av.find() ? "aid=" + av.group(1) : null;
      }

      /** Asks the API and hands its "data" object on; any failure reaches listener.error. */
      private static void get(String url, BiliListener listener, DataHandler handler) {
            OkHttpUtils.get().url(url)
                    .addHeader("User-Agent", USER_AGENT)
                    .addHeader("Referer", "https://www.bilibili.com")
                    .build().execute(new StringCallback() {
                  @Override
                  public void onError(Call call, Exception e, int id) {
                        listener.error(String.valueOf(e.getMessage()));
                  }

                  @Override
                  public void onResponse(String response, int id) {
                        try {
                              JSONObject json = new JSONObject(response);
                              if (json.optInt("code", -1) != 0) {
                                    listener.error(json.optString("message"));
                                    return;
                              }
                              handler.handle(json.getJSONObject("data"));
                        } catch (JSONException e) {
                              listener.error(String.valueOf(e.getMessage()));
                        }
                  }
            });
      }

      private interface DataHandler {
            void handle(JSONObject data) throws JSONException;
      }

      public interface BiliListener {
            void success(String url);

            void error(String message);
      }
}
