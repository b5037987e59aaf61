/*
 * Callbacks a screen implements to receive student-editing results: the save, code delivery,
 * selection events, and grade, city and area lists.
 */
package com.norveren.app.personalcenter.contract;

import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.GradeBean;

import java.util.List;

public interface CityGradeView {
    void onStudentSaved();

    void onCodeSent();

    void onCitySelected(CityBean bean, int area);

    void onGradeSelected(GradeBean bean);

    void onFieldEdited(String text);

    void showGrades(List<GradeBean> list);

    void showCities(List<CityBean> cityList, int city);

    void showCityNames(List<String> strings);

    void showAreas(List<CityBean> areas, int area);
}
