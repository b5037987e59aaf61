package com.hyphenate.easeui.domain;

/** Stand-in for EaseUI's user profile: IM account, nick, avatar URL, and the app's flag and sex. */
public class EaseUser {
    public int flag;
    public String sex;
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
