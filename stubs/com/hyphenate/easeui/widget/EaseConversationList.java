/*
 * A plain class here, whereas EaseUI's EaseConversationList is itself a ListView of conversations.
 */
package com.hyphenate.easeui.widget;

import com.hyphenate.chat.EMMessage;

/** Stand-in for EaseUI's conversation list; only its helper interface is used. */
public class EaseConversationList {
    /** Gives a row's second line for the conversation's last message. */
    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }
}
