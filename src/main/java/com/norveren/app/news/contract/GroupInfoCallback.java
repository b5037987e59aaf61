/*
 * Adds a GroupInfoBean delivery hook on top of the member-list callback.
 */
package com.norveren.app.news.contract;

import com.norveren.app.news.bean.GroupInfoBean;

public interface GroupInfoCallback extends GroupMemberCallback {
    void onGroupInfoLoaded(GroupInfoBean groupInfo);
}
