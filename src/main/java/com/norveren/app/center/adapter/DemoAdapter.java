/*
 * RecyclerView adapter that shows a list of strings as name rows and reports taps to one
 * ItemClickListener. In normal mode a tap passes the row's string to onItemClick. After
 * setMultiSelect(true) it passes the position and the string to onItemSelected instead. Both
 * setters redraw every row, and the click handler reads multiSelect and items at the moment of the
 * tap.
 */
package com.norveren.app.center.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DemoAdapter extends RecyclerView.Adapter {

    /**
     * May stay null; taps are then ignored.
     */
    ItemClickListener listener;

    List<String> items = new ArrayList<>();

    boolean multiSelect;

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        notifyDataSetChanged();
    }

    public void setItems(List<String> data) {
        if (null != data) {
            // Keeps the caller's list itself, and getItems hands back that same list.
            items = data;
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public List<String> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a DemoHolder, which is why onBindViewHolder can cast without checking.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_nine, null);
        return new DemoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final DemoHolder holder = (DemoHolder) viewHolder;

        holder.mTvName.setText(items.get(position));

        // Each bind sets a fresh listener, replacing the one from the row's previous position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // In multi-select mode the listener also gets the current position
                    if (multiSelect) {
                        // This branch reads the holder's adapter position at click time. The other
                        // branch uses the position captured at bind time. A row not yet rebound
                        // after setItems has no position, and its tap is dropped.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // items is read at click time, so after setItems the string comes from the
                        // new list.
                        listener.onItemSelected(adapterPosition, items.get(adapterPosition));
                    } else {
                        // For example, a row bound at position 4 reports items.get(4) from
                        // whichever list items refers to when the tap happens.
                        listener.onItemClick(items.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(String item);
        void onItemSelected(int position, String item);
    }

    class DemoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;

        public DemoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            this.rootView = itemView;
        }

        View rootView;
    }
}
