/*
 * Fetches the system content stored under the "aboutUs" key through PersonalCenterClient and hands
 * the returned string to the TextResultListener's onResult. Only onNext is overridden, so failures
 * follow ApiSubscriber's default handling.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.TextResultListener;

public class AboutUsPresenter extends BasePresenter {
    private TextResultListener view;

    public AboutUsPresenter(Context context, TextResultListener view) {
        super(context);
        this.view = view;
    }

    public void loadAboutUs(){
        PersonalCenterClient.getInstance().getSystemContent("aboutUs").subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onNext(String s) {
                view.onResult(s);
            }
        });
    }
}
