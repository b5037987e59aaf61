package com.norveren.app.center.callback;

import com.norveren.app.center.model.AreaBean;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.GradeBean;

import java.util.List;

/**
 * Delivers the grade, city and area lists, and reports a sent code and a saved profile.
 */
public interface RegionCallback {
    void onCodeSent();

    void onGradesLoaded(List<GradeBean> data);

    void onProfileSaved();

    void onCitiesLoaded(List<CityBean> data);

    void onAreasLoaded(List<AreaBean> data);
}
