/*
 * Shows friend requests as list rows, each with the other party's avatar, the other party's
 * nickname and a status label. The other party is found by comparing each bean's user_name with
 * the logged-in user's name from UserSession, so getView and the helpers need a session user with
 * a non-null name. Tapping the label hands that row's bean to the FriendActionListener, if one is
 * set.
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
import com.norveren.app.center.model.FriendBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendAdapter extends BaseAdapter {
    /**
     * The adapter's own list. setFriends copies into it, so later changes to the caller's list do
     * not show up in the rows.
     */
    List<FriendBean> friends = new ArrayList<>();
    public FriendActionListener listener;

    public void setFriends(List<FriendBean> friends) {
        this.friends.clear();
        if (friends != null) {
            this.friends.addAll(friends);

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member,
                    parent, false);
        }
        AllHolder holder = AllHolder.getHolder(convertView);
        final FriendBean friend = friends.get(position);

        String name = UserSession.getInstance().getUser().getUserName();
        // In state 0, a logged-in user who is user_name sent the request, so the label is shown
        // disabled; otherwise the label is enabled so the user can act on it. In state 1, the
        // label is disabled for both sides.
        if (friend.accept_state == 0) {
            if (name.equals(friend.user_name)) {
                holder.mTvStatus.setEnabled(false);
                holder.mTvStatus.setText("已发送");
            } else {
                holder.mTvStatus.setEnabled(true);
                holder.mTvStatus.setText("同意");
            }

        } else if (friend.accept_state == 1) {
            if (name.equals(friend.user_name)) {
                holder.mTvStatus.setEnabled(false);
                holder.mTvStatus.setText("对方同意");
            } else {
                holder.mTvStatus.setText("已接受");
                holder.mTvStatus.setEnabled(false);
            }

        }
        holder.mTvName.setText(getNick(friend));
        EaseUserUtils.setUserAvatar(parent.getContext(), getPeerName(friend), holder.mCivIcon);
        // A new listener is set each time the row is bound, so a recycled view reports the bean at
        // its current position rather than an earlier one.
        holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFriendAction(friend);
                }
            }
        });

        return convertView;
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the other side's nickname: friend_nick when the logged-in user is user_name, otherwise
     * user_nick. For user "a" and a bean with user_name "a", friend_nick is shown.
     */
    public String getNick(FriendBean friendBean) {
        String userName = UserSession.getInstance().getUser().getUserName();
        if (userName.equals(friendBean.user_name)) {

            return friendBean.friend_nick;
        } else {
            return friendBean.user_nick;
        }
    }

    /**
     * Applies the same rule to the name used to load the avatar. With user "a", user_name "a" and
     * friend_name "b", it returns "b".
     */
    public String getPeerName(FriendBean friend) {
        String name = UserSession.getInstance().getUser().getUserName();
        if (name.equals(friend.user_name)) {
            return friend.friend_name;
        }
        return friend.user_name;
    }

    /**
     * Applies the same rule to the avatar fields.
     */
    public String getAvatar(FriendBean friendBean) {
        String userName = UserSession.getInstance().getUser().getUserName();
        if (userName.equals(friendBean.user_name)) {
            return friendBean.friendAvatar;
        } else {
            return friendBean.userAvatar;
        }
    }

    public interface FriendActionListener {
        void onFriendAction(FriendBean friendBean);
    }

    static class AllHolder {
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;

        AllHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public static AllHolder getHolder(View view) {
            AllHolder holder = (AllHolder) view.getTag();
            if (holder == null) {
                holder = new AllHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }
}
