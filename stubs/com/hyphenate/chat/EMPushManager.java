package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's push manager: keeps the nickname shown in push notices. */
public class EMPushManager {
    private volatile String pushNickname;

    public void updatePushNickname(String nickname) {
        // The nickname is only stored, while the SDK sends it to its server.
        pushNickname = nickname;
    }
}
