package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Hyphenate IM SDK's client (the real SDK needs its cloud and native libraries).
 * Its "cloud" lives in memory and is shared by the JVM: every account's conversations and
 * messages (EMChatManager) and the groups of the server stand-in's data file (EMGroupManager).
 * Callbacks and listeners run on one background thread, as the real SDK's do.
 * <p>
 * Hooks for tests (stand-in only):
 * <ul>
 * <li>an incoming message: {@code EMMessage m = EMMessage.createTxtSendMessage("hi", recipient);
 * m.setFrom("someone"); EMClient.getInstance().chatManager().sendMessage(m);} the cloud keeps it
 * in the sender's conversation and delivers it, unread, to the recipient's (or, with
 * setChatType(GroupChat) and a group id as recipient, to each member's); when the recipient is
 * the logged-in user the message listeners get onMessageReceived;</li>
 * <li>{@link #setConnected(boolean)}: drops or restores the connection, calling each connection
 * listener's onDisconnected({@link #NETWORK_ERROR}) or onConnected();</li>
 * <li>{@link #reset()}: logs out (here and in ChatClient) and empties the cloud and the listeners.</li>
 * </ul>
 */
public class EMClient {
    /** onDisconnected's code for a lost network (none of the conflict codes). */
    public static final int NETWORK_ERROR = 2;
    /** onError's code for a wrong account or password. */
    public static final int USER_AUTHENTICATION_FAILED = 202;

    private static final EMClient INSTANCE = new EMClient();

    /** The one background thread that runs every callback. */
    static final Executor CALLBACKS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "EMClient callbacks");
        thread.setDaemon(true);
        return thread;
    });

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The app's server registers each IM account with the upper-case MD5 of its name as password,
     * so that is the password the cloud accepts.
     */
    static boolean isAccountPassword(String username, String password) {
        return username != null && !username.isEmpty()
                && DigestUtils.md5Hex(username).toUpperCase().equals(password);
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        CALLBACKS.execute(() -> {
            if (isAccountPassword(username, password)) {
                currentUser = username;
                callback.onSuccess();
            } else {
                callback.onError(USER_AUTHENTICATION_FAILED, "wrong user name or password");
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        // unbindToken is ignored and logout always succeeds, while the SDK also unbinds the push
        // token when the flag is true and can report onError if that fails.
        CALLBACKS.execute(() -> {
            currentUser = null;
            callback.onSuccess();
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /** Test hook: the connection to the cloud drops (false) or comes back (true). */
    public static void setConnected(final boolean connected) {
        CALLBACKS.execute(() -> {
            for (EMConnectionListener listener : INSTANCE.connectionListeners) {
                if (connected) {
                    listener.onConnected();
                } else {
                    listener.onDisconnected(NETWORK_ERROR);
                }
            }
        });
    }

    /** Test hook: nobody logged in, no conversations, no listeners. */
    public static void reset() {
        INSTANCE.currentUser = null;
        INSTANCE.connectionListeners.clear();
        INSTANCE.chatManager.clear();
        ChatClient.getInstance().currentUser = null;
    }
}
