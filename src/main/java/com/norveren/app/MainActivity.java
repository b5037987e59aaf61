/*
 * Runs the app's four-tab main screen and keeps the user signed in to the two chat clients.
 * onCreate sets the layout and a see-through status bar, binds views, puts the home fragment in
 * flContent, then logs in to EMClient and ChatClient. Both logins use an account name taken from
 * UserSession and the upper-case MD5 of that name as the password. Tab taps go through
 * onViewClicked to switchTab, which restyles the bar and swaps fragments using the shared
 * currentTab and currentFragment. Between onResume and onStop a message listener is registered,
 * and new messages refresh the conversation list only while tab 3 is showing.
 */
package com.norveren.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.norveren.app.center.model.User;
import com.norveren.app.center.view.AskFragment;
import com.norveren.app.center.view.HomeFragment;
import com.norveren.app.center.view.MyFragment;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.chatuidemo.ui.ChatUiHelper;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.news.view.NewsCenterFragment;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;

public class MainActivity extends BaseActivity {
    /**
     * These fields are package-visible so MainActivity$$ViewBinder can assign them directly. They
     * stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.flContent)
    FrameLayout mFlContent;
    @Bind(R.id.iv_home)
    ImageView mIvHome;
    @Bind(R.id.tv_home)
    TextView mTvHome;
    @Bind(R.id.ll_home)
    LinearLayout mLlHome;
    @Bind(R.id.iv_news)
    ImageView mIvNews;
    @Bind(R.id.tv_news)
    TextView mTvNews;
    @Bind(R.id.ll_news)
    LinearLayout mLlNews;
    @Bind(R.id.iv_order)
    ImageView mIvOrder;
    @Bind(R.id.tv_order)
    TextView mTvOrder;
    @Bind(R.id.ll_order)
    LinearLayout mLlOrder;
    @Bind(R.id.iv_my)
    ImageView mIvMy;
    @Bind(R.id.tv_my)
    TextView mTvMy;
    @Bind(R.id.ll_my)
    LinearLayout mLlMy;
    private FragmentManager fragmentManager;
    /**
     * This is the fragment switchTab hides before it shows the next one. setupFragments starts it
     * at homeFragment, and it must never be null once a tab switch can happen.
     */
    private Fragment currentFragment;
    /**
     * All four fragments are built once per onCreate. Switching tabs only hides and shows them, so
     * each one keeps its state while the activity lives.
     */
    private HomeFragment homeFragment;
    private NewsCenterFragment newsFragment;
    private AskFragment askFragment;
    private MyFragment myFragment;

    /**
     * switchTab, onResume and refreshNewsIfVisible all read this value. Only 3, the news tab,
     * triggers conversation refreshes.
     */
    private int currentTab = 1;//1 首页 2 订单 3新闻 4我的
    public String userPhone = "";

