/*
 * Wires ChangeGroupNameActivity's four views by id and sends taps on the back icon and on the
 * right-hand text to its onViewClicked, which tells them apart by view id. Each listener is a
 * DebouncingOnClickListener, which ignores a tap that follows right after one it has just handled,
 * so a fast double tap on the right text submits once. unbind only nulls the fields and leaves the
 * listeners on the views.
 */
package com.norveren.app.news.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class ChangeGroupNameActivity$$ViewBinder<T extends ChangeGroupNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEt = null;
  }
}
