/*
 * Sends a post's fields through addFriendApply and loads a TempBean through checkFriendByAccount.
 * Each result goes to the TempCallback stored by setView.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.bean.TempBean;
import com.norveren.app.news.contract.TempCallback;

public class PublishPresenter extends BasePresenter {

    TempCallback view;

    public PublishPresenter(Context context) {
        super(context);
    }

    public void setView(TempCallback view) {
        this.view = view;
    }

    public void publish(String userId, String content, String postImg, String postVideo, String postRadio, String longitude,
                 int postType, int accessType) {
        // The eight arguments are forwarded in the order received, and the returned string goes to
        // onMessage.
        api.addFriendApply(userId, content, postImg, postVideo, postRadio, longitude, postType, accessType)
                .subscribe(new ApiSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String bean) {
                        view.onMessage(bean);
                    }
                });
    }

    public void loadTemp(String userId, String type) {
        // type is passed first and userId second, the reverse of this method's own parameter
        // order; false is passed as ApiSubscriber's progress flag.
        api.checkFriendByAccount(type, userId)
                .subscribe(new ApiSubscriber<TempBean>(context, false) {
                    @Override
                    public void onSuccess(TempBean bean) {
                        view.onTempLoaded(bean);
                    }
                });
    }

}
