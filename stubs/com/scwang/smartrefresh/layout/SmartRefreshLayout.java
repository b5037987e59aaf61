// Stand-in for SmartRefreshLayout 1.x: a layout that holds its content, with the load-more switch.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    private boolean enableLoadMore = true;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setEnableLoadMore(enabled) */
    public SmartRefreshLayout b(boolean enabled) {
        // Only stored; the library's layout turns pull-up loading on or off.
        enableLoadMore = enabled;
        return this;
    }
}
