// Stand-in for OkGo's OkGo (com.lzy.okgo): the request factories, the shared OkHttp client and the main-thread delivery.
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.k.f;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class b_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /** get(url) */
    public static com.a.a.k.b_2 a(String url) {
        return new com.a.a.k.b_2(url);
    }

    /** post(url) */
    public static f b(String url) {
        return new f(url);
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** Runs the given code on the main thread. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
