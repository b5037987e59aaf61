/*
 * Lets a manager mute or unmute group members one at a time or all together. onCreate sets up a
 * vertical RecyclerView with GroupMuteAdapter, loads members through GroupMemberInvitePresenter,
 * and routes the adapter's four actions to the matching presenter calls for groupId. Results come
 * back through the MemberManageCallback methods, which change the chosen member's mute_state and
 * refresh the list, or hand the group-wide change to the adapter.
 */
package com.norveren.app.news.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.news.adapter.GroupMuteAdapter;
import com.norveren.app.news.contract.MemberManageCallback;
import com.norveren.app.news.presenter.GroupMemberInvitePresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupMuteActivity extends AppCompatActivity implements MemberManageCallback {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv_mute)
    RecyclerView mRvMute;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    List<GroupMember> members = new ArrayList<>();
    private String groupId;
    private GroupMuteAdapter muteAdapter;
    private GroupMemberInvitePresenter presenter;
    GroupMember selectedMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_mute);
        ButterKnife.bind(this);
        // groupId comes from the "groupId" extra that GroupInfoActivity.openPage sets.
        groupId = getIntent().getStringExtra("groupId");
        mTvTitle.setText("群禁言");
        muteAdapter = new GroupMuteAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMute.setLayoutManager(manager);
        mRvMute.setAdapter(muteAdapter);
        presenter = new GroupMemberInvitePresenter(this);
        presenter.setView(this);
        presenter.loadGroupMembers(UserSession.getInstance().getUserId(), groupId);
        // selectedMember is set before each per-member request, so onMemberUnmuted and
        // onMemberMuted know which row to change.
        muteAdapter.setListener(new GroupMuteAdapter.OnMuteActionListener() {
            @Override
            public void onUnmuteMember(GroupMember member) {
                selectedMember = member;
                presenter.unmuteMember(groupId, member.user_name, member.user_id);
            }

            @Override
            public void onMuteMember(GroupMember member) {
                selectedMember = member;
                presenter.muteMember(groupId, member.user_name, member.user_id);
            }

            @Override
            public void onMuteAll() {
                presenter.muteAll(groupId);
            }

            @Override
            public void onUnmuteAll() {
                presenter.unmuteAll(groupId);
            }
        });
        mRefreshLayout.b(false);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onMemberUnmuted() {
        // The member is changed in place, so the adapter's list sees the new state when refresh
        // runs.
        selectedMember.mute_state = 0;
        muteAdapter.refresh();
    }

    @Override
    public void onMemberMuted() {
        // Same precondition as onMemberUnmuted; sets mute_state to 1 instead of 0.
        selectedMember.mute_state = 1;
        muteAdapter.refresh();
    }

    @Override
    public void onAllMuted() {
        muteAdapter.muteAll();
    }

    @Override
    public void onAllUnmuted() {
        muteAdapter.unmuteAll();
    }

    @Override
    public void onMembersLoaded(List<GroupMember> members) {
        // Replaces the list and hands the same object to the adapter.
        this.members = members;
        muteAdapter.setMembers(this.members);
    }
}
