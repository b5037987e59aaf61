/*
 * Keeps the running application object, the main thread's id and a main-thread Handler in static
 * fields. They are filled once in onCreate, so code without a Context can reach them.
 */
package com.norveren.app;

import android.app.Application;
import android.os.Handler;
import android.os.Process;

public class MyApplication extends Application {
    public static MyApplication instance;
    /** Set when a push notice has been shown, so the home page does not pop it up again. */
    public static boolean pushEnabled;
    private static int mainThreadId;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainThreadId = Process.myTid();
        // onCreate runs on the main thread, so this Handler posts to the main looper. Before
        // onCreate has run, the getters return null or 0.
        mainHandler = new Handler();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
