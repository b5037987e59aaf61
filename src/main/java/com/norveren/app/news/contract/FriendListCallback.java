package com.norveren.app.news.contract;

import com.norveren.app.center.model.FriendBean;

import java.util.List;

/**
 * Has separate hooks for an empty result and a loaded friend list.
 */
public interface FriendListCallback {
    void onEmpty();
    void onFriendsLoaded(List<FriendBean> friends);
}
