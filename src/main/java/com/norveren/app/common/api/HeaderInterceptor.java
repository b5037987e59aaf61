/*
 * Rewrites each outgoing request so it asks for JSON, replacing any Accept header set earlier,
 * then passes it on down the chain.
 */
package com.norveren.app.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every call of the app's API carries.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
