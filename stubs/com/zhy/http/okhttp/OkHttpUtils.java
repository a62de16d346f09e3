// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils), which no registry serves.
// Requests are handed on to okhttp3; callbacks are delivered on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

public class OkHttpUtils {

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }
}
