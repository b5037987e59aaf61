/*
 * Connects SearchNewsActivity's annotated fields to views found by id in the given source, and
 * sends clicks from six of those views to the target's single onClick. Each lookup is required, so
 * a layout without one of these ids fails during bind with a message naming the field or method.
 * The one local view variable is reused for every id, so each listener is attached right after its
 * own lookup. unbind clears the fields only, leaving click listeners on the views.
 */
package com.norveren.app.information.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class SearchNewsActivity$$ViewBinder<T extends com.norveren.app.information.view.SearchNewsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string feeds that error
    // message; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.svSearchNews, "field 'mSvSearchNews'");
    target.mSvSearchNews = finder.castView(view, R.id.svSearchNews, "field 'mSvSearchNews'");
    view = finder.findRequiredView(source, R.id.rvSearchRecord, "field 'mRvSearchRecord'");
    target.mRvSearchRecord = finder.castView(view, R.id.rvSearchRecord, "field 'mRvSearchRecord'");
    view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'mRvSearchResult'");
    target.mRvSearchResult = finder.castView(view, R.id.rvSearchResult, "field 'mRvSearchResult'");
    view = finder.findRequiredView(source, R.id.tvSearchButton, "field 'tvSearchButton' and method 'onClick'");
    target.tvSearchButton = finder.castView(view, R.id.tvSearchButton, "field 'tvSearchButton'");
    // ButterKnife's debouncing listener drops rapid repeated clicks. The target is captured as
    // final, so every handler calls the same onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'onClick'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchLayout, "field 'llSearchLayout'");
    target.llSearchLayout = finder.castView(view, R.id.llSearchLayout, "field 'llSearchLayout'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivClose gets a field only; its click handler is installed in the activity's initListeners.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    // ivBack is looked up just to attach the click handler, so there is no field for it and unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the target's references to the views; listeners set in bind stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mSvSearchNews = null;
    target.mRvSearchRecord = null;
    target.mRvSearchResult = null;
    target.tvSearchButton = null;
    target.emptyView = null;
    target.ivDelete = null;
    target.llSearchLayout = null;
    target.llEdit = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.ivClose = null;
  }
}
