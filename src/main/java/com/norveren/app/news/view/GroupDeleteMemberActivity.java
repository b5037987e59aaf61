/*
 * Lists a group's members for selection and, for a manager only, removes the checked ones.
 * onCreate wires the remove button, then asks GroupMemberManagePresenter for the members, and
 * onMembersLoaded fills the adapter. Removing sends the checked ids to the presenter. Success
 * comes back through onAction, which drops those rows locally and broadcasts a member refresh to
 * GroupInfoActivity's receiver.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.news.adapter.GroupDeleteMemberAdapter;
import com.norveren.app.news.contract.MemberActionCallback;
import com.norveren.app.news.presenter.GroupMemberManagePresenter;

import java.util.List;

/**
 * The members of the group in extra "groupId". The manager checks members and removes them; then
 * GroupInfoActivity is told to reload its members.
 */
public class GroupDeleteMemberActivity extends BaseActivity implements MemberActionCallback {
    private String groupId;
    private GroupDeleteMemberAdapter adapter;
    private GroupMemberManagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_delete_member);
        groupId = getIntent().getStringExtra("groupId");
        ((TextView) findViewById(R.id.tv_title)).setText("群成员");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View remove = findViewById(R.id.tv_right);
        // The remove button is shown only when the caller passed IS_MANAGER as true; a missing
        // extra counts as false, so the button stays hidden.
        remove.setVisibility(getIntent().getBooleanExtra(GroupInfoActivity.IS_MANAGER, false) ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = adapter.getCheckedUserIds();
                // Nothing is sent when no member is checked; otherwise the ids go as one
                // comma-separated string, e.g. ids a and b become "a,b".
                if (ids.isEmpty()) {
                    showToast("请选择要删除的成员");
                } else {
                    presenter.removeMember(groupId, TextUtils.join(",", ids));
                }
            }
        });
        adapter = new GroupDeleteMemberAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // presenter is assigned here, before loading starts; the remove listener above uses it,
        // but no click can reach that listener while onCreate is still running.
        presenter = new GroupMemberManagePresenter(this);
        presenter.setView(this);
        // the presenter hands its two arguments on to the api in this order
        presenter.loadGroupMembers(UserSession.getInstance().getUserId(), groupId);
    }

    @Override
    public void onMembersLoaded(List<GroupMember> members) {
        adapter.setMembers(members);
    }

    @Override
    public void onAction() {
        // The checked rows are dropped from the adapter without a reload here; the broadcast then
        // asks the group info screen to reload its own member list.
        adapter.removeCheckedMembers();
        Intent intent = new Intent(GroupInfoActivity.GroupReceiver.ACTION_GROUP);
        intent.putExtra(GroupInfoActivity.GroupReceiver.EXTRA_TYPE, GroupInfoActivity.GroupReceiver.TYPE_REFRESH_MEMBERS);
        sendBroadcast(intent);
        showToast("删除成功");
    }
}
