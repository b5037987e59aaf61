/*
 * Lists groups by name and filters them by a typed substring. allGroups holds the full list and
 * displayedGroups holds what is shown; getCount and getView read only displayedGroups. The filter
 * replaces displayedGroups with a subset, while showAllGroups or an empty constraint point it back
 * at allGroups. Neither list is copied, so the caller's list and the result of getDisplayedGroups
 * may be the same object the adapter shows.
 */
package com.norveren.app.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.center.model.GroupBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectedGroupAdapter extends BaseAdapter implements Filterable {
    List<GroupBean> allGroups = new ArrayList<>();
    List<GroupBean> displayedGroups = new ArrayList<>();
    /**
     * Created on the first getFilter call and reused after that, so every call returns the same
     * filter.
     */
    GroupFilter groupFilter;

    public List<GroupBean> getDisplayedGroups() {
        return displayedGroups;
    }

    /**
     * Stores the given list itself, not a copy, so both fields point at it until a filter replaces
     * displayedGroups. A null argument leaves both empty. The lists held before are let go, not
     * cleared, since they may be the caller's.
     */
    public void setGroups(List<GroupBean> groups) {
        allGroups = new ArrayList<>();
        displayedGroups = new ArrayList<>();
        if (groups != null) {
            this.allGroups = groups;
            this.displayedGroups = groups;
        }
        notifyDataSetChanged();
    }

    /**
     * Restores the full list right away, without running the filter.
     */
    public void showAllGroups() {
        this.displayedGroups = allGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return displayedGroups.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        }
        AllHolder holder = AllHolder.getHolder(convertView);
        // Only the name is filled in here; the holder's icon is not set.
        holder.mTvName.setText(displayedGroups.get(position).groupName);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (this.groupFilter == null) {
            groupFilter = new GroupFilter();
        }
        return groupFilter;
    }

    static class AllHolder {
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;

        AllHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * The holder is created and bound once per inflated view and kept in the view's tag, so
         * recycled rows skip the view lookups.
         */
        public static AllHolder getHolder(View view) {
            AllHolder holder = (AllHolder) view.getTag();
            if (holder == null) {
                holder = new AllHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }

    class GroupFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<GroupBean> newGroups;
            // An empty or null constraint yields allGroups itself, not a copy.
            if (TextUtils.isEmpty(constraint)) {
                newGroups = allGroups;
            } else {
                newGroups = new ArrayList<GroupBean>();
                for (GroupBean group : allGroups) {
                    // This is a case-sensitive substring match: "team" matches "my team" but not
                    // "Team A".
                    if (group.groupName.contains(constraint)) {
                        newGroups.add(group);
                    }
                }
            }
            results.values = newGroups;
            results.count = newGroups.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayedGroups = (List<GroupBean>) results.values;

            // When nothing matches, the list is left empty and is reported as invalidated rather
            // than changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}