    /**
     * 全局消息监听器
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each received message goes to ChatHelper's handler before the list is refreshed once
            // for the whole batch.
            for (EMMessage emMessage : messages) {
                ChatHelper.getInstance().getMessageHandler().onNewMsg(emMessage);
            }
            // The refresh is posted through refreshNewsIfVisible, so touching the fragment happens
            // on the UI thread whatever thread calls the listener.
            refreshNewsIfVisible();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Command and recalled messages are not passed to the handler. They only trigger a
            // refresh of the visible list.
            refreshNewsIfVisible();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //当前无处理
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            //当前无处理
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //当前无处理
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshNewsIfVisible();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupStatusBar();
        // This must follow setContentView. Otherwise the required views cannot be found and the
        // binder throws.
        ButterKnife.bind(this);
        setupFragments();
        //登录环信
        if (!ChatHelper.getInstance().isChatReady()) {
            loginEmChat();
        }
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            loginChatClient();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding is conditional here, but onStop unbinds every time.
        if (ChatHelper.getInstance().isChatReady()) {
            ChatHelper.getInstance().bindActivity(this);
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Refreshes the list in case messages arrived while the listener was removed after onStop.
        if (currentTab == 3 && newsFragment != null) {
            newsFragment.refreshConversations();
        }
    }

    @Override
    protected void onStop() {
        // The listener is removed before super.onStop, so no callback sees the activity past this
        // point.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        ChatHelper.getInstance().unbindActivity(this);
        super.onStop();
    }

    private void refreshNewsIfVisible() {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tab is checked inside the runnable, not when posting, because the user may
                // switch tabs before it runs.
                if (currentTab == 3 && newsFragment != null) {
                    newsFragment.refreshConversations();
                }
            }
        });
    }

    /**
     * Builds the account name from the session user: the phone number when flag is 0, otherwise
     * account followed by sklId. No user or an empty name means no login is attempted. All three
     * callbacks are empty, so success and failure leave no trace here.
     */
    public void loginChatClient() {
        if (UserSession.getInstance().getUser() != null) {
            User user = UserSession.getInstance().getUser();
            String userName = "";
            if (user.flag == 0) {
                userName = user.phone;
            } else {
                userName = user.account + user.sklId;
            }
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            ChatHelper.getInstance().setChatAccount(userName);
            // md5Hex gives 32 lower-case hex characters, and toUpperCase turns them into the
            // upper-case form used as the password. The same rule is used in loginEmChat, so both
            // clients get the same credentials.
            String pwd = DigestUtils.md5Hex(userName).toUpperCase();
            ChatClient.getInstance().login(userName, pwd, new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    //登录成功
                }

                @Override
                public void onError(int code, String error) {
                    //登录失败,原因因查看error
                }

                @Override
                public void onProgress(int progress, String status) {
                    //登录过程中
                }
            });
        }
    }

    /**
     * Does the same name and password derivation as loginChatClient, but for EMClient. initUi runs
     * even when no user is signed in.
     */
    private void loginEmChat() {
        ChatUiHelper.getInstance().initUi();
        if (UserSession.getInstance().getUser() != null) {
            final User user = UserSession.getInstance().getUser();
            String userName = "";
            if (user.flag == 0) {
                userName = user.phone;
            } else {
                userName = user.account + user.sklId;
            }
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            ChatHelper.getInstance().setChatAccount(userName);
            String pwd = DigestUtils.md5Hex(userName).toUpperCase();
            EMClient.getInstance().login(userName, pwd, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("chat", "成功登录环信");
                    // Groups and conversations are loaded into memory before the UI refresh, so
                    // the lists have data when they redraw.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    // 加载会话到内存
                    EMClient.getInstance().chatManager().loadAllConversations();
                    //更新UI
                    if (!TextUtils.isEmpty(UserSession.getInstance().getDisplayName())) {
                        ChatHelper.getInstance().getChatUiHelper().setNickname(UserSession.getInstance().getDisplayName());
                    }
                    if (!TextUtils.isEmpty(user.avatar)) {
                        ChatHelper.getInstance().getChatUiHelper().setAvatar(user.avatar);
                    }
                    // Replaces the account name set before login with user.getUserName() when that
                    // is not empty.
                    if (!TextUtils.isEmpty(user.getUserName())) {
                        ChatHelper.getInstance().setChatAccount(user.getUserName());
                    }
                    if (!TextUtils.isEmpty(UserSession.getInstance().getDisplayName())) {
                        EMClient.getInstance().pushManager().updatePushNickname(UserSession.getInstance().getDisplayName());
                    }
                    ChatHelper.getInstance().getChatUiHelper().refresh();
                    //开始监听消息
                    EMClient.getInstance().chatManager().addMessageListener(messageListener);
                }

                @Override
                public void onError(int code, String error) {
                    Log.e("chat", "环信登录出错" + error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    private void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        createFragments();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tabs the system restored after a recreation go, so only the new ones fill flContent.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.flContent) {
                transaction.remove(fragment);
            }
        }
        transaction
                .add(R.id.flContent, homeFragment)
                .commit();
        // Must be set before any tab switch, because switchTab hides currentFragment first.
        currentFragment = homeFragment;
    }

    /**
     * Creates new instances on every onCreate. Any that the system restored are removed in
     * setupFragments, so they don't pile up in flContent.
     */
    private void createFragments() {
        homeFragment = new HomeFragment();
        newsFragment = new NewsCenterFragment();
        askFragment = new AskFragment();
        myFragment = new MyFragment();
    }

    @OnClick({R.id.ll_home, R.id.ll_my, R.id.ll_news, R.id.ll_order})
    public void onViewClicked(View view) {
        // Maps each container to a tab number: home is 1, order is 2, news is 3, my is 4.
        switch (view.getId()) {
            case R.id.ll_home:
                switchTab(1);
                break;
            case R.id.ll_my:
                switchTab(4);
                break;
            case R.id.ll_news:
                switchTab(3);
                break;
            case R.id.ll_order:
                switchTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Returns early when the chosen tab is already current, except for news. For example, with
     * currentTab 1 a tap on home does nothing, but with currentTab 3 a tap on news runs the news
     * case again and commits another transaction.
     */
    private void switchTab(int item) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentTab != 3 && (currentTab == item)) {
            return;
        }
        // Updated before the UI work, so a refresh posted meanwhile already sees the new tab.
        this.currentTab = item;
        switch (item) {
            case 1:

                // Each case gives its own tab the selected icon and colour (the _s resources) and
                // the other three the normal ones (the _n resources).
                mIvHome.setImageResource(R.mipmap.teb_home_s);
                mTvHome.setTextColor(UiUtils.getColor(R.color.teb_text_color_s));

                mIvNews.setImageResource(R.mipmap.teb_news_n);
                mTvNews.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));
                mIvOrder.setImageResource(R.mipmap.teb_ask_n);
                mTvOrder.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));
                mIvMy.setImageResource(R.mipmap.teb_my_n);
                mTvMy.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));

                // A fragment is added on its first visit only. After that it is just hidden and
                // shown, so its views and state survive.
                if (homeFragment.isAdded()) {
                    fragmentTransaction.hide(currentFragment)
                            .show(homeFragment)
                            .commit();
                } else {
                    fragmentTransaction.hide(currentFragment)
                            .add(R.id.flContent, homeFragment)
                            .commit();
                }
                // Remembered so the next switch hides this fragment.
                currentFragment = homeFragment;
                break;
            case 2:

                mIvHome.setImageResource(R.mipmap.teb_home_n);
                mTvHome.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));
                mIvNews.setImageResource(R.mipmap.teb_news_n);
                mTvNews.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));

                mIvOrder.setImageResource(R.mipmap.teb_ask_s);
                mTvOrder.setTextColor(UiUtils.getColor(R.color.teb_text_color_s));
                mIvMy.setImageResource(R.mipmap.teb_my_n);
                mTvMy.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));


                // The order tab shows askFragment, added on its first visit the same way.
                if (askFragment.isAdded()) {
                    fragmentTransaction.hide(currentFragment)
                            .show(askFragment)
                            .commit();
                } else {
                    fragmentTransaction.hide(currentFragment)
                            .add(R.id.flContent, askFragment)
                            .commit();
                }
                currentFragment = askFragment;
                break;
            case 3:

                mIvHome.setImageResource(R.mipmap.teb_home_n);
                mTvHome.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));
                mIvNews.setImageResource(R.mipmap.teb_news_s);
                mTvNews.setTextColor(UiUtils.getColor(R.color.teb_text_color_s));

                mIvOrder.setImageResource(R.mipmap.teb_ask_n);
                mTvOrder.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));
                mIvMy.setImageResource(R.mipmap.teb_my_n);
                mTvMy.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));

                // The news tab uses the same show-or-add rule with newsFragment.
                if (newsFragment.isAdded()) {
                    fragmentTransaction.hide(currentFragment)
                            .show(newsFragment)
                            .commit();
                } else {
                    fragmentTransaction.hide(currentFragment)
                            .add(R.id.flContent, newsFragment)
                            .commit();
                }
                currentFragment = newsFragment;
                break;
            case 4:
                mIvHome.setImageResource(R.mipmap.teb_home_n);
                mTvHome.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));
                mIvNews.setImageResource(R.mipmap.teb_news_n);
                mTvNews.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));
                mIvOrder.setImageResource(R.mipmap.teb_ask_n);
                mTvOrder.setTextColor(UiUtils.getColor(R.color.teb_text_color_n));

                mIvMy.setImageResource(R.mipmap.teb_my_s);
                mTvMy.setTextColor(UiUtils.getColor(R.color.teb_text_color_s));

                // The my tab uses the same show-or-add rule with myFragment.
                if (myFragment.isAdded()) {
                    fragmentTransaction.hide(currentFragment)
                            .show(myFragment)
                            .commit();
                } else {
                    fragmentTransaction.hide(currentFragment)
                            .add(R.id.flContent, myFragment)
                            .commit();
                }
                currentFragment = myFragment;
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //透明状态栏,内容延伸到状态栏下
    private void setupStatusBar() {
        // On KitKat the status bar can only be made translucent. From Lollipop on, the layout
        // flags let content draw beneath it, and the bar colour is set to transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // This runs on every version. The method only sets the light-status-bar bit on the decor
        // view.
        setLightStatusBar(getWindow(), true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setLightStatusBar(Window window, boolean light) {
        if (window == null) return;
        final View decorView = window.getDecorView();
        // The current flags are read and changed, not replaced, so the layout flags set in
        // setupStatusBar are kept.
        int vis = decorView.getSystemUiVisibility();
        if (light) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * Lets other code jump to the order tab and have askFragment open its first channel.
     */
    public void showAskTab() {
        switchTab(2);
        if (askFragment != null) {
            askFragment.showFirstChannel();
        }
    }


    /**
     * Holds the last two back-press times in uptime milliseconds, the older one at index 0.
     */
    long[] backPressTimes = new long[2];

    @Override
    public void onBackPressed() {
        // Shifts the older time out and appends the new one. For example, presses at 10000 and
        // 12500 differ by 2500, which is under 4000, so the activity finishes. With presses at
        // 10000 and 15000 only the toast shows. The check that the difference is above 0 rejects
        // identical timestamps.
        System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
        if (backPressTimes[backPressTimes.length - 1] - backPressTimes[0] < 4000 && (backPressTimes[backPressTimes.length - 1] - backPressTimes[0] > 0)) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
        }
    }
}
