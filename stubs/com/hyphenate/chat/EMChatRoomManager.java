package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's chat-room manager. */
public class EMChatRoomManager {
    /** The data file names no chat rooms, so a room goes by its id. */
    public EMChatRoom getChatRoom(String roomId) {
        return new EMChatRoom(roomId);
    }
}
