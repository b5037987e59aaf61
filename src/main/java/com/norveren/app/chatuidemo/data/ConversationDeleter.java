/*
 * Removes a deleted conversation's id from TempManStore. The Context passed in is not kept.
 */
package com.norveren.app.chatuidemo.data;

import android.content.Context;

import com.norveren.app.news.store.TempManStore;

/**
 * Drops what the app keeps on the device for a conversation that is deleted: its partner's place
 * in the list of temporary chat partners.
 */
public class ConversationDeleter {

    public ConversationDeleter(Context context) {
    }

    /**
     * The id is used as the partner's username, the same key ChatActivity adds with addTempMan
     * when a chat opens from a group member.
     */
    public void delete(String conversationId) {
        TempManStore.removeTempMan(conversationId);
    }
}
