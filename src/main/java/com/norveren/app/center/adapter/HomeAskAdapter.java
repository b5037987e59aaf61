/*
 * List adapter for a feed of HomeAskBean items, where each row shows a title, a time, an author, a
 * subtitle, view and comment counts, and one image. setItems copies the list and redraws. getView
 * fills a cached holder from the bean at each position and passes both counts through formatCount.
 */
package com.norveren.app.center.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norveren.app.R;
import com.norveren.app.center.model.HomeAskBean;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.personalcenter.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeAskAdapter extends BaseAdapter {

    List<HomeAskBean> items = new ArrayList<>();

    public void setItems(List<HomeAskBean> data) {
        // Copied rather than kept, so changes to the caller's list do not show; null leaves the
        // list empty.
        items.clear();
        if (null != data) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend_ask, null);
        }

        HomeAskHolder holder = HomeAskHolder.from(convertView);

        HomeAskBean bean = items.get(position);

        holder.mTvTitle.setText(bean.title);

        // tiem is read as epoch milliseconds; a null or non-numeric value throws from parseLong,
        // and so from getView.
        Date date = new Date(Long.parseLong(bean.tiem));

        if (date != null) {
            holder.mTvTime.setText(DateUtil.formatTime(date));
        }
        // The author is shown in the type view.
        holder.mTvType.setText(bean.author);
        holder.mTvComment.setText(formatCount(bean.commentnum));
        // Appending "" turns a null subtitle into the text "null".
        holder.mTvDes.setText(bean.subtitle + "");
        holder.mTvWatch.setText(formatCount(bean.browsenum));
        // The try covers only the image, so the row's text is already filled if the image load
        // throws.
        try {
            // A comma-separated list of paths shows only its first image
            if (!TextUtils.isEmpty(bean.imgPaths) && bean.imgPaths.contains(",")) {
                // For example, "a.jpg,b.jpg" loads a.jpg, while a path without a comma, or an
                // empty one, is passed through as it is.
                ImageLoader.loadImage(bean.imgPaths.split(",")[0], holder.mIvIcon);
            } else {
                ImageLoader.loadImage(bean.imgPaths, holder.mIvIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    // Shortens large counts to units of 万 (ten thousand) or 亿 (hundred million)
    private String formatCount(long count) {
        // For example, 9999 stays "9999", 12345 gives 1.2345 and "1.2万", 99999 rounds to "10.0万",
        // and 150000000 gives "1.5亿".
        if (count < 10000) {
            return count + "";
        } else {
            // The pattern always prints one decimal place, so 20000 shows as "2.0万".
            DecimalFormat df = new DecimalFormat("#.0");
            if (count < 100000000) {
                return df.format(count / 10000.0) + "万";
            } else {
                return df.format(count / 100000000.0) + "亿";
            }
        }
    }

    static class HomeAskHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_icon)
        RoundedImageView mIvIcon;
        @Bind(R.id.tv_des)
        TextView mTvDes;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_watch)
        TextView mTvWatch;
        @Bind(R.id.tv_comment)
        TextView mTvComment;

        HomeAskHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static HomeAskHolder from(View view) {
            HomeAskHolder tag = (HomeAskHolder) view.getTag();
            if (tag == null) {
                tag = new HomeAskHolder(view);
                view.setTag(tag);
            }
            return tag;
        }
    }
}
