/*
 * Lists a group's shared files in an AdapterView and narrows them by title. allFiles holds the
 * full set and filteredFiles what is shown: setFiles points both at the caller's list, the filter
 * swaps filteredFiles for a match list or for allFiles itself, and showAllFiles puts the full set
 * back. Each row shows a title, the creator's nick, a relative time and an icon chosen from the
 * file name, with its views cached in a holder kept in the row's tag.
 */
package com.norveren.app.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.FileUtils;
import com.norveren.app.R;
import com.norveren.app.center.util.DateUtils;
import com.norveren.app.news.bean.GroupFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupFilesAdapter extends BaseAdapter implements Filterable{

    List<GroupFile> allFiles = new ArrayList<>();
    List<GroupFile> filteredFiles = new ArrayList<>();
    FileFilter filter;

    /**
     * Returns the live shown list, so a caller can turn a clicked position into its file, since
     * getItem gives back only the position.
     */
    public List<GroupFile> getFilteredFiles() {
        return filteredFiles;
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so both fields point at the same
     * list. A null argument leaves both lists empty. The lists held before are let go, not cleared,
     * since they may be the caller's.
     */
    public void setFiles(List<GroupFile> files){
        allFiles = new ArrayList<>();
        filteredFiles = new ArrayList<>();
        if (files != null) {
            allFiles = files;
            filteredFiles = files;
        }
        notifyDataSetChanged();
    }

    /**
     * Restores the full list at once on the calling thread, without going through the filter.
     */
    public void showAllFiles() {
        filteredFiles = allFiles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_group_files,null);
        }
        FilesHolder holder = FilesHolder.obtain(convertView);
        holder.mTvTitle.setText(filteredFiles.get(position).fileTitle);
        // createTime must hold a decimal number of epoch milliseconds; Long.parseLong throws
        // NumberFormatException on anything else, null included.
        holder.mTvTime.setText(DateUtils.formatRelativeTime(new Date(Long.parseLong(filteredFiles.get(position).createTime))));
        // The view named for size is filled with the creator's nick.
        holder.mTvSize.setText(filteredFiles.get(position).createNick);
        int icon = FileUtils.getImageIdByFileName(filteredFiles.get(position).fileTitle);
        // The icon is a drawable resource id, so Glide is handed an Integer and loads it as a
        // resource rather than as a URL or file.
        Glide.with(parent.getContext()).load(Integer.valueOf(icon)).into(holder.mIvIcon);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused, so every call returns the same filter instance.
        if (filter == null) {
            filter = new FileFilter();
        }
        return filter;
    }

    static class FilesHolder{
        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_size)
        TextView mTvSize;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        FilesHolder(View itemView){
            ButterKnife.bind(this,itemView);
        }

        public static FilesHolder obtain(View itemView){
            FilesHolder holder = (FilesHolder) itemView.getTag();
            if (holder == null) {
                holder = new FilesHolder(itemView);
                itemView.setTag(holder);
            }
            return holder;
        }
    }

    class FileFilter extends Filter{


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new Filter.FilterResults();
            List<GroupFile> mList = new ArrayList<>();
            if (TextUtils.isEmpty(constraint)) {
                mList = allFiles;
            }else {
                for (GroupFile file : allFiles) {
                    if (file.fileTitle.contains(constraint)) {
                        mList.add(file);
                    }
                }
            }
            results.values = mList;
            results.count = mList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredFiles = (List<GroupFile>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            }else {
                notifyDataSetInvalidated();
            }
        }
    }
}
