/*
 * The dialog is made in onStart and torn down by dismissProgress at either end event. Subclasses
 * override onSuccess for each value and onRequestEnd for cleanup that has to run after both
 * success and failure. Rx delivers only one of onCompleted and onError, so onRequestEnd runs once
 * per request.
 */
package com.norveren.app.common.api;

import android.content.Context;
import android.text.TextUtils;

import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.common.widget.LoadingDialog;

import rx.Subscriber;

/**
 * Subscriber for the app's requests: shows the loading dialog while a request runs, toasts the
 * error message of a failed one, and calls onRequestEnd once when it ends either way.
 */
public class ApiSubscriber<T> extends Subscriber<T> {
    protected Context context;
    private final boolean showProgress;
    private final boolean showErrorToast;
    private LoadingDialog loadingDialog;

    public ApiSubscriber(Context context) {
        this(context, true);
    }

    public ApiSubscriber(Context context, boolean showProgress) {
        this(context, showProgress, true);
    }

    public ApiSubscriber(Context context, boolean showProgress, boolean showErrorToast) {
        this.context = context;
        this.showProgress = showProgress;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onStart() {
        // The dialog needs a live Activity window. A non-Activity context, or an Activity that is
        // already finishing, gets no dialog, and loadingDialog stays null.
        if (showProgress && context instanceof android.app.Activity
                && !((android.app.Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        dismissProgress();
        onRequestEnd();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        if (showErrorToast) {
            String msg = e.getMessage();
            // An empty message or any IOException shows the fixed network-error text. Any other
            // error keeps its own text, such as the RuntimeException that HttpResultFunc throws
            // with the server's msg.
            ToastUtils.showToast(TextUtils.isEmpty(msg) || e instanceof java.io.IOException ? "网络异常，请稍后重试" : msg);
        }
        onRequestEnd();
    }

    public void onRequestEnd() {
    }

    private void dismissProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field turns a second dismiss into a no-op.
            loadingDialog = null;
        }
    }
}
