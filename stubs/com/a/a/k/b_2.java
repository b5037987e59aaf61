// Stand-in for OkGo's GetRequest (com.lzy.okgo.request).
package com.a.a.k;

public class b_2 extends BaseRequest {
    public b_2(String url) {
        super(url);
    }
}
