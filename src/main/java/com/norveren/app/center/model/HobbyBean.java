/*
 * Holds a channel's string id, name and an integer is_del value.
 */
package com.norveren.app.center.model;

public class HobbyBean {

    public String id;
    public int is_del;
    public String channelName;
}
