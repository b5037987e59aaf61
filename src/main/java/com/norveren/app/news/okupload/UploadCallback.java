/*
 * Writes one log line per callback under the tag "UploadCallback", each labelled with a fixed name
 * such as onStart; the same string goes to the superclass constructor, and T is passed through as
 * its type argument.
 */
package com.norveren.app.news.okupload;

import android.util.Log;

import com.a.a.j.e_2;

/**
 * Upload listener that logs each event of a task. All instances share one tag, so registering a
 * new one on a task replaces the one before.
 */
public class UploadCallback<T> extends com.a.c.c.a_2<T> {

    public UploadCallback() {
        super("UploadCallback");
    }

    @Override
    public void a(e_2 progress) {
        Log.d("UploadCallback", "onStart: " + progress);
    }

    @Override
    public void b(e_2 progress) {
        Log.d("UploadCallback", "onProgress: " + progress);
    }

    @Override
    public void c(e_2 progress) {
        // Logged at error level, with the argument's L field handed to Log.e as its throwable.
        Log.e("UploadCallback", "onError: " + progress, progress.L);
    }

    @Override
    public void a(T result, e_2 progress) {
        // Logs only the result of type T, not the second argument.
        Log.d("UploadCallback", "onFinish: " + result);
    }

    @Override
    public void d(e_2 progress) {
        Log.d("UploadCallback", "onRemove: " + progress);
    }
}
