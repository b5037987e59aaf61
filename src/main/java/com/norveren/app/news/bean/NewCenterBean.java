/*
 * Plain holder pairing one activity and one home notice with a nickname.
 */
package com.norveren.app.news.bean;

import com.norveren.app.center.model.ActivityBean;
import com.norveren.app.center.model.HomeNoticeBean;

public class NewCenterBean {
    public ActivityBean activity;
    public HomeNoticeBean notice;
    public String nickName;
}
