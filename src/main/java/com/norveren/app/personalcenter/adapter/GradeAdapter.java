/*
 * Shows a list of GradeBean rows, each as its GradeName in the item_city layout, and reports row
 * taps to a MyCollectionItemListener. The adapter keeps the list it is given rather than a copy,
 * so a caller that changes that list must notify the adapter itself.
 */
package com.norveren.app.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.center.model.GradeBean;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.CityViewHolder> {
    private List<GradeBean> items;
    private Context context;
    /**
     * Reuses the collection listener type. This adapter always reports isEdit as false.
     */
    MyCollectionAdapter.MyCollectionItemListener listener;

    public GradeAdapter(List<GradeBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        GradeBean item = items.get(position);
        holder.nameView.setText(item.GradeName);
        // A click handler is attached only if a listener is already set when the row is bound;
        // rows bound before setListener get none until they are bound again.
        if (listener != null) {
            // The tag holds the bound position, which the click handler reads back.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read back from the tag rather than captured at bind time;
                    // each bind rewrites the tag, so a reused holder reports the row it now shows.
                    int position = (int) v.getTag();
                    listener.onItemClick(v, position,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public void setListener(MyCollectionAdapter.MyCollectionItemListener listener) {
        this.listener = listener;
    }
}
