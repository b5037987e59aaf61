/*
 * List adapter for a multi-choice list of strings, where each row shows a string and a check box
 * that is ticked when that string is in the selection. toggleSelection flips one row's membership
 * and redraws. getView reads both lists to draw each row.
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

public class AddMaterialAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<>();

    /**
     * Holds values, not positions, and is kept across setItems, so a string that was selected
     * before shows as checked in a new list.
     */
    private List<String> selectedItems = new ArrayList<>();

    public void setItems(List<String> items) {
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // Membership is by equals, so rows with the same string toggle together. For example, with
        // items [a, b, a], toggling position 2 adds "a" and both rows 0 and 2 become checked. An
        // out-of-range position throws from items.get.
        if (selectedItems.contains(items.get(position))) {
            selectedItems.remove(items.get(position));
        } else {
            selectedItems.add(items.get(position));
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
            convertView = View.inflate(parent.getContext(), R.layout.item_add_material, null);
        }

        // The holder is cached in the tag, so ButterKnife binds only once per inflated row.
        HobbyHolder holder = HobbyHolder.from(convertView);

        holder.mCb.setChecked(selectedItems.contains(items.get(position)));
        holder.mTvName.setText(items.get(position));
        return convertView;
    }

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
