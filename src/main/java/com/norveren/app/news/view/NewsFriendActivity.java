/*
 * Lists friend requests involving the session user and lets the user accept them.
 * FriendRequestPresenter loads the requests into the adapter, and each request's other party is
 * cached as a chat contact. Tapping a row action records that request and asks the presenter to
 * accept it, and the acceptance callback then marks the recorded request as accepted.
 */
package com.norveren.app.news.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.FriendBean;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.news.adapter.NewFriendAdapter;
import com.norveren.app.news.contract.FriendListCallback;
import com.norveren.app.news.presenter.FriendRequestPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsFriendActivity extends AppCompatActivity implements FriendListCallback {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv)
    ListView mLv;
    private NewFriendAdapter adapter;
    private FriendRequestPresenter presenter;
    List<FriendBean> friends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_friend);
        ButterKnife.bind(this);
        mTvTitle.setText("新朋友");
        adapter = new NewFriendAdapter();
        mLv.setAdapter(adapter);
        adapter.setListener(new NewFriendAdapter.FriendActionListener() {
            @Override
            public void onFriendAction(FriendBean friend) {
                // Keeps the last tapped request so onRequestAccepted can mark it as accepted.
                NewsFriendActivity.this.friend = friend;
                // When the current user is user_name, friend_name is passed first; otherwise
                // user_name goes first.
                if(NewsFriendActivity.this.friend.user_name.equals(UserSession.getInstance().getUser().getUserName())){
                    presenter.acceptRequest(NewsFriendActivity.this.friend.friend_name,NewsFriendActivity.this.friend.user_name);

                }else {
                    presenter.acceptRequest(NewsFriendActivity.this.friend.user_name,NewsFriendActivity.this.friend.friend_name);

                }
            }
        });
        presenter = new FriendRequestPresenter(this);
        presenter.setView(this);
        // Results come back through onFriendsLoaded and onRequestAccepted, since this activity was
        // set as the presenter's view just before.
        presenter.loadFriendRequests(UserSession.getInstance().getUserId());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

   /**
    * Set by the adapter's action callback, so onRequestAccepted applies to the most recently
    * tapped request.
    */
   FriendBean friend;
    @Override
    public void onFriendsLoaded(List<FriendBean> bean) {
        friends = bean;
        cacheFriendUsers(friends);
        adapter.setFriends(friends);
    }

    @Override
    public void onRequestAccepted() {
        // Setting accept_state to 1 on the stored request and notifying the adapter updates the
        // row in place without reloading.
        friend.accept_state = 1;
        adapter.notifyDataSetChanged();
    }

    public void cacheFriendUsers(List<FriendBean> friends){
        // A null or empty list saves nothing.
        if(friends!=null&&friends.size()>0){
            for(FriendBean request : friends){
                String avatar;
                String nick;
                String name;
                int flag;
                String sex;
                // For each request, the fields of whichever side is not the current user are
                // chosen, so the saved EaseUser describes the other party.
                if(request.user_name.equals(UserSession.getInstance().getUser().getUserName())){
                    avatar = request.friendAvatar;
                    nick = request.friend_nick;
                    name = request.friend_name;
                    flag = request.friendFlag;
                    sex = request.friendSex;
                }else{
                    avatar = request.userAvatar;
                    nick = request.user_nick;
                    name = request.user_name;
                    flag = request.userFlag;
                    sex = request.userSex;
                }
                    EaseUser em = new EaseUser(name);
                    em.setAvatar(avatar);
                    em.setNick(nick);
                    em.flag = flag;
                    em.sex = sex;
                    ChatHelper.getInstance().saveContact(em);
            }
        }
    }


}
