/*
 * Shows system notices in a RecyclerView beneath one extra welcome row. Position 0 is the welcome
 * row, with type 0, and each later position p shows notices[p - 1], with type 1. getItemCount,
 * getItemViewType and onBindViewHolder all rely on this offset of one. Clicking a notice row
 * passes its bean to the NoticeClickListener, if one is set.
 */
package com.norveren.app.news.adapter;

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
import com.norveren.app.center.model.HomeNoticeBean;
import com.norveren.app.center.util.DateUtils;
import com.norveren.app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list. setNotices copies into it, so the caller's list can change
     * afterwards without affecting the rows.
     */
    List<HomeNoticeBean> notices = new ArrayList<>();
    NoticeClickListener listener;

    public void setNotices(List<HomeNoticeBean> notices) {
        this.notices.clear();
        if (notices != null) {
            this.notices.addAll(notices);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Only types 0 and 1 are handled. getItemViewType returns no other value, so the null
        // return is not reached.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notice_welcome,
                        parent, false);
                return new WelcomeHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notice,
                        parent, false);
                return new SystemHolder(view);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            // For example, with 3 notices there are 4 rows, and position 2 shows notices.get(1).
            final HomeNoticeBean notice = notices.get(position - 1);
            SystemHolder systemHolder = (SystemHolder) holder;
            systemHolder.mTimestamp.setText(DateUtils.formatTime(notice.create_time_stamp));
            systemHolder.mTvTheme.setText(notice.title);
            ImageLoader.loadImage(notice.imgPath, systemHolder.mRivIcon);
            systemHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The notice is read again at click time, using the position captured when
                        // the row was bound.
                        listener.onNoticeClick(notices.get(position - 1));
                    }

                }
            });
        } else if (getItemViewType(position) == 0) {
            WelcomeHolder welcomeHolder = (WelcomeHolder) holder;
            // The welcome row shows the current clock time at the moment it is bound, not a stored
            // value.
            welcomeHolder.mTimestamp.setText(DateUtils.formatTime(System.currentTimeMillis()));
        }
    }

    @Override
    public int getItemCount() {
        // The count is never zero: the welcome row is shown even when there are no notices.
        return notices.size() + 1;
    }

    public void setListener(NoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Holder for the welcome row; its only view is the timestamp.
     */
    static class WelcomeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.timestamp)
        TextView mTimestamp;

        WelcomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a notice row; mLlItem is the view that receives the click.
     */
    static class SystemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.riv_icon)
        RoundedImageView mRivIcon;
        @Bind(R.id.tv_theme)
        TextView mTvTheme;
        @Bind(R.id.timestamp)
        TextView mTimestamp;
        @Bind(R.id.ll_item)
        LinearLayout mLlItem;

        SystemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface NoticeClickListener {
        void onNoticeClick(HomeNoticeBean notice);
    }
}
