/*
 * Wires NineHolder's icon and name fields to the civ_icon and tv_name views of a row, and clears
 * both again on unbind.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class HomeNineAdapter$NineHolder$$ViewBinder<T extends HomeNineAdapter.NineHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // and castView fails if the view is not of the field's type.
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
