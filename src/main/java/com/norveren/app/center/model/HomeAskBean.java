/*
 * Holds one information list item: id, titles, browse and comment counts, author, grade, times,
 * image paths and an is_del value.
 */
package com.norveren.app.center.model;

public class HomeAskBean {

    public int id;
    public String title;
    public String subtitle;
    public long browsenum;
    public long commentnum;
    public String author;
    public String grade ;
    public String create_time;
    public int is_del;
    public String tiem;
    public int information_id;
    public String imgPaths;

}
