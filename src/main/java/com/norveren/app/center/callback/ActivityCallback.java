package com.norveren.app.center.callback;

import com.norveren.app.center.model.ActivityBean;

import java.util.List;

/**
 * Delivers the activity list, or onFailed when it cannot be loaded.
 */
public interface ActivityCallback {
    void onFailed();

    void onActivitiesLoaded(List<ActivityBean> data);
}
