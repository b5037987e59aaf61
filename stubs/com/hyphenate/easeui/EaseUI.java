package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

/** Stand-in for EaseUI's entry point: holds the app's user profile provider, read by EaseUserUtils. */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private volatile EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** Gives the nick and avatar of an IM account, or null when the app doesn't know it. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
