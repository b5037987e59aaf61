/*
 * Edits a group's notice. The screen is prefilled from the description extra, and saving sends
 * groupId plus the new text through MapSubmitPresenter. When the presenter reports success through
 * onAction, the screen broadcasts the new notice to GroupInfoActivity's receiver action, puts it
 * on the launching intent as result data, and closes. onViewClicked copies the typed text into the
 * description field before submitting, and onAction reads that field, so the broadcast carries
 * exactly what was sent.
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

public class ChangeNoticeGroupActivity extends BaseActivity implements ActionCallback {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_content)
    EditText mEtContent;
    private String groupLabel;
    private String groupId;
    private String description;
    private LoadingHandler groupApi;
    private MapSubmitPresenter presenter;
    private String groupTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_notice_group);
        ButterKnife.bind(this);
        mTvTitle.setText("修改群公告");
        mTvRight.setText("保存");
        groupId = getIntent().getStringExtra("groupId");
        description = getIntent().getStringExtra("description");
        // Focus is requested only when an existing notice was passed in; a null or empty extra
        // leaves the editor blank.
        if (!TextUtils.isEmpty(description)) {
            mEtContent.setText(description);
            mEtContent.requestFocus();
        }
        mTvRight.setVisibility(View.VISIBLE);
        presenter = new MapSubmitPresenter(this);
        presenter.setView(this);
        UiUtils.focusEditText(this, mEtContent);
    }

    @Override
    public void onAction() {
        ToastUtils.showToast("修改群公告成功");
        // TYPE_UPDATE_NOTICE tells ACTION_GROUP receivers which group field EXTRA_VALUE holds.
        Intent intent = new Intent(GroupInfoActivity.GroupReceiver.ACTION_GROUP);
        intent.putExtra(GroupInfoActivity.GroupReceiver.EXTRA_TYPE, GroupInfoActivity.GroupReceiver.TYPE_UPDATE_NOTICE);
        intent.putExtra(GroupInfoActivity.GroupReceiver.EXTRA_VALUE, description);
        sendBroadcast(intent);
        // The launching intent itself is reused as the result, so besides the updated description
        // it still carries the groupId extra it came with.
        Intent data = getIntent();
        data.putExtra("description", description);
        // A caller testing for RESULT_OK will not see this result.
        setResult(RESULT_CANCELED, data);
        finish();
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                String notice = mEtContent.getText().toString();
                // Empty text shows a prompt instead of submitting, so a notice cannot be cleared
                // from this screen; text made only of spaces passes because it is not trimmed.
                if (!TextUtils.isEmpty(notice)) {
                    this.description = notice;
                    Map<String, String> params = new HashMap<>();
                    params.put("groupId", groupId);
                    params.put("description", description);
                    presenter.submit(params);
                } else {
                    ToastUtils.showToast("请输入群公告内容");
                }
                break;
        }
    }

}
