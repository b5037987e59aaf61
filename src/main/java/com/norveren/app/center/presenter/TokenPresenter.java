package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.ResultCallback;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

/**
 * 获取token值 presenter.
 */

public class TokenPresenter extends BasePresenter {

    private ResultCallback view;

    public TokenPresenter(Context context) {
        super(context);
    }

    public void setView(ResultCallback view) {
        this.view = view;
    }

    /**
     * 加载注册协议.
     */
    public void loadAgreement() {
        // The registration agreement text goes straight to the view, so setView must be called before loadAgreement.
        api.getRegistrationAgreement().subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                view.onResult(result);
            }
        });
    }

}
