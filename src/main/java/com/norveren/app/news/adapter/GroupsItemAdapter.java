/*
 * Lists groups by name in an AdapterView, copying the given list into its own and caching each
 * row's views in a holder kept in the row's tag. Only the name is set; the icon view is bound but
 * left as the layout or a recycled row has it.
 */
package com.norveren.app.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.center.model.GroupBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupsItemAdapter extends BaseAdapter {
    List<GroupBean> groups = new ArrayList<>();

    /**
     * A null list empties the adapter and still notifies, so the shown rows clear.
     */
    public void setGroups(List<GroupBean> groups){
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group,parent,false);
        }
        AllHolder holder = AllHolder.obtain(convertView);
        holder.mTvName.setText(groups.get(position).groupName);
        return convertView;
    }

    static class AllHolder{
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;

        AllHolder(View itemView){
            ButterKnife.bind(this,itemView);
        }

        /**
         * The holder is made once per row view and stored in its tag, so a recycled convertView
         * reuses it with no further id lookups.
         */
        public static AllHolder obtain(View itemView){
            AllHolder holder = (AllHolder) itemView.getTag();
            if (holder == null) {
                holder = new AllHolder(itemView);
                itemView.setTag(holder);
            }
            return holder;
        }
    }
}
