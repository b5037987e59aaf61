// Stand-in for OkGo's Converter (com.lzy.okgo.convert): turns a response into the listener's result.
package com.a.a.d;

import okhttp3.Response;

public interface Converter<T> {
    T convert(Response response) throws Exception;
}
