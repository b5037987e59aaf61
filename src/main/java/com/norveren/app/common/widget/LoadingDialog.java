/*
 * Loading dialog in the app's dialog style. The progress layout is inflated in onCreate, the
 * optional message is applied there, and touches outside do not cancel it. dismiss is ignored
 * unless the dialog is showing, and setMessage works only after onCreate has created the message
 * view.
 */
package com.norveren.app.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norveren.app.R;

public class LoadingDialog extends AlertDialog {
    
    private Context context;
    private LayoutInflater inflater;
    private TextView messageView;
    String message;

    /**
     * The message is held until onCreate; a null or empty message leaves the layout's own text.
     */
    public LoadingDialog(Context context, String message) {
        this(context);
        this.message = message;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = inflater.inflate(R.layout.progress_dialog, null);

        messageView = (TextView) contentView.findViewById(R.id.tvDes);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        setContentView(contentView);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void setMessage(String message) {
        // Concatenating with an empty string shows a null message as the text "null".
        messageView.setText("" + message);
    }
}
