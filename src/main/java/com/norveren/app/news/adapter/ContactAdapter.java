/*
 * List adapter that shows one row per friend, with nickname text and an avatar looked up by
 * friend_name. setFriends replaces the contents of the adapter's own list and requests a redraw.
 * getView reuses recycled rows and keeps each row's ContactHolder in the view's tag, so view
 * binding runs once per inflated row.
 */
package com.norveren.app.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norveren.app.R;
import com.norveren.app.center.model.FriendBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {

    /**
     * Public and mutable; edits made directly skip the notifyDataSetChanged that setFriends
     * issues.
     */
    public List<FriendBean> friends = new ArrayList<>();

    public void setFriends(List<FriendBean> friends) {
        this.friends.clear();
        // A null argument leaves the list empty, so getCount returns 0.
        if (friends != null) this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the FriendBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        }
        ContactHolder holder = ContactHolder.from(convertView);
        holder.mTvName.setText(friends.get(position).friend_nick);
        EaseUserUtils.setUserAvatar(parent.getContext(),friends.get(position).friend_name,holder.mCivFriend);
        return convertView;
    }

    static class ContactHolder {
        @Bind(R.id.civ_friend)
        CircleImageView mCivFriend;
        @Bind(R.id.tv_name)
        TextView mTvName;

        ContactHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static ContactHolder from(View view) {
            // A freshly inflated row has no tag yet, so the holder is bound and stored on it.
            ContactHolder holder = (ContactHolder) view.getTag();
            if (holder == null) {
                holder = new ContactHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }
}
