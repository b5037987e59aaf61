/*
 * Binds the refresh layout, the list, the two text buttons and the back image into the target's
 * fields, and fails if any id is missing. Taps on tvCancel and tvEdite both go to target.onClick
 * through a DebouncingOnClickListener, which ignores rapid repeat clicks. unbind nulls the fields;
 * the click listeners stay set on the views.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srFresh, "field 'srFresh'");
    target.srFresh = finder.castView(view, R.id.srFresh, "field 'srFresh'");
    view = finder.findRequiredView(source, R.id.rvCollection, "field 'rvCollection'");
    target.rvCollection = finder.castView(view, R.id.rvCollection, "field 'rvCollection'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // The same handler serves both buttons; onClick tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEdite, "field 'tvEdite' and method 'onClick'");
    target.tvEdite = finder.castView(view, R.id.tvEdite, "field 'tvEdite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
  }

  @Override public void unbind(T target) {
    target.srFresh = null;
    target.rvCollection = null;
    target.tvCancel = null;
    target.tvEdite = null;
    target.ivBack = null;
  }
}
