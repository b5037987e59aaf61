/*
 * Fetches the groups of one user and passes the list unchanged to the GroupListCallback stored by
 * setView. setView must come before loadGroups, since onSuccess reads the field without checking
 * it.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.center.model.GroupBean;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.contract.GroupListCallback;

import java.util.List;

public class GroupListPresenter extends BasePresenter {

    GroupListCallback view;

    public GroupListPresenter(Context context) {
        super(context);
    }

    public void setView(GroupListCallback view) {
        this.view = view;
    }

    public void loadGroups(String userId) {
        // Uses the one-argument ApiSubscriber constructor, unlike the calls that pass a progress
        // flag.
        api.getUserGroups(userId)
                .subscribe(new ApiSubscriber<List<GroupBean>>(context) {
                    @Override
                    public void onSuccess(List<GroupBean> bean) {
                        view.onGroupsLoaded(bean);
                    }
                });
    }

}
