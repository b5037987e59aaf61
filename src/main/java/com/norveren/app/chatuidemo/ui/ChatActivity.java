/*
 * onCreate reads the chat target and type, then sets up the title, the group-info button, the list
 * and the send box, and marks member-list chats as temporary. refresh re-reads all messages from
 * the IM conversation. It runs on resume, after each send, and via runOnUiThread on listener
 * callbacks. The listener is registered only between onResume and onPause, so messages that arrive
 * while paused are picked up by the next resume. Every send goes through sendMessage, which sets
 * the chat type from chatType before handing the message to the chat manager.
 */
package com.norveren.app.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norveren.app.R;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.news.share.NewsChatRowPresenter;
import com.norveren.app.news.share.NewsMessageKeys;
import com.norveren.app.news.store.TempManStore;
import com.norveren.app.news.view.GroupInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one user, a group or a chat room (extra "userId"; "chatType" 2 is a group, 3 a chat
 * room, absent a single chat). It shows the conversation's messages, news shares through
 * NewsChatRowPresenter, and sends text. With extra "share" it first sends the news item given in
 * the extras and broadcasts "share_success".
 */
public class ChatActivity extends BaseActivity implements EMMessageListener {
    /**
     * sendMessage and refresh treat any chatType other than 2 or 3 as a single chat.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    /**
     * Value of NewsMessageKeys.extTypeKey on a news-share message.
     */
    public static final String NEWS_EXT_TYPE = "news";

    private String toChatUsername;
    private int chatType;
    /**
     * Fetched lazily by refresh and null until the IM client can return it.
     */
    private EMConversation conversation;
    /**
     * Backing list for the adapter. refresh replaces its contents in place, so the adapter keeps
     * the same list.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Intent intent = getIntent();
        toChatUsername = intent.getStringExtra("userId");
        // Defaults to 1 when the extra is absent.
        chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
        showTitle((TextView) findViewById(R.id.tv_title));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View groupInfo = findViewById(R.id.tv_right);
        // Only groups get the info button; for other chats it is hidden.
        if (chatType == CHATTYPE_GROUP) {
            groupInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent info = new Intent(ChatActivity.this, GroupInfoActivity.class);
                    info.putExtra("groupId", toChatUsername);
                    startActivity(info);
                }
            });
        } else {
            groupInfo.setVisibility(View.GONE);
        }
        adapter = new MessageAdapter();
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
        inputView = (EditText) findViewById(R.id.et);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                // Whitespace-only input is not sent, but accepted text goes out untrimmed.
                if (!TextUtils.isEmpty(text.trim())) {
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                    inputView.setText("");
                }
            }
        });
        // a chat opened from a group's member list is a temporary one
        if (intent.getSerializableExtra("GroupMember") != null) {
            // ConversationDeleter removes this entry again when the conversation is deleted.
            TempManStore.addTempMan(toChatUsername);
        }
        // savedInstanceState is null only on first creation, so a rotation or restore does not
        // send the share a second time.
        if (savedInstanceState == null && intent.getBooleanExtra("share", false)) {
            shareNews(intent);
        }
    }

    /**
     * The group's name for a group, the customer-service name for "kefu", else the "nick" extra,
     * the member's group nick, or the user's nick.
     */
    private void showTitle(TextView titleView) {
        if (chatType == CHATTYPE_GROUP) {
            // Falls back to the raw group id when the IM client has no local group for it.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleView.setText(group != null ? group.getGroupName() : toChatUsername);
            return;
        }
        // the conversation list opens the customer-service chat by its id alone
        if (getIntent().getBooleanExtra("kefu", false) || "kefuchannelimid_062576".equals(toChatUsername)) {
            EaseUserUtils.setkefuNick(toChatUsername, titleView, "示例客服");
            return;
        }
        String nick = getIntent().getStringExtra("nick");
        GroupMember member = (GroupMember) getIntent().getSerializableExtra("GroupMember");
        // The nick extra wins and the member's group_nick only fills an empty one. For example,
        // with no nick and group_nick set, the group nick is shown; with both empty,
        // EaseUserUtils' nick for the user id is shown.
        if (TextUtils.isEmpty(nick) && member != null) {
            nick = member.group_nick;
        }
        titleView.setText(TextUtils.isEmpty(nick) ? EaseUserUtils.getUserNick(toChatUsername) : nick);
    }

