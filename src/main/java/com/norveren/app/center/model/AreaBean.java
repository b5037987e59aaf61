/*
 * Holds an area's numeric id, name and an integer hot marker.
 */
package com.norveren.app.center.model;

public class AreaBean {

    public int id;
    public String name;
    public int isHot;
}
