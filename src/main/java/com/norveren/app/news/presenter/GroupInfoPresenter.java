/*
 * Loads a group's member list and its details as two separate requests. Each result goes to its
 * own method on the GroupInfoCallback stored by setView.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.center.model.GroupMember;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.bean.GroupInfoBean;
import com.norveren.app.news.contract.GroupInfoCallback;

import java.util.List;

public class GroupInfoPresenter extends BasePresenter {

    GroupInfoCallback view;

    public GroupInfoPresenter(Context context) {
        super(context);
    }

    public void setView(GroupInfoCallback view) {
        this.view = view;
    }

    public void loadGroupMembers(String groupId, String userId, final boolean showProgress) {
        // showProgress goes straight to ApiSubscriber's two-argument constructor, so the caller
        // chooses it per call.
        api.getGroupMembers(groupId, userId)
                .subscribe(new ApiSubscriber<List<GroupMember>>(context, showProgress) {
                    @Override
                    public void onSuccess(List<GroupMember> bean) {
                        view.onMembersLoaded(bean);
                    }
                });
    }

    public void loadGroupInfo(String groupId) {
        api.getGroupInfo(groupId)
                .subscribe(new ApiSubscriber<GroupInfoBean>(context, false) {
                    @Override
                    public void onSuccess(GroupInfoBean bean) {
                        view.onGroupInfoLoaded(bean);
                    }
                });
    }

}
