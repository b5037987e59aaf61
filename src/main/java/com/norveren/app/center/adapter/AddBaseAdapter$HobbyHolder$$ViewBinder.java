/*
 * Fills an AddBaseAdapter.HobbyHolder's check box and name fields from the row view by id, and
 * sets both fields back to null on unbind.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class AddBaseAdapter$HobbyHolder$$ViewBinder<T extends AddBaseAdapter.HobbyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once if the layout has no view with this id, so a row layout
        // without cb or tv_name breaks binding.
        view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
        target.mCb = finder.castView(view, R.id.cb, "field 'mCb'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        target.mCb = null;
        target.mTvName = null;
    }
}
