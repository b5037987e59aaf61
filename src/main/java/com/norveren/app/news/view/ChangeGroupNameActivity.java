/*
 * Lets the user rename a group. The screen opens with the current name taken from the launching
 * intent, and saving sends the edited name with the group id through MapSubmitPresenter. On
 * success it broadcasts the new name to GroupInfoActivity's receiver action and closes.
 * onViewClicked stores the name in the groupName field before submitting, because onAction, the
 * presenter's success callback, reads that field for the broadcast.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.common.api.LoadingHandler;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.news.contract.ActionCallback;
import com.norveren.app.news.presenter.MapSubmitPresenter;

import java.util.HashMap;
import java.util.Map;

public class ChangeGroupNameActivity extends BaseActivity implements ActionCallback {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et)
    EditText mEt;
    private LoadingHandler groupApi;
    private MapSubmitPresenter presenter;
    private String groupName;
    private String groupId;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_group_name);
        ButterKnife.bind(this);
        // groupId and groupname come from the caller's intent; a missing groupId is put into the
        // request map as null.
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupname");
        description = getIntent().getStringExtra("description");
        mTvTitle.setText("修改群名称");
        mTvRight.setVisibility(View.VISIBLE);
        presenter = new MapSubmitPresenter(this);
        presenter.setView(this);
        mEt.setText(groupName);
        if(!TextUtils.isEmpty(groupName)){
            mEt.requestFocus();
        }
        UiUtils.focusEditText(this,mEt);
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                String groupName = mEt.getText().toString();
                // A blank field shows a prompt and sends nothing; the text is not trimmed, so
                // spaces alone count as a name.
                if(!TextUtils.isEmpty(groupName)){
                    this.groupName = groupName;
                    // The request carries exactly two entries, groupId and groupName; the
                    // presenter decides where they are sent.
                    Map<String, String> params = new HashMap<>();
                    params.put("groupId", groupId);
                    params.put("groupName", groupName);
                    presenter.submit(params);
                }else{
                    ToastUtils.showToast("请输入群名称");
                }
                break;
        }
    }

    @Override
    public void onAction() {
        ToastUtils.showToast("修改群名称成功");
        // The broadcast carries TYPE_UPDATE_NAME together with the new name, so receivers of
        // ACTION_GROUP know which field changed and what its new value is.
        Intent intent = new Intent(GroupInfoActivity.GroupReceiver.ACTION_GROUP);
        intent.putExtra(GroupInfoActivity.GroupReceiver.EXTRA_TYPE, GroupInfoActivity.GroupReceiver.TYPE_UPDATE_NAME);
        intent.putExtra(GroupInfoActivity.GroupReceiver.EXTRA_VALUE, groupName);
        sendBroadcast(intent);
        finish();
    }
}
