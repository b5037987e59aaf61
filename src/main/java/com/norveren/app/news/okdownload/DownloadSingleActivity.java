/*
 * Shows one group file being downloaded and opens it once the download is done. onCreate reads the
 * GroupFile from the intent, fills the header and sets a folder path built from the creator and
 * group ids. It then builds a task tagged with createId, groupId and fileLocation, whose listener
 * sends every update through b to updateStatus. If the task status is already 5 and its file is
 * still on disk, the file opens and the screen closes; otherwise downloadTask.b() or
 * downloadTask.a() is called. Clicks on delete, retry and the row all use the same downloadTask,
 * so they rely on onCreate having reached the task setup.
 */
package com.norveren.app.news.okdownload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.j.e_2;
import com.a.c.a.b_2;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.FileUtils;
import com.norveren.app.MyApplication;
import com.norveren.app.R;
import com.norveren.app.common.util.FileOpenIntents;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.news.bean.GroupFile;

import java.io.File;

public class DownloadSingleActivity extends AppCompatActivity {
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_file_title)
    TextView mTvFileTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_size)
    TextView mTvSize;
    @Bind(R.id.pb)
    ProgressBar mPb;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.tv_again)
    TextView mTvAgain;
    @Bind(R.id.rl_item)
    RelativeLayout mRlItem;
    /**
     * Intent key under which callers must put a Serializable GroupFile; a missing or wrongly typed
     * value closes the screen in onCreate.
     */
    public static final String EXTRA_GROUP_FILE = "GroupFile";
    private GroupFile groupFile;
    /**
     * Set once in onCreate and read by openFile and onViewClicked; it stays null if onCreate
     * returned early.
     */
    private b_2 downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_single);
        ButterKnife.bind(this);
        mTvTitle.setText("下载文件");
        // The cast throws ClassCastException when the extra has another type; that case and a null
        // extra both finish the activity before any later line uses groupFile.
        try {
            groupFile = (GroupFile) getIntent().getSerializableExtra(EXTRA_GROUP_FILE);
            if (groupFile == null) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        mTvFileTitle.setText(groupFile.fileTitle);
        // The icon is chosen from the file title alone, not from the downloaded content.
        int imageId = FileUtils.getImageIdByFileName(groupFile.fileTitle);
        Glide.with(this)
                .load(imageId)
                .into(iv_icon);
        mTvSize.setText(groupFile == null ? "" : "来自" + groupFile.createNick);

        // The request is built from groupFile.fileLocation, the same value the upload screen sends
        // to insertGroupFile.
        com.a.a.k.b_2 request = com.a.a.b_2.a(groupFile.fileLocation);
        // Files are stored per creator and group
        com.a.c.b_2.a()
                .a(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Download/" +
                        MyApplication.instance.getPackageName() + File.separator
                        + groupFile.createId + File.separator + groupFile.groupId);

        // The tag joins creator id, group id and location with underscores, so createId 7, groupId
        // 12 and location a.pdf give 7_12_a.pdf, and the same file in the same group always gets
        // the same tag.
        downloadTask = com.a.c.b_2.a(groupFile.createId + "_" + groupFile.groupId + "_" + groupFile.fileLocation, request)
                .a(groupFile)
                .register(new com.a.c.a.a_2("") {
                    @Override
                    public void b(e_2 progress) {
                        updateStatus(progress);
                    }

                    @Override
                    public void c(e_2 progress) {
                        Throwable throwable = progress.L;
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void a(File file, e_2 progress) {
                        ToastUtils.showToast("下载完成:  " + progress.y);
                    }

                    @Override
                    public void a(e_2 progress) {

                    }

                    @Override
                    public void d(e_2 progress) {

                    }

                })
                .save();


        // Status 5: download finished
        if (downloadTask.a.E == 5) {
            // Status 5 is not taken on its own: the path in y is checked on disk, and a file
            // deleted since then leads to downloadTask.b() rather than opening.
            File file = new File(downloadTask.a.y);
            if (file.exists()) {
                openFile();
                finish();
            } else {
                downloadTask.b();
            }
        } else {
            downloadTask.a();
        }
    }

    /**
     * Called from the listener on each update. It rewrites the title and sender, then maps status
     * E to a label: 0 stopped, 1 waiting, 2 downloading, 3 paused, 4 error, 5 done. Any other
     * value leaves the previous label in place.
     */
    public void updateStatus(e_2 progress) {
        mTvFileTitle.setText(groupFile.fileTitle);
        mTvSize.setText(groupFile == null ? "" : "来自" + groupFile.createNick);
        switch (progress.E) {
            case 0:
                mTvStatus.setText("停止");
                break;
            case 1:
                mTvStatus.setText("等待中");
                break;
            case 2:
                mTvStatus.setText("下载中...");
                break;
            case 3:
                mTvStatus.setText("暂停中");
                break;
            case 4:
                mTvStatus.setText("下载出错");
                break;
            case 5:
                mTvStatus.setText("完成");
                break;
        }

        // A is scaled by the same 10000 as the max and truncated, so an A of 0.4567 shows as 4567.
        mPb.setMax(10000);
        mPb.setProgress((int) (progress.A * 10000));
    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.tv_again, R.id.rl_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                // The row is hidden after downloadTask.d(), and no code in this activity makes it
                // visible again.
                downloadTask.d();
                mRlItem.setVisibility(View.GONE);
                break;
            case R.id.tv_again:
                // The button text changes first, then downloadTask.b() is called, the same call
                // onCreate makes when a finished file is missing.
                mTvAgain.setText("重新下载");
                downloadTask.b();
                break;
            case R.id.rl_item:
                openFile();
                break;
        }
    }

    /**
     * Opens the file only when the task status is 5, building the intent from the path in y and
     * starting it through the application instance. Any other status shows a toast asking the user
     * to wait for the download.
     */
    public void openFile() {
        e_2 progress = downloadTask.a;
        if (progress.E == 5) {
            Intent intent = FileOpenIntents.getOpenFileIntent(progress.y);
            MyApplication.instance.startActivity(intent);
        } else {
            ToastUtils.showToast("请等待文件下载完成");
        }
    }
}
