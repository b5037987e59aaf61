package com.norveren.app.center.callback;

import com.norveren.app.center.model.User;

/**
 * Reports a loaded user, a load failure, or the user after follow or unfollow.
 */
public interface UserActionCallback {
    void onFailed();

    void onLoaded(User user);

    void onFollow(User data);

    void onUnfollow(User data);
}
