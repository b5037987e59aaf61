/*
 * Shows a header with the latest activity and system notice, loaded through NewCenterPresenter,
 * above a list of chat conversations read from the chat SDK. Connection changes and refresh
 * requests all go through one Handler, which toggles the mLlNoStatus banner and refills the
 * conversations list that the adapter displays. onActivityCreated registers the connection
 * listener, starts the header load and builds the list. onResume and onHiddenChanged queue
 * refreshes. A long-press deletes a conversation and a tap opens ChatActivity.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.ActivityBean;
import com.norveren.app.center.model.HomeNoticeBean;
import com.norveren.app.center.model.User;
import com.norveren.app.center.util.DateUtils;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.chatuidemo.data.ConversationDeleter;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.news.adapter.ConversationAdapter;
import com.norveren.app.news.bean.NewCenterBean;
import com.norveren.app.news.contract.NewCenterCallback;
import com.norveren.app.news.presenter.NewCenterPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NewsFragment extends Fragment implements NewCenterCallback {
    @Bind(R.id.ll_no_status)
    LinearLayout mLlNoStatus;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_system_des)
    TextView mTvSystemDes;
    @Bind(R.id.tv_system_time)
    TextView mTvSystemTime;
    @Bind(R.id.rl_sysytem)
    RelativeLayout mRlSysytem;
    @Bind(R.id.tv_activity_des)
    TextView mTvActivityDes;
    @Bind(R.id.tv_activity_time)
    TextView mTvActivityTime;
    @Bind(R.id.rl_activity)
    RelativeLayout mRlActivity;
    @Bind(R.id.ll)
    LinearLayout mLl;

    private View rootView;
    private NewCenterPresenter presenter;
    /**
     * activityBean and noticeBean hold the last non-null activity and notice from
     * onNewCenterLoaded; a later load without them keeps the earlier values.
     */
    ActivityBean activityBean;
    HomeNoticeBean noticeBean;

    /**
     * The same list instance is handed to ConversationAdapter, so the handler refills it in place
     * with clear and addAll rather than replacing it. onItemClick also indexes into this list.
     */
    protected List<EMConversation> conversations = new ArrayList<>();
    public ConversationAdapter conversationAdapter;
    /**
     * The callbacks only post messages 0 or 1 to the handler instead of touching views, so the
     * banner is changed on the handler's thread whatever thread the callback arrives on.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // these error codes mark a connection conflict
            if (error == 207 || error == 206
                    || error == 305
                    || error == 216
                    || error == 217) {
                // A conflict sets the flag without showing the banner. The flag then suppresses
                // refreshes in onHiddenChanged and is saved in onSaveInstanceState.
                connectionConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };
    protected boolean hidden;
    /**
     * Built with the no-argument constructor, the handler uses the looper of the thread that
     * constructs the fragment. A what of 2 reloads the list, 0 shows the banner, 1 hides it, and
     * other values are ignored.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH: {
                    conversations.clear();
                    conversations.addAll(loadConversations());
                    conversationAdapter.notifyDataSetChanged();

                    break;
                }
                case 0:
                    showNoStatus();
                    break;

                case 1:
                    hideNoStatus();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Kept apart from 0 and 1, which the connection listener uses, so hasMessages(MSG_REFRESH)
     * sees only queued refreshes.
     */
    private static final int MSG_REFRESH = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_news, container, false);
            ButterKnife.bind(this, view);
            return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy, so connection messages can still arrive after
        // onDestroyView.
        EMClient.getInstance().addConnectionListener(connectionListener);


        presenter = new NewCenterPresenter(getActivity());
        presenter.setView(this);
        presenter.loadNewCenter(UserSession.getInstance().getUserId(), UserSession.getInstance().getUser().getUserName());
        setupClickListeners();

        // Registering the list lets a long-press open the menu from onCreateContextMenu and
        // deliver the choice, with the row position, to onContextItemSelected.
        this.registerForContextMenu(mLv);

        initConversationList();
    }

    protected boolean connectionConflict;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean deleteMessage = false;
        // Only the delete_message item also deletes the messages; any other item still removes the
        // conversation but passes false.
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        }
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // The long-pressed row position selects the conversation from the adapter; a null result
        // ends handling without deleting anything.
        EMConversation tobeDeleteCons = conversationAdapter.getConversation(menuInfo.position);
        if (tobeDeleteCons == null) {
            return true;
        }
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }

        // The SDK conversation, the ConversationDeleter record and, for full deletes, the
        // EaseDingMessageHelper data are removed in that order. An exception skips the remaining
        // steps and is printed, and the list is refreshed anyway.
        try {
            // 删除此会话
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            new ConversationDeleter(getActivity()).delete(tobeDeleteCons.conversationId());
            if(deleteMessage){
                EaseDingMessageHelper.get().delete(tobeDeleteCons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshConversations();
        return true;
    }
    private void setupClickListeners() {
        // Both header rows start hidden; onNewCenterLoaded makes each one visible only when the
        // load returns that part.
        mRlSysytem.setVisibility(View.GONE);
        mRlActivity.setVisibility(View.GONE);
        mRlSysytem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SystemNoticeListActivity.class));
            }
        });
        mRlActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NearlyActivity.class));
            }
        });
    }

    private void initConversationList() {
        conversations.addAll(loadConversations());
        // The first load fills the shared list before the adapter is built over it, and
        // refreshConversations then queues a second reload through the handler.
        conversationAdapter = new ConversationAdapter(getContext(),0,conversations);
        mLv.setAdapter(conversationAdapter);
        refreshConversations();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversations.get(position);
                String username = conversation.conversationId();
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // start chat acitivity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Chat rooms get chatType 3 and other group conversations 2; one-to-one
                    // conversations carry only userId.
                    if(conversation.isGroup()){
                        if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                            // it's chat room
                            intent.putExtra("chatType", 3);
                        }else{
                            intent.putExtra("chatType", 2);
                        }

                    }
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
            }
        });


    }

    // The bound view is gone while the fragment's view is destroyed.
    protected void hideNoStatus(){
        if (mLlNoStatus != null) {
            mLlNoStatus.setVisibility(View.GONE);
        }
    }
    protected void showNoStatus() {
        if (mLlNoStatus != null) {
            mLlNoStatus.setVisibility(View.VISIBLE);
        }
    }


    public void refreshConversations() {
        // Refreshes are coalesced: while one MSG_REFRESH is still queued, further calls add
        // nothing, so a burst from onResume, onHiddenChanged and deletions causes one reload.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    protected List<EMConversation> loadConversations(){
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        /**
         * lastMsgTime will change if there are new messages, so use synchronized to make sure timestamp of last message is unchanged.
         */
        synchronized (conversationMap) {
            // Every conversation whose id differs from the literal is skipped, and the loop breaks
            // at the matching one, so the result holds zero or one conversation. A match with no
            // messages is left out.
            for (EMConversation conversation : conversationMap.values()) {
                if(!"kefuchannelimid_062576".equals(conversation.conversationId()))continue;
                if(conversation.getAllMessages().size()!=0){
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
                break;
            }
        }
        // A sort failure is only printed, and the pairs are then returned in their current order.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param conversationList
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        // Orders newest first. With times 100 and 200, compare(100, 200) returns 1, so the 200
        // pair is placed before the 100 pair. Equal times return 0 and keep their relative order,
        // since Collections.sort is stable.
        Collections.sort(conversationList, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareConversations((Pair<Long, EMConversation>) o,(Pair<Long, EMConversation>) o1);
            }

            public int compareConversations(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden && !connectionConflict) {
            refreshConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Hidden fragments skip the reload; onHiddenChanged catches up when they are shown.
        if (!hidden) {
            refreshConversations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(connectionConflict){
            // The key is written only when a conflict occurred, so an absent key means there was
            // none.
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every @Bind field is null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onNewCenterLoaded(NewCenterBean bean) {
        // A null result hides the whole mLl block and leaves the earlier header state unchanged.
        if(bean==null){
            mLl.setVisibility(View.GONE);
            return;
        }
        if(bean.activity!=null){
            activityBean = bean.activity;
            mRlActivity.setVisibility(View.VISIBLE);
            mTvActivityDes.setText(activityBean.Title);
            // Each hyphen in the creation date is shown as a slash, so 12-34 becomes 12/34. An
            // empty or null date leaves the time text as it was.
            if(!TextUtils.isEmpty(activityBean.CreatedDate)){
                String time = activityBean.CreatedDate.replace("-","/");
                mTvActivityTime.setText(time);
            }
        }
        if(bean.notice!=null){
            noticeBean = bean.notice;
            mRlSysytem.setVisibility(View.VISIBLE);
            mTvSystemDes.setText(noticeBean.title);
            mTvSystemTime.setText(DateUtils.formatTime(noticeBean.create_time_stamp));
        }
        if(!TextUtils.isEmpty(bean.nickName)){
            // A non-empty nickName is stored in the session user and saved, then pushed to the
            // chat user provider. When the user is logged in, it is also used to rebuild the
            // current user's EaseUser contact from the session's name, avatar, flag and sex.
            UserSession.getInstance().getUser().group_nick = bean.nickName;
            UserSession.getInstance().save();
            ChatHelper.getInstance().getUserProvider().updateNickname(bean.nickName);
            if (UserSession.getInstance().isLoggedIn()){
                User user = UserSession.getInstance().getUser();
                EaseUser value = new EaseUser(user.getUserName());
                value.setNick(user.group_nick);
                value.setAvatar(user.avatar);
                value.flag = user.flag;
                value.sex = user.sex;
                ChatHelper.getInstance().saveContact(value);
            }
        }
    }

}
