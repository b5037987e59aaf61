/*
 * Loads a group's members and removes one, reporting to the MemberActionCallback stored by
 * setView. Removal ends in onAction without a reload, so the caller refreshes the list itself if
 * it needs to.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.center.model.GroupMember;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.contract.MemberActionCallback;

import java.util.List;

public class GroupMemberManagePresenter extends BasePresenter {

    MemberActionCallback view;

    public GroupMemberManagePresenter(Context context) {
        super(context);
    }

    public void setView(MemberActionCallback view) {
        this.view = view;
    }

    public void loadGroupMembers(String groupId, String userId) {
        api.getGroupMembers(groupId, userId)
                .subscribe(new ApiSubscriber<List<GroupMember>>(context) {
                    @Override
                    public void onSuccess(List<GroupMember> bean) {
                        view.onMembersLoaded(bean);
                    }
                });
    }

    public void removeMember(String groupId, String userId) {
        // The member to delete is given by userId together with groupId, and the response body is
        // ignored.
        api.deleteGroupMember(groupId, userId)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onAction();
                    }
                });
    }

}
