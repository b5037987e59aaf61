/*
 * Links the news fragment's pager, tab strip, search field and search row to its fields, and
 * routes clicks on the search row and the choose-type icon to onClick. The choose-type icon gets a
 * click handler but no field. unbind clears only the four stored fields.
 */
package com.norveren.app.center.view;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class AskFragment$$ViewBinder<T extends com.norveren.app.center.view.AskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpNews, "field 'vpNews'");
    target.vpNews = finder.castView(view, R.id.vpNews, "field 'vpNews'");
    view = finder.findRequiredView(source, R.id.stlTopColumns, "field 'stlTopColumns'");
    target.stlTopColumns = finder.castView(view, R.id.stlTopColumns, "field 'stlTopColumns'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    // The search row gets both a field and a listener. The next lookup asks only for a listener,
    // so ivChooseType is never stored on the target.
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivChooseType, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Listeners stay attached to their views; only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.vpNews = null;
    target.stlTopColumns = null;
    target.etSearch = null;
    target.llSearch = null;
  }
}
