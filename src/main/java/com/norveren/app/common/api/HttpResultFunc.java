/*
 * When used as an Rx map step, the exception thrown here ends the stream through onError, carrying
 * the server's msg.
 */
package com.norveren.app.common.api;

import rx.functions.Func1;

/**
 * Unwraps a reply's returnMap, or fails with the reply's msg when its type is not "1".
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
    @Override
    public T call(HttpResult<T> result) {
        // Comparing from the literal's side also treats a null type as a failure.
        if (!"1".equals(result.type)) {
            throw new RuntimeException(result.msg);
        }
        return result.returnMap;
    }
}
