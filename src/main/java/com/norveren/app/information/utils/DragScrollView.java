/*
 * Adds nothing to NestedScrollView so far. The three constructors match the framework's, so the
 * view can be made in code or inflated from XML, with or without a default style attribute.
 */
package com.norveren.app.information.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroll view of the news detail page (article, likes and comments in one scrolling column).
 */
public class DragScrollView extends NestedScrollView {

    public DragScrollView(Context context) {
        super(context);
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
