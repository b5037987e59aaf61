/*
 * Lists a group's members and lets the current user open chats or send friend requests. Members
 * are reloaded through GroupMemberPresenter on every onResume and arrive in onMembersLoaded, which
 * replaces the list that row taps index into. A row tap opens a chat with that member unless it is
 * the user themself, and only when either side has a positive flag; the member is saved to
 * ChatHelper first. Friend-request results come back through onFriendApplied, which updates the
 * member recorded by the status listener.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.news.adapter.GroupAllMemberAdapter;
import com.norveren.app.news.contract.NameCallback;
import com.norveren.app.news.presenter.GroupMemberPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersActivity extends AppCompatActivity implements NameCallback {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv)
    ListView mLv;

    private GroupAllMemberAdapter memberAdapter;
    private GroupMemberPresenter presenter;
    private String groupId;
    List<GroupMember> members = new ArrayList<>();
    private GroupMember selectedMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        mTvTitle.setText("群成员");
        memberAdapter = new GroupAllMemberAdapter(false);
        mLv.setAdapter(memberAdapter);
        presenter = new GroupMemberPresenter(this);
        presenter.setView(this);
        // Sends a friend request from the current user to the tapped member. selectedMember
        // records who it was, so onFriendApplied updates that row.
        memberAdapter.setOnStatusClickListener(new GroupAllMemberAdapter.OnStatusClickListener() {
            @Override
            public void onStatusClick(GroupMember member) {
                selectedMember = member;
                presenter.sendFriendRequest(UserSession.getInstance().getUserId(), member.user_id,
                        UserSession.getInstance().getUser().getUserName(), member.user_name,
                        UserSession.getInstance().getDisplayName(), member.group_nick, UserSession.getInstance().getUser().flag, member.flag);
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position indexes members, the same list last given to the adapter, so
                // the two must stay in step.
                GroupMember member = members.get(position);
                if (UserSession.getInstance().getUser().getUserName().equals(member.user_name)) {
                    return;
                }
                // The chat opens only if the current user's or the member's flag is above zero;
                // with both at 0 the tap does nothing.
                if (UserSession.getInstance().getUser().flag > 0 || member.flag > 0) {
                    EaseUser user = new EaseUser(member.user_name);
                    user.setAvatar(member.avatar);
                    user.setNick(member.group_nick);
                    user.flag = member.flag;
                    // Stores the member's avatar, group nickname and flag in ChatHelper before the
                    // chat screen starts.
                    ChatHelper.getInstance().saveUser(user);
                    openChat(member);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the last request target on every resume, just before the members are fetched
        // again.
        selectedMember = null;
        presenter.loadGroupMembers(UserSession.getInstance().getUserId(), groupId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFriendApplied(String state) {
        // Only "0" and "1" change acceptState; any other state leaves it as it was, but the list
        // is still redrawn.
        if ("0".equals(state)) {
            selectedMember.acceptState = 0;
        } else if ("1".equals(state)) {
            selectedMember.acceptState = 1;
        }
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMembersLoaded(List<GroupMember> members) {
        this.members = members;
        // The title shows the member count, e.g. "(12)" for twelve members.
        mTvTitle.setText("群成员(" + this.members.size() + ")");
        memberAdapter.setMembers(members);
    }

    /**
     * The member's user name goes out as the "userId" extra, along with the nickname and the whole
     * GroupMember.
     */
    public void openChat(GroupMember member) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", member.user_name);
        intent.putExtra("nick", member.group_nick);
        intent.putExtra("GroupMember", member);
        startActivity(intent);
    }
}
