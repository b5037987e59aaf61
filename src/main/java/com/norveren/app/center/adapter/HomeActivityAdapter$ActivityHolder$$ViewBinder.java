/*
 * Binds an ActivityHolder's icon, theme and time fields to the views riv_icon, tv_theme and
 * tv_time, and sets all three back to null on unbind.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class HomeActivityAdapter$ActivityHolder$$ViewBinder<T extends HomeActivityAdapter.ActivityHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout missing any of the three ids fails here when
        // the holder is first created.
        view = finder.findRequiredView(source, R.id.riv_icon, "field 'mRivIcon'");
        target.mRivIcon = finder.castView(view, R.id.riv_icon, "field 'mRivIcon'");
        view = finder.findRequiredView(source, R.id.tv_theme, "field 'mTvTheme'");
        target.mTvTheme = finder.castView(view, R.id.tv_theme, "field 'mTvTheme'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    }

    @Override
    public void unbind(T target) {
        target.mRivIcon = null;
        target.mTvTheme = null;
        target.mTvTime = null;
    }
}
