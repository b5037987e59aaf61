/*
 * Connects the about page's WebView to its activity: bind finds the required view by id, casts it
 * and stores it in the target's wvAbout field, and unbind clears that field again.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

// Generated code from Butter Knife. Do not modify!
public class AboutOurActivity$$ViewBinder<T extends com.norveren.app.personalcenter.view.AboutOurActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvAbout, "field 'wvAbout'");
    target.wvAbout = finder.castView(view, R.id.wvAbout, "field 'wvAbout'");
  }

  @Override public void unbind(T target) {
    target.wvAbout = null;
  }
}
