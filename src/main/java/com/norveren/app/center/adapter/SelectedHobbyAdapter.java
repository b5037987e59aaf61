/*
 * Multi-select list of hobbies, where each row is a name label whose selected state mirrors
 * whether that hobby's id is in selectedIds. toggleSelection adds or removes the id at a position
 * and then redraws. getSelectedIds hands out the live list of chosen ids.
 */
package com.norveren.app.center.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.center.model.HobbyBean;

import java.util.ArrayList;
import java.util.List;

public class SelectedHobbyAdapter extends BaseAdapter{
    private List<HobbyBean> hobbies = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    public void setHobbies(List<HobbyBean> hobbies) {
        if (hobbies==null)
            this.hobbies.clear();
        else{
            // Keeps the caller's list itself, so that list is what getCount and getView read until
            // the next call. selectedIds is left as it is.
            this.hobbies = hobbies;
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        // Returns the adapter's own list, so any change the caller makes to it alters the
        // selection shown.
        return selectedIds;
    }

    public void toggleSelection(int position){
        // Ids are compared with equals, and remove takes out one matching entry. For example,
        // toggling the same position twice adds its id and then removes it, leaving the selection
        // as it was.
        if (selectedIds.contains(hobbies.get(position).id)){
            selectedIds.remove(hobbies.get(position).id);
        }else{
            selectedIds.add(hobbies.get(position).id);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return hobbies.size();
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
        if (convertView==null){
            convertView = View.inflate(parent.getContext(), R.layout.item_selected_hobby,null);
        }
        HobbyHolder holder = HobbyHolder.from(convertView);
        holder.mTvName.setSelected(selectedIds.contains(hobbies.get(position).id));
        holder.mTvName.setText(hobbies.get(position).channelName);
        return convertView;
    }

    static class HobbyHolder{
        @Bind(R.id.tv_name)
        TextView mTvName;

        HobbyHolder(View view) {
            ButterKnife.bind(this,view);
        }

        public static HobbyHolder from(View view){
            HobbyHolder holder = (HobbyHolder) view.getTag();
            if (holder==null){
                holder = new HobbyHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }
}
