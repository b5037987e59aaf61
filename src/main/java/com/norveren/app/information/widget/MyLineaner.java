/*
 * Routes every touch in the layout to the layout itself, so its click listener fires wherever
 * inside it the user taps.
 */
package com.norveren.app.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps every touch for itself, so a tap on the views inside it (such as the
 * search box) is a click on the layout.
 */
public class MyLineaner extends LinearLayout {

    public MyLineaner(Context context) {
        super(context);
    }

    public MyLineaner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the first down event means the children never receive touches.
        return true;
    }
}
