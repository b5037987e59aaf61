/*
 * Requests a page token for the order screen and hands it to a WarningListener; on failure it
 * closes the screen it runs in.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.util.Log;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.WarningListener;
import com.norveren.app.personalcenter.view.MyOrderActivity;

public class OrderAuthPresenter extends BasePresenter {
    private WarningListener view;

    public OrderAuthPresenter(Context context, WarningListener warningListener) {
        super(context);
        this.view = warningListener;
    }

    /**
     * Success passes the returned token straight to the view. Failure shows a generic message and
     * closes the screen.
     */
    public void authorize() {
        PersonalCenterClient.getInstance().getPageToken().subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onSuccess(String token) {
                view.onPageToken(token);

            }

            @Override
            public void onError(Throwable e) {
                // The original message is logged, with String.valueOf turning a null message into
                // "null", but the inherited error handling gets only a fixed authorization-failed
                // message. finish needs the context to be a MyOrderActivity, or the cast throws.
                Log.e("http", String.valueOf(e.getMessage()));
                super.onError(new Throwable("页面授权失败"));
                ((MyOrderActivity) context).finish();
            }
        });
    }
}
