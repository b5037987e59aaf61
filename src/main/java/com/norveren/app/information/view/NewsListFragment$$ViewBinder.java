/*
 * Connects three NewsListFragment fields (the news list, its empty view and the swipe-refresh
 * layout) to views found by id in the given source, using ButterKnife's Finder; unbind sets the
 * same three fields back to null.
 */
package com.norveren.app.information.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;

public class NewsListFragment$$ViewBinder<T extends com.norveren.app.information.view.NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and castView converts the
    // found View to the field's declared type.
    target.mRvNewRecycleView = (WithEmptyViewRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.rvNewRecycleView, "field 'mRvNewRecycleView'"), R.id.rvNewRecycleView, "field 'mRvNewRecycleView'");
    target.emptyView = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.srlRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srlRefresh, "field 'srlRefresh'"), R.id.srlRefresh, "field 'srlRefresh'");
  }

  @Override public void unbind(T target) {
    target.mRvNewRecycleView = null;
    target.emptyView = null;
    target.srlRefresh = null;
  }
}
