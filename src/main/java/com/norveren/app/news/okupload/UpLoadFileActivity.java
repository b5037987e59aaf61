/*
 * Lists upload tasks in a RecyclerView and shows a toast when the upload manager calls back.
 * onCreate takes the manager from c_2.a() and calls e().a(2) on it. It then builds the adapter
 * filtered by type 0 and passes this activity, which implements d_2.a_2, to uploadManager.a.
 * onDestroy passes the same activity to uploadManager.b, so the two calls stay paired across the
 * activity's life. The a() callback reports that all upload tasks have ended.
 */
package com.norveren.app.news.okupload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.c.b.d_2;
import com.a.c.c_2;
import com.norveren.app.R;
import com.norveren.app.common.util.ToastUtils;

import java.util.List;

public class UpLoadFileActivity extends AppCompatActivity implements d_2.a_2 {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv_file)
    RecyclerView mRvFile;
    private UploadAdapter uploadAdapter;
    private c_2 uploadManager;
    private List<com.a.c.c.b_2<?>> uploadTasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_file);
        ButterKnife.bind(this);
        mTvTitle.setText("上传文件");
        // uploadManager comes from the static c_2.a(), the same class UpSingleFileActivity uses to
        // create its upload task.
        uploadManager = c_2.a();
        uploadManager.e().a(2);
        uploadAdapter = new UploadAdapter(this);
        uploadAdapter.filterByType(0);
        mRvFile.setLayoutManager(new LinearLayoutManager(this));
        mRvFile.setAdapter(uploadAdapter);

        // This call comes after the adapter and layout manager are set, so the list is in place
        // before the activity is handed to the manager.
        uploadManager.a(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same manager instance and the same activity as uploadManager.a(this) in
        // onCreate.
        uploadManager.b(this);
    }

    @Override
    public void a() {
        ToastUtils.showToast("所有上传任务已结束");
    }
}
