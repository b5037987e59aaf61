/*
 * Holds one friendship record pairing a user with a friend: both ids, flags, sexes, names,
 * nicknames and avatars, plus an integer accept state.
 */
package com.norveren.app.center.model;

public class FriendBean {
    public int user_id;
    public int friend_id;
    public int userFlag;
     public int friendFlag;
    public String userSex;
    public String friendSex;
    public String  user_name;
    public String  user_nick;
    public String  friend_name;
    public String  friend_nick;
    public int  accept_state;
    public String userAvatar;
    public String friendAvatar;
}
