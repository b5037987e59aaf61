package com.hyphenate;

/** Stand-in for the Hyphenate IM SDK's result callback of login, logout and sending. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
