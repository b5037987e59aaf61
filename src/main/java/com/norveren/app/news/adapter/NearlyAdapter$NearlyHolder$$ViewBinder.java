/*
 * Connects an activity-row holder to its row view: bind finds the rounded banner image, the title,
 * description and time text views, and the row's linear layout by id and stores each on the
 * holder; unbind sets all five fields back to null.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norveren.app.R;

public class NearlyAdapter$NearlyHolder$$ViewBinder<T extends NearlyAdapter.NearlyHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description names the field and is used only in the error raised when an id is
     * missing from the row layout or the view cannot be cast.
     */
    @SuppressWarnings("unchecked")
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

      view = finder.findRequiredView(source, R.id.riv_icon, "field 'mRivIcon'");
      target.mRivIcon = finder.castView(view, R.id.riv_icon, "field 'mRivIcon'");
      view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
      target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
      view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
      target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
      view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
      target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
      view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
      target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    }

  @Override public void unbind(T target) {
    target.mRivIcon = null;
    target.mTvTitle = null;
    target.mTvDes = null;
    target.mTvTime = null;
    target.mLlItem = null;
  }
}
