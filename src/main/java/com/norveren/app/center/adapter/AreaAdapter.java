/*
 * Abstract list adapter for AreaBean choices, where a row is checked when its id equals the
 * selected item's id (selected must be a non-null AreaBean) and is labelled with the bean's name.
 */
package com.norveren.app.center.adapter;

import com.norveren.app.center.model.AreaBean;

public abstract class AreaAdapter extends AddBaseAdapter<AreaBean>{
    @Override
    public boolean isChecked(int position) {
        return items.get(position).id==((AreaBean) selected).id;
    }

    @Override
    public String getItemName(int position) {
        return items.get(position).name;
    }
}
