/*
 * Holds one banner: id, type, image, jump link and information id.
 */
package com.norveren.app.center.model;

public class HomeBannerBean {

    public int id;
    public int type;
    public String image;
    public String jumpUrl;
    public int informationId;
}
