package com.norveren.app.center.callback;

import com.norveren.app.center.model.User;

/**
 * Delivers a loaded User, or onLoadFailed when loading does not succeed.
 */
public interface UserLoadCallback {
    void onLoadFailed();

    void onUserLoaded(User user);
}
