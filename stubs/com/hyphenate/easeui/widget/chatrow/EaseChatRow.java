package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.FriendlyTime;

/**
 * Stand-in for EaseUI's chat message row. The subclass inflates its layout into the row
 * (onInflateView); the row then takes the layout's views with the ids progress_bar (ProgressBar),
 * msg_status (ImageView) and, when present, iv_userhead (sender's avatar) and timestamp (TextView),
 * and the subclass finds its own (onFindViewById). setUpView shows a message: avatar and time,
 * then onSetUpView and onViewUpdate.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected EMMessage message;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    /**
     * position and adapter are dropped here, while EaseUI's row keeps both.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        inflater = LayoutInflater.from(context);
        onInflateView();
        progressBar = (ProgressBar) findViewById(viewId("progress_bar"));
        statusView = (ImageView) findViewById(viewId("msg_status"));
        onFindViewById();
    }

    private int viewId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void setUpView(EMMessage message) {
        this.message = message;
        ImageView avatar = (ImageView) findViewById(viewId("iv_userhead"));
        if (avatar != null) {
            EaseUserUtils.setUserAvatar(context, message.getFrom(), avatar);
        }
        // The time shows on every row here; EaseUI's row hides it for a message close in time to
        // the one before.
        TextView time = (TextView) findViewById(viewId("timestamp"));
        if (time != null) {
            time.setText(FriendlyTime.getDesString(message.getMsgTime()));
        }
        onSetUpView();
        onViewUpdate(message);
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
