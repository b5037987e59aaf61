package com.norveren.app.center.callback;

import com.norveren.app.center.model.User;

/**
 * Reports whether a save worked, passing the saved User on success.
 */
public interface UserSaveCallback {
    void onSaveFailed();

    void onSaveSuccess(User data);
}
