/*
 * Base for grade lists, where a row is checked when its GradeID matches that of the selected
 * GradeBean and is labelled with GradeName; selected must be a non-null GradeBean.
 */
package com.norveren.app.center.adapter;

import com.norveren.app.center.model.GradeBean;

public abstract class GradeAdapter extends AddBaseAdapter<GradeBean>{

    @Override
    public boolean isChecked(int position) {
        return items.get(position).GradeID==((GradeBean) selected).GradeID;
    }

    @Override
    public String getItemName(int position) {
        return items.get(position).GradeName;
    }
}
