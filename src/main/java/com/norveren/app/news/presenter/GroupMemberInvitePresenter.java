/*
 * Loads a group's members and mutes or unmutes either one member or the whole group. Each request
 * has its own success method on the MemberManageCallback stored by setView, so the view learns
 * which action finished. None of them reloads the member list, so showing fresh mute states takes
 * another loadGroupMembers call.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.center.model.GroupMember;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.contract.MemberManageCallback;

import java.util.List;

public class GroupMemberInvitePresenter extends BasePresenter {

    MemberManageCallback view;

    public GroupMemberInvitePresenter(Context context) {
        super(context);
    }

    public void setView(MemberManageCallback view) {
        this.view = view;
    }

    public void loadGroupMembers(String groupId, String userId) {
        // The member list goes to onMembersLoaded as received.
        api.getGroupMembers(groupId, userId)
                .subscribe(new ApiSubscriber<List<GroupMember>>(context) {
                    @Override
                    public void onSuccess(List<GroupMember> bean) {
                        view.onMembersLoaded(bean);
                    }
                });
    }

    public void muteMember(String groupId, String userName, String memberId) {
        // Mutes the member given by memberId, with userName passed as the second argument. Success
        // calls onMemberMuted with no data.
        api.muteGroupMember(groupId, userName, memberId)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onMemberMuted();
                    }
                });
    }

    public void unmuteMember(String groupId, String userName, String memberId) {
        // Mirrors muteMember with the same three arguments and ends in onMemberUnmuted.
        api.unmuteGroupMember(groupId, userName, memberId)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onMemberUnmuted();
                    }
                });
    }

    /**
     * muteAll and unmuteAll send only groupId, unlike the member calls that also pass the member.
     */
    public void muteAll(String groupId) {
        api.muteAllMembers(groupId)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onAllMuted();
                    }
                });
    }

    public void unmuteAll(String groupId) {
        // Group-wide counterpart of unmuteMember; success calls onAllUnmuted.
        api.unmuteAllMembers(groupId)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onAllUnmuted();
                    }
                });
    }

}
