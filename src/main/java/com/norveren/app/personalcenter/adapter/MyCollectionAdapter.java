/*
 * Shows saved entries in a RecyclerView with three row kinds. Entries with zero or one image path
 * use a single-image layout, entries with two or more use a three-slot layout, and a load-more
 * footer follows the last entry. Image paths come as one comma-separated string: getItemViewType
 * counts them with countImages, and onBindViewHolder splits the same string again, so both counts
 * must agree. Edit mode shows a checkbox on every data row, and taps on the row or its checkbox go
 * to one listener together with the current mode.
 */
package com.norveren.app.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.information.adapter.BaseLoadMoreAdapter;
import com.norveren.app.information.widget.RoundImageView;
import com.norveren.app.personalcenter.model.MyCollectionModel;
import com.norveren.app.personalcenter.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyCollectionAdapter extends BaseLoadMoreAdapter {
    private List<MyCollectionModel.ReturnMapBean.ListBean> items;
    private Context context;
    /**
     * The click handlers read this field when tapped, not when bound, so they report the mode in
     * force at the tap.
     */
    private boolean editMode = false;
    private MyCollectionItemListener listener;
    /**
     * Footer state passed to bindFooterState until setFooterState replaces it.
     */
    private int footerState = 1001;

    public MyCollectionAdapter(List<MyCollectionModel.ReturnMapBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 matches what getItemViewType returns for fewer than two paths; any other non-footer
        // type gets the multi-image layout.
        if (viewType == 0) {
            return new SingleImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mycollection, parent, false));
        } else if (viewType == footerViewType) {
            return createFooterViewHolder(context, parent);
        } else {
            return new MultiImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mycollection2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooterState((FooterViewHolder) holder, footerState, context);
            return;
        }
        MyCollectionModel.ReturnMapBean.ListBean item = items.get(position);
        // images stays null when the string has no comma; the single layout then uses the whole
        // string as the path.
        String[] images = null;
        int imgCount = 0;
        if (!TextUtils.isEmpty(item.getImgPaths())) {
            try {
                // split drops trailing empty strings, so "a," gives one element: countImages also
                // returns 1, and the single layout then loads images[0].
                if (item.getImgPaths().contains(",")) {
                    images = item.getImgPaths().split(",");
                    imgCount = images.length;
                } else {
                    imgCount = 1;
                }
            }catch (Exception e){
            }
        }

        if (holder instanceof SingleImageViewHolder) {
            //一张图或者没有图片
            SingleImageViewHolder holder1 = (SingleImageViewHolder) holder;
            // Visibility is set in both branches because holders are recycled between rows with
            // and without images.
            if (imgCount < 1) {
                holder1.image.setVisibility(View.GONE);
            } else {
                holder1.image.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedImage(context, dimenToPixels(R.dimen.x10), images == null ? item.getImgPaths() : images[0], holder1.image);
            }
            holder1.titleView.setText(item.getTitle());
            holder1.timeView.setText(formatTime(item.getCreate_time()));
            // The checked state is applied even while the checkbox is hidden, so entering edit
            // mode shows each row's choice at once.
            holder1.checkBox.setChecked(item.isChoose());
            if (editMode) {
                holder1.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder1.checkBox.setVisibility(View.GONE);
            }
            if (listener != null) {
                // The tag keeps the position from this bind for the click handler to read.
                holder1.checkBox.setTag(position);
                holder1.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        listener.onItemClick(v, position, editMode);
                    }
                });
            }

        } else if (holder instanceof MultiImageViewHolder) {
            MultiImageViewHolder holder2 = (MultiImageViewHolder) holder;
            holder2.titleView.setText(item.getTitle());
            holder2.timeView.setText(formatTime(item.getCreate_time()));
            holder2.checkBox.setChecked(item.isChoose());
            // This layout is chosen only when countImages found two or more parts. That count is
            // the same one computed above, so images is non-null here and has at least two
            // elements.
            ImageLoader.loadRoundedImage(context, dimenToPixels(R.dimen.x10), images[0], holder2.image1);
            // With exactly two images the third slot is INVISIBLE rather than GONE, so it still
            // takes its space in the row.
            if (imgCount == 2) {
                ImageLoader.loadRoundedImage(context, dimenToPixels(R.dimen.x10), images[1], holder2.image2);
                holder2.image3.setVisibility(View.INVISIBLE);
            } else {
                ImageLoader.loadRoundedImage(context, dimenToPixels(R.dimen.x10), images[1], holder2.image2);
                // Made visible again because a recycled holder may have hidden it for a two-image
                // entry.
                holder2.image3.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedImage(context, dimenToPixels(R.dimen.x10), images[2], holder2.image3);
            }
            if (editMode) {
                holder2.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder2.checkBox.setVisibility(View.GONE);
            }
            if (listener != null) {
                holder2.checkBox.setTag(position);
                holder2.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        listener.onItemClick(v, position, editMode);
                    }
                });
            }
        }
        // Row taps go to the same listener; a tap on the checkbox is handled by the checkbox's own
        // handler.
        if (listener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    listener.onItemClick(v, position, editMode);
                }
            });
        }
    }

    private int dimenToPixels(int id) {
        // getDimension returns float pixels and the cast truncates, so 10.5 becomes 10.
        return (int) context.getResources().getDimension(id);
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives no rows, footer included; otherwise one extra row is added
        // for the footer.
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    /**
     * Uses the same counting as onBindViewHolder: null or empty gives 0, "a" gives 1, "a,b,c"
     * gives 3.
     */
    private int countImages(String imgPaths) {
        int count = 0;
        if (!TextUtils.isEmpty(imgPaths)) {
            try {
                if (imgPaths.contains(",")) {
                    String[] images = imgPaths.split(",");
                    count = images.length;
                } else {
                    count = 1;
                }
            } catch (Exception e) {
                return count;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // Position size is the footer; getItemCount never reports more than size+1 rows.
        if (position >= items.size()) {
            return footerViewType;
        } else {
            if (countImages(items.get(position).getImgPaths()) < 2) {
                return 0;
            }
            return 1;
        }
    }

    /**
     * Parses the same month-name pattern as the integral list, but leaves the displayed text to
     * DateUtil.formatTime; unparsable input is shown as is.
     */
    private String formatTime(String timeStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy h:m:s a", Locale.ENGLISH);
            Date time = format.parse(timeStr);
            return DateUtil.formatTime(time);
        } catch (Exception e) {

        }
        return timeStr;
    }

    public class SingleImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView titleView;
        TextView timeView;
        CheckBox checkBox;

        public SingleImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivOne);
            titleView = itemView.findViewById(R.id.tvTitle);
            timeView = itemView.findViewById(R.id.tvTime);
            checkBox = itemView.findViewById(R.id.cbChoose);
        }
    }

    public class MultiImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image1, image2, image3;
        TextView timeView;
        TextView titleView;
        CheckBox checkBox;

        public MultiImageViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tvTime);
            titleView = itemView.findViewById(R.id.tvTitle);
            image1 = itemView.findViewById(R.id.ivImg1);
            image2 = itemView.findViewById(R.id.ivImg2);
            image3 = itemView.findViewById(R.id.ivImg3);
            checkBox = itemView.findViewById(R.id.cbChoose);
        }
    }

    public void setEditMode(boolean editMode) {
        // Redraws only when the mode really changes. notifyDataSetChanged only schedules the
        // rebind for a later layout pass, so the field assigned next is already set when rows are
        // bound.
        if (this.editMode != editMode) {
            notifyDataSetChanged();
            this.editMode = editMode;
        }
    }

    public void setFooterState(int state) {
        this.footerState = state;
    }

    public interface MyCollectionItemListener {
        /**
         * view is the tapped row or checkbox, and position comes from that view's last bind.
         */
        void onItemClick(View view, int position, boolean isEdit);
    }

    public void setOnItemClickListener(MyCollectionItemListener listener) {
        this.listener = listener;
    }
}
