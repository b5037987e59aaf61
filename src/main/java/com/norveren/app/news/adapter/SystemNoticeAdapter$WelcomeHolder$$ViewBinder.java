/*
 * Wires a SystemNoticeAdapter welcome holder to its single timestamp view and throws if the source
 * view lacks it. unbind clears that field so the holder drops the view.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class SystemNoticeAdapter$WelcomeHolder$$ViewBinder<T extends SystemNoticeAdapter.WelcomeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timestamp, "field 'mTimestamp'");
    target.mTimestamp = finder.castView(view, R.id.timestamp, "field 'mTimestamp'");
  }

  @Override
  public void unbind(T target) {
    target.mTimestamp = null;
  }
}
