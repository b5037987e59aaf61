/*
 * Shows a group's mute list in a RecyclerView: position 0 is a mute-all row and member i sits at
 * position i + 1. A tap on a row's status button is turned into a mute or unmute request for the
 * listener, chosen from the state at tap time; the tap itself changes nothing, and the caller
 * shows a result through muteAll, unmuteAll, setMembers or refresh. isAllMuted, which skips
 * members whose flag is 2, drives both the header's label and which request it sends.
 */
package com.norveren.app.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.common.util.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMuteAdapter extends RecyclerView.Adapter {
    List<GroupMember> members = new ArrayList<>();
    public OnMuteActionListener listener;
    Context context;

    public GroupMuteAdapter(Context context){
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; the GroupMember objects are shared, and muteAll and unmuteAll change them in
     * place.
     */
    public void setMembers(List<GroupMember> members){
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_mute, parent, false);
        return new MuteHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MuteHolder muteHolder = (MuteHolder) holder;
        // The header row reads "mute all members"; its button is selected and reads "unmute" when
        // isAllMuted is true, and reads "mute" otherwise.
        if (position == 0) {
            muteHolder.mCivIcon.setImageDrawable(UiUtils.getDrawable(R.mipmap.icon_all_member));
            muteHolder.mTvName.setText("全员禁言");
            // A recycled row may come from the signed-in user's own row, with no button and a tag.
            muteHolder.mTvStatus.setVisibility(View.VISIBLE);
            muteHolder.mTvTag.setVisibility(View.GONE);
            muteHolder.mTvStatus.setSelected(isAllMuted());
            muteHolder.mTvStatus.setText(isAllMuted()?"取消禁言":"禁言");
        }else {
            GroupMember member = members.get(position - 1);
            muteHolder.mTvName.setText(member.group_nick);
            EaseUserUtils.setUserAvatar(context,member.user_name,muteHolder.mCivIcon);
            // mute_state 1 shows the button selected as "unmute"; any other value shows "mute".
            if (member.mute_state == 1) {
                muteHolder.mTvStatus.setVisibility(View.VISIBLE);
                muteHolder.mTvStatus.setSelected(true);
                muteHolder.mTvStatus.setText("取消禁言");
            } else {
                muteHolder.mTvStatus.setVisibility(View.VISIBLE);
                muteHolder.mTvStatus.setSelected(false);
                muteHolder.mTvStatus.setText("禁言");
            }
            // The signed-in user's own row hides the button and shows the owner tag enabled,
            // overriding the mute state just set.
            if (UserSession.getInstance().getUser().getUserName().equals(members.get(position - 1).user_name)) {//群主
                muteHolder.mTvStatus.setVisibility(View.GONE);
                muteHolder.mTvTag.setText("群主");
                muteHolder.mTvTag.setVisibility(View.VISIBLE);
                muteHolder.mTvTag.setEnabled(true);
            }else {
                muteHolder.mTvStatus.setVisibility(View.VISIBLE);
                // Any positive flag shows the teacher tag disabled, so members with flag 2 get it
                // too; all other rows hide the tag.
                if (member.flag > 0) {
                    muteHolder.mTvTag.setText("老师");
                    muteHolder.mTvTag.setVisibility(View.VISIBLE);
                    muteHolder.mTvTag.setEnabled(false);
                } else {
                    muteHolder.mTvTag.setVisibility(View.GONE);
                }
            }
        }

        // The request is chosen when the tap happens, so it follows the current mute state, not
        // the state at bind time.
        muteHolder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (position == 0) {
                        if (isAllMuted()) {
                            listener.onUnmuteAll();
                        }else {
                            listener.onMuteAll();
                        }
                    }else {
                        GroupMember member = members.get(position - 1);
                        if (member.mute_state == 1) {
                            listener.onUnmuteMember(member);
                        }else {
                            listener.onMuteMember(member);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only mute_state 0 counts as unmuted. Example: flags [2,0,1] with mute_state [0,1,1] gives
     * true, since the flag-2 member is skipped; an empty list also gives true.
     */
    public boolean isAllMuted(){
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).flag == 2) {
            }else {
                if (members.get(i).mute_state == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // The header exists only when there are members: 3 members give 4 rows, 0 members give 0
        // rows.
        return members.size() == 0 ? 0 : members.size() + 1;
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    /**
     * Members with flag 2 keep their state, matching isAllMuted, which ignores them.
     */
    public void muteAll(){
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).flag == 2) {
            }else {
                members.get(i).mute_state = 1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike muteAll, this clears every member, flag 2 included.
     */
    public void unmuteAll(){
        for (int i = 0; i < members.size(); i++) {
            members.get(i).mute_state = 0;
        }
        notifyDataSetChanged();
    }

    public interface OnMuteActionListener{
        void onMuteAll();
        void onUnmuteAll();
        void onMuteMember(GroupMember member);
        void onUnmuteMember(GroupMember member);
    }

    public void setListener(OnMuteActionListener listener) {
        this.listener = listener;
    }

    static class MuteHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_tag)
        TextView mTvTag;

        MuteHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
