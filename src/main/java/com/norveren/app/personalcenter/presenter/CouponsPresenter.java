/*
 * Fetches a page token with getPageToken and passes it to the MessageListener's onPageToken. On
 * failure it logs the original message and gives ApiSubscriber's error handling a fixed
 * authorization message instead. It then finishes the hosting screen, so the context must be a
 * CouponsActivity or the cast throws.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.util.Log;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.MessageListener;
import com.norveren.app.personalcenter.view.CouponsActivity;

public class CouponsPresenter extends BasePresenter {
    private MessageListener view;

    public CouponsPresenter(Context context, MessageListener view) {
        super(context);
        this.view=view;
    }

    public void loadAuthorizedPage(){
        PersonalCenterClient.getInstance().getPageToken().subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onNext(String s) {
                view.onPageToken(s);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("http", String.valueOf(e.getMessage()));
                // The raw message has already gone to the log; only the fixed text reaches the
                // inherited error handling, before the activity is closed.
                super.onError(new Throwable("页面授权失败"));
                ((CouponsActivity)context).finish();
            }
        });
    }


}
