/*
 * Screen that lists all download tasks in a RecyclerView backed by DownloadAdapter. onCreate
 * inflates the layout, binds the views, loads the tasks through setFilterType(TYPE_ALL) and passes
 * this activity to downloadManager.a as its d_2.a_2 callback. onDestroy passes it to
 * downloadManager.b and drops the adapter's per-task listeners. onResume redraws every row so that
 * statuses reflect changes made while the screen was hidden.
 */
package com.norveren.app.news.okdownload;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.c.b.d_2;
import com.a.c.b_2;
import com.norveren.app.R;
import com.norveren.app.common.base.BaseActivity;

/**
 *   下载管理界面
 */
public class DownloadActivity extends BaseActivity implements d_2.a_2 {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv_file)
    RecyclerView mRvFile;

    private b_2 downloadManager;
    private DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Binding must follow setContentView, because the @Bind views exist only once the layout
        // has been inflated.
        ButterKnife.bind(this);

        mTvTitle.setText("所有下载文件");

        downloadManager = b_2.a();
        adapter = new DownloadAdapter(this);
        adapter.setFilterType(DownloadAdapter.TYPE_ALL);
        mRvFile.setLayoutManager(new LinearLayoutManager(this));
        mRvFile.setAdapter(adapter);
        downloadManager.a(this);

    }


    // called once every download task has ended
    @Override
    public void a() {
        showToast("所有下载任务已结束");
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloadManager.b(this);
        // Removes the listeners that bindViewHolder registered, so tasks stop updating the holders
        // of this closed screen.
        adapter.unregisterListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
