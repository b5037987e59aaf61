/*
 * Plain holder for a group's id, name, class id and description.
 */
package com.norveren.app.news.bean;

public class GroupInfoBean {

    public String groupId;
    public String groupName;
    public String classId;
    public String description;
}
