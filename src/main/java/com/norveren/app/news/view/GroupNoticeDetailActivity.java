/*
 * Shows a group notice's text and, only for a manager, an edit action that opens
 * ChangeNoticeGroupActivity. The intent extras groupId, description and isManager set the starting
 * state. The edit action passes groupId and the current description onward. onActivityResult takes
 * a non-empty "description" extra back into both the field and the text view, so a second edit
 * starts from the updated text.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.common.base.BaseActivity;

public class GroupNoticeDetailActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    private String description;
    private String groupId;
    private boolean manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_notice_detail);
        // Binding must follow setContentView, because the lines below call setText on the bound
        // fields.
        ButterKnife.bind(this);
        mTvRight.setText("修改");
        mTvTitle.setText("公告详情");

        groupId = getIntent().getStringExtra("groupId");
        description = getIntent().getStringExtra("description");
        // A missing isManager extra counts as false, so the edit action stays hidden.
        manager = getIntent().getBooleanExtra("isManager",false);

        // GONE also frees the space the edit text would take in the title bar.
        mTvRight.setVisibility(manager?View.VISIBLE:View.GONE);
        mTvContent.setText(description);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this,ChangeNoticeGroupActivity.class);
                intent.putExtra("groupId",groupId);
                intent.putExtra("description",description);
                // Request code 0 is never checked on return; any result carrying a description is
                // accepted.
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the child finishes without an Intent result, for example on back, so
        // the shown text stays.
        if(data==null)
            return;
        String description = data.getStringExtra("description");
        // A null or empty description keeps the old text, so this path cannot clear the notice.
        if(!TextUtils.isEmpty(description)){
            this.description=description;
            mTvContent.setText(description);

        }
    }
}
