/*
 * Binds the share-picker screen's views into a SelectedShareActivity. bind looks up each required
 * view by id, casts it to the field's widget type, stores it in the field and routes back-arrow
 * clicks to onViewClicked. unbind clears the same five fields so the activity stops holding its
 * views.
 */
package com.norveren.app.news.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class SelectedShareActivity$$ViewBinder<T extends com.norveren.app.news.view.SelectedShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted text names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the back arrow
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = (EditText) finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.lv_files, "field 'mLvFiles'");
    target.mLvFiles = (ListView) finder.castView(view, R.id.lv_files, "field 'mLvFiles'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEt = null;
    target.mLvFiles = null;
  }
}
