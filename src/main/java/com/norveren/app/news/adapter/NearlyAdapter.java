/*
 * Shows activities in a RecyclerView, each row with a banner image, title, description and
 * creation date, and reports a tap on a row to the listener with that row's ActivityBean.
 * setActivities copies the caller's list into the adapter's own, so rows change only through that
 * call.
 */
package com.norveren.app.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norveren.app.R;
import com.norveren.app.center.model.ActivityBean;
import com.norveren.app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NearlyAdapter extends RecyclerView.Adapter {
    List<ActivityBean> activities = new ArrayList<>();
    public Context context;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    OnActivityClickListener listener;

    public NearlyAdapter(Context context) {
        this.context = context;
    }

    public void setActivities(List<ActivityBean> activities){
        this.activities.clear();
        if (activities != null) {
            this.activities.addAll(activities);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearly_activity, parent, false);
        return new NearlyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NearlyHolder nearlyHolder = (NearlyHolder) holder;
        nearlyHolder.mTvTitle.setText(activities.get(position).Title);
        nearlyHolder.mTvDes.setText(activities.get(position).Desc);
        // CreatedDate is shown as given, with no date formatting.
        nearlyHolder.mTvTime.setText(activities.get(position).CreatedDate);
        // The banner is loaded from BannerImg into the rounded image view through ImageLoader.
        ImageLoader.loadImage(activities.get(position).BannerImg,nearlyHolder.mRivIcon);
        // The whole ll_item layout takes the tap, and the listener set on each bind replaces the
        // one from the row's earlier use; the bean is looked up in activities when the tap
        // happens.
        nearlyHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActivityClick(activities.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    public void setListener(OnActivityClickListener listener) {
        this.listener = listener;
    }

    public interface OnActivityClickListener{
        void onActivityClick(ActivityBean bean);
    }


    static class NearlyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.riv_icon)
        RoundedImageView mRivIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_des)
        TextView mTvDes;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.ll_item)
        LinearLayout mLlItem;

        NearlyHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
