/*
 * Looks up the progress bar and class web view by id, fails if either is missing, and casts them
 * into the target activity's fields. unbind nulls those fields again when the activity lets go of
 * its views.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class MyClassActivity$$ViewBinder<T extends MyClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbProgress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.wvMyClass, "field 'wvMyClass'");
    target.wvMyClass = finder.castView(view, R.id.wvMyClass, "field 'wvMyClass'");
  }

  @Override public void unbind(T target) {
    target.pbProgress = null;
    target.wvMyClass = null;
  }
}
