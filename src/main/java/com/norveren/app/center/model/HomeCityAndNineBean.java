/*
 * Holds one city's module group: the module id, the city's id and name, and the list of module
 * entries shown for it.
 */
package com.norveren.app.center.model;

import java.util.List;

public class HomeCityAndNineBean {

    public String moduleId;
    public int cityId;
    public String cityName;
    public List<HomeNineBean> moduleList;

    /**
     * One module entry with its type, jump link, id, name and image.
     */
    public static class HomeNineBean {

        public int type;
        public String jumpUrl;
        public int moduleId;
        public String moduleName;
        public String moduleImg;
    }
}
