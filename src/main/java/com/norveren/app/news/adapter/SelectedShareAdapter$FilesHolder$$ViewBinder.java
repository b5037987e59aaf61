/*
 * Wires a SelectedShareAdapter row holder to three views of its layout: the round avatar, the name
 * text and the enclosing relative layout. bind looks up each id in the source view, throws if one
 * is missing or has another type, and casts it into the field. unbind sets all three fields to
 * null so the holder drops the views.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectedShareAdapter$FilesHolder$$ViewBinder<T extends SelectedShareAdapter.FilesHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_friend, "field 'mCivFriend'");
    target.mCivFriend = finder.castView(view, R.id.civ_friend, "field 'mCivFriend'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rl_friend, "field 'mRlFriend'");
    target.mRlFriend = finder.castView(view, R.id.rl_friend, "field 'mRlFriend'");
  }

  @Override
  public void unbind(T target) {
    target.mCivFriend = null;
    target.mTvName = null;
    target.mRlFriend = null;
  }
}
