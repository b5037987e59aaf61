package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

/**
 * Stand-in for EaseUI's "@ me" helper: a group has an @-me message while one of its unread
 * messages names the logged-in user ("@" and the user's nick or account). Reading or deleting the
 * conversation clears it, so no record is kept.
 */
public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public boolean hasAtMeMsg(String groupId) {
        String me = EMClient.getInstance().getCurrentUser();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (me == null || conversation == null) {
            return false;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        for (int i = Math.max(0, messages.size() - conversation.getUnreadMsgCount()); i < messages.size(); i++) {
            String text = EaseCommonUtils.getMessageDigest(messages.get(i), null);
            if (text.contains("@" + me) || text.contains("@" + EaseUserUtils.getUserNick(me))) {
                return true;
            }
        }
        return false;
    }

    /** Nothing is kept per group (see the top comment). */
    public void removeAtMeGroup(String groupId) {
    }
}
