/*
 * Loads the grade, city and area lists, saves profile values and requests an SMS code, all through
 * the inherited api. Each method subscribes one ApiSubscriber whose onSuccess passes the list, or
 * only a completion signal, to the RegionCallback set with setView. None of them checks the view
 * for null, so setView must be called before any response arrives. Areas hang under a city:
 * loadAreas needs the parent city id.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.RegionCallback;
import com.norveren.app.center.model.AreaBean;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.GradeBean;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 获取年级/城市/区域 presenter.
 */

public class GradeCityPresenter extends BasePresenter {

    private RegionCallback view;

    public GradeCityPresenter(Context context) {
        super(context);
    }

    public void setView(RegionCallback view) {
        this.view = view;
    }

    /**
     * 加载年级数据.
     */
    public void loadGrades() {
        api.getGradeList().subscribe(new ApiSubscriber<List<GradeBean>>(context) {
            @Override
            public void onSuccess(List<GradeBean> result) {
                view.onGradesLoaded(result);
            }
        });
    }

    /**
     * 加载城市数据.
     */
    public void loadCities() {
        api.getCityList().subscribe(new ApiSubscriber<List<CityBean>>(context) {
            @Override
            public void onSuccess(List<CityBean> result) {
                view.onCitiesLoaded(result);
            }
        });
    }

    /**
     * 加载区域数据.
     *
     * @param parentId 上级城市
     */
    public void loadAreas(int parentId) {
        // parentId is passed straight to getAreaList; the areas returned go to onAreasLoaded.
        api.getAreaList(parentId).subscribe(new ApiSubscriber<List<AreaBean>>(context) {
            @Override
            public void onSuccess(List<AreaBean> result) {
                view.onAreasLoaded(result);
            }
        });
    }

    /**
     * 保存信息.
     */
    public void saveProfile(Map<String, String> values) {
        // The map is sent as given; success carries nothing the view needs, so only onProfileSaved
        // is signalled.
        api.editStudentInfo(values).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onProfileSaved();
            }
        });
    }

    public void sendCode(String mobile) {
        // The code type is the fixed string "1002"; onCodeSent gets no payload.
        api.sendSmsCode(mobile, "1002").subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onCodeSent();
            }
        });
    }
}
