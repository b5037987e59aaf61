/*
 * Base for city lists, where a row is checked when its CityBean id matches the selected bean's id
 * and is labelled with the city name; selected must be a non-null CityBean.
 */
package com.norveren.app.center.adapter;

import com.norveren.app.center.model.CityBean;

/**
 * 城市adapter基类
 */
public abstract class CityAdapter extends AddBaseAdapter<CityBean>{

    @Override
    public boolean isChecked(int position) {
        return items.get(position).id==((CityBean) selected).id;
    }

    @Override
    public String getItemName(int position) {
        return items.get(position).name;
    }
}
