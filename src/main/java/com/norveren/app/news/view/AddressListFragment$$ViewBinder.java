/*
 * Binds the ListView with id lv into the fragment's mLv field and clears the field on unbind;
 * because findRequiredView is used, a missing view makes binding fail rather than leaving the
 * field null.
 */
package com.norveren.app.news.view;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class AddressListFragment$$ViewBinder<T extends AddressListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.mLv = null;
  }
}
