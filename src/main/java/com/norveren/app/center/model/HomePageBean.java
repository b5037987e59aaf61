/*
 * Gathers one home page's content: lists of banners, information items, notices, city modules,
 * activities and messages, plus one pop-up entry and two strings.
 */
package com.norveren.app.center.model;

import java.util.List;

public class HomePageBean {

    public List<HomeBannerBean> banner;
    public List<HomeAskBean> informationList;
    public List<HomeNoticeBean> systemNoticeList;
    public List<HomeCityAndNineBean> indexCityMoudle;
    public HomePopBean imageMap;
    public List<ActivityBean> activtyList;
    public List<MsgBean> msgList;
    public String image;
    public String todaySchool;
}
