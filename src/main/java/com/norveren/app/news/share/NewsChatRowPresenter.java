/*
 * Plugs the news-share row into the chat list: each call builds a new NewsChatRow for the given
 * message, position and adapter, and no earlier row is reused.
 */
package com.norveren.app.news.share;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class NewsChatRowPresenter extends EaseChatRowPresenter{
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        NewsChatRow chatRow = new NewsChatRow(cxt, message, position, adapter);
        return chatRow;
    }
}
