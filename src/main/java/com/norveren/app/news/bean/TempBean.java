/*
 * Plain holder for a friend's avatar, id, nick, sex, flag and three send or accept booleans.
 */
package com.norveren.app.news.bean;

public class TempBean {

    public String friendAvatar;
    public String friendId;
    public int friendFlag;
    public String friendNick;
    public String friendSex;
    public boolean isSend;
    public boolean isAccept;
    public boolean mySend;


}
