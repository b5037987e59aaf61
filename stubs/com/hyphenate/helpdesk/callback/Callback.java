package com.hyphenate.helpdesk.callback;

/** Stand-in for the customer-service (helpdesk) SDK's result callback of ChatClient.login. */
public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
