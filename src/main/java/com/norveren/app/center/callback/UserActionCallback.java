package com.norveren.app.center.callback;

import com.norveren.app.center.model.User;

/**
 * Reports a sent login code, or the user after a code, password or teacher login.
 */
public interface UserActionCallback {
    void onCodeSent();

    void onCodeLogin(User user);

    void onPasswordLogin(User user);

    void onTeacherLogin(User user);
}
