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
    public void loadHomePage(String cityId, int currentPage, int totalPage, boolean showProgress) {
        // showProgress is passed to ApiSubscriber, so a refresh can run with or without the
        // progress indicator.
        api.getHomePageData(cityId, currentPage, totalPage).subscribe(new ApiSubscriber<HomePageBean>(context, showProgress) {
            @Override
            public void onSuccess(HomePageBean result) {
                view.onHomePageLoaded(result);
            }

            // This override does not call super.onRequestEnd, so the base class's handling at
            // request end is skipped for this request.
            @Override
            public void onRequestEnd() {
                view.onHomePageFailed();
            }
        });
    }

    /**
     * 记录点击操作.
     *
     * @param messageId 消息ID
     */
    public void recordVisit(int messageId) {
        // The visit record passes false to ApiSubscriber and ignores the result, so it needs no
        // view.
        api.updateBannerBrowseNum(messageId).subscribe(new ApiSubscriber<Object>(context, false) {
            @Override
            public void onSuccess(Object result) {

            }
        });
    }
}
