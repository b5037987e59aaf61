/*
 * Binds NewsActivity's seven views to its fields and wires four tappable ones to its single
 * onViewClicked: the back icon, iv_my, the news tab container and the address tab container. Each
 * lookup goes through findRequiredView, which throws when the layout lacks the id, and the quoted
 * descriptions only appear in that error. The tab text views and fl_content get fields but no
 * listeners. unbind nulls all seven fields.
 */
package com.norveren.app.news.view;

import android.view.View;

import com.norveren.app.R;

public class NewsActivity$$ViewBinder<T extends com.norveren.app.news.view.NewsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // Each listener forwards the tapped view, and onViewClicked switches on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // iv_my is wired like the back icon, and its id sends the tap down a different branch of
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_my, "field 'mIvMy' and method 'onViewClicked'");
        target.mIvMy = finder.castView(view, R.id.iv_my, "field 'mIvMy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
        target.mTvNews = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
        // The click sits on the container, not on tv_news, so a tap anywhere in the tab switches
        // to it.
        view = finder.findRequiredView(source, R.id.rl_news, "field 'mRlNews' and method 'onViewClicked'");
        target.mRlNews = finder.castView(view, R.id.rl_news, "field 'mRlNews'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        // The address tab follows the same pattern, with rl_address taking the tap and tv_address
        // only bound.
        view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
        target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // fl_content is only a host for the tab fragments, so it needs no listener.
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind returns, none of these fields can be used until bind runs again.
        target.mIvBack = null;
        target.mIvMy = null;
        target.mTvNews = null;
        target.mRlNews = null;
        target.mTvAddress = null;
        target.mRlAddress = null;
        target.mFlContent = null;
    }
}
