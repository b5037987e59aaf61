/*
 * Binds the notice detail screen's back arrow, title and WebView into a SystemNoticeActivity and
 * routes back-arrow clicks to onViewClicked; unbind nulls the three fields.
 */
package com.norveren.app.news.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class SystemNoticeActivity$$ViewBinder<T extends com.norveren.app.news.view.SystemNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The WebView is required like the other views, so a layout without R.id.web makes
    // findRequiredView fail with this description at bind time.
    view = finder.findRequiredView(source, R.id.web, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mWebView = null;
  }
}
