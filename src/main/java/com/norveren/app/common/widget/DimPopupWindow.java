/*
 * Popup window that dims the host activity's window while it is shown. Showing it at a location
 * lowers the window alpha to 0.7 and installs a dismiss listener. That listener restores full
 * alpha, clears the dim flag and then calls the onDismissed hook for subclasses. The context must
 * be an Activity, since setWindowAlpha casts it.
 */
package com.norveren.app.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 背景昏暗的弹出窗体
 */
public class DimPopupWindow extends PopupWindow {

    protected Context context;

    public DimPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.7f);
        // Each show replaces any dismiss listener set earlier, so subclasses react through
        // onDismissed rather than their own listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                onDismissed();

            }
        });
    }

    public void setWindowAlpha(float f) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = f;
        // Only exactly 1.0 counts as undimmed; any other value, such as 0.7, keeps the dim-behind
        // flag on.
        if (f == 1.0f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    protected void onDismissed() {
    }

}
