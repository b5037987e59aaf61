/*
 * Divider drawable wrapper that forwards drawing, alpha, color filter, opacity and intrinsic size
 * to the wrapped drawable. A DividerRectProvider may rewrite the bounds given to setBounds before
 * they reach it; without a provider the bounds pass through unchanged.
 */
package com.norveren.app.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 对Divider的Drawable进行包装，根据回调设置bounds
 */
public class DividerDrawable extends Drawable {

    private Drawable drawable;
    private DividerRectProvider provider;
    /**
     * Reused rect handed to the provider, created on the first setBounds and then replaced by
     * whatever the provider returns.
     */
    private Rect bounds;

    public DividerDrawable(Drawable drawable, DividerRectProvider rectProvider) {
        this.drawable = drawable;
        this.provider = rectProvider;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        drawable.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void setBounds(int l, int t, int r, int b) {
        if (null != provider) {
            if (null == bounds) {
                bounds = new Rect();
            }

            // The provider may change and return the same rect; DividerListView with left padding
            // 16 turns (0,100,720,101) into (16,100,720,101).
            bounds = provider.computeDividerBounds(bounds, l, t, r, b);
            l = bounds.left;
            t = bounds.top;
            r = bounds.right;
            b = bounds.bottom;
        }

        drawable.setBounds(l, t, r, b);
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }
}
