/*
 * Holds one activity entry's title, images, description, jump link and begin, end and creation
 * times, all as public strings.
 */
package com.norveren.app.center.model;

public class ActivityBean {

   public String Title;
   public String MinImg;
   public String BeginTime;
   public String Desc;
   public String JumUrl;
   public String EndTime;
   public String CreatedDate;
   public String BannerImg;

}
