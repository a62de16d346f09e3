// Stand-in for okhttputils' request builders (GetBuilder / PostFormBuilder): url, headers, build.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public class OkHttpRequestBuilder {

    private final String method;
    private final Request.Builder builder = new Request.Builder();

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public OkHttpRequestBuilder addHeader(String key, String value) {
        builder.addHeader(key, value);
        return this;
    }

    public RequestCall build() {
        // A POST form with no parameters still needs a (empty) body.
        builder.method(method, "POST".equals(method) ? new FormBody.Builder().build() : null);
        return new RequestCall(builder.build());
    }
}
