/*
 * Wires a SelectedGroupAdapter row holder to the icon and name views of its layout and releases
 * them. bind throws if either id is missing from the source view or cannot be cast. unbind nulls
 * both fields so the holder drops its views.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectedGroupAdapter$AllHolder$$ViewBinder<T extends SelectedGroupAdapter.AllHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
    target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    target.mCivIcon = null;
    target.mTvName = null;
  }
}
