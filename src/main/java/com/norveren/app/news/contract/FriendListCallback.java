package com.norveren.app.news.contract;

import com.norveren.app.center.model.FriendBean;

import java.util.List;

/**
 * Has separate hooks for an accepted friend request and a loaded friend list.
 */
public interface FriendListCallback {
    void onRequestAccepted();
    void onFriendsLoaded(List<FriendBean> friends);
}
