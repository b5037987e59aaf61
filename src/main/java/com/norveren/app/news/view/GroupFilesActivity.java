/*
 * Lists a group's shared files with a title filter and routes to the download and upload screens.
 * The list is reloaded from GroupFilePresenter in every onResume and delivered through
 * onFilesLoaded. Tapping a file passes its GroupFile to DownloadSingleActivity. tv_right starts a
 * system file picker. In onActivityResult the picked Uri becomes a new GroupFile with a readable
 * local path and the session user as creator, and that GroupFile goes to UpSingleFileActivity.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.news.adapter.GroupFilesAdapter;
import com.norveren.app.news.bean.GroupFile;
import com.norveren.app.news.contract.FileListCallback;
import com.norveren.app.news.okdownload.DownloadActivity;
import com.norveren.app.news.okdownload.DownloadSingleActivity;
import com.norveren.app.news.okupload.UpLoadFileActivity;
import com.norveren.app.news.okupload.UpSingleFileActivity;
import com.norveren.app.news.presenter.GroupFilePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The files of the group in extras "groupId" and "groupname", filtered by title. A file opens the
 * download screen; "上传" picks a local file for the upload screen; two entries open the download
 * and upload lists.
 */
public class GroupFilesActivity extends BaseActivity implements FileListCallback {
    /**
     * The request code that ties the picker's result back to onActivityResult.
     */
    private static final int REQUEST_PICK_FILE = 1;
    private String groupId;
    private String groupName;
    private GroupFilesAdapter adapter;
    private GroupFilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_files);
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupname");
        ((TextView) findViewById(R.id.tv_title)).setText("群文件");
        // One listener serves the four header views and branches on the clicked view's id.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_right:
                        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                        pick.setType("*/*");
                        pick.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(pick, REQUEST_PICK_FILE);
                        break;
                    case R.id.tv_download:
                        openActivity(DownloadActivity.class);
                        break;
                    case R.id.tv_upload:
                        openActivity(UpLoadFileActivity.class);
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(clicks);
        findViewById(R.id.tv_right).setOnClickListener(clicks);
        findViewById(R.id.tv_download).setOnClickListener(clicks);
        findViewById(R.id.tv_upload).setOnClickListener(clicks);
        adapter = new GroupFilesAdapter();
        ListView listView = (ListView) findViewById(R.id.lv_files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupFilesActivity.this, DownloadSingleActivity.class);
                // The tapped position indexes the adapter's filtered files, so a tap made during a
                // search picks from that list.
                intent.putExtra(DownloadSingleActivity.EXTRA_GROUP_FILE, adapter.getFilteredFiles().get(position));
                startActivity(intent);
            }
        });
        ((EditText) findViewById(R.id.et)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text restores the full list instead of filtering; any
                // other text goes to the adapter's Filter untrimmed.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    adapter.showAllFiles();
                } else {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The presenter is created here but first used in onResume, which always follows onCreate.
        presenter = new GroupFilePresenter(this);
        presenter.setView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloads after an upload too; the presenter hands its two arguments on to the api in
        // this order
        presenter.loadGroupFiles(UserSession.getInstance().getUserId(), groupId);
    }

    @Override
    public void onFilesLoaded(List<GroupFile> files) {
        adapter.setFiles(files);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without a Uri are all ignored.
        if (requestCode != REQUEST_PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        GroupFile file = new GroupFile();
        file.fileTitle = displayName(data.getData());
        try {
            // The file needs a path before the upload screen opens; if the content can't be read
            // or copied, a toast is shown and no upload screen starts.
            file.filePath = localPath(data.getData(), file.fileTitle);
        } catch (IOException e) {
            showToast("无法读取文件");
            return;
        }
        // The new record is stamped with the session user as creator and with the group taken from
        // this screen's launching intent.
        file.createId = UserSession.getInstance().getUserId();
        file.createNick = UserSession.getInstance().getDisplayName();
        file.groupId = groupId;
        file.groupName = groupName;
        Intent intent = new Intent(this, UpSingleFileActivity.class);
        intent.putExtra(UpSingleFileActivity.EXTRA_GROUP_FILE, file);
        startActivity(intent);
    }

    /**
     * Gets the picked file's name from the provider's DISPLAY_NAME column. When the query gives no
     * cursor, no row or an empty name, it falls back to the Uri's last path segment. Once a cursor
     * exists, it is always closed.
     */
    private String displayName(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * The picked file's path; a file behind a content provider is first copied to the cache.
     */
    private String localPath(Uri uri, String name) throws IOException {
        // A file Uri already names a readable path, so that path is used as is, with no copy.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as content, is copied into the cache under the display name;
        // FileOutputStream overwrites an earlier copy with the same name.
        File copy = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null; that case becomes an IOException, so the caller
            // shows its toast.
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            // The copy runs in 8 KB chunks until read reports no more bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getPath();
    }
}
