/*
 * Connects a mute-list row holder to its row view: bind finds the round avatar image and the name,
 * status and tag text views by id and stores each on the holder, and unbind sets those four fields
 * back to null.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMuteAdapter$MuteHolder$$ViewBinder<T extends GroupMuteAdapter.MuteHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description names the target field and is used only in the error raised when an
     * id is missing from the row or the view has the wrong type.
     */
    @SuppressWarnings("unchecked")
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

      view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
      target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
      view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
      target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
      view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
      target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
      view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
      target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    }

  /**
   * Clears the holder's view references; they stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mCivIcon = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvTag = null;
  }
}
