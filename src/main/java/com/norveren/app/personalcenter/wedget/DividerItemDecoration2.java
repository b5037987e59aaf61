/*
 * Draws a line after each row of a list that uses LinearLayoutManager orientations, with the line
 * taken from the theme's listDivider. getItemOffsets reserves the line's thickness after each row
 * that gets one, and onDraw paints into that strip. Both use hasDivider and size, so the reserved
 * space and the drawing always agree.
 */
package com.norveren.app.personalcenter.wedget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * List divider: a line of the theme's list divider after each row (below it for a vertical list,
 * right of it for a horizontal one). With skipLast the last row, such as a load-more footer, gets
 * none.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    /**
     * This color is used when the theme supplies no listDivider drawable.
     */
    private static final int FALLBACK_COLOR = 0xffe5e5e5;
    private final Drawable divider;
    private final int orientation;
    private final boolean skipLast;

    public DividerItemDecoration2(Context context, int orientation) {
        this(context, orientation, false);
    }

    public DividerItemDecoration2(Context context, int orientation, boolean skipLast) {
        // The TypedArray is recycled right after reading, as a pooled object must be.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable d = a.getDrawable(0);
        a.recycle();
        this.divider = d != null ? d : new ColorDrawable(FALLBACK_COLOR);
        this.orientation = orientation;
        this.skipLast = skipLast;
    }

    private int size() {
        int s = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A ColorDrawable reports -1 as its intrinsic size, so the fallback line comes out 1 pixel
        // thick.
        return s > 0 ? s : 1;
    }

    private boolean hasDivider(View child, RecyclerView parent, int itemCount) {
        // A view being removed has NO_POSITION and gets no divider. With skipLast, the row at
        // itemCount - 1 is skipped as well, e.g. position 9 of 10 items.
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && !(skipLast && position == itemCount - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state.getItemCount())) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The count comes from the state, the same source getItemOffsets uses, so the last-row
        // test matches there and here.
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, itemCount)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the row's bottom edge, inside the offset reserved below it.
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size());
            } else {
                int left = child.getRight();
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
