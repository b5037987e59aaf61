/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Each event that
 * reaches onInterceptTouchEvent or onTouchEvent is passed to a gesture detector. The detector's
 * listener finds the child view under the touch point and hands that child's view holder to
 * onItemClick or onItemLongClick, which a subclass supplies.
 */
package com.norveren.app.center.util;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;


    public RecyclerClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // Built once and reused for every event, so it keeps its gesture state across a whole
        // touch sequence.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new TouchGestureListener());

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returns false so the RecyclerView keeps scrolling and dispatching as usual; the detector
        // only observes the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            final View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemClick(viewHolder);
            }
            // A tap that misses every child triggers no callback but is still reported as handled.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            final View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

            if (childView != null) {
                final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemLongClick(viewHolder);
            }
        }
    }
}
