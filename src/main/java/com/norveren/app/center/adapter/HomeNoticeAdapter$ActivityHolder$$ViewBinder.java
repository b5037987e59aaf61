/*
 * Wires ActivityHolder's icon, theme and time fields to the riv_icon, tv_theme and tv_time views
 * of a row, and nulls all three on unbind.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class HomeNoticeAdapter$ActivityHolder$$ViewBinder<T extends HomeNoticeAdapter.ActivityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the row, and
    // castView fails if the found view's type does not match the field.
    view = finder.findRequiredView(source, R.id.riv_icon, "field 'mRivIcon'");
    target.mRivIcon = finder.castView(view, R.id.riv_icon, "field 'mRivIcon'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'mTvTheme'");
    target.mTvTheme = finder.castView(view, R.id.tv_theme, "field 'mTvTheme'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mRivIcon = null;
    target.mTvTheme = null;
    target.mTvTime = null;
  }
}
