package com.norveren.app.center.callback;

import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.HomeAskBean;
import com.norveren.app.center.model.HomeBannerBean;
import com.norveren.app.center.model.HomePageBean;

import java.util.List;

/**
 * Each part of the home page arrives through its own callback; the page's request also reports
 * its end.
 */
public interface HomePageCallback {
    void onHomePageRequestEnd();

    void onHomePageLoaded(HomePageBean data);

    void onCitiesLoaded(List<CityBean> data);

    void onAsksLoaded(List<HomeAskBean> data);

    void onBannersLoaded(List<HomeBannerBean> data);
}
