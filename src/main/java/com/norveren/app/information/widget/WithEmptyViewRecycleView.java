/*
 * Watches the adapter's data and swaps visibility between the list and its empty view whenever the
 * row count may change. setAdapter moves the observer from the old adapter to the new one, and
 * setEmptyView applies the state at once.
 */
package com.norveren.app.information.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows its empty view, and hides itself, while its adapter has no rows.
 */
public class WithEmptyViewRecycleView extends RecyclerView {

    private View emptyView;

    /**
     * Only full changes, inserts and removals are watched, the events that can change the row
     * count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public WithEmptyViewRecycleView(Context context) {
        super(context);
    }

    public WithEmptyViewRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WithEmptyViewRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistered from the old adapter so its later changes no longer toggle the views.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Without an empty view, this list's visibility is left alone.
        if (emptyView == null) {
            return;
        }
        // A missing adapter counts as empty, so the empty view shows.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
