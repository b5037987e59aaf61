/*
 * Fetches a user's friends and passes the list to the FriendCallback stored by setView. setView
 * has to be called first, since onSuccess uses the field directly.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.center.model.FriendBean;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.contract.FriendCallback;

import java.util.List;

public class FriendListPresenter extends BasePresenter {

    FriendCallback view;

    public FriendListPresenter(Context context) {
        super(context);
    }

    public void setView(FriendCallback view) {
        this.view = view;
    }

    public void loadFriends(String userId) {
        // Sends type 1 to getNewFriends; FriendRequestPresenter uses the same endpoint with 2.
        api.getNewFriends(userId, 1)
                .subscribe(new ApiSubscriber<List<FriendBean>>(context) {
                    @Override
                    public void onSuccess(List<FriendBean> bean) {
                        view.onFriendsLoaded(bean);
                    }
                });
    }

}
