/*
 * Holds one message: id, title, send date, teacher name and icon, student name and jump link.
 */
package com.norveren.app.center.model;

public class MsgBean {

    public int MsgID;
    public String MsgTitle;
    public String SendDate;
    public String Teachericon;
    public String Teacher;
    public String StuName;
    public String JumUrl;
}
