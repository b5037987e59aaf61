/*
 * Keeps one process-wide copy of the nickname and avatar that the chat views should show for the
 * signed-in user, and copies them into ChatHelper's user profile when refresh() runs. Callers run
 * initUi() when a login starts, then set the values, then call refresh().
 */
package com.norveren.app.chatuidemo.ui;

import com.norveren.app.chatuidemo.ChatHelper;

/**
 * The chat views' picture of the signed-in user: the nickname and avatar set after an IM login
 * go into the user's profile, which chat views read, on refresh().
 */
public class ChatUiHelper {
    private static ChatUiHelper instance;

    private String nickname;
    private String avatar;

    /**
     * Synchronized so that two threads asking at the same moment cannot each create an instance.
     */
    public static synchronized ChatUiHelper getInstance() {
        if (instance == null) {
            instance = new ChatUiHelper();
        }
        return instance;
    }

    /**
     * Starts a login afresh: what an earlier account set is forgotten.
     */
    public void initUi() {
        nickname = null;
        avatar = null;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void refresh() {
        ChatHelper.UserProfile profile = ChatHelper.getInstance().getUserProfile();
        // A value still null since initUi() leaves the profile's current value as it is.
        if (nickname != null) {
            profile.updateNickname(nickname);
        }
        if (avatar != null) {
            profile.updateAvatar(avatar);
        }
    }
}
