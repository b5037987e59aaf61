package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's chat room. */
public class EMChatRoom {
    private final String name;

    EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
