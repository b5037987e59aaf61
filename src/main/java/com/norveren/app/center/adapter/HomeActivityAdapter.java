/*
 * List adapter that shows up to three activities, each as an image, a title and a time span.
 * setItems copies the given list and redraws. getView fills a cached holder from the ActivityBean
 * at each position.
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
import com.norveren.app.center.model.ActivityBean;
import com.norveren.app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityAdapter extends BaseAdapter {

    List<ActivityBean> items = new ArrayList<>();

    public void setItems(List<ActivityBean> data) {
        // Copies into its own list, so later changes to the caller's list do not show; null simply
        // leaves it empty.
        items.clear();
        if (null != data) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    // Shows at most three activities
    @Override
    public int getCount() {
        // For example, five items give a count of 3, so positions 3 and 4 are never drawn, while
        // two items give 2.
        return Math.min(3, items.size());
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
            convertView = View.inflate(parent.getContext(),
                    R.layout.item_home_activity, null);
        }

        ActivityHolder holder = ActivityHolder.from(convertView);

        ActivityBean bean = items.get(position);

        // Loading the image is handed to ImageLoader with the bean's MinImg value.
        ImageLoader.loadImage(bean.MinImg, holder.mRivIcon);

        holder.mTvTheme.setText(bean.Title);
        // The fixed label is followed by BeginTime and EndTime, so begin A and end B give the
        // label, two spaces, then "A  -  B".
        holder.mTvTime.setText("活动时间:  " + bean.BeginTime + "  -  "+bean.EndTime);
        return convertView;
    }


    static class ActivityHolder {
        @Bind(R.id.riv_icon)
        RoundedImageView mRivIcon;
        @Bind(R.id.tv_theme)
        TextView mTvTheme;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        ActivityHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static ActivityHolder from(View view) {
            ActivityHolder tag = (ActivityHolder) view.getTag();
            if (tag == null) {
                tag = new ActivityHolder(view);
                view.setTag(tag);
            }
            return tag;
        }
    }
}
