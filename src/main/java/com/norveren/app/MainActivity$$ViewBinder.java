/*
 * Connects MainActivity's tab-bar views to its fields and click handler. bind looks up each
 * required view by id in source through the finder, casts it into the matching field, and gives
 * the four tab containers a debouncing click listener that forwards to onViewClicked. unbind nulls
 * the same thirteen fields. bind must run before any of these fields is read, and once unbind has
 * run they read as null again.
 */
package com.norveren.app;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.norveren.app.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each listener is attached right after the cast,
    // while view still holds that container.
    View view;
    // The description string goes into the failure message: findRequiredView throws if the id is
    // missing from source, and castView throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.flContent, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.flContent, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'mIvHome'");
    target.mIvHome = finder.castView(view, R.id.iv_home, "field 'mIvHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome'");
    target.mTvHome = finder.castView(view, R.id.tv_home, "field 'mTvHome'");
    // This description names both the field and the handler because the same lookup feeds the
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onViewClicked'");
    target.mLlHome = finder.castView(view, R.id.ll_home, "field 'mLlHome'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and clears it
    // until the click has been handled. A second tap in that window is dropped, even on a
    // different tab.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          // All four containers call the same onViewClicked, which tells them apart by
          // clickedView's id.
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_news, "field 'mIvNews'");
    target.mIvNews = finder.castView(view, R.id.iv_news, "field 'mIvNews'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
    target.mTvNews = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
    view = finder.findRequiredView(source, R.id.ll_news, "field 'mLlNews' and method 'onViewClicked'");
    target.mLlNews = finder.castView(view, R.id.ll_news, "field 'mLlNews'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'");
    target.mIvOrder = finder.castView(view, R.id.iv_order, "field 'mIvOrder'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'mLlOrder' and method 'onViewClicked'");
    target.mLlOrder = finder.castView(view, R.id.ll_order, "field 'mLlOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_my, "field 'mIvMy'");
    target.mIvMy = finder.castView(view, R.id.iv_my, "field 'mIvMy'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'mTvMy'");
    target.mTvMy = finder.castView(view, R.id.tv_my, "field 'mTvMy'");
    view = finder.findRequiredView(source, R.id.ll_my, "field 'mLlMy' and method 'onViewClicked'");
    target.mLlMy = finder.castView(view, R.id.ll_my, "field 'mLlMy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views and still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mFlContent = null;
    target.mIvHome = null;
    target.mTvHome = null;
    target.mLlHome = null;
    target.mIvNews = null;
    target.mTvNews = null;
    target.mLlNews = null;
    target.mIvOrder = null;
    target.mTvOrder = null;
    target.mLlOrder = null;
    target.mIvMy = null;
    target.mTvMy = null;
    target.mLlMy = null;
  }
}
