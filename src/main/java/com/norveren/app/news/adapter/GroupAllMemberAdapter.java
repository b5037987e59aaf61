/*
 * List adapter for a group's members: each row shows the nickname, an avatar looked up by
 * user_name, a tag, and a status view. The status view's text and clickability depend on the
 * session user's flag and on the member's flag and acceptState. getView rebuilds all of this on
 * every bind because rows are recycled, then lets the session user's own row override the status
 * and tag. Taps on the status view go to the optional OnStatusClickListener with that row's
 * GroupMember.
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

public class GroupAllMemberAdapter extends BaseAdapter {
    List<GroupMember> members = new ArrayList<>();
    boolean canManage;

    public GroupAllMemberAdapter(boolean canManage) {
        this.canManage = canManage;
    }

    public void setMembers(List<GroupMember> members) {
        this.members.clear();
        if (members != null) this.members.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the GroupMember.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false);
        }
        AllHolder holder = AllHolder.from(convertView);
        final GroupMember member = members.get(position);
        // the status button depends on the current user's flag
        switch (UserSession.getInstance().getUser().flag){
            case 0:
                // With flag 0, only members whose flag is above 0 get a status view. For example,
                // acceptState 2 shows "添加" enabled, 0 and 1 show disabled labels, and any other
                // acceptState keeps the previous text.
                if(member.flag > 0){
                    holder.mTvStatus.setVisibility(View.VISIBLE);
                    if(member.acceptState == 0){
                        holder.mTvStatus.setText("待确认");
                        holder.mTvStatus.setEnabled(false);
                    }else if(member.acceptState == 1){
                        holder.mTvStatus.setText("已添加");
                        holder.mTvStatus.setEnabled(false);
                    } else if(member.acceptState == 2){
                        holder.mTvStatus.setText("添加");
                        holder.mTvStatus.setEnabled(true);
                    }
                }else{
                    // INVISIBLE keeps the space the view occupies in the layout.
                    holder.mTvStatus.setVisibility(View.INVISIBLE);
                    holder.mTvStatus.setEnabled(false);
                }
                break;
            case 1:
            case 2:
                // Flags 1 and 2 show the status view for every member, with the same acceptState
                // mapping as above.
                holder.mTvStatus.setVisibility(View.VISIBLE);
                if(member.acceptState == 0){
                    holder.mTvStatus.setText("待确认");
                    holder.mTvStatus.setEnabled(false);
                }else if(member.acceptState == 1){
                    holder.mTvStatus.setText("已添加");
                    holder.mTvStatus.setEnabled(false);
                } else if(member.acceptState == 2){
                    holder.mTvStatus.setText("添加");
                    holder.mTvStatus.setEnabled(true);
                }
                break;
        }
        holder.mTvName.setText(member.group_nick);
        EaseUserUtils.setUserAvatar(parent.getContext(),member.user_name,holder.mCivIcon);
        // Set on each bind so a recycled view reports the member now at this position. Taps on a
        // disabled status view do not reach this listener.
        holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one assigned after binding still applies;
                // with none set, the tap is dropped.
                if(listener!=null)listener.onStatusClick(member);
            }
        });
        // The "群主" tag goes to whichever member comes first, by position alone, so the order
        // passed to setMembers decides it.
        if (position == 0) {
            holder.mTvTag.setText("群主");
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setEnabled(true);
        } else if (member.flag > 0) {
            holder.mTvTag.setText("老师");
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setEnabled(false);
        } else {
            holder.mTvTag.setVisibility(View.GONE);
        }
        // The session user's own row always hides the status view. Its tag becomes "自己" unless
        // member.flag is 2; in that case the tag set above stays, e.g. "群主" at position 0 or "老师"
        // elsewhere.
        if (UserSession.getInstance().getUser().getUserName().equals(member.user_name)) {
            holder.mTvStatus.setVisibility(View.INVISIBLE);
            holder.mTvStatus.setEnabled(false);
            if (member.flag != 2) {
                holder.mTvTag.setText("自己");
                holder.mTvTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setEnabled(false);
            }
        }
        return convertView;
    }

    static class AllHolder {
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_tag)
        TextView mTvTag;

        AllHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static AllHolder from(View view) {
            // Caching the holder in the tag spares a ButterKnife bind each time the row is reused.
            AllHolder holder = (AllHolder) view.getTag();
            if (holder == null) {
                holder = new AllHolder(view);
                view.setTag(holder);
            }
            return holder;
        }

    }

    /**
     * Callback given the GroupMember whose status view was tapped.
     */
    public interface OnStatusClickListener{
        void onStatusClick(GroupMember member);
    }

    public OnStatusClickListener listener;

    public void setOnStatusClickListener(OnStatusClickListener listener){
        this.listener = listener;
    }
}
