package com.norveren.app.news.contract;

/**
 * Extends the member-list callback with the state a friend request returns.
 */
public interface NameCallback extends GroupMemberCallback {
    void onFriendApplied(String state);
}
