package com.norveren.app.center.callback;

import com.norveren.app.center.model.HobbyBean;

import java.util.List;

/**
 * Delivers the hobby list, and onHobbiesSaved once the chosen ones are saved.
 */
public interface HobbyCallback {
    void onHobbiesSaved();

    void onHobbiesLoaded(List<HobbyBean> data);
}
