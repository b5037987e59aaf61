/*
 * GridView that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2, the largest
 * size a MeasureSpec can hold. As a result it lays out every row at full height instead of
 * scrolling within a bounded height.
 */
package com.norveren.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthspecs, int heightspecs) {
        super.onMeasure(widthspecs, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
