/*
 * Wires UploadAdapter.ViewHolder to its row layout. Each id is looked up as a required view and
 * cast into the matching holder field, and the delete and again views also get click listeners
 * that call remove() and restart(). unbind nulls every field so the holder no longer holds its
 * views.
 */
package com.norveren.app.news.okupload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class UploadAdapter$ViewHolder$$ViewBinder<T extends UploadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener call must stay right
    // after the lookup of its own view; moving a lookup between them would hang the listener on
    // the wrong view.
    View view;
    // The description string only feeds the error raised when the view is missing from the layout
    // or cannot be cast.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'remove'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not run remove() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_again, "field 'mTvAgain' and method 'restart'");
    target.mTvAgain = finder.castView(view, R.id.tv_again, "field 'mTvAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
  }

  @Override
  public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvSize = null;
    target.mLl = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvDelete = null;
    target.mTvAgain = null;
    target.mPb = null;
  }
}
