/*
 * Gets a page token through getPageToken for the home-and-school screen and delivers it to the
 * ErrorListener's onPageToken. If the request fails, the original message is logged and a fixed
 * authorization message is handed to ApiSubscriber's error handling. The context is then cast to
 * HomeAndSchoolActivity and finished, so the presenter must be built with that activity.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.util.Log;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.ErrorListener;
import com.norveren.app.personalcenter.view.HomeAndSchoolActivity;

public class HomeSchoolPresenter extends BasePresenter {
    private ErrorListener view;


    public HomeSchoolPresenter(Context context, ErrorListener view) {
        super(context);
        this.view = view;
    }

    public void loadPageAccess() {
        PersonalCenterClient.getInstance().getPageToken().subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onNext(String s) {
                view.onPageToken(s);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("http", String.valueOf(e.getMessage()));
                // Passing a new Throwable here means the inherited handler sees only the fixed
                // text, not the server's message.
                super.onError(new Throwable("页面授权失败"));
                ((HomeAndSchoolActivity) context).finish();
            }
        });
    }
}
