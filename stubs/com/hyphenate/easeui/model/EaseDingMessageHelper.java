package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;

/**
 * Stand-in for EaseUI's group read-receipt ("ding") helper. The stand-in's messages ask for no
 * read receipts, so it keeps no records and deleting a conversation's records has nothing to do.
 */
public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public void delete(EMConversation conversation) {
    }
}
