/*
 * Holds a city's numeric id, name and an integer hot marker.
 */
package com.norveren.app.center.model;

public class CityBean {

    public int id;
    public String name;
    public int isHot;
}
