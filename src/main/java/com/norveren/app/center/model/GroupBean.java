/*
 * Holds a group's id and name, both as strings.
 */
package com.norveren.app.center.model;

public class GroupBean{

    public String groupId;
    public String groupName;
}
