/*
 * Base hook receiving a GroupMember list; four other callbacks here extend it.
 */
package com.norveren.app.news.contract;

import com.norveren.app.center.model.GroupMember;

import java.util.List;

public interface GroupMemberCallback {
    void onMembersLoaded(List<GroupMember> members);
}
