package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.FriendlyTime;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.List;

/**
 * Stand-in for EaseUI's conversation list adapter. Each row is one text view: the nick in the
 * primary colour and size, then the last message (the helper's text, or its digest) in the
 * secondary ones and its time in the time ones (a size of 0 keeps the default).
 */
public class EaseConversationAdapter extends ArrayAdapter<EMConversation> {
    private EaseConversationList.EaseConversationListHelper cvsListHelper;
    private int primaryColor;
    private int secondaryColor;
    private int timeColor;
    private int primarySize;
    private int secondarySize;
    private float timeSize;

    public EaseConversationAdapter(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is a single text view with no avatar and no unread count, and the layout
        // resource given to the constructor is never inflated, unlike EaseUI's row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        EMConversation conversation = getItem(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        append(text, EaseUserUtils.getUserNick(conversation.conversationId()), primaryColor, primarySize);
        EMMessage last = conversation.getLastMessage();
        if (last != null) {
            append(text, "\n" + (cvsListHelper != null ? cvsListHelper.onSetItemSecondaryText(last)
                    : EaseCommonUtils.getMessageDigest(last, getContext())), secondaryColor, secondarySize);
            append(text, "  " + FriendlyTime.getDesString(last.getMsgTime()), timeColor, timeSize);
        }
        row.setText(text);
        return row;
    }

    private static void append(SpannableStringBuilder text, String part, int color, float size) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) {
            text.setSpan(new AbsoluteSizeSpan((int) size), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setCvsListHelper(EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.cvsListHelper = cvsListHelper;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }
}
