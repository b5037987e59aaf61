package com.norveren.app.information.bean;

/**
 * returnMap of user/hisRecordList.do (the server's search history). No screen reads it yet.
 */
public class HotSearchBean {
}
