// Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp.builder).
package com.b.a.a;

public class GetBuilder {
    private String url;

    /** url(url) */
    public GetBuilder a(String url) {
        this.url = url;
        return this;
    }

    /** build() */
    public RequestCall a() {
        return new RequestCall(url);
    }
}
