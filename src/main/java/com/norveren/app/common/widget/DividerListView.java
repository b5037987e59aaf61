/*
 * ListView whose dividers can be inset from the left and right. The two paddings come from the
 * DividerPadding styleable attributes. Every non-null divider is wrapped in a DividerDrawable with
 * this view as its bounds provider, and computeDividerBounds shrinks each divider rect
 * horizontally. onMeasure also gives an AT_MOST height, so the list measures to its full content
 * height.
 */
package com.norveren.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.norveren.app.R;

/**
 * 可以设置分割线的左右边距的ListView
 */
public class DividerListView extends ListView implements DividerRectProvider {

    private int dividerPaddingLeft;
    private int dividerPaddingRight;

    public DividerListView(Context context) {
        this(context, null);
    }

    public DividerListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DividerPadding,
                defStyleAttr, 0);
        // The wrapper reads the paddings each time bounds are set, not when the divider is
        // wrapped, so a divider wrapped before these lines run still uses them.
        dividerPaddingLeft = ta.getDimensionPixelSize(R.styleable.DividerPadding_dividerPaddingLeft, 0);
        dividerPaddingRight = ta.getDimensionPixelSize(R.styleable.DividerPadding_dividerPaddingRight, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void setDivider(Drawable divider) {
        if (null != divider) {
            super.setDivider(new DividerDrawable(divider, this));
        } else {
            super.setDivider(divider);
        }
    }

    /**
     * A new padding applies the next time the divider's bounds are set; nothing here requests a
     * relayout.
     */
    public void setDividerPaddingLeft(int dividerPaddingLeft) {
        this.dividerPaddingLeft = dividerPaddingLeft;
    }

    public int getDividerPaddingLeft() {
        return dividerPaddingLeft;
    }

    public void setDividerPaddingRight(int dividerPaddingRight) {
        this.dividerPaddingRight = dividerPaddingRight;
    }

    public int getDividerPaddingRight() {
        return dividerPaddingRight;
    }

    @Override
    public Rect computeDividerBounds(Rect rect, int l, int t, int r, int b) {
        // Only left and right move: with left 16 and right 24 on a 720-wide row, (0,t,720,b)
        // becomes (16,t,696,b).
        rect.set(l + dividerPaddingLeft,
                t,
                r - dividerPaddingRight,
                b);
        return rect;
    }
}
