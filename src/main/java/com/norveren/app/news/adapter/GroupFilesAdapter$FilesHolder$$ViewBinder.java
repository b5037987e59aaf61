/*
 * Connects a files-row holder to its row view: bind finds the icon image and the title, size and
 * time text views by id and stores each on the holder, and unbind sets those same four fields back
 * to null.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class GroupFilesAdapter$FilesHolder$$ViewBinder<T extends GroupFilesAdapter.FilesHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description names the target field and appears only in the error raised when an
     * id is missing from the row or the found view cannot be cast to the field's type.
     */
    @SuppressWarnings("unchecked")
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

      view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
      target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
      view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
      target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
      view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
      target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
      view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
      target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    }

  /**
   * After this the holder keeps no references to the row's views, so its fields stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvSize = null;
    target.mTvTime = null;
  }
}
