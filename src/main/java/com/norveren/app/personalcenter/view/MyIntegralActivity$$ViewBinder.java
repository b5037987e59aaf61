/*
 * Wires MyIntegralActivity's bound fields to views that findRequiredView finds in the source by
 * id, and throws if any of them is missing. It also puts a debouncing click listener on the rule
 * view that passes clicks to the target's onClick. bind has to run before the activity touches
 * these fields. unbind clears the four fields but leaves the listener on the rule view.
 */
package com.norveren.app.personalcenter.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;

public class MyIntegralActivity$$ViewBinder<T extends com.norveren.app.personalcenter.view.MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTotalIntegral, "field 'mTvTotalIntegral'");
    target.mTvTotalIntegral = finder.castView(view, R.id.tvTotalIntegral, "field 'mTvTotalIntegral'");
    view = finder.findRequiredView(source, R.id.rvIntegralList, "field 'rvIntegralList'");
    target.rvIntegralList = finder.castView(view, R.id.rvIntegralList, "field 'rvIntegralList'");
    view = finder.findRequiredView(source, R.id.srlRefresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srlRefresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The rule view is looked up only to attach a listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvRule, "method 'onClick'");
    // The debouncing listener ignores a click that comes too soon after the last one, so a quick
    // double tap opens the rule screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTotalIntegral = null;
    target.rvIntegralList = null;
    target.srlRefresh = null;
    target.emptyView = null;
  }
}
