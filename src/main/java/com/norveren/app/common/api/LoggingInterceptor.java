/*
 * Writes two debug lines per call under the tag "http": method and URL before sending, then status
 * code, URL and elapsed time once the reply arrives.
 */
package com.norveren.app.common.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status of its reply.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, so 2,345,678 ns
        // is logged as 2 ms.
        Log.d(TAG, response.code() + " " + request.url() + " in " + (System.nanoTime() - start) / 1000000 + " ms");
        return response;
    }
}
