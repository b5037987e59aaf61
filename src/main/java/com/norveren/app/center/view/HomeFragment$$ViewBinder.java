/*
 * Connects the fragment's bound views and click handlers to the inflated layout. bind looks up
 * each id in source, casts the view to the type of the target field and stores it. It also
 * attaches listeners that pass clicks to the fragment's single onViewClicked, which tells them
 * apart by view id. Fifteen fields are filled and five ids get click listeners. unbind runs when
 * the view is destroyed and clears those fields, so the fragment no longer holds the old view
 * tree.
 */
package com.norveren.app.center.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;
import com.norveren.app.common.widget.DividerListView;
import com.norveren.app.common.widget.MyGridView;
import com.zxun.rollviewpager.RollPagerView;

/**
 * T is bounded to HomeFragment so the binder can write the fragment's package-visible fields and
 * call onViewClicked directly.
 */
public class HomeFragment$$ViewBinder<T extends com.norveren.app.center.view.HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string if the id is
        // missing from source, so a layout lacking any of these ids cannot be bound. castView then
        // checks the found view against the declared type of the field.
        view = finder.findRequiredView(source, R.id.mgv_nine, "field 'mMgvNine'");
        target.mMgvNine = finder.castView(view, R.id.mgv_nine, "field 'mMgvNine'");
        view = finder.findRequiredView(source, R.id.lv_school, "field 'mLvSchool'");
        target.mLvSchool = finder.castView(view, R.id.lv_school, "field 'mLvSchool'");
        view = finder.findRequiredView(source, R.id.lv_activity, "field 'mLvActivity'");
        target.mLvActivity = finder.castView(view, R.id.lv_activity, "field 'mLvActivity'");
        view = finder.findRequiredView(source, R.id.ll_school, "field 'mLlSchool'");
        target.mLlSchool = finder.castView(view, R.id.ll_school, "field 'mLlSchool'");
        view = finder.findRequiredView(source, R.id.ll_activity, "field 'mLlActivity'");
        target.mLlActivity = finder.castView(view, R.id.ll_activity, "field 'mLlActivity'");
        view = finder.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice'");
        target.mLlNotice = finder.castView(view, R.id.ll_notice, "field 'mLlNotice'");
        view = finder.findRequiredView(source, R.id.ll_ask, "field 'mLlAsk'");
        target.mLlAsk = finder.castView(view, R.id.ll_ask, "field 'mLlAsk'");
        view = finder.findRequiredView(source, R.id.lv_notice, "field 'mLvNotice'");
        target.mLvNotice = finder.castView(view, R.id.lv_notice, "field 'mLvNotice'");
        // This id backs both a field and a click method, so the description names both. The view
        // is looked up once and then gets the listener below as well.
        view = finder.findRequiredView(source, R.id.rl_ask_more, "field 'mRlAskMore' and method 'onViewClicked'");
        target.mRlAskMore = finder.castView(view, R.id.rl_ask_more, "field 'mRlAskMore'");
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been handled, so a quick double tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_ask, "field 'mlvAsk'");
        target.mlvAsk = finder.castView(view, R.id.lv_ask, "field 'mlvAsk'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
        target.mAppBar = finder.castView(view, R.id.app_bar, "field 'mAppBar'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.roll_view, "field 'mRollView'");
        target.mRollView = finder.castView(view, R.id.roll_view, "field 'mRollView'");
        // tv_school, tv_activity and tv_notice have click methods but no fields. Only a listener
        // is attached to them, so unbind has nothing to clear for these ids.
        view = finder.findRequiredView(source, R.id.tv_school, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only fields are nulled and the click listeners stay on the old views. After this call the
     * fragment's view fields read null, so fragment code that can run after the view is gone has
     * to check them first.
     */
    @Override public void unbind(T target) {
        target.mMgvNine = null;
        target.mLvSchool = null;
        target.mLvActivity = null;
        target.mLlSchool = null;
        target.mLlActivity = null;
        target.mLlNotice = null;
        target.mLlAsk = null;
        target.mLvNotice = null;
        target.mRlAskMore = null;
        target.mlvAsk = null;
        target.mTvTitle = null;
        target.mAppBar = null;
        target.mSwipeLayout = null;
        target.mTvCity = null;
        target.mRollView = null;
    }
}
