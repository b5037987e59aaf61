package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/** Stand-in for EaseUI's message digest: a text message's text, a short label for any other body. */
public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        // The context is ignored and every non-text body gets this one label, while EaseUI picks a
        // label for each body type from its string resources.
        return "[消息]";
    }
}
