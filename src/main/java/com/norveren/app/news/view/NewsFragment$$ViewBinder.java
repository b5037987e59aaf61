/*
 * Wires NewsFragment's layout views into its fields. bind looks up each of nine required views by
 * resource id in the inflated source and casts it into the matching field of the target. unbind
 * clears those same fields. bind must run after the layout is inflated, and unbind pairs with it
 * so the fragment stops holding views once its layout is gone.
 */
package com.norveren.app.news.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails rather than returning null when the id is absent, and the quoted text
        // names the field in that failure message. A layout lacking any of these ids therefore
        // stops binding at that view.
        view = finder.findRequiredView(source, R.id.ll_no_status, "field 'mLlNoStatus'");
        target.mLlNoStatus = finder.castView(view, R.id.ll_no_status, "field 'mLlNoStatus'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.tv_system_des, "field 'mTvSystemDes'");
        target.mTvSystemDes = finder.castView(view, R.id.tv_system_des, "field 'mTvSystemDes'");
        view = finder.findRequiredView(source, R.id.tv_system_time, "field 'mTvSystemTime'");
        target.mTvSystemTime = finder.castView(view, R.id.tv_system_time, "field 'mTvSystemTime'");
        view = finder.findRequiredView(source, R.id.rl_sysytem, "field 'mRlSysytem'");
        target.mRlSysytem = finder.castView(view, R.id.rl_sysytem, "field 'mRlSysytem'");
        view = finder.findRequiredView(source, R.id.tv_activity_des, "field 'mTvActivityDes'");
        target.mTvActivityDes = finder.castView(view, R.id.tv_activity_des, "field 'mTvActivityDes'");
        view = finder.findRequiredView(source, R.id.tv_activity_time, "field 'mTvActivityTime'");
        target.mTvActivityTime = finder.castView(view, R.id.tv_activity_time, "field 'mTvActivityTime'");
        view = finder.findRequiredView(source, R.id.rl_activity, "field 'mRlActivity'");
        target.mRlActivity = finder.castView(view, R.id.rl_activity, "field 'mRlActivity'");
        view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
        target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the old view tree be released; NewsFragment checks mLlNoStatus
        // for null because of this.
        target.mLlNoStatus = null;
        target.mLv = null;
        target.mTvSystemDes = null;
        target.mTvSystemTime = null;
        target.mRlSysytem = null;
        target.mTvActivityDes = null;
        target.mTvActivityTime = null;
        target.mRlActivity = null;
        target.mLl = null;
    }
}
