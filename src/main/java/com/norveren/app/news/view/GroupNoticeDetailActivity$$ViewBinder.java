/*
 * Binds the four views of GroupNoticeDetailActivity's layout to its fields and sends taps on the
 * back icon and the right-hand text to its onViewClicked. bind looks up each id as a required
 * view, casts it to the field's type and, for the two tappable views, attaches a debouncing
 * listener. unbind only nulls the fields.
 */
package com.norveren.app.news.view;

import android.view.View;

import com.norveren.app.R;

public class GroupNoticeDetailActivity$$ViewBinder<T extends com.norveren.app.news.view.GroupNoticeDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when source has no view with this id; the quoted text only names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // Both listeners pass the tapped view on, so onViewClicked can tell the back icon from the
        // edit text by its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once the binding ends.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvContent = null;
    }
}
