/*
 * Connects an UpSingleFileActivity to the views in its layout and routes taps on four of them to a
 * single handler. bind finds each id with findRequiredView, casts it into the matching field, and
 * gives the delete, retry, item-row and back views a debouncing listener that calls onViewClicked
 * with the tapped view. unbind nulls the ten fields that bind filled. bind must run before those
 * fields are read.
 */
package com.norveren.app.news.okupload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class UpSingleFileActivity$$ViewBinder<T extends UpSingleFileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener must come right after
        // its own findRequiredView and before the next lookup overwrites the variable.
        View view;
        // The last string names the field being bound and appears in the error raised when the
        // layout lacks this id.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_file_title, "field 'mTvFileTitle'");
        target.mTvFileTitle = finder.castView(view, R.id.tv_file_title, "field 'mTvFileTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
        target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
        view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
        target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled. onViewClicked receives the view itself, so the handler tells the buttons apart
        // by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_again, "field 'mTvAgain' and method 'onViewClicked'");
        target.mTvAgain = finder.castView(view, R.id.tv_again, "field 'mTvAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_item, "field 'mRlItem' and method 'onViewClicked'");
        target.mRlItem = finder.castView(view, R.id.rl_item, "field 'mRlItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only fields are nulled here. The click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.iv_icon = null;
        target.mTvTitle = null;
        target.mTvFileTitle = null;
        target.mTvTime = null;
        target.mTvSize = null;
        target.mPb = null;
        target.mTvStatus = null;
        target.mTvDelete = null;
        target.mTvAgain = null;
        target.mRlItem = null;
    }
}
