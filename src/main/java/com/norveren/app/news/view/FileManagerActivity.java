/*
 * Lists the session user's groups so the user can pick one and browse its files, with a text box
 * that narrows the list while typing. GroupListPresenter loads the groups and delivers them to
 * onGroupsLoaded, which hands them to SelectedGroupAdapter. The text watcher drives the adapter's
 * filter, and tapping a row opens GroupFilesActivity for that group.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupBean;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.news.contract.GroupListCallback;
import com.norveren.app.news.adapter.SelectedGroupAdapter;
import com.norveren.app.news.presenter.GroupListPresenter;

import java.util.ArrayList;
import java.util.List;

public class FileManagerActivity extends BaseActivity implements GroupListCallback {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et)
    EditText mEt;
    @Bind(R.id.lv_files)
    ListView mLvFiles;
    private SelectedGroupAdapter groupAdapter;
    private GroupListPresenter presenter;

    /**
     * Keeps the loaded list; clicks read the adapter's displayed groups instead, because the
     * filter can change which group sits at a given position.
     */
    List<GroupBean> groups = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        ButterKnife.bind(this);
        mTvTitle.setText("选择文件群");
        groupAdapter = new SelectedGroupAdapter();
        mLvFiles.setAdapter(groupAdapter);
        mLvFiles.setTextFilterEnabled(true);
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input clears the ListView's text filter and restores
                // the full list; any other text goes to the adapter's filter as typed, without
                // trimming.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mLvFiles.clearTextFilter();
                    groupAdapter.showAllGroups();
                } else {
                    groupAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        presenter = new GroupListPresenter(this);
        presenter.setView(this);
        // Groups load once per onCreate, and the list stays empty until onGroupsLoaded runs.
        presenter.loadGroups(UserSession.getInstance().getUserId());
        mLvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in the displayed groups, so a tap maps to the filtered
                // row; for example, with groups A, B and C filtered down to C, position 0 opens C.
                GroupBean group = (GroupBean) groupAdapter.getDisplayedGroups().get(position);
                Intent intent = new Intent(FileManagerActivity.this, GroupFilesActivity.class);
                // GroupFilesActivity receives the group's id under groupId and its name under
                // groupname.
                intent.putExtra("groupId", group.groupId);
                intent.putExtra("groupname", group.groupName);
                FileManagerActivity.this.startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGroupsLoaded(List<GroupBean> data) {
        groups = data;
        groupAdapter.setGroups(groups);
    }
}
