/*
 * Binds five views of FileManagerActivity by id and gives only the back icon a click handler, the
 * no-argument onViewClicked, through a DebouncingOnClickListener that ignores a tap following
 * right after one it has just handled. The right-hand text, the search editor and the file-group
 * list are bound as plain fields with no listeners; the activity adds its own text watcher and
 * item-click listener. unbind nulls all five fields.
 */
package com.norveren.app.news.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class FileManagerActivity$$ViewBinder<T extends FileManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // tv_right is bound as a field only and gets no click listener here.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.lv_files, "field 'mLvFiles'");
    target.mLvFiles = finder.castView(view, R.id.lv_files, "field 'mLvFiles'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEt = null;
    target.mLvFiles = null;
  }
}
