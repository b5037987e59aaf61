/*
 * Binds NearlyActivity's back icon, title, list and refresh layout to its fields, and sends
 * back-icon taps to its no-argument onViewClicked. Each lookup throws when the id is missing, and
 * unbind nulls all four fields.
 */
package com.norveren.app.news.view;

import android.view.View;

import com.norveren.app.R;

public class NearlyActivity$$ViewBinder<T extends com.norveren.app.news.view.NearlyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // The target method takes no view, since only the back icon is wired to it.
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mIvTitle'");
        target.mIvTitle = finder.castView(view, R.id.tv_title, "field 'mIvTitle'");
        // The list and refresh layout get no listeners here; NearlyActivity sets them itself in
        // onCreate.
        view = finder.findRequiredView(source, R.id.rv_activity, "field 'mRvActivity'");
        target.mRvActivity = finder.castView(view, R.id.rv_activity, "field 'mRvActivity'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mIvTitle = null;
        target.mRvActivity = null;
        target.mRefresh = null;
    }
}
