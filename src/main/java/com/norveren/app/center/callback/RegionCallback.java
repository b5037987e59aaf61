package com.norveren.app.center.callback;

import com.norveren.app.center.model.AreaBean;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.GradeBean;

import java.util.List;

/**
 * Grade and city loads each have a failure callback; area loads have none.
 */
public interface RegionCallback {
    void onGradesLoaded();

    void onGradesLoaded(List<GradeBean> data);

    void onCitiesFailed();

    void onCitiesLoaded(List<CityBean> data);

    void onAreasLoaded(List<AreaBean> data);
}