    private void shareNews(Intent intent) {
        String title = intent.getStringExtra("title");
        // The body holds a fixed prefix and the title. isNews keys only on the extTypeKey
        // attribute, so this message renders as a news row.
        EMMessage message = EMMessage.createTxtSendMessage("[链接] " + title, toChatUsername);
        message.setAttribute(NewsMessageKeys.extTypeKey, NEWS_EXT_TYPE);
        message.setAttribute(NewsMessageKeys.idKey, intent.getStringExtra("id"));
        message.setAttribute(NewsMessageKeys.titleKey, title);
        message.setAttribute(NewsMessageKeys.authorKey, intent.getStringExtra("author"));
        message.setAttribute(NewsMessageKeys.imgPathsKey, intent.getStringExtra("imgPaths"));
        sendMessage(message);
        // Broadcast right after the message is handed to the chat manager, not after delivery is
        // confirmed.
        sendBroadcast(new Intent("share_success"));
    }

    private void sendMessage(EMMessage message) {
        // Single chats keep the message's default chat type.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshing at once makes the sent message appear in the list without waiting for a
        // callback.
        refresh();
    }

    private void refresh() {
        // there is no conversation until the IM login is done
        if (conversation == null) {
            // The last argument makes the client create the conversation when it does not exist
            // yet.
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                    chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                            : chatType == CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                            : EMConversation.EMConversationType.Chat, true);
            if (conversation == null) {
                return;
            }
        }
        // The list is replaced in full rather than appended to, so changed and recalled messages
        // show as the conversation now holds them.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Everything loaded counts as read, including messages that arrive while this screen is in
        // front.
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the screen in front receives messages; the refresh below catches up on anything
        // that arrived while it was paused.
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    protected void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onPause();
    }

    /**
     * Messages of this chat are shown; any other gets the app's notice, since the conversation list
     * that would show it is not in front.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            // A single chat is identified by the sender, a group or room by the recipient. For
            // example, in group g1 a message to g2 triggers a notice, while one to g1 only
            // refreshes the list.
            String chatId = chatType == CHATTYPE_SINGLE ? message.getFrom() : message.getTo();
            if (!toChatUsername.equals(chatId)) {
                ChatHelper.getInstance().getMessageHandler().onNewMsg(message);
            }
        }
        // Listener callbacks may run off the UI thread, so the list is rebuilt through
        // runOnUiThread.
        refreshOnUiThread();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        refreshOnUiThread();
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private static boolean isNews(EMMessage message) {
        // Any non-null value of the type key counts as news, not only NEWS_EXT_TYPE.
        return message.getStringAttribute(NewsMessageKeys.extTypeKey, null) != null;
    }

    /**
     * Text messages as sender and text, sent ones on the right; news shares as NewsChatRow.
     */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled text rows apart from news rows.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isNews(messages.get(position)) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            if (isNews(message)) {
                // A new row is built on every call; convertView is not reused for news shares.
                return new NewsChatRowPresenter().createChatRow(ChatActivity.this, message, position, this);
            }
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            TextView nameView = (TextView) convertView.findViewById(android.R.id.text1);
            TextView textView = (TextView) convertView.findViewById(android.R.id.text2);
            int gravity = message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START;
            nameView.setGravity(gravity);
            textView.setGravity(gravity);
            // The customer-service sender gets the same fixed nick that showTitle uses.
            if ("kefuchannelimid_062576".equals(message.getFrom())) {
                EaseUserUtils.setkefuNick(message.getFrom(), nameView, "示例客服");
            } else {
                nameView.setText(EaseUserUtils.getUserNick(message.getFrom()));
            }
            // Every non-news row is read as a text message body.
            textView.setText(((EMTextMessageBody) message.getBody()).getMessage());
            return convertView;
        }
    }
}
