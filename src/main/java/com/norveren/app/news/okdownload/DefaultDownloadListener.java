/*
 * Writes one log line per callback under the tag "DefaultDownloadListener", each labelled with a
 * fixed name such as onStart; the same string goes to the superclass constructor.
 */
package com.norveren.app.news.okdownload;

import android.util.Log;

import com.a.a.j.e_2;

import java.io.File;

/**
 * Download listener that logs each event of a task. All instances share one tag, so registering a
 * new one on a task replaces the one before.
 */
public class DefaultDownloadListener extends com.a.c.a.a_2 {

    public DefaultDownloadListener() {
        super("DefaultDownloadListener");
    }

    @Override
    public void a(e_2 progress) {
        Log.d("DefaultDownloadListener", "onStart: " + progress);
    }

    @Override
    public void b(e_2 progress) {
        Log.d("DefaultDownloadListener", "onProgress: " + progress);
    }

    @Override
    public void c(e_2 progress) {
        // Logged at error level, with the argument's L field handed to Log.e as its throwable.
        Log.e("DefaultDownloadListener", "onError: " + progress, progress.L);
    }

    @Override
    public void a(File file, e_2 progress) {
        // Logs only the file, not the second argument.
        Log.d("DefaultDownloadListener", "onFinish: " + file);
    }

    @Override
    public void d(e_2 progress) {
        Log.d("DefaultDownloadListener", "onRemove: " + progress);
    }
}
