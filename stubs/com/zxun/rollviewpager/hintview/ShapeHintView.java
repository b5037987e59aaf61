// Stand-in for RollViewPager's ShapeHintView: one dot per page, the current one in the focus drawable.
package com.zxun.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ShapeHintView extends LinearLayout {

    public ShapeHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** makeFocusDrawable() */
    public abstract Drawable a();

    /** makeNormalDrawable() */
    public abstract Drawable b();

    /**
     * Takes no gravity here, unlike RollViewPager's initView(length, gravity).
     */
    public void initView(int length) {
        removeAllViews();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            addView(dot, params);
        }
        setCurrent(0);
    }

    /**
     * New drawables are asked for on each change; the library's view makes them once in initView.
     */
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == current ? a() : b());
        }
    }
}
