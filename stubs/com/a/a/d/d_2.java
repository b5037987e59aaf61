// Stand-in for OkGo's StringConvert (com.lzy.okgo.convert): the response body as a String.
package com.a.a.d;

import okhttp3.Response;

public class d_2 implements Converter<String> {
    @Override
    public String convert(Response response) throws Exception {
        // A null body throws here, while OkGo's StringConvert returns null.
        return response.body().string();
    }
}
