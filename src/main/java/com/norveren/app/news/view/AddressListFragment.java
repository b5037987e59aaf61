/*
 * Shows the signed-in user's friends below a header with two entries, which open the new-friend
 * screen and the group-chat list. The fragment registers itself as the FriendListPresenter's view
 * and asks the presenter to load friends for the session user whenever the list becomes visible.
 * The presenter's result arrives in onFriendsLoaded, which stores the list, hands it to the
 * adapter and saves each friend as an EaseUser through ChatHelper. Tapping a friend row opens
 * ChatActivity for that friend.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.domain.EaseUser;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.FriendBean;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.common.base.BaseFragment;
import com.norveren.app.news.contract.FriendCallback;
import com.norveren.app.news.adapter.ContactAdapter;
import com.norveren.app.news.presenter.FriendListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseFragment implements FriendCallback{

    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Holds the last list delivered to onFriendsLoaded; item clicks index into it, so it must
     * match what the adapter shows.
     */
    List<FriendBean> friends = new ArrayList<>();
    private ContactAdapter contactAdapter;
    private View headerView;
    private FriendListPresenter presenter;

    public AddressListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here so it exists before onResume asks it to load friends.
        presenter = new FriendListPresenter(getContext());
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list, container,false);
        ButterKnife.bind(this,view);
        setupList();
        return view;
    }


    public void reloadFriends() {
        // The result comes back to this fragment through onFriendsLoaded, because onCreate set the
        // fragment as the presenter's view.
        presenter.loadFriends(UserSession.getInstance().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Friends load each time the list shows: first, and again (e.g. back from 新朋友, with
        // friends accepted meanwhile).
        if (!isHidden()) {
            reloadFriends();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment revealed by show() gets no onResume call, so this branch covers the switch
        // from hidden to visible, and onResume skips loading while the fragment is hidden.
        if (!hidden) {
            reloadFriends();
        }
    }

    private void setupList() {
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        headerView = View.inflate(getActivity(), R.layout.item_contact_head, null);
        headerView.findViewById(R.id.rl_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewsFriendActivity.class);
            }
        });
        headerView.findViewById(R.id.rl_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(GroupChatListsActivity.class);
            }
        });
        mLv.addHeaderView(headerView);
        contactAdapter = new ContactAdapter();
        mLv.setAdapter(contactAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                int index = position - 1;
                openChat(friends.get(index).friend_name,friends.get(index).friend_nick);
            }
        });
    }

    /**
     * Sends friend_name under the userId key and friend_nick under the nick key.
     */
    public void openChat(String userId,String nick) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("nick",nick);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the mLv reference bound in onCreateView, so the destroyed view hierarchy is not
        // kept alive through the field.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFriendsLoaded(List<FriendBean> data) {
        // The field is replaced rather than filled, so item clicks read the same list that is
        // handed to the adapter.
        friends = data;
        cacheUsers(friends);
        contactAdapter.setFriends(friends);
    }

    /**
     * Converts each friend into an EaseUser keyed by friend_name, copying nick, avatar, flag and
     * sex, and saves all of them in one call. A null or empty list saves nothing. Any exception is
     * printed and swallowed, so a caching failure does not stop the adapter update that follows in
     * onFriendsLoaded.
     */
    public void cacheUsers(List<FriendBean> friends) {
        try {
            if (friends == null || friends.size() <= 0) {
                return;
            }
            List<EaseUser> users = new ArrayList<>();
            for (FriendBean friend : friends) {
                EaseUser user = new EaseUser(friend.friend_name);
                user.setNick(friend.friend_nick);
                user.setAvatar(friend.friendAvatar);
                user.flag = friend.friendFlag;
                user.sex = friend.friendSex;
                users.add(user);
            }
            ChatHelper.getInstance().saveContacts(users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
