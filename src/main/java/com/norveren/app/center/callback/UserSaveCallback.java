package com.norveren.app.center.callback;

import com.norveren.app.center.model.User;

/**
 * Reports a sent code, or the User once registered.
 */
public interface UserSaveCallback {
    void onCodeSent();

    void onRegistered(User user);
}
