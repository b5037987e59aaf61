/*
 * Shows a list of search records in a RecyclerView, one row per SearchNewsBean with its name and a
 * check box that can be hidden. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * hand off to createItemViewHolder and bindItemViewHolder. Binding reads three things: the list
 * exactly as the caller passed it, the checkable switch, and the listener and flag stored by
 * setItemClickListener. A click on the row or on its check box goes to that one listener, with the
 * bound position and the stored flag.
 */
package com.norveren.app.information.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.information.bean.SearchNewsBean;
import com.norveren.app.information.callback.OnPositionClickListener;

import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter {
    private int clickFlag;
    private OnPositionClickListener itemClickListener;
    private boolean checkable = false;
    private List<SearchNewsBean> newsList;
    private Context context;


    public SearchNewsAdapter(List<SearchNewsBean> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    /**
     * Only changes the field. Rows already drawn keep their old check box visibility until they
     * are bound again, for example after notifyDataSetChanged.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_searchnews_record, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.titleView.setText(newsList.get(position).getName());

        if (checkable) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The checked state is set even when the box is hidden, so a recycled row never keeps the
        // previous item's choice.
        holder.checkBox.setChecked(newsList.get(position).isChoosed());
        // Listeners are attached only if a listener was set before this bind, so rows bound
        // earlier get none. The position is stored in the view tag and read back on click, so a
        // click reports the position from the latest bind of that view.
        if (itemClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    itemClickListener.onPositionClicked(v, pos, clickFlag);
                }
            });
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    itemClickListener.onPositionClicked(v, pos, clickFlag);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return (newsList == null ? 0 : newsList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvRecord);
            checkBox = itemView.findViewById(R.id.cbChoose);
        }
    }

    public void setItemClickListener(OnPositionClickListener itemClickListener, int clickFlag) {
        this.itemClickListener = itemClickListener;
        this.clickFlag = clickFlag;
    }
}
