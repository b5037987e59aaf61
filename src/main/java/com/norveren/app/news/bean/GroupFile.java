/*
 * Serializable record of a group's shared file and its uploader; each new instance takes a random
 * priority from 0 to 99 when constructed.
 */
package com.norveren.app.news.bean;

import java.io.Serializable;
import java.util.Random;

public class GroupFile implements Serializable{
    public String createId;
    public String createNick;
    public String createTime;
    public String downNum;
    public String groupId;
    public String fileTitle;
    public String fileLocation;
    public String filePath;
    public String groupName;
    public int priority;

    public GroupFile() {
        this.priority = new Random().nextInt(100);
    }
}
