/*
 * Posts a weather query for the given city to the remote service and passes the response to the
 * caller's OkHttp callback. The city is appended to the query string as given, and the app code
 * and id are fixed in the URL.
 */
package com.braletro.stbkread.util;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

public class WeatherRequest {

    private static final String serverUrl = "https://api.service.example";

    public static void requestWeather(Callback callback, String city) {
        OkHttpUtils.post().url(serverUrl + "/api/weather/weather?appCode=1.1.3&appId=YOUR_WEATHER_APP_ID&city=" + city)
                .build()
                .execute(callback);
    }

}
