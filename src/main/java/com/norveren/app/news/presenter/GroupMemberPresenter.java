/*
 * Loads a group's members and sends a friend application, and both report to the NameCallback
 * stored by setView. The two requests are separate: the member list goes to onMembersLoaded and
 * the application's string result to onFriendApplied.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.center.model.GroupMember;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.contract.NameCallback;

import java.util.List;

public class GroupMemberPresenter extends BasePresenter {

    NameCallback view;

    public GroupMemberPresenter(Context context) {
        super(context);
    }

    public void setView(NameCallback view) {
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

    /**
     * Same request as PublishPresenter.publish, but the returned state goes to onFriendApplied.
     */
    public void sendFriendRequest(String userId, String friendId, String userName, String friendName,
                     String userNick, String friendNick, int userFlag, int friendFlag) {
        // The eight values go to addFriendApply in the order received: the two ids, the two names,
        // the two nicks, then the two flags.
        api.addFriendApply(userId, friendId, userName, friendName, userNick, friendNick, userFlag, friendFlag)
                .subscribe(new ApiSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String bean) {
                        view.onFriendApplied(bean);
                    }
                });
    }

}
