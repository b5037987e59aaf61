/*
 * Binds NewsCenterFragment's two tab containers, their labels and the fl_content host to its
 * fields, throwing through findRequiredView when an id is missing. No listeners are attached here;
 * the fragment adds its own in initListener. unbind nulls the five fields.
 */
package com.norveren.app.news.view;

import android.view.View;

import com.norveren.app.R;

public class NewsCenterFragment$$ViewBinder<T extends com.norveren.app.news.view.NewsCenterFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
        target.mTvNews = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
        // rl_news is bound without a click listener, unlike the activity form of this screen.
        view = finder.findRequiredView(source, R.id.rl_news, "field 'mRlNews'");
        target.mRlNews = finder.castView(view, R.id.rl_news, "field 'mRlNews'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress'");
        target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields after unbind stops them pointing at an old view hierarchy.
        target.mTvNews = null;
        target.mRlNews = null;
        target.mTvAddress = null;
        target.mRlAddress = null;
        target.mFlContent = null;
    }
}
