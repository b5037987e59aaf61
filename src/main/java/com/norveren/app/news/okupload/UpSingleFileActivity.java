/*
 * Uploads one group file and, when the server reports success, records it in the group's file
 * list. onCreate reads the GroupFile from the intent and builds a request that adds the local file
 * under the name file. It then creates a task tagged with createId, groupId and filePath, attaches
 * the GroupFile, and calls uploadTask.a(). The listener sends each update to updateStatus, parses
 * the response string with Gson and, for type "1", passes the returned location and the file's
 * details to insertGroupFile. onDestroy decides whether that listener outlives the screen.
 */
package com.norveren.app.news.okupload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.d.d_2;
import com.a.a.j.e_2;
import com.a.a.k.f;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.FileUtils;
import com.norveren.app.R;
import com.norveren.app.common.api.ApiClient;
import com.norveren.app.common.api.HttpResult;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.news.bean.GroupFile;

import rx.functions.Action1;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpSingleFileActivity extends AppCompatActivity {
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
    public static final String EXTRA_GROUP_FILE = "GroupFile";
    private GroupFile groupFile;
    /**
     * Typed to String because the listener's a(String, e_2) receives the response as a String,
     * which Gson then parses.
     */
    private com.a.c.c.b_2<String> uploadTask;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_single_file);
        ButterKnife.bind(this);
        mTvTitle.setText("上传文件");
        try {
            // Same guard as the download screen: a null extra or a failed cast finishes the
            // activity before anything below runs.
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
        gson = new Gson();

        // Only the path is wrapped here; the file is not checked for existence before it is added
        // to the request.
        File file = new File(groupFile.filePath);
        mTvFileTitle.setText(groupFile.fileTitle);
        int imageId = FileUtils.getImageIdByFileName(groupFile.fileTitle);
        Glide.with(this)
                .load(imageId)
                .into(iv_icon);

        f request = com.a.a.b_2.b("http://file.upload.example:8080/file_upload/mobileFileUpload.do")
                .a("file", file)
                .a(new d_2());
        // Unlike the download screen, save() runs before register(). The listener is an
        // UploadCallback, and onDestroy passes the string UploadCallback to uploadTask.a.
        uploadTask = com.a.c.c_2.a(groupFile.createId + "_" + groupFile.groupId + "_" + groupFile.filePath, request)
                .a(groupFile)
                .save()
                .register(new UploadCallback<String>() {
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
                    public void a(String s, e_2 progress) {
                        // Only type "1" counts as success; any other type shows a toast saying the
                        // upload failed.
                        HttpResult httpResult = gson.fromJson(s, HttpResult.class);
                        if (httpResult.type.equals("1")) {
                            // The server returns the stored file location; register it with the group
                            String allPath = (String) httpResult.returnMap;
                            // The GroupFile is read back from progress.I and declared final so the
                            // Action1 below can show its title.
                            final GroupFile groupFile = (GroupFile) progress.I;
                            // allPath from the server goes in as fileLocation, the field the
                            // download screen builds its request from. The other five values come
                            // from the GroupFile.
                            Map<String, String> params = new HashMap<>();
                            params.put("fileTitle", groupFile.fileTitle);
                            params.put("fileLocation", allPath);
                            params.put("createId", groupFile.createId);
                            params.put("groupId", groupFile.groupId);
                            params.put("groupName", groupFile.groupName);
                            params.put("createNick", groupFile.createNick);
                            // Only a success action is subscribed. Its toast appends the title, so
                            // report.pdf shows 上传成功---report.pdf.
                            ApiClient.getInstance().insertGroupFile(params).subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    ToastUtils.showToast("上传成功---" + groupFile.fileTitle);
                                }
                            });
                        } else {
                            ToastUtils.showToast("文件上传失败");
                        }
                    }

                    @Override
                    public void d(e_2 progress) {
                        System.out.println("onRemove: " + progress);
                    }
                });
        uploadTask.a();
    }

    @Override
    protected void onDestroy() {
        // An upload still waiting or running keeps the listener, which records the file with the
        // group when it ends; otherwise the listener goes with the screen.
        if (uploadTask != null && uploadTask.a.E != 1 && uploadTask.a.E != 2) {
            uploadTask.a("UploadCallback");
        }
        super.onDestroy();
    }

    public void updateStatus(e_2 progress) {
        // C is formatted as the amount done and B as the total, displayed together such as 1.2
        // MB/3.4 MB.
        String currentSize = Formatter.formatFileSize(this, progress.C);
        String totalSize = Formatter.formatFileSize(this, progress.B);
        mTvSize.setText(currentSize + "/" + totalSize);
        // Same status-to-label map as the download screen, with uploading for 2 and upload error
        // for 4; other values keep the previous label.
        switch (progress.E) {
            case 0:
                mTvStatus.setText("停止");
                break;
            case 1:
                mTvStatus.setText("等待中");
                break;
            case 2:
                mTvStatus.setText("上传中...");
                break;
            case 3:
                mTvStatus.setText("暂停中");
                break;
            case 4:
                mTvStatus.setText("上传出错");
                break;
            case 5:
                mTvStatus.setText("完成");
                break;
        }
        // The check compares the formatted strings, not byte counts, so two sizes that both
        // display as 3.4 MB set the label to done, replacing whatever the switch chose.
        if (currentSize.equals(totalSize)) {
            mTvStatus.setText("完成");
        }
        mPb.setMax(10000);
        // A is scaled by the same 10000 as the max and truncated, so an A of 0.25 shows as 2500.
        mPb.setProgress((int) (progress.A * 10000));
    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.tv_again, R.id.rl_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                // After uploadTask.d() the row is hidden for the rest of this screen.
                uploadTask.d();
                mRlItem.setVisibility(View.GONE);
                break;
            case R.id.tv_again:
                // Retry calls uploadTask.b() and leaves the button text unchanged, unlike the
                // download screen.
                uploadTask.b();
                break;
            case R.id.rl_item:
                break;
        }
    }
}
