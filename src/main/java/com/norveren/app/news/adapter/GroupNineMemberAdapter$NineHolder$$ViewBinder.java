/*
 * Connects a member-cell holder to its cell view: bind finds the round avatar and the name text
 * view by id and stores them on the holder, and unbind sets both fields back to null.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupNineMemberAdapter$NineHolder$$ViewBinder<T extends GroupNineMemberAdapter.NineHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description appears only in the error raised when an id is missing from the cell
     * or has the wrong type.
     */
    @SuppressWarnings("unchecked")
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

      view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
      target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
      view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
      target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    }

  @Override public void unbind(T target) {
    target.mCivIcon = null;
    target.mTvName = null;
  }
}
