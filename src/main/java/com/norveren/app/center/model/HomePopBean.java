/*
 * Serializable pop-up entry: notice id, jump link, image path, and creation time both as text and
 * as a long stamp.
 */
package com.norveren.app.center.model;

import java.io.Serializable;

public class HomePopBean implements Serializable{

    public int noticeId;
    public String jumpUrl;
    public String imgPath;
    public String creatTime;
    public long createTimeStamp;

}
