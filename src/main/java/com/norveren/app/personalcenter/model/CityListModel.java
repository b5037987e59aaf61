/*
 * Holds the city list reply; its ReturnMapBean declares no fields.
 */
package com.norveren.app.personalcenter.model;

/**
 * 城市列表
 */
public class CityListModel {

    public static class ReturnMapBean {
    }
}
