package com.norveren.app.center.callback;

import com.norveren.app.center.model.ActivityBean;

import java.util.List;

/**
 * Delivers the activity list; onActivitiesRequestEnd follows every request, loaded or not.
 */
public interface ActivityCallback {
    void onActivitiesRequestEnd();

    void onActivitiesLoaded(List<ActivityBean> data);
}
