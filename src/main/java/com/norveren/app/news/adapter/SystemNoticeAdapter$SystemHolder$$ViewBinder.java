/*
 * Wires a SystemNoticeAdapter notice holder to its four views: the rounded icon, the title text,
 * the timestamp text and the linear layout that takes clicks. bind fetches each id from the source
 * view, throws when one is absent or of another type, and casts it into the field. unbind nulls
 * all four fields so the holder releases the views.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norveren.app.R;

public class SystemNoticeAdapter$SystemHolder$$ViewBinder<T extends SystemNoticeAdapter.SystemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_icon, "field 'mRivIcon'");
    target.mRivIcon = finder.castView(view, R.id.riv_icon, "field 'mRivIcon'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'mTvTheme'");
    target.mTvTheme = finder.castView(view, R.id.tv_theme, "field 'mTvTheme'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'mTimestamp'");
    target.mTimestamp = finder.castView(view, R.id.timestamp, "field 'mTimestamp'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
  }

  @Override
  public void unbind(T target) {
    target.mRivIcon = null;
    target.mTvTheme = null;
    target.mTimestamp = null;
    target.mLlItem = null;
  }
}
