/*
 * Loads pending friend requests and accepts one, and reports each success to the
 * FriendListCallback stored by setView. Both calls go through the inherited api and ApiSubscriber,
 * so from this class only success reaches the view.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.center.model.FriendBean;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.contract.FriendListCallback;

import java.util.List;

public class FriendRequestPresenter extends BasePresenter {

    FriendListCallback view;

    public FriendRequestPresenter(Context context) {
        super(context);
    }

    public void setView(FriendListCallback view) {
        this.view = view;
    }

    public void loadFriendRequests(String userId) {
        // Uses the same endpoint as FriendListPresenter.loadFriends; the two differ only in the
        // second argument, 2 here instead of 1.
        api.getNewFriends(userId, 2)
                .subscribe(new ApiSubscriber<List<FriendBean>>(context) {
                    @Override
                    public void onSuccess(List<FriendBean> bean) {
                        view.onFriendsLoaded(bean);
                    }
                });
    }

    /**
     * On success the view gets onRequestAccepted and no reload; the response body is discarded.
     */
    public void acceptRequest(String userId, String targetId) {
        api.agreeFriendApply(userId, targetId)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onRequestAccepted();
                    }
                });
    }

}
