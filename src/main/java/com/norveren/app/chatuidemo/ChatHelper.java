/*
 * A lazily created singleton that registers its UserProfile with EaseUI on construction, so EaseUI
 * reads nicks and avatars from the maps kept here. Callers fill the maps with saveContact and
 * saveUser, set the account and the current user, and bind the activity in front. MessageHandler
 * reads that binding and RecentGroupStore's group ids on mainLooper to decide whether to post a
 * notice. logout clears the account, the current user and both maps only when the IM service
 * reports success.
 */
package com.norveren.app.chatuidemo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norveren.app.MyApplication;
import com.norveren.app.R;
import com.norveren.app.chatuidemo.ui.ChatUiHelper;
import com.norveren.app.news.store.RecentGroupStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's glue to the IM service: the chat account and the signed-in user, the profiles that
 * EaseUI reads nicks and avatars from (the contacts and other users it is given), the notice for a
 * received message, the activity in front, and logout.
 */
public class ChatHelper {
    /**
     * A single fixed id, so each new notice replaces the previous one instead of stacking.
     */
    private static final int NOTIFY_ID = 341;
    private static ChatHelper instance;

    /**
     * Both maps are keyed by IM username; a later save under the same name replaces the earlier
     * entry.
     */
    private final Map<String, EaseUser> contacts = new HashMap<>();
    private final Map<String, EaseUser> users = new HashMap<>();
    private final UserProfile userProfile = new UserProfile();
    private final MessageHandler messageHandler = new MessageHandler();
    private String chatAccount;
    /**
     * Checked first by UserProfile.getUser. It is created from chatAccount when the profile is
     * updated before any user has been set.
     */
    private EaseUser currentUser;
    /**
     * Defaults to the main looper, so notices are built on the UI thread unless setMainLooper
     * changes that.
     */
    private Looper mainLooper = Looper.getMainLooper();
    /**
     * Only one activity is tracked; binding another replaces it.
     */
    private Activity activity;

    private ChatHelper() {
        // Registered once here, so EaseUI lookups go to this instance's maps for as long as the
        // process lives.
        EaseUI.getInstance().setUserProfileProvider(userProfile);
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /**
     * The looper that received-message notices are handled on.
     */
    public void setMainLooper(Looper looper) {
        mainLooper = looper;
    }

    public void setChatAccount(String account) {
        chatAccount = account;
    }

    public String getCurrentUserName() {
        return chatAccount;
    }

    /**
     * True while an IM user is logged in.
     */
    public boolean isChatReady() {
        // Asks the IM client rather than chatAccount, so it reflects the service's login state
        // even before setChatAccount.
        return !TextUtils.isEmpty(EMClient.getInstance().getCurrentUser());
    }

    public void setCurrentUser(EaseUser user) {
        currentUser = user;
    }

    public void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    public void saveContacts(List<EaseUser> list) {
        for (EaseUser user : list) {
            saveContact(user);
        }
    }

    /**
     * Keeps a user who is not a contact, e.g. a group member, for the chat views.
     */
    public void saveUser(EaseUser user) {
        users.put(user.getUsername(), user);
    }

    public void saveUsers(List<EaseUser> list) {
        for (EaseUser user : list) {
            saveUser(user);
        }
    }

    /**
     * Both getters return the same object.
     */
    public UserProfile getUserProvider() {
        return userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public ChatUiHelper getChatUiHelper() {
        return ChatUiHelper.getInstance();
    }

    /**
     * The activity in front shows new messages itself, so no notice is posted while one is bound.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void unbindActivity(Activity activity) {
        // Only the bound activity can clear the binding. A late unbind from an activity that was
        // already replaced keeps the newer one.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * Logs out of the IM service; on success the account, the signed-in user and every kept
     * profile are forgotten. The callback may run on any thread.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // This runs only on success; after an error the account and profiles stay, so a
                // retry still has them.
                chatAccount = null;
                currentUser = null;
                contacts.clear();
                users.clear();
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    /**
     * The profiles EaseUI looks users up in: the signed-in user first, then contacts, then other
     * users. Its update methods change the signed-in user's profile.
     */
    public class UserProfile implements EaseUI.EaseUserProfileProvider {
        @Override
        public EaseUser getUser(String username) {
            if (currentUser != null && TextUtils.equals(username, currentUser.getUsername())) {
                return currentUser;
            }
            EaseUser user = contacts.get(username);
            return user != null ? user : users.get(username);
        }

        public void updateNickname(String nickname) {
            me().setNick(nickname);
        }

        public void updateAvatar(String avatar) {
            me().setAvatar(avatar);
        }

        /**
         * Always returns a user, creating one named by chatAccount if none is set, so nickname and
         * avatar updates have a target.
         */
        private EaseUser me() {
            if (currentUser == null) {
                currentUser = new EaseUser(chatAccount);
            }
            return currentUser;
        }
    }

    /**
     * Tells the user of a received message with a notice, unless the app is in front or the
     * message went to a group whose do-not-disturb is on.
     */
    public class MessageHandler {
        public void onNewMsg(final EMMessage message) {
            // A new Handler is made per message, and both the check and the notice run on
            // mainLooper, so activity is read on that thread.
            new Handler(mainLooper).post(new Runnable() {
                @Override
                public void run() {
                    // A message whose recipient id is in RecentGroupStore's group list gets no
                    // notice, and neither does any message while an activity is bound.
                    if (activity != null || RecentGroupStore.getGroupIds().contains(message.getTo())) {
                        return;
                    }
                    Context context = MyApplication.getInstance();
                    // The text is the sender's nick as EaseUserUtils gives it, then a one-line
                    // digest of the message, e.g. "Ann: hello".
                    String text = EaseUserUtils.getUserNick(message.getFrom()) + ": "
                            + EaseCommonUtils.getMessageDigest(message, context);
                    // opens the app where the user left it
                    PendingIntent intent = PendingIntent.getActivity(context, 0, context.getPackageManager()
                            .getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every notice reuse one
                    // PendingIntent, whose extras are updated each time.
                    Notification notification = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(text)
                            .setContentIntent(intent)
                            .setAutoCancel(true)
                            .build();
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                            .notify(NOTIFY_ID, notification);
                }
            });
        }
    }
}
