/*
 * Shows feedback problem types as RecyclerView rows, each a radio button labelled with the problem
 * name. Each button's checked state is copied from the item's isChecked flag when the row is
 * bound. Taps are not handled here. The row position is kept as the button's tag and passed to the
 * ItemClickListener, so a changed selection appears only after the flags change and the rows are
 * bound again.
 */
package com.norveren.app.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norveren.app.R;
import com.norveren.app.personalcenter.contract.ItemClickListener;
import com.norveren.app.personalcenter.model.FeedBackQuestListModel;

import java.util.List;

/**
 * 功能描述:反馈类型适配器
 */

public class FeedBackTypeAdapter extends RecyclerView.Adapter<FeedBackTypeAdapter.FeedBackTypeViewHolder> {
    private List<FeedBackQuestListModel.ReturnMapBean> items;
    private Context context;
    private ItemClickListener listener;

    public FeedBackTypeAdapter(List<FeedBackQuestListModel.ReturnMapBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public FeedBackTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedBackTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeedBackTypeViewHolder holder, int position) {
        FeedBackQuestListModel.ReturnMapBean item = items.get(position);
        holder.radioButton.setText(item.getProblemName());
        holder.radioButton.setChecked(item.isChecked());
        // The click handler is attached only if a listener exists at bind time; rows bound before
        // setListener get one only when they are bound again.
        if (listener != null) {
            // The tag holds the position from this holder's latest bind, and the click handler
            // reads it back.
            holder.radioButton.setTag(position);
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    public class FeedBackTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public FeedBackTypeViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rbType);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
