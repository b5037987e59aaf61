/*
 * Bottom popup offering three rows: take a photo, choose from the album, or cancel. The
 * constructor inflates the layout and sets up a full-width, focusable, outside-touchable window
 * with a transparent background and the pop_bot_style animation. It then wires all three rows to
 * onClick. Each click dismisses the popup, which undims the window through DimPopupWindow. Only
 * the first two rows report a choice to the listener.
 */
package com.norveren.app.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.app.R;

public class SelectPicPopWindow extends DimPopupWindow implements
        View.OnClickListener {
    /**
     * Holds the same value as the context kept by DimPopupWindow.
     */
    private Context context;
    private OnPicSelectListener listener;

    private View contentView;
    private TextView takeView, albumView, cancelView;

    public SelectPicPopWindow(Context context, OnPicSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // The order matters: bindListeners uses the views that initView looks up.
        initView();
        initExtras();
        bindListeners();
    }

    private void bindListeners() {
        takeView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.select_pic_popwindow, null);

        takeView = (TextView) contentView.findViewById(R.id.tvTake);
        albumView = (TextView) contentView.findViewById(R.id.tvAbuml);
        cancelView = (TextView) contentView.findViewById(R.id.tvCancel);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_bot_style);

    }

    private void initExtras() {

    }

    @Override
    public void onClick(View v) {
        // Every click closes the popup first, so the cancel row needs no case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.tvTake:
                // Type codes are 1 for the camera row and 2 for the album row; any other id sends
                // no callback, and the listener must be non-null for these two.
                listener.onPicSelected(1);
                break;
            case R.id.tvAbuml:
                listener.onPicSelected(2);
                break;
        }

    }

    /**
     * 图片选择回调
     * <p/>
     * 1：相机拍照，2：从相册选择
     */
    public interface OnPicSelectListener {
        void onPicSelected(int type);
    }
}
