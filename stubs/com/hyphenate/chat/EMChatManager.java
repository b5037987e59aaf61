package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate IM SDK's chat manager: the in-memory cloud's conversations, by
 * account and then by conversation id, and the message listeners (see EMClient's top comment).
 */
public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The cloud keeps the conversations in memory, so they are always loaded. */
    public void loadAllConversations() {
    }

    /** The logged-in user's conversations by id; callers synchronise on the map while reading. */
    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? Collections.<String, EMConversation>emptyMap() : conversationsOf(user);
    }

    public EMConversation getConversation(String id) {
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || !createIfNotExists) {
            return getConversation(id);
        }
        return conversationOf(user, id, type);
    }

    /** Drops the conversation with its messages, which live in it. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored, so the messages always go with the conversation, whereas the
        // SDK keeps them in its local database when the flag is false.
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            return conversations.remove(id) != null;
        }
    }

    /**
     * Sends from the message's sender (the logged-in user, or another account for a test): keeps it
     * in the sender's conversation, marks it SUCCESS and puts an unread copy in each recipient's
     * conversation. The logged-in user's listeners hear of it on the callback thread.
     */
    public void sendMessage(final EMMessage message) {
        final String me = EMClient.getInstance().getCurrentUser();
        String from = message.getFrom();
        if (from == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        EMConversation.EMConversationType type = EMConversation.EMConversationType.valueOf(message.getChatType().name());
        conversationOf(from, message.getTo(), type).add(message, false);
        // The SDK sends in the background and reports the outcome later, while here the status is
        // already SUCCESS when sendMessage returns.
        message.setStatus(EMMessage.Status.SUCCESS);
        List<String> recipients = type == EMConversation.EMConversationType.Chat
                ? Collections.singletonList(message.getTo())
                : EMClient.getInstance().groupManager().memberNames(message.getTo());
        EMMessage received = null;
        for (String recipient : recipients) {
            if (recipient.equals(from)) {
                continue;
            }
            EMMessage copy = message.receivedCopy();
            String id = type == EMConversation.EMConversationType.Chat ? from : message.getTo();
            conversationOf(recipient, id, type).add(copy, true);
            if (recipient.equals(me)) {
                received = copy;
            }
        }
        final EMMessage receivedByMe = received;
        EMClient.CALLBACKS.execute(() -> {
            for (EMMessageListener listener : listeners) {
                if (from.equals(me)) {
                    // The SDK calls onMessageDelivered when the recipient's delivery receipt
                    // arrives, while here it fires for every message the logged-in user sends,
                    // right after sending.
                    listener.onMessageDelivered(Collections.singletonList(message));
                }
                if (receivedByMe != null) {
                    listener.onMessageReceived(Collections.singletonList(receivedByMe));
                }
            }
        });
    }

    void clear() {
        listeners.clear();
        synchronized (accounts) {
            accounts.clear();
        }
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        synchronized (accounts) {
            Map<String, EMConversation> conversations = accounts.get(user);
            if (conversations == null) {
                conversations = new LinkedHashMap<>();
                accounts.put(user, conversations);
            }
            return conversations;
        }
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }
}
