/*
 * RecyclerView adapter that lists download tasks and keeps each row's status and progress in step
 * with its task. setFilterType picks one of three task sources and reloads the list. Each bind
 * registers two listeners on the task: a TaskListener keyed by the filter type and the task's
 * field v, and a DefaultDownloadListener. The same key is stored on the holder, so listener
 * updates reach only the row that still shows that task. Completion and delete both re-run
 * setFilterType to rebuild the rows, and unregisterListeners recomputes the keys to detach the
 * listeners when the screen closes.
 */
package com.norveren.app.news.okdownload;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.f.g;
import com.a.a.j.e_2;
import com.a.c.a.a_2;
import com.a.c.a.b_2;
import com.norveren.app.MyApplication;
import com.norveren.app.R;
import com.norveren.app.common.util.FileOpenIntents;
import com.norveren.app.news.bean.GroupFile;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_DOWNLOADING = 1;
    public static final int TYPE_FINISHED = 2;

    /**
     * -1 matches none of the three TYPE constants, so tasks stays null and the list is empty until
     * setFilterType is called.
     */
    private int filterType = -1;
    private LayoutInflater inflater;
    private Context context;
    private List<b_2> tasks;
    private NumberFormat percentFormat;
    private List<GroupFile> groupFiles;

    public DownloadAdapter(Context context) {
        this.context = context;
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setFilterType(int type) {
        this.filterType = type;
        // Only 0, 1 and 2 replace tasks; any other type keeps the previous list but still triggers
        // a redraw.
        if (type == TYPE_ALL) tasks = com.a.c.b_2.a(g.g().h());
        if (type == TYPE_DOWNLOADING) tasks = com.a.c.b_2.a(g.g().i());
        if (type == TYPE_FINISHED) tasks = com.a.c.b_2.a(g.g().j());
        notifyDataSetChanged();
    }


    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_updown_load_group_files, viewGroup,false);
        return new ViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        b_2 task = tasks.get(position);
        String taskKey = taskKey(task);
        // A new pair of listeners is registered every time a row is bound, including rebinds after
        // scrolling or reloads.
        task.register(new TaskListener(taskKey, holder)).register(new DefaultDownloadListener());
        // The key is stored before any status update so that TaskListener.b can compare against
        // it; a recycled holder gets the key of its new task.
        holder.setKey(taskKey);
        holder.setTask(task);
        holder.bindTaskInfo();
        holder.updateStatus(task.a);

        holder.mTvAgain.setText("重新下载");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    public void unregisterListeners() {
        // Keys are rebuilt with the current filterType, so they match the keys used at bind time
        // only while the filter is unchanged.
        for (b_2 task : com.a.c.b_2.a().g().values()) {
            task.c(taskKey(task));
        }
    }

    private String taskKey(b_2 task) {
        // For example, filterType 2 and a v of 7 give "2_7"; the same v under another filter
        // yields a different key.
        return filterType + "_" + task.a.v;
    }

    @Override
    public int getItemCount() {
        // Before any task list is loaded, this reports zero rows instead of throwing.
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * Listener tied to one holder; the tag it passes to the superclass constructor is the task key
     * that b checks against the holder's current key.
     */
    private class TaskListener extends a_2 {
        private ViewHolder holder;

        TaskListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void b(e_2 taskInfo) {
            // only refresh while the holder is still bound to this listener's task
            if (a == holder.getKey()) {
                holder.updateStatus(taskInfo);
            }
        }

        @Override
        public void c(e_2 taskInfo) {
            // The error field L may be null, so it is checked before printing.
            Throwable throwable = taskInfo.L;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void a(File file, e_2 taskInfo) {
            Toast.makeText(context, "下载完成:" + taskInfo.y, Toast.LENGTH_SHORT).show();
            // Reloads the tasks from the current filter's source and redraws every row after a
            // completion.
            setFilterType(filterType);

        }

        @Override
        public void d(e_2 taskInfo) {
            Log.e("onRemove ","" + taskInfo);
        }

        @Override
        public void a(e_2 taskInfo) {

        }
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
        @Bind(R.id.ll_root)
        LinearLayout mLlRoot;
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
        private b_2 task;
        private String key;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setTask(b_2 task) {
            this.task = task;
        }

        public void bindTaskInfo() {
            e_2 info = task.a;
            // info.I must be null or a GroupFile, or this cast throws ClassCastException; when it
            // is null, the title falls back to info.z.
            GroupFile groupFile = (GroupFile)info.I;
            if (groupFile != null) {
                mTvTitle.setText(groupFile.fileTitle);
            } else {
                mTvTitle.setText(info.z);
            }
            String totalSize = Formatter.formatFileSize(context, info.C);
            // The size is followed by spacing and, only for group files, by the uploader's nick
            // after "来自".
            mTvSize.setText(totalSize+"       "+(groupFile == null ? "" : "来自" + groupFile.createNick));
        }

        public void updateStatus(e_2 info) {
            // Values 0 to 5 each map to a label; any other value leaves the previous status text
            // in place, which matters for recycled rows.
            switch (info.E) {
                case 5:
                    mTvStatus.setText("完成");
                    break;
                case 4:
                    mTvStatus.setText("下载出错");
                    break;
                case 2:
                    String totalSize = Formatter.formatFileSize(context, info.D);
                    mTvStatus.setText("下载中...");
                    break;
                case 0:
                    mTvStatus.setText("停止");
                    break;
                case 1:
                    mTvStatus.setText("等待中");
                    break;
                case 3:
                    mTvStatus.setText("暂停中");
                    break;
            }
            mPb.setMax(10000);
            // Progress is scaled to a maximum of 10000, so an info.A of 0.4567 gives progress
            // 4567; the int cast drops any remaining fraction.
            mPb.setProgress((int) (info.A * 10000));
        }
        @OnClick(R.id.ll_root)
        public void openFile() {
            e_2 info = task.a;
            // Only an E of 5, the value shown as 完成, opens the file; taps on rows in other states
            // do nothing.
            if ( info.E == 5) {
                Intent intent = FileOpenIntents.getOpenFileIntent(info.y);
                MyApplication.instance.startActivity(intent);
            }
        }

        @OnClick(R.id.tv_delete)
        public void remove() {
            task.a(true);
            // Reloads the tasks from the current filter's source after task.a(true), so the rows
            // reflect whatever that call changed.
            setFilterType(filterType);
        }

        @OnClick(R.id.tv_again)
        public void restart() {
            // Acts on the task stored by the last setTask call, which bindViewHolder updates
            // whenever the holder is rebound.
            task.b();
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
