/*
 * RecyclerView adapter for choosing group members to remove. Tapping an enabled row flips that
 * GroupMember's isCheck and the delete icon's selected state. getCheckedUserIds turns the checked
 * members into id strings, and removeCheckedMembers drops them from the list. The selection lives
 * on the GroupMember objects themselves, which setMembers adds by reference, so the caller's
 * objects see the same isCheck values.
 */
package com.norveren.app.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.common.util.ImageLoader;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupDeleteMemberAdapter extends RecyclerView.Adapter {

    /**
     * Used for the EaseUserUtils avatar lookup in onBindViewHolder.
     */
    public Context context;

    public GroupDeleteMemberAdapter(Context context) {
        this.context = context;
    }

    List<GroupMember> members = new ArrayList<>();

    public void setMembers(List<GroupMember> members) {
        this.members.clear();
        if (members != null) this.members.addAll(members);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member_delete, parent, false);
        return new DeleteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final DeleteHolder deleteHolder = (DeleteHolder) holder;
        deleteHolder.mTvName.setText(members.get(position).group_nick);
        ImageLoader.loadImageWithPlaceholder(members.get(position).avatar, deleteHolder.mCivIcon, R.mipmap.icon_man);
        EaseUserUtils.setUserAvatar(context,members.get(position).user_name,deleteHolder.mCivIcon);

        GroupMember member = members.get(position);
        // Both branches set the row state because holders are recycled; the session user's own row
        // cannot be selected.
        if (UserSession.getInstance().getUser().getUserName().equals(members.get(position).user_name)) {
            deleteHolder.rootView.setEnabled(false);
            deleteHolder.mIvDelete.setVisibility(View.GONE);
        } else {
            deleteHolder.rootView.setEnabled(true);
            deleteHolder.mIvDelete.setVisibility(View.VISIBLE);
        }
        // Checked after the self test, so any flag-2 member is disabled and has no delete icon,
        // whoever it is. A flag-1 member gets the "老师" tag but stays selectable.
        if (member.flag == 2) {
            deleteHolder.rootView.setEnabled(false);
            deleteHolder.mIvDelete.setVisibility(View.GONE);
            deleteHolder.mTvTag.setText("群主");
            deleteHolder.mTvTag.setVisibility(View.VISIBLE);
            deleteHolder.mTvTag.setEnabled(true);
        } else if (member.flag > 0) {
            deleteHolder.mTvTag.setText("老师");
            deleteHolder.mTvTag.setVisibility(View.VISIBLE);
            deleteHolder.mTvTag.setEnabled(false);
        } else {
            deleteHolder.mTvTag.setVisibility(View.GONE);
        }

        // Re-applied on each bind so a recycled holder shows this member's isCheck, not the
        // previous member's.
        deleteHolder.mIvDelete.setSelected(members.get(position).isCheck);

        // position is fixed at bind time; both list-changing methods call notifyDataSetChanged,
        // which rebinds rows and refreshes it. A disabled root view does not deliver taps, so self
        // and flag-2 rows never toggle.
        deleteHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                members.get(position).isCheck = !members.get(position).isCheck;
                deleteHolder.mIvDelete.setSelected(members.get(position).isCheck);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Builds user_name + "_" + user_id for each checked member in list order, e.g. "abc_42"; with
     * none checked, it returns an empty list.
     */
    public List<String> getCheckedUserIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isCheck)
                ids.add(members.get(i).user_name + "_"+ members.get(i).user_id);
        }
        return ids;
    }

    // keeps only the members that are not checked
    public void removeCheckedMembers() {
        // Observable.from without a scheduler emits on the calling thread, so kept is complete
        // before the members field is replaced. For example, [A checked, B, C checked] leaves [B].
        final List<GroupMember> kept = new ArrayList<>();
        Observable.from(members)
                .filter(new Func1<GroupMember, Boolean>() {
                    @Override
                    public Boolean call(GroupMember member) {
                        return !member.isCheck;
                    }
                })
                .subscribe(new Action1<GroupMember>() {
                    @Override
                    public void call(GroupMember member) {
                        kept.add(member);
                    }
                });
        members = kept;

        notifyDataSetChanged();
    }

    static class DeleteHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can enable, disable and attach clicks to the whole row.
         */
        View rootView;
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_tag)
        TextView mTvTag;
        @Bind(R.id.iv_delete)
        ImageView mIvDelete;

        DeleteHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
