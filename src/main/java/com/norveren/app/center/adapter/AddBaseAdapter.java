/*
 * Base list adapter for rows made of a check box and a name, where subclasses decide each row's
 * text and whether it is checked against the one current selection. setItems and setSelected both
 * redraw the list. getView then reuses or inflates the row, fetches its cached holder, and asks
 * the subclass hooks for the check state and the name.
 */
package com.norveren.app.center.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AddBaseAdapter<T> extends BaseAdapter {

    /**
     * setItems puts the caller's own list here, so later changes to that list appear on the next
     * redraw.
     */
    List<T> items = new ArrayList<>();
    public T selected;

    public void setItems(List<T> items) {
        // A null list empties the current one rather than storing null, so getCount returns zero
        // instead of throwing.
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setSelected(T selected) {
        this.selected = selected;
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
            convertView = View.inflate(parent.getContext(),
                    R.layout.item_add_material, null);
        }

        // The holder lives in the view's tag, so views are looked up only when a row is first
        // inflated.
        HobbyHolder holder = HobbyHolder.from(convertView);
        // Nothing is checked until a selection has been set
        if (selected == null) {
            holder.mCb.setChecked(false);
        } else {
            holder.mCb.setChecked(isChecked(position));
        }
        holder.mTvName.setText(getItemName(position));
        return convertView;
    }

    /**
     * Only consulted when selected is non-null; position indexes items.
     */
    public abstract boolean isChecked(int position);

    public abstract String getItemName(int position);

    public abstract void bindSelected(Object selected);

    static class HobbyHolder {
        @Bind(R.id.cb)
        CheckBox mCb;
        @Bind(R.id.tv_name)
        TextView mTvName;

        HobbyHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static HobbyHolder from(View view) {
            HobbyHolder tag = (HobbyHolder) view.getTag();
            if (tag == null) {
                tag = new HobbyHolder(view);
                view.setTag(tag);
            }
            return tag;
        }
    }
}
