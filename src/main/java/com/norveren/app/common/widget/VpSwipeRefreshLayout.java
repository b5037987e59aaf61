/*
 * SwipeRefreshLayout that stops intercepting a gesture once it is judged horizontal, so a
 * horizontally scrolling child such as a ViewPager keeps the touch. Each gesture starts by
 * recording the down point. A move past the touch slop with more horizontal than vertical travel
 * sets a flag. While the flag is set, later moves return false until up or cancel clears it.
 */
package com.norveren.app.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 解决SwipeRefreshLayout与Viewpager的横向滑动事件冲突
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Scaled minimum travel, in pixels, before a move counts as a swipe.
     */
    private final int touchSlop;
    private float initialX;
    private float initialY;
    private boolean isHorizontalSwipe;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initialY = event.getY();
                initialX = event.getX();
                isHorizontalSwipe = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isHorizontalSwipe) {
                    return false;
                }

                float currentY = event.getY();
                float currentX = event.getX();
                float dx = Math.abs(currentX - initialX);
                float dy = Math.abs(currentY - initialY);
                // With a slop of 16, a move of dx 30 and dy 10 is horizontal; dx 12 and dy 2 is
                // not yet, so the next move is checked again.
                if (dx > touchSlop && dx > dy) {
                    isHorizontalSwipe = true;
                    return false;
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isHorizontalSwipe = false;
            }
        }

        // Down, up, cancel and undecided moves still reach SwipeRefreshLayout so it can track and
        // start a pull.
        return super.onInterceptTouchEvent(event);
    }
}
