/*
 * Lists share targets with an avatar and a nickname, and filters them by a substring of the
 * nickname. allShares holds the full list and displayedShares holds the rows shown; getCount and
 * getView read only displayedShares. The filter swaps displayedShares for a matching subset, while
 * showAllShares or an empty constraint point it back at allShares. The caller's list is kept, not
 * copied, so getDisplayedShares can return that same object.
 */
package com.norveren.app.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.news.bean.SelecteShareBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectedShareAdapter extends BaseAdapter implements Filterable {
    List<SelecteShareBean> allShares = new ArrayList<>();
    List<SelecteShareBean> displayedShares = new ArrayList<>();
    /**
     * Built on the first getFilter call and returned on every later call.
     */
    ShareFilter shareFilter;

    public List<SelecteShareBean> getDisplayedShares() {
        return displayedShares;
    }

    /**
     * Stores the given list itself, not a copy, and shows all of it. A null argument leaves both
     * lists empty. The lists held before are let go, not cleared, since they may be the caller's.
     */
    public void setShares(List<SelecteShareBean> shares) {
        allShares = new ArrayList<>();
        displayedShares = new ArrayList<>();
        if (shares != null) {
            this.allShares = shares;
            this.displayedShares = shares;
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the full list again at once, without running the filter.
     */
    public void showAllShares() {
        this.displayedShares = allShares;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return displayedShares.size();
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
            // With a null root, the item's root layout attributes are not applied when inflating.
            convertView = View.inflate(parent.getContext(), R.layout.item_contact, null);
        }
        FilesHolder holder = FilesHolder.getHolder(convertView);
        // Type 1 rows show a fixed local icon instead of a loaded avatar. Any other type loads the
        // avatar, with the icon_man resource as the placeholder.
        if (displayedShares.get(position).type == 1) {
            ImageLoader.loadImageRes(R.mipmap.icon_all_member, holder.mCivFriend);
        } else {
            ImageLoader.loadImageWithPlaceholder(displayedShares.get(position).avatar,
                    holder.mCivFriend, R.mipmap.icon_man);
        }
        holder.mTvName.setText(displayedShares.get(position).nick);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (this.shareFilter == null) {
            shareFilter = new ShareFilter();
        }
        return shareFilter;
    }

    static class FilesHolder {
        @Bind(R.id.civ_friend)
        CircleImageView mCivFriend;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.rl_friend)
        RelativeLayout mRlFriend;

        FilesHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Binds the holder only the first time a view is seen and caches it in the view's tag, so
         * recycled rows reuse it.
         */
        public static FilesHolder getHolder(View view) {
            FilesHolder holder = (FilesHolder) view.getTag();
            if (holder == null) {
                holder = new FilesHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }

    class ShareFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<SelecteShareBean> newShares;
            if (TextUtils.isEmpty(constraint)) {
                newShares = allShares;
            } else {
                newShares = new ArrayList<SelecteShareBean>();
                for (SelecteShareBean share : allShares) {
                    // This is a case-sensitive substring test on nick: the constraint "sh" keeps
                    // "my share" but not "Share".
                    if (share.nick.contains(constraint)) {
                        newShares.add(share);
                    }
                }
            }
            results.values = newShares;
            results.count = newShares.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayedShares = (List<SelecteShareBean>) results.values;

            // An empty result is reported as invalidated instead of changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}
