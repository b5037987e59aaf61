/*
 * Passes a list of GroupBean entries to the implementer in one call.
 */
package com.norveren.app.news.contract;

import com.norveren.app.center.model.GroupBean;

import java.util.List;

public interface GroupListCallback {
    void onGroupsLoaded(List<GroupBean> module);
}
