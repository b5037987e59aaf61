/*
 * Plain holder for a share target's nick, username, avatar and integer type.
 */
package com.norveren.app.news.bean;

public class SelecteShareBean {
    public String nick;
    public String username;
    public String avatar;
    public int type;
}
