/*
 * Serializable system notice with id, title, content and image path, with creation time kept both
 * untyped and as a long stamp.
 */
package com.norveren.app.center.model;

import java.io.Serializable;

public class HomeNoticeBean implements Serializable{

    public String content;
    public Object createTime;
    public long create_time_stamp;
    public int id;
    public String title;
    public String imgPath;
}
