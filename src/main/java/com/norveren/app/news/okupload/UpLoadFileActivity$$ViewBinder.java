/*
 * Binds UpLoadFileActivity's back button, title, right-hand text and file list to its fields.
 * Clicks on the back and right-hand views pass through a DebouncingOnClickListener to
 * onViewClicked. unbind clears the four fields again.
 */
package com.norveren.app.news.okupload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class UpLoadFileActivity$$ViewBinder<T extends UpLoadFileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // The right-hand text gets both a field and a click listener, so the layout must contain
        // tv_right or bind fails.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_file, "field 'mRvFile'");
        target.mRvFile = finder.castView(view, R.id.rv_file, "field 'mRvFile'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay attached to the views.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRvFile = null;
    }
}
