/*
 * Shows a chat group's settings screen. onCreate takes the group id from the intent, reads the
 * group from the local EMClient group manager, and finishes at once if it is unknown. It then
 * binds views and asks GroupInfoPresenter for members and group details, which come back through
 * onMembersLoaded and onGroupInfoLoaded. The member list sets isManager; refreshManagerState turns
 * that into enabled or visible controls, and openPage passes it to child screens. A GroupReceiver,
 * registered in onCreate and unregistered in onDestroy, lets other screens ask for a member reload
 * or push a new name or notice, while the mute icon keeps a list of group ids in RecentGroupStore.
 */
package com.norveren.app.news.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.widget.MyGridView;
import com.norveren.app.news.adapter.GroupNineMemberAdapter;
import com.norveren.app.news.bean.GroupInfoBean;
import com.norveren.app.news.contract.GroupInfoCallback;
import com.norveren.app.news.store.RecentGroupStore;
import com.norveren.app.news.presenter.GroupInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseActivity implements GroupInfoCallback {
    /**
     * Extra key openPage uses to pass isManager on to every child screen.
     */
    public static final String IS_MANAGER = "isManager";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.gv_member)
    MyGridView mGvMember;
    @Bind(R.id.tv_all_member)
    TextView mTvAllMember;
    @Bind(R.id.tv_files)
    TextView mTvFiles;
    @Bind(R.id.rl_group_nick)
    RelativeLayout mRlGroupNick;
    @Bind(R.id.tv_notice)
    TextView mTvNotice;
    @Bind(R.id.ll_notice)
    LinearLayout mLlNotice;
    @Bind(R.id.iv_news_disturb)
    ImageView mIvNewsDisturb;
    @Bind(R.id.tv_forbid)
    TextView mTvForbid;
    @Bind(R.id.tv_group_nick)
    TextView mTvGroupNick;

    /**
     * Replaced as a whole by each onMembersLoaded call and handed to the nine-member grid adapter.
     */
    List<GroupMember> members = new ArrayList<>();
    /**
     * Set only when the receiver gets TYPE_UPDATE_NOTICE with a non-empty value.
     */
    String notice;
    private String groupId;
    private GroupNineMemberAdapter memberAdapter;
    private GroupInfoPresenter presenter;
    private GroupReceiver receiver;
    private EMGroup group;
    private boolean isManager;
    /**
     * Group ids whose mute icon is selected. It is changed in place and written back to
     * RecentGroupStore after every toggle.
     */
    private List<String> disturbGroupIds;
    /**
     * Starts as the local group's name and is replaced by TYPE_UPDATE_NAME broadcasts; openPage
     * sends it as the "groupname" extra.
     */
    public String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        //从本地获取群信息
        if (group == null) {
            // Returning here skips setContentView, binding and receiver registration, so onDestroy
            // sees receiver still null and does not unregister.
            finish();
            return;
        }
        groupName = group.getGroupName();
        // The layout must be set before ButterKnife.bind, because the binder requires every bound
        // id to be present.
        setContentView(R.layout.activity_group_info);

        ButterKnife.bind(this);
        RecentGroupStore.getGroupIds();
        memberAdapter = new GroupNineMemberAdapter();
        // Both a member tap and the add tap open GroupDeleteMemberActivity with the same extras
        // from openPage.
        memberAdapter.setListener(new GroupNineMemberAdapter.OnNineMemberActionListener() {
            @Override
            public void onMemberClick() {
                openPage(GroupDeleteMemberActivity.class);
            }

            @Override
            public void onAddClick() {
                openPage(GroupDeleteMemberActivity.class);
            }
        });
        mGvMember.setAdapter(memberAdapter);
        mTvTitle.setText("聊天信息");
        mTvGroupNick.setText(group.getGroupName());
        presenter = new GroupInfoPresenter(this);
        presenter.setView(this);
        // isManager is still false at this point, so the name row starts disabled and tv_forbid
        // hidden until members arrive.
        refreshManagerState();
        receiver = new GroupReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GroupReceiver.ACTION_GROUP);
        // Stays registered for the activity's lifetime; onDestroy unregisters it.
        registerReceiver(receiver, filter);
        disturbGroupIds = RecentGroupStore.getGroupIds();
        // The icon starts selected only when this group's id is already in the stored list.
        mIvNewsDisturb.setSelected(disturbGroupIds.contains(groupId));
        // Passes true here, while the receiver's reload passes false.
        presenter.loadGroupMembers(UserSession.getInstance().getUserId(), groupId, true);
        presenter.loadGroupInfo(groupId);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * One handler for all seven clickable views; the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_news_disturb,
            R.id.ll_notice, R.id.rl_group_nick,
            R.id.tv_all_member,
            R.id.tv_files,
            R.id.tv_forbid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_news_disturb:
                // Flip the selection first, then bring the list in line with the new state. The
                // contains checks keep the id in the list at most once: unselected to selected
                // turns [a] into [a, groupId], and toggling back gives [a] again, which is then
                // saved.
                mIvNewsDisturb.setSelected(!mIvNewsDisturb.isSelected());
                if (mIvNewsDisturb.isSelected()) {
                    if (!disturbGroupIds.contains(groupId)) {
                        disturbGroupIds.add(groupId);
                    }
                } else {
                    if (disturbGroupIds.contains(groupId)) {
                        disturbGroupIds.remove(groupId);
                    }
                }
                RecentGroupStore.setGroupIds(disturbGroupIds);
                break;
            case R.id.ll_notice:
                openPage(GroupNoticeDetailActivity.class);
                break;
            case R.id.rl_group_nick:
                // For non-managers, a tap on the name row does nothing here.
                if (isManager) {
                    openPage(ChangeGroupNameActivity.class);
                }
                break;
            case R.id.tv_all_member:
                openPage(GroupMembersActivity.class);
                break;
            case R.id.tv_files:
                openPage(GroupFilesActivity.class);
                break;
            case R.id.tv_forbid:
                // The mute screen opens only for managers; tv_forbid is also hidden for others by
                // refreshManagerState.
                if (isManager) {
                    openPage(GroupMuteActivity.class);
                }
                break;
        }
    }

    /**
     * Applies isManager to the views. It runs once in onCreate with false and again after each
     * member load, once isManager may have changed.
     */
    public void refreshManagerState() {
        if (isManager) {
            mRlGroupNick.setEnabled(true);
            mTvForbid.setVisibility(View.VISIBLE);
        } else {
            mRlGroupNick.setEnabled(false);
            mTvForbid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMembersLoaded(List<GroupMember> members) {
        // The title gets the member count appended, e.g. "(5)" for five members.
        mTvTitle.setText("聊天信息(" + members.size() + ")");
        this.members = members;
        if (members != null && members.size() > 0) {
            cacheMembers(this.members);
        }
        if (this.members != null && this.members.size() > 0) {
            // The current user counts as manager when their user name equals the first member's
            // user_name. With an empty list, isManager keeps its previous value.
            isManager = UserSession.getInstance().getUser().getUserName().equals(this.members.get(0).user_name);
        }
        refreshManagerState();
        // The adapter gets the same list object that members now refers to.
        memberAdapter.setMembers(this.members);

    }

    /**
     * Turns each member into an EaseUser, with the group nickname as nick plus avatar, flag and
     * sex, and saves them in one batch through ChatHelper. Any exception is printed and swallowed,
     * so a failed save does not stop onMembersLoaded from updating the grid.
     */
    public void cacheMembers(List<GroupMember> members) {
        try {
            if (members != null && members.size() > 0) {
                List<EaseUser> users = new ArrayList<>();
                for (GroupMember member : members) {
                    EaseUser user = new EaseUser(member.user_name);
                    user.setNick(member.group_nick);
                    user.setAvatar(member.avatar);
                    user.flag = member.flag;
                    user.sex = member.sex;
                    users.add(user);
                }
                ChatHelper.getInstance().saveUsers(users);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every child screen gets the same four extras: group id, group name, the trimmed notice text
     * as "description", and the manager flag.
     */
    public void openPage(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("groupId", this.groupId);
        intent.putExtra("groupname", groupName);
        intent.putExtra("description", mTvNotice.getText().toString().trim());
        intent.putExtra(IS_MANAGER, isManager);


        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Unregisters only when onCreate got as far as creating the receiver.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * A non-static inner class, so it reads and updates the activity's presenter, groupId and
     * views directly. The int "type" extra picks the action; a missing type defaults to 0, which
     * matches no case and does nothing.
     */
    public class GroupReceiver extends BroadcastReceiver {
        public final static String ACTION_GROUP = "com.norveren.app.group";
        public final static int TYPE_REFRESH_MEMBERS = 1;
        public final static int TYPE_UPDATE_NAME = 2;
        public final static int TYPE_UPDATE_NOTICE = 3;
        public final static String EXTRA_TYPE = "type";
        public final static String EXTRA_VALUE = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            String value = intent.getStringExtra(EXTRA_VALUE);
            switch (type) {
                case TYPE_REFRESH_MEMBERS:
                    // Reloads members with false, unlike the true used in onCreate; the result
                    // comes back through onMembersLoaded.
                    presenter.loadGroupMembers(UserSession.getInstance().getUserId(), groupId, false);
                    break;
                //更新群名称
                case TYPE_UPDATE_NAME:
                    // A null or empty value is ignored, keeping the current name on screen and in
                    // groupName.
                    if (!TextUtils.isEmpty(value)) {
                        groupName = value;
                        mTvGroupNick.setText(groupName);
                    }
                    break;
                case TYPE_UPDATE_NOTICE:
                    // As with the name, an empty value leaves the current notice unchanged.
                    if (!TextUtils.isEmpty(value)) {
                        notice = value;
                        mTvNotice.setText(notice);
                    }
                    break;
            }
        }
    }

    /**
     * A null bean is ignored. Otherwise the name text and the notice text are overwritten from the
     * loaded info.
     */
    @Override
    public void onGroupInfoLoaded(GroupInfoBean groupInfoBean) {
        if (groupInfoBean != null) {
            mTvGroupNick.setText(groupInfoBean.groupName);
            mTvNotice.setText(groupInfoBean.description);
            mTvGroupNick.setText(groupInfoBean.groupName);
        }
    }

}
