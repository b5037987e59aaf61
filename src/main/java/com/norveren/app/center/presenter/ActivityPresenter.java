/*
 * Fetches the newest activities through the inherited api and hands them to the ActivityCallback
 * set with setView. loadActivities subscribes with an ApiSubscriber that is given the caller's
 * showProgress flag. A successful list goes to onActivitiesLoaded, and every request end that
 * ApiSubscriber reports also reaches onActivitiesRequestEnd, so setView must be called before
 * loadActivities.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.ActivityCallback;
import com.norveren.app.center.model.ActivityBean;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

import java.util.List;

/**
 *活动专区 presenter.
 */

public class ActivityPresenter extends BasePresenter {

    /**
     * Null until setView; both subscriber callbacks call it without a check.
     */
    private ActivityCallback view;

    public ActivityPresenter(Context context) {
        super(context);
    }

    public void setView(ActivityCallback view) {
        this.view = view;
    }

    /**
     * 刷新活动列表.
     */
    public void loadActivities(boolean showProgress) {
        api.getNewestActivities().subscribe(new ApiSubscriber<List<ActivityBean>>(context, showProgress) {
            @Override
            public void onSuccess(List<ActivityBean> result) {
                view.onActivitiesLoaded(result);
            }

            @Override
            public void onRequestEnd() {
                // super runs first, then view.onActivitiesRequestEnd fires at every request end the
                // base class reports.
                super.onRequestEnd();
                view.onActivitiesRequestEnd();
            }
        });
    }
}
