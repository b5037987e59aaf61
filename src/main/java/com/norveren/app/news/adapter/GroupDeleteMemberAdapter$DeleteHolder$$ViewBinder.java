/*
 * Looks up each view a GroupDeleteMemberAdapter row holder needs by id inside the source, casts it
 * into the matching holder field, and nulls every such field on unbind. findRequiredView throws
 * when a view is missing, naming the quoted field in its message.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupDeleteMemberAdapter$DeleteHolder$$ViewBinder<T extends GroupDeleteMemberAdapter.DeleteHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
        target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        // iv_delete is the selectable icon that mirrors a member's isCheck state.
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
        target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
        target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    }

    @Override
    public void unbind(T target) {
        target.mCivIcon = null;
        target.mTvName = null;
        target.mIvDelete = null;
        target.mTvTag = null;
    }
}
