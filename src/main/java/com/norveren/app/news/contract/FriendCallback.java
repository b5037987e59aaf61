/*
 * Hands a list of FriendBean entries to the implementer through one method.
 */
package com.norveren.app.news.contract;

import com.norveren.app.center.model.FriendBean;

import java.util.List;

public interface FriendCallback {
    void onFriendsLoaded(List<FriendBean> friends);
}
