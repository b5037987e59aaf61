// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp.request): runs the GET through OkHttp and answers on the main thread.
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.a.b.c_2;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    RequestCall(String url) {
        this.url = url;
    }

    /** execute(callback) */
    public void b(final c_2 callback) {
        // The id is always 0, and onBefore and onAfter are never called; okhttputils passes the id
        // set on the builder and calls both.
        final int id = 0;
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                post(() -> callback.a(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
                    final File file = callback.save(response, id);
                    post(() -> callback.a(file, id));
                } catch (final Exception e) {
                    post(() -> callback.a(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
