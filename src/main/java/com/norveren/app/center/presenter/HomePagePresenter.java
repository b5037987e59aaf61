/*
 * Loads home page data for a user id, flag and city id, and records banner clicks, through the
 * inherited api. loadHomePage passes the HomePageBean to the HomePageCallback set with setView and
 * reports request ends through onHomePageRequestEnd. recordVisit sends the banner id with progress
 * off and does nothing with the result.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.HomePageCallback;
import com.norveren.app.center.model.HomePageBean;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

/**
 * 首页 presenter.
 */

public class HomePagePresenter extends BasePresenter {

    private HomePageCallback view;

    public HomePagePresenter(Context context) {
        super(context);
    }

    public void setView(HomePageCallback view) {
        this.view = view;
    }

    /**
     * 刷新首页.
     */
    public void loadHomePage(String userId, int flag, int cityId, boolean showProgress) {
        api.getHomePageData(userId, flag, cityId).subscribe(new ApiSubscriber<HomePageBean>(context, showProgress) {
            @Override
            public void onSuccess(HomePageBean result) {
                view.onHomePageLoaded(result);
            }

            // super.onRequestEnd is not called, so ApiSubscriber's own end-of-request handling is
            // replaced by the view call for this subscriber.
            @Override
            public void onRequestEnd() {
                view.onHomePageRequestEnd();
            }
        });
    }

    /**
     * 记录点击操作.
     *
     * @param bannerId 轮播ID
     */
    public void recordVisit(int bannerId) {
        // Progress is off and onSuccess is empty, so a click is recorded with no visible effect.
        api.updateBannerBrowseNum(bannerId).subscribe(new ApiSubscriber<Object>(context, false) {
            @Override
            public void onSuccess(Object result) {

            }
        });
    }
}
