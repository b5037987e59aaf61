/*
 * Looks up the rule web view and progress bar by id, fails if either is missing, and casts them
 * into the target activity's fields. unbind nulls both fields so the views can be released with
 * the activity.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class IntegralRuleActivity$$ViewBinder<T extends IntegralRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvRule, "field 'wvRule'");
    target.wvRule = finder.castView(view, R.id.wvRule, "field 'wvRule'");
    view = finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbProgress, "field 'pbProgress'");
  }

  @Override public void unbind(T target) {
    target.wvRule = null;
    target.pbProgress = null;
  }
}
