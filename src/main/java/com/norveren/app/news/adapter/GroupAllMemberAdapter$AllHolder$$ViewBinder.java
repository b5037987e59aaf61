/*
 * Looks up each view a GroupAllMemberAdapter row holder needs by id inside the source, casts it
 * into the matching holder field, and nulls every such field on unbind. findRequiredView throws
 * when a view is missing, naming the quoted field in its message.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupAllMemberAdapter$AllHolder$$ViewBinder<T extends GroupAllMemberAdapter.AllHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
        target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
        target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    }

    @Override
    public void unbind(T target) {
        target.mCivIcon = null;
        target.mTvName = null;
        target.mTvStatus = null;
        target.mTvTag = null;
    }
}
