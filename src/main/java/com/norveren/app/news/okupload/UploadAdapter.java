/*
 * Shows file-upload tasks in a RecyclerView and lets each row remove or restart its task. The list
 * is built in one of two modes: uploadFiles creates and saves a task per GroupFile, while
 * filterByType reloads tasks from one of the lists i.g() returns, and selectedType records which
 * mode built the current tasks. onBindViewHolder gives each task one ItemUploadCallback per mode,
 * keyed by mode and file path, so progress reaches the row that shows it. After remove, or after a
 * success in filtered mode, the list is rebuilt in the same mode.
 */
package com.norveren.app.news.okupload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.d.d_2;
import com.a.a.f.i;
import com.a.a.j.e_2;
import com.a.a.k.f;
import com.a.c.c_2;
import com.google.gson.Gson;
import com.norveren.app.R;
import com.norveren.app.common.api.ApiClient;
import com.norveren.app.common.api.HttpResult;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.news.bean.GroupFile;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.ViewHolder> {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_PENDING = 1;
    public static final int TYPE_FAILED = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<com.a.c.c.b_2<?>> tasks;
    private NumberFormat percentFormat;
    /**
     * -1 means tasks came from uploadFiles; 0, 1 or 2 name the filter in use. remove, the success
     * handler and taskKey all branch on or embed this value.
     */
    private int selectedType = -1;
    /**
     * This is the very list passed to uploadFiles, not a copy, so remove drops the entry from the
     * caller's list too.
     */
    private List<GroupFile> files;

    /**
     * A type other than 0, 1 or 2 still becomes selectedType but leaves tasks as it was. Every
     * reloaded task then gets a new d_2 through a.H, just as uploadFiles gives each new request a
     * new d_2.
     */
    public void filterByType(int type) {
        selectedType = type;
        if (type == TYPE_ALL)
            tasks = c_2.a(i.g().h());
        if (type == TYPE_PENDING)
            tasks = c_2.a(i.g().i());
        if (type == TYPE_FAILED)
            tasks = c_2.a(i.g().j());

        for (com.a.c.c.b_2<?> task : tasks) {
            task.a.H.a(new d_2());
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_size)
        TextView mTvSize;
        @Bind(R.id.ll)
        LinearLayout mLl;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_delete)
        TextView mTvDelete;
        @Bind(R.id.tv_again)
        TextView mTvAgain;
        @Bind(R.id.pb)
        ProgressBar mPb;

        private com.a.c.c.b_2<?> task;
        private String taskKey;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        public void setTask(com.a.c.c.b_2<?> task) {
            this.task = task;
        }

        public void bindTitleAndButton() {
            e_2 progress = task.a;
            GroupFile file = (GroupFile) progress.I;
            mTvTitle.setText(file.fileTitle);

            // Only a task whose E is 0, which updateProgress shows as stopped, gets the start
            // label; any other state offers a re-upload.
            if (progress.E == 0) {
                mTvAgain.setText("开始上传");
            } else {
                mTvAgain.setText("重新上传");
            }
        }

        public void updateProgress(e_2 progress) {
            // C is shown as the amount done and B as the total, both formatted as readable sizes.
            String downloadLength = Formatter.formatFileSize(context, progress.C);
            String totalLength = Formatter.formatFileSize(context, progress.B);
            mTvSize.setText(downloadLength + "/" + totalLength);
            switch (progress.E) {
                case 0:
                    mTvStatus.setText("停止");
                    break;
                case 4:
                    mTvStatus.setText("上传出错");
                    break;
                case 5:
                    mTvStatus.setText("完成");
                    break;
                case 2:
                    mTvStatus.setText("上传中...");
                    break;
                case 3:
                    mTvStatus.setText("暂停中");
                    break;
                case 1:
                    mTvStatus.setText("等待中");
                    break;
            }
            // This overrides the switch: whenever both formatted sizes read the same, such as 0 B
            // of 0 B, the row shows done whatever E holds.
            if (downloadLength.equals(totalLength)) {
                mTvStatus.setText("完成");
            }
            // If A is 0.4567, the bar gets 4567 of 10000, i.e. it is 45.67% full.
            mPb.setMax(10000);
            mPb.setProgress((int) (progress.A * 10000));
        }


        @OnClick(R.id.tv_delete)
        public void remove() {
            // The task is handled by d() before the list is rebuilt. In the uploadFiles mode, the
            // first file whose path equals the task's v is dropped, and uploadFiles then builds a
            // fresh task for every remaining file. In filtered mode, the list is reloaded with the
            // same filter.
            task.d();
            if (selectedType == -1) {
                int index = -1;
                for (int i = 0; i < files.size(); i++) {
                    String path = files.get(i).filePath;
                    if (path.equals(task.a.v)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    files.remove(index);
                }

                uploadFiles(files);
            } else {
                filterByType(selectedType);
            }
        }

        @OnClick(R.id.tv_again)
        public void restart() {
            // The label is switched before task.b() runs, without waiting for a progress callback.
            mTvAgain.setText("重新上传");
            task.b();
        }

        public void setTaskKey(String taskKey) {
            this.taskKey = taskKey;
        }

        public String getTaskKey() {
            return taskKey;
        }
    }

    public UploadAdapter(Context context) {
        this.context = context;
        this.percentFormat = NumberFormat.getPercentInstance();
        this.percentFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Resets to the unfiltered mode and replaces tasks; null files gives an empty list and a
     * refresh. Each file becomes a request sending it under the name "file". That request is
     * wrapped in a task keyed by the file's path, given rd.nextInt(100) (0 to 99) and the
     * GroupFile, saved, and registered with a plain UploadCallback.
     */
    public List<com.a.c.c.b_2<?>> uploadFiles(List<GroupFile> files) {
        selectedType = -1;
        this.files = files;
        tasks = new ArrayList<>();
        if (files != null) {
            Random rd = new Random();
            for (int i = 0; i < files.size(); i++) {
                GroupFile file = files.get(i);
                f request = com.a.a.b_2.b("http://files.example:8080/file_upload/mobileFileUpload.do")
                        .a("file", new File(file.filePath))
                        .a(new d_2());
                com.a.c.c.b_2<?> task = c_2.a(file.filePath, request)
                        .a(rd.nextInt(100))
                        .a(file)
                        .save()
                        .register(new UploadCallback<String>());
                tasks.add(task);
            }
        }
        notifyDataSetChanged();
        return tasks;
    }


    @Override
    @NonNull
    public UploadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View convertView = inflater.inflate(R.layout.item_updown_load_group_files, viewGroup, false);
        return new UploadAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadAdapter.ViewHolder holder, int position) {
        com.a.c.c.b_2<?> task = tasks.get(position);
        // The key joins mode and path: selectedType -1 with path /sdcard/a.pdf gives
        // "-1_/sdcard/a.pdf", so the same task gets a separate listener in each mode.
        String tag = taskKey(task);
        // The row's listener also records the file with the group, so it joins a task unless the
        // upload screen's listener records it already (the plain UploadCallback only logs).
        com.a.c.c.a_2<?> screenListener = task.b.get("UploadCallback");
        if (!task.b.containsKey(tag) && (screenListener == null || screenListener.getClass() == UploadCallback.class))
            task.register(new ItemUploadCallback(tag, holder));
        holder.setTaskKey(tag);
        holder.setTask(task);
        holder.bindTitleAndButton();
        holder.updateProgress(task.a);
    }

    // Unregisters this adapter's listener from every known upload task
    public void refreshTaskKeys() {
        // Keys are rebuilt from the current selectedType, so this must run before the mode
        // changes; afterwards the old mode's listeners would no longer match and would stay
        // registered.
        for (com.a.c.c.b_2<?> task : c_2.a().f().values()) {
            task.a(taskKey(task));
        }
    }

    private String taskKey(com.a.c.c.b_2<?> task) {
        return String.valueOf(selectedType + "_" + task.a.v);
    }

    @Override
    public int getItemCount() {
        // Before the first uploadFiles or filterByType call, tasks is null and the list is empty.
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * Per-row listener: it refreshes progress and prints errors. On success it records the file
     * with the group and reloads a filtered list; its other callbacks do nothing.
     */
    private class ItemUploadCallback extends com.a.c.c.a_2<String> {

        private ViewHolder holder;

        ItemUploadCallback(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void b(e_2 progress) {
            // Only refresh while the holder still shows the task this listener was registered for
            if (a.equals(holder.getTaskKey()))
                holder.updateProgress(progress);
        }

        @Override
        public void c(e_2 progress) {
            // Nothing is shown to the user here; the Throwable in L, when present, is only
            // printed.
            Throwable throwable = progress.L;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void a(String s, e_2 progress) {
            // This is the same handling as in ToastUploadCallback, but with a new Gson per call
            // and a toast that does not name the file.
            Gson gson = new Gson();
            HttpResult result = gson.fromJson(s, HttpResult.class);
            if (result.type.equals("1")) {
                String fileUrl = (String) result.returnMap;
                GroupFile file = (GroupFile) progress.I;
                Map<String, String> map = new HashMap<>();
                map.put("fileTitle", file.fileTitle);
                map.put("fileLocation", fileUrl);
                map.put("createId", file.createId);
                map.put("groupId", file.groupId);
                map.put("groupName", file.groupName);
                map.put("createNick", file.createNick);


                ApiClient.getInstance().insertGroupFile(map).subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showToast("文件上传成功");
                    }
                });
            } else {
                ToastUtils.showToast("文件上传失败");
            }

            // Reload the filtered task list
            if (selectedType != -1) {
                filterByType(selectedType);
            }
        }

        @Override
        public void a(e_2 progress) {

        }

        @Override
        public void d(e_2 progress) {
        }
    }
}
