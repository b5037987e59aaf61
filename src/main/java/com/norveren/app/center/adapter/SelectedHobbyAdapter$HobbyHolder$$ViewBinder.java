/*
 * Wires HobbyHolder's name field to the tv_name view, failing if that id is missing or its view
 * cannot be cast to TextView, and clears the field on unbind.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class SelectedHobbyAdapter$HobbyHolder$$ViewBinder<T extends SelectedHobbyAdapter.HobbyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
  }
}
