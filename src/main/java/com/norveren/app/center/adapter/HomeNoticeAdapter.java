/*
 * List adapter for home notices. setNotices replaces a private copy of the notice list. Each row
 * shows the notice image, its title, and its creation timestamp passed through
 * DateUtils.formatTime. Row views are recycled, and each keeps its ActivityHolder in its tag, so
 * view lookups run once per row view.
 */
package com.norveren.app.center.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norveren.app.R;
import com.norveren.app.center.model.HomeNoticeBean;
import com.norveren.app.center.util.DateUtils;
import com.norveren.app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeAdapter extends BaseAdapter{
    List<HomeNoticeBean> notices = new ArrayList<>();
    public void setNotices(List<HomeNoticeBean> notices) {
        // A null argument leaves the list empty. Because the data is copied, later edits to the
        // caller's list do not show until the next call.
        this.notices.clear();
        if (notices!=null){
            this.notices.addAll(notices);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        // Yields the position itself rather than the notice.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = View.inflate(parent.getContext(), R.layout.item_home_activity,null);
        }
        ActivityHolder holder = ActivityHolder.from(convertView);
        HomeNoticeBean activity = notices.get(position);
        ImageLoader.loadImage(activity.imgPath,holder.mRivIcon);
        holder.mTvTheme.setText(activity.title);
        holder.mTvTime.setText(DateUtils.formatTime(activity.create_time_stamp));

        return convertView;
    }
    static class ActivityHolder{
        @Bind(R.id.riv_icon)
        RoundedImageView mRivIcon;
        @Bind(R.id.tv_theme)
        TextView mTvTheme;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        ActivityHolder(View view) {
            ButterKnife.bind(this,view);
        }

        public static ActivityHolder from(View view){
            // The tag is null on a freshly inflated view, which is the only time binding runs.
            ActivityHolder holder = (ActivityHolder) view.getTag();
            if (holder==null){
                holder = new ActivityHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }
}
