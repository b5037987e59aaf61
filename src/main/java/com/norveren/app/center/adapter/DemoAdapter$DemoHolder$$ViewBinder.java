/*
 * Binds a DemoAdapter.DemoHolder's icon and name fields to the views with ids civ_icon and
 * tv_name, and clears them on unbind.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class DemoAdapter$DemoHolder$$ViewBinder<T extends DemoAdapter.DemoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding throws if either id is absent, so both must stay in the item_home_nine layout.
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
