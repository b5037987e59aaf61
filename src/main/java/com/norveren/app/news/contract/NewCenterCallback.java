/*
 * Delivers a single NewCenterBean to the implementer through one method.
 */
package com.norveren.app.news.contract;

import com.norveren.app.news.bean.NewCenterBean;

public interface NewCenterCallback {
    void onNewCenterLoaded(NewCenterBean newCenter);
}
