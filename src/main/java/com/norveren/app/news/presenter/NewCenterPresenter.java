/*
 * A single request keyed on both user id and user name. The bean reaches onNewCenterLoaded whole,
 * and setView has to come first because the field is used without a null check.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.bean.NewCenterBean;
import com.norveren.app.news.contract.NewCenterCallback;

/**
 * Loads the news center for a user into NewCenterCallback.
 */
public class NewCenterPresenter extends BasePresenter {

    NewCenterCallback view;

    public NewCenterPresenter(Context context) {
        super(context);
    }

    public void setView(NewCenterCallback view) {
        this.view = view;
    }

    public void loadNewCenter(String userId, String userName) {
        // Uses the one-argument ApiSubscriber constructor, so no progress flag is chosen here.
        api.getNewCenter(userId, userName)
                .subscribe(new ApiSubscriber<NewCenterBean>(context) {
                    @Override
                    public void onSuccess(NewCenterBean bean) {
                        view.onNewCenterLoaded(bean);
                    }
                });
    }

}
