/*
 * Renders a chat message that carries a shared news item. The row picks a send or receive layout
 * by the message's direction and fills a title, a secondary text and an image from string
 * attributes stored on the message. It switches the progress bar and status icon it inherits from
 * EaseChatRow to match the message's send status. onSetUpView and onViewUpdate use the views that
 * onFindViewById caches, so that method must run before either of them.
 */
package com.norveren.app.news.share;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.norveren.app.R;

public class NewsChatRow extends EaseChatRow {

    private TextView titleView;
    private TextView desView;
    private ImageView iconView;

    public NewsChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Only RECEIVE selects the received layout; every other direction, including SEND, uses
        // the send layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_news_share :  R.layout.ease_row_send_news_share, this);
    }

    @Override
    protected void onFindViewById() {
        
        titleView = (TextView) findViewById(R.id.tv_title);
        desView = (TextView) findViewById(R.id.tv_des);
        iconView = (ImageView) findViewById(R.id.iv_icon);
    }



    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS both show the spinner, SUCCESS hides both indicators, and FAIL
        // shows only the status view; any other status leaves both views as they were.
        switch (msg.status()) {
            case CREATE:
                showCreating();
                break;
            case SUCCESS:
                hideStatus();
                break;
            case FAIL:
                showFailStatus();

                break;

            case INPROGRESS:
                showInProgress();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSetUpView() {
        Spannable span;
        if(message.direct() == EMMessage.Direct.SEND) {
            span = null;
        } else {
            span = null;
        }

        // The secondary text comes from the author attribute and the image from the imgPaths
        // attribute; each is null when the attribute is absent.
        String title = message.getStringAttribute(NewsMessageKeys.titleKey,null);
        String des = message.getStringAttribute(NewsMessageKeys.authorKey,null);
        String icon = message.getStringAttribute(NewsMessageKeys.imgPathsKey,null);

        // An empty or missing value leaves the view's current text unchanged instead of clearing
        // it.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if(!TextUtils.isEmpty(des)) {
            desView.setText(des);
        }

        // A failed load shows the launcher icon, the same drawable that is shown as the
        // placeholder while the image loads.
        Glide.with(context).load(icon).error(R.mipmap.ic_launcher_round)
                .placeholder(R.mipmap.ic_launcher_round).crossFade().into(iconView);

    }

    private void showCreating(){
        progressBar.setVisibility(VISIBLE);
        statusView.setVisibility(GONE);
    }

    private void hideStatus(){
        progressBar.setVisibility(GONE);
        statusView.setVisibility(GONE);
    }


    private void showFailStatus(){
        progressBar.setVisibility(GONE);
        statusView.setVisibility(VISIBLE);
    }

    private void showInProgress(){
        progressBar.setVisibility(VISIBLE);
        statusView.setVisibility(GONE);
    }
}
