/*
 * Requests the rule text from getJiFenRule and forwards the string to onRuleLoaded on the
 * FailureListener. Only onNext is overridden, so errors follow ApiSubscriber's default handling.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.FailureListener;

public class ContentPresenter extends BasePresenter {
    private FailureListener view;

    public ContentPresenter(Context context, FailureListener view) {
        super(context);
        this.view = view;
    }

    public void loadDetails(){
        PersonalCenterClient.getInstance().getJiFenRule().subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onNext(String s) {
                view.onRuleLoaded(s);
            }
        });
    }
}
