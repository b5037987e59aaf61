package com.norveren.app.center.callback;

import com.norveren.app.center.model.HobbyBean;

import java.util.List;

/**
 * Delivers the hobby list, or onHobbiesFailed when it cannot be loaded.
 */
public interface HobbyCallback {
    void onHobbiesFailed();

    void onHobbiesLoaded(List<HobbyBean> data);
}
