// Stand-in for OkGo's Request base class (com.lzy.okgo.request.base): the URL, the converter and the OkHttp request.
package com.a.a.k;

import com.a.a.d.Converter;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {
    public final String url;
    public Converter<?> converter;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** converter(converter) */
    public BaseRequest a(Converter<?> converter) {
        this.converter = converter;
        return this;
    }

    /** The body to send, or null for a GET. */
    public RequestBody body() {
        return null;
    }

    /**
     * Sends just the URL and body; OkGo's requests also add headers and params.
     */
    public Request request(RequestBody body) {
        return new Request.Builder().url(url).method(body == null ? "GET" : "POST", body).build();
    }
}
