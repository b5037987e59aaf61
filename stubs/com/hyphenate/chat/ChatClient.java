package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Stand-in for the customer-service (helpdesk) SDK's client: logs in to the same in-memory IM
 * cloud as EMClient, with the same account rule, and calls back on its background thread.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(final String username, final String password, final Callback callback) {
        EMClient.CALLBACKS.execute(() -> {
            if (EMClient.isAccountPassword(username, password)) {
                currentUser = username;
                callback.onSuccess();
            } else {
                callback.onError(EMClient.USER_AUTHENTICATION_FAILED, "wrong user name or password");
            }
        });
    }
}
