/*
 * Shows the signed-in user's groups in a list and opens a group chat when a row is tapped.
 * onCreate builds the list with an empty adapter, then asks GroupListPresenter to load the groups
 * for the session's user id. The result comes back through onGroupsLoaded, which keeps the list in
 * groups and hands the same list to the adapter. A tap reads its row back from groups, so the
 * field and the adapter must stay in step.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupBean;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.news.adapter.GroupsItemAdapter;
import com.norveren.app.news.contract.GroupListCallback;
import com.norveren.app.news.presenter.GroupListPresenter;

import java.util.List;

/**
 * The user's groups; tapping one opens its group chat.
 */
public class GroupChatListsActivity extends BaseActivity implements GroupListCallback {
    private GroupsItemAdapter adapter;
    private List<GroupBean> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_lists);
        ((TextView) findViewById(R.id.tv_title)).setText("群聊");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new GroupsItemAdapter();
        ListView listView = (ListView) findViewById(R.id.lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupChatListsActivity.this, ChatActivity.class);
                intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                // The group's id goes under the extra "userId", next to the group chat type set
                // just above.
                intent.putExtra("userId", groups.get(position).groupId);
                startActivity(intent);
            }
        });
        GroupListPresenter presenter = new GroupListPresenter(this);
        // The presenter gets this activity as its view, which is how onGroupsLoaded is reached.
        presenter.setView(this);
        presenter.loadGroups(UserSession.getInstance().getUserId());
    }

    @Override
    public void onGroupsLoaded(List<GroupBean> data) {
        groups = data;
        adapter.setGroups(groups);
    }
}
