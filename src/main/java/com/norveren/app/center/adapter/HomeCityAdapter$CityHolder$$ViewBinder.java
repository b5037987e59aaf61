/*
 * Binds a CityHolder's single city name field to the view with id tv_city and clears it on unbind;
 * binding fails if the layout lacks that id.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class HomeCityAdapter$CityHolder$$ViewBinder<T extends HomeCityAdapter.CityHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    }

    @Override
    public void unbind(T target) {
        target.mTvCity = null;
    }
}
