/*
 * Backs a list of chat conversations and draws one row for each, with a name, an avatar, an unread
 * badge, a last-message preview, a time and a failed-send marker. getView reuses or inflates a row
 * and caches its child views in a ViewHolder kept as the row's tag. It then picks the name and
 * avatar by conversation type: group, chat room or one-to-one. Rows are recycled, so each branch
 * sets or resets every view it touches, such as the divider, the @ mark and the state marker.
 */
package com.norveren.app.news.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.FriendlyTime;
import com.norveren.app.R;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.common.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends BaseAdapter {
   
    private static final String TAG = "ChatAllHistoryAdapter";
    private List<EMConversation> conversations;
    private List<EMConversation> copyConversations;
    private Context context;

    /**
     * objects is kept by reference, so the caller's later edits show after notifyDataSetChanged.
     * copyConversations instead holds a snapshot of the entries present at construction.
     */
    public ConversationAdapter(Context context, int resource, List<EMConversation> objects) {
        this.context = context;
        conversations = objects;
        copyConversations = new ArrayList<EMConversation>();
        copyConversations.addAll(objects);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    /**
     * A position at or past the end gives null instead of throwing; with three conversations,
     * position 3 yields null. A negative position still reaches List.get and throws.
     */
    public EMConversation getConversation(int position) {
        return position < conversations.size() ? conversations.get(position) : null;
    }

    @Override
    public Object getItem(int i) {
        return getConversation(i);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot and not a conversation, and it shifts
        // when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        }
        // A freshly inflated row has no tag yet, so the holder is built once per row view and
        // reused on every later rebind.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.stateView = convertView.findViewById(R.id.msg_state);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
            holder.mentionedView = (TextView) convertView.findViewById(R.id.mentioned);
            holder.dividerView = convertView.findViewById(R.id.h_view);
            convertView.setTag(holder);
        }
        // Only the last row hides its divider. With five conversations, position 4 gets INVISIBLE
        // and positions 0 to 3 get VISIBLE, which undoes a hidden divider left on a recycled row.
        if(position == getCount()-1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        EMConversation conversation = getConversation(position);
        String convId = conversation.conversationId();
        
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            String groupId = conversation.conversationId();
            
            //群聊天，查看有没有@信息
            if (EaseAtMessageHelper.get().hasAtMeMsg(groupId)) {
                //显示@标志
                holder.mentionedView.setVisibility(View.VISIBLE);
            } else {
                holder.mentionedView.setVisibility(View.GONE);
            }
            
            //设置群聊天的图标
            ImageLoader.loadImageRes(R.mipmap.icon_all_member, holder.avatarView);
            //获取群聊天的名称
            EMGroup group = EMClient.getInstance().groupManager().getGroup(convId);
            // The name falls back to the conversation id when the local group manager does not
            // know the group.
            String nameStr = convId;
            if(group != null) {
                nameStr = group.getGroupName();
            }
            holder.nameView.setText(nameStr);
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            holder.avatarView.setImageResource(R.mipmap.icon_all_member);
            //获取聊天的名称
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(convId);
            String nameString;
            // A missing room and an empty room name both fall back to the conversation id, so a
            // recycled row's old name is always replaced.
            if(room == null || TextUtils.isEmpty(room.getName())) {
                nameString = convId;
            }else{
                nameString = room.getName();
            }
            holder.nameView.setText(nameString);
            // Only group rows can show the @ mark, so chat-room and one-to-one rows hide it to
            // clear a mark left by recycling.
            holder.mentionedView.setVisibility(View.GONE);
        }else {
            //个人聊天，设置个人头图（可替换成自己的逻辑）
            if("kefuchannelimid_062576".equals(convId)) {
                // This one conversation id gets a fixed avatar resource and a fixed nickname;
                // every other one-to-one conversation looks up its avatar and nick by id.
                EaseUserUtils.setKefuAvatar(parent.getContext(), convId, holder.avatarView,R.mipmap.icon_nine_kefu);
                EaseUserUtils.setkefuNick(convId, holder.nameView,"示例客服");
            }else{
                EaseUserUtils.setUserAvatar(parent.getContext(), convId, holder.avatarView);
                EaseUserUtils.setUserNick(convId, holder.nameView);
            }
            holder.mentionedView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the badge's space in the row when nothing is unread.
        if (conversation.getUnreadMsgCount() > 0) {
            holder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        // With no messages, the message, time and state views are emptied, since a recycled row
        // holds another conversation's.
        if (conversation.getAllMsgCount() != 0) {
            //把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            String from = lastMessage.getFrom();
            String fromName = "";
            // The sender's nick is prefixed only in group chats, and only for messages from
            // someone else. If user u1 wrote last in a group, the preview is u1's nick, a colon,
            // two spaces, then the digest. One-to-one chats and the user's own messages show the
            // digest alone.
            if(!from.equals(ChatHelper.getInstance().getCurrentUserName())
                    && conversation.getType() == EMConversation.EMConversationType.GroupChat){
                fromName = EaseUserUtils.getUserNick(from)+":  ";
            }

            // The prefix and the digest are joined before conversion, so the whole preview, prefix
            // included, becomes the Spannable shown in messageView.
            Spannable digest = EaseSmileUtils.getSmiledText(parent.getContext(), fromName + EaseCommonUtils.getMessageDigest(lastMessage, (parent.getContext())));

            holder.messageView.setText(digest, TextView.BufferType.SPANNABLE);
            holder.timeView.setText(FriendlyTime.getDesString(lastMessage.getMsgTime()));
            // The marker shows only when this user sent the last message and its status is FAIL;
            // received messages, and sent ones in any other state, hide it.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.stateView.setVisibility(View.VISIBLE);
            } else {
                holder.stateView.setVisibility(View.GONE);
            }

        } else {
            holder.messageView.setText("");
            holder.timeView.setText("");
            holder.stateView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row view's child views so findViewById runs only when that row is first bound; a
     * holder belongs to a row view, not to a conversation.
     */
    private static class ViewHolder {
        TextView nameView;
        TextView unreadView;
        TextView messageView;
        TextView timeView;
        CircleImageView avatarView;
        View stateView;
        RelativeLayout layout;
        TextView mentionedView;
        View dividerView;
    }

}
