// Stand-in for OkGo's UploadManager (com.lzy.okgo.db): the saved uploads.
package com.a.a.f;

public class i extends ProgressStore {
    private static final i INSTANCE = new i();

    /** getInstance() */
    public static i g() {
        return INSTANCE;
    }
}
