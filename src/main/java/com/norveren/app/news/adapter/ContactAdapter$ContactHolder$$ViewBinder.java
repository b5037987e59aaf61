/*
 * Fills a ContactHolder's avatar and name fields from the civ_friend and tv_name views under the
 * source, and nulls both on unbind. findRequiredView throws when a view is absent, naming the
 * quoted field in its message.
 */
package com.norveren.app.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactAdapter$ContactHolder$$ViewBinder<T extends ContactAdapter.ContactHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_friend, "field 'mCivFriend'");
        target.mCivFriend = finder.castView(view, R.id.civ_friend, "field 'mCivFriend'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        target.mCivFriend = null;
        target.mTvName = null;
    }
}
