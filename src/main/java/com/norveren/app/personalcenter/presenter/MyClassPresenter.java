/*
 * Asks getPageToken for a token for the class page and passes it to the SuccessListener's
 * onPageToken. When that fails, the original message is logged and ApiSubscriber receives a fixed
 * authorization message instead. The context is then cast to MyClassActivity and finished, so it
 * must be that activity.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.util.Log;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.SuccessListener;
import com.norveren.app.personalcenter.view.MyClassActivity;

public class MyClassPresenter extends BasePresenter {
    private SuccessListener view;

    public MyClassPresenter(Context context,SuccessListener view) {
        super(context);
        this.view=view;
    }

    public void loadMyClass(){
        PersonalCenterClient.getInstance().getPageToken().subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onNext(String s) {
                view.onPageToken(s);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("http", String.valueOf(e.getMessage()));
                // The replacement Throwable keeps the raw error out of the inherited handler; the
                // message only appears in the log.
                super.onError(new Throwable("页面授权失败"));
                ((MyClassActivity)context).finish();
            }
        });
    }
}
