/*
 * Shows up to ten group-member cells, plus a trailing add cell when the signed-in user is the
 * first member in the list. setMembers copies the list and sets isOwner, which getCount and
 * getItemViewType both read, so the add cell is always the last counted position. Tapping any
 * member cell calls onMemberClick with no argument, and tapping the add cell calls onAddClick.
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
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupMember;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupNineMemberAdapter extends BaseAdapter{

    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_ADD = 1;

    List<GroupMember> members = new ArrayList<>();
    public OnNineMemberActionListener listener;
    /**
     * Changed only by setMembers with a non-empty list; a null or empty list keeps the previous
     * value.
     */
    boolean isOwner;

    public void setMembers(List<GroupMember> members){
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
            if (this.members.size() > 0) {
                // Ownership is judged from the first entry alone, so it relies on the order of the
                // caller's list.
                isOwner = UserSession.getInstance().getUser().getUserName().equals(this.members.get(0).user_name);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle member and add views apart, so each branch of getView
        // only gets a convertView of its own layout.
        return 2;
    }

    @Override
    public int getCount() {
        // 判断是否是群主
        if (isOwner) {
            // Example: an owner with 3 members gets 4 cells, the last being add; an owner with 12
            // gets 10, nine members then add; a non-owner with 12 gets 10 members.
            return Math.min(10,members.size() + 1);
        }else {
            return Math.min(10,members.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For an owner only the last position is the add cell, which keeps member positions below
        // members.size().
        return isOwner && position == getCount() - 1 ? TYPE_ADD : TYPE_MEMBER;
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

        switch (getItemViewType(position)){
            case TYPE_MEMBER:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_some_member_nine,null);
                }
                NineHolder mainHolder = NineHolder.obtain(convertView);
                // The listener is set on every call, replacing whatever a recycled view carried.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMemberClick();
                        }
                    }
                });
                EaseUserUtils.setUserAvatar(parent.getContext(),members.get(position).user_name,mainHolder.mCivIcon);
                mainHolder.mTvName.setText(members.get(position).group_nick);
                break;
            case TYPE_ADD:
                if (convertView==null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_todelete,null);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    public static interface OnNineMemberActionListener{
        void onMemberClick();
        void onAddClick();
    }

    public void setListener(OnNineMemberActionListener listener) {
        this.listener = listener;
    }

    static class NineHolder{
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;

        NineHolder(View itemView){
            ButterKnife.bind(this,itemView);
        }

        public static NineHolder obtain(View itemView){
            NineHolder holder = (NineHolder) itemView.getTag();
            if (holder == null) {
                holder = new NineHolder(itemView);
                itemView.setTag(holder);
            }
            return holder;
        }
    }
}
