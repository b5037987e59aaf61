/*
 * Binds a load-more news list to a RecyclerView as one row per news item plus a single trailing
 * footer row, which is drawn from a stored state. Pinned items (isSettop equal to 1) and other
 * items get separate view types and layouts but share one holder class. The binder fills the title
 * field that matches the item's type. It works out where the leading pinned block ends so that
 * block's last row shows a top divider. It also abbreviates counts, reformats the creation time
 * and picks a one, two or three image layout from a comma-separated path string.
 */
package com.norveren.app.information.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.information.callback.OnPositionClickListener;
import com.norveren.app.information.model.NewsListModel;
import com.norveren.app.information.widget.MixtureTextView;
import com.norveren.app.information.widget.RoundImageView;
import com.norveren.app.personalcenter.util.DateUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsListAdapter extends BaseLoadMoreAdapter {

    private List<NewsListModel.ReturnMapBean.ListBean> newsList;
    /**
     * State handed to bindFooterState each time the footer row is bound; setFooterState replaces
     * it.
     */
    private int footerState = 1001;
    private OnPositionClickListener itemClickListener;
    /**
     * Handed back unchanged with every row click, as given to setItemClickListener.
     */
    private int clickArg;
    private Context context;
    /**
     * Cached result of findLastSettopIndex that picks the row showing the top divider; -1 means no
     * row matches.
     */
    private int settopEndIndex = -1;
    /**
     * While true, every bind recomputes settopEndIndex; it turns false only once a pinned block
     * ending past index 0 is found.
     */
    private boolean recalcSettop = true;

    public NewsListAdapter(List<NewsListModel.ReturnMapBean.ListBean> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    // Index of the last pinned item before the first non-pinned one, or -1 if there is none.
    private int findLastSettopIndex() {

        // The scan stops at the first non-pinned item, so if every item is pinned the loop never
        // breaks and -1 comes back. Example: flags 1, 1, 0 give 1, while a list starting with 0
        // gives 0 - 1 = -1.
        int lastIndex = -1;
        if (newsList == null) {
            return -1;
        }
        for (int i = 0; i < newsList.size(); i++) {

            NewsListModel.ReturnMapBean.ListBean bean = newsList.get(i);
            if (bean.getIsSettop() != 1) {
                lastIndex = i - 1;
                break;
            }
        }

        return lastIndex;

    }

    /**
     * Setting true makes the next bind rescan the list, so the divider position can follow changes
     * to the list's contents.
     */
    public void setRecalcSettop(boolean recalcSettop) {
        this.recalcSettop = recalcSettop;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemtype) {

        // The footer fills the extra last slot that getItemCount adds.
        if (itemtype == footerViewType) {
            return createFooterViewHolder(context, viewGroup);
        }

        // Non-pinned items use the nosettop layout; pinned items fall through to item_newslist.
        if (itemtype == extraViewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_newslist_nosettop, null, false);
            return new NewsItemViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_newslist, null, false);

        return new NewsItemViewHolder(view);
    }

    /**
     * Resolves a dimension resource to pixels and truncates any fraction.
     */
    private int dimenToPx(int dimenId) {
        return (int) context.getResources().getDimension(dimenId);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // A footer row has no news item behind it, so binding stops after the stored state is
        // applied.
        if (viewHolder instanceof FooterViewHolder) {

            bindFooterState((FooterViewHolder) viewHolder, footerState, context);

            return;
        }

        NewsItemViewHolder holder = (NewsItemViewHolder) viewHolder;
        NewsListModel.ReturnMapBean.ListBean bean = newsList.get(position);
        // Pinned rows fill mixtureTitle and other rows fill titleView, matching the layout chosen
        // for their view type; the three leading spaces become part of the pinned title text.
        if (bean.getIsSettop() == 1) {

            holder.mixtureTitle.setTextSize(dimenToPx(R.dimen.x32));
            holder.mixtureTitle.setTextColor(Color.parseColor("#333333"));
            holder.mixtureTitle.setText("   " + bean.getTitle());
        } else {

            holder.titleView.setText("" + bean.getTitle());
        }


        // Row 0 always triggers a rescan, and so does any bind while recalcSettop is set. Only a
        // result above 0 clears the flag, so a list whose pinned block ends at row 0, or has none,
        // rescans on every bind.
        if (position == 0 || recalcSettop) {

            settopEndIndex = findLastSettopIndex();
            if (settopEndIndex > 0)
                recalcSettop = false;
        }

        // Only the last pinned row swaps to the top divider; a result of -1 never equals a
        // position.
        if (settopEndIndex == position && settopEndIndex >= 0) {

            holder.dividerTop.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.GONE);

        } else {

            holder.dividerTop.setVisibility(View.GONE);
            holder.dividerBottom.setVisibility(View.VISIBLE);
        }

        // Counts under 10000 appear as plain numbers, and larger ones are abbreviated by
        // formatCount.
        holder.commentButton.setText(formatCount(bean.getCommentnum()));
        holder.lookButton.setText(formatCount(bean.getBrowsenum()));
        String[] images = null;
        int imgCounts = 0;
        // imgCounts is the number of comma-separated parts, so "a,b" gives 2. A path without a
        // comma counts as 1 and leaves images null, and a null or empty path keeps 0.
        if (!TextUtils.isEmpty(bean.getImgPaths())) {
            try {

                if (bean.getImgPaths().contains(",")) {
                    images = bean.getImgPaths().split(",");
                    imgCounts = images.length;
                } else {

                    imgCounts = 1;
                }
            } catch (Exception e) {

            }
        }

        // The creation time is parsed as yyyy-MM-dd HH:mm:ss and handed to DateUtil; if anything
        // throws, including on a null value, the raw string is shown.
        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = format.parse(bean.getCreate_time());
            holder.timeView.setText(DateUtil.formatTime(date));
        } catch (Exception e) {

            holder.timeView.setText(bean.getCreate_time());
        }

        switch (imgCounts) {

            case 0:
                holder.imageLayout.setVisibility(View.GONE);
                holder.singleImage.setVisibility(View.GONE);

                break;
            case 1:

                holder.imageLayout.setVisibility(View.GONE);
                holder.singleImage.setVisibility(View.VISIBLE);

                // With no comma, the whole path string is the single image; otherwise the first
                // split part is used.
                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images == null ? bean.getImgPaths() : images[0], holder.singleImage);
                break;
            // Two images fill the first two slots, and the third is made INVISIBLE rather than
            // GONE, so it still keeps its space in the row.
            case 2:

                holder.singleImage.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);

                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[0], holder.image1);
                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[1], holder.image2);


                break;

            case 3:
                holder.singleImage.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);

                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[0], holder.image1);
                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[1], holder.image2);
                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[2], holder.image3);

                break;

            // More than three paths still show only the first three.
            default:
                holder.singleImage.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);

                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[0], holder.image1);
                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[1], holder.image2);
                ImageLoader.loadRoundedImage(context, dimenToPx(R.dimen.x10), images[2], holder.image3);
                break;
        }

        // The row view carries its current position as a tag, read at click time because holders
        // are rebound to other positions; with no listener set, no click handler is attached.
        if (itemClickListener != null) {

            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = (int) v.getTag();
                    itemClickListener.onPositionClicked(v, position, clickArg);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Any position at or past the list size, which is only the trailing extra slot, is the
        // footer.
        if (position >= newsList.size()) {

            return footerViewType;
        }

        NewsListModel.ReturnMapBean.ListBean bean = newsList.get(position);
        if (bean.getIsSettop() != 1) {

            return extraViewType;
        }

        return itemViewType;
    }


    @Override
    public int getItemCount() {

        // One extra slot for the footer; a null or empty list reports zero rows, so no footer
        // appears either.
        return newsList != null && newsList.size() > 0 ? newsList.size() + 1 : 0;
    }

    public void setItemClickListener(OnPositionClickListener listener, int arg) {
        this.itemClickListener = listener;
        this.clickArg = arg;
    }

    /**
     * The new state only shows once the footer row is next bound.
     */
    public void setFooterState(int state) {
        footerState = state;
    }

    /**
     * Holds every view either news layout may contain; a field whose id is absent from the
     * inflated layout stays null, and the binder only touches titleView or mixtureTitle for the
     * matching type.
     */
    public class NewsItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RadioButton commentButton;
        RadioButton lookButton;
        TextView timeView;
        RoundImageView image1;
        RoundImageView image2;
        RoundImageView image3;
        LinearLayout imageLayout;
        RoundImageView singleImage;
        View dividerBottom;
        View dividerTop;
        MixtureTextView mixtureTitle;

        public NewsItemViewHolder(View view) {
            super(view);

            dividerBottom = view.findViewById(R.id.vXian);
            dividerTop = view.findViewById(R.id.vTopXian);
            image1 = (RoundImageView) view.findViewById(R.id.ivImage1);
            image2 = (RoundImageView) view.findViewById(R.id.ivImage2);
            image3 = (RoundImageView) view.findViewById(R.id.ivImage3);
            imageLayout = (LinearLayout) view.findViewById(R.id.llImageLaout);
            singleImage = (RoundImageView) view.findViewById(R.id.ivOne);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            lookButton = (RadioButton) view.findViewById(R.id.rbLook);
            commentButton = (RadioButton) view.findViewById(R.id.rbComment);

            try {
                titleView = (TextView) view.findViewById(R.id.tvTitle);
            } catch (Exception e) {

            }
            try {
                mixtureTitle = (MixtureTextView)view.findViewById(R.id.mtvTitle);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Below 10000 the number is printed as is. Otherwise it is divided by 10000 with suffix 万, or
     * from 100000000 upward by 100000000 with suffix 亿, to one decimal: 12345 gives 1.2万 and
     * 150000000 gives 1.5亿.
     */
    private String formatCount(long count) {

        if (count < 10000) return "" + count;

        DecimalFormat format = new DecimalFormat("#.0");
        String result = "";
        if (count < 100000000) {

            result = format.format(count / 10000.0) + "万";
        } else {

            result = format.format(count / 100000000.0) + "亿";
        }

        return result;
    }

}
