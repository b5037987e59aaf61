// Stand-in for OkGo's DownloadManager (com.lzy.okgo.db): the saved downloads.
package com.a.a.f;

public class g extends ProgressStore {
    private static final g INSTANCE = new g();

    /** getInstance() */
    public static g g() {
        return INSTANCE;
    }
}
