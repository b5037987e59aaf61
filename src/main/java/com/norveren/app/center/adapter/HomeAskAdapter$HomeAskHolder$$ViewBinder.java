/*
 * Binds a HomeAskHolder's seven fields (title, time, icon, description, type, view count and
 * comment count) to their views by id, and clears all seven on unbind.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class HomeAskAdapter$HomeAskHolder$$ViewBinder<T extends HomeAskAdapter.HomeAskHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the row layout must contain all seven ids or binding fails
        // when the holder is first created.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        // castView casts to the field's declared type, so the view with id iv_icon must be a
        // RoundedImageView.
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
        target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_watch, "field 'mTvWatch'");
        target.mTvWatch = finder.castView(view, R.id.tv_watch, "field 'mTvWatch'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
        target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views once it is unbound.
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mIvIcon = null;
        target.mTvDes = null;
        target.mTvType = null;
        target.mTvWatch = null;
        target.mTvComment = null;
    }
}
