/*
 * Connects the group-info screen's views to GroupInfoActivity. bind looks up each id in the given
 * source, casts the view to the field's type and stores it on the target. For the seven clickable
 * ids it also attaches a listener that passes the tapped view to target.onViewClicked(View).
 * unbind clears the same eleven fields, so bind has to run after the layout holding all these ids
 * is in place.
 */
package com.norveren.app.news.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. The description string names the field, and
   * the method where there is one, so a failed lookup reports what it was meant to fill.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required: bind stops with an error naming mIvBack if iv_back is not in the
    // layout, so every id here must exist in activity_group_info.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // A DebouncingOnClickListener ignores a rapid second tap. The view itself is forwarded so the
    // single onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_title has no handler, so only the field is set and no listener is attached.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // gv_member is cast to the field's declared type, MyGridView, in the activity.
    view = finder.findRequiredView(source, R.id.gv_member, "field 'mGvMember'");
    target.mGvMember = finder.castView(view, R.id.gv_member, "field 'mGvMember'");
    view = finder.findRequiredView(source, R.id.tv_all_member, "field 'mTvAllMember' and method 'onViewClicked'");
    target.mTvAllMember = finder.castView(view, R.id.tv_all_member, "field 'mTvAllMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_files, "field 'mTvFiles' and method 'onViewClicked'");
    target.mTvFiles = finder.castView(view, R.id.tv_files, "field 'mTvFiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_group_nick, "field 'mRlGroupNick' and method 'onViewClicked'");
    target.mRlGroupNick = finder.castView(view, R.id.rl_group_nick, "field 'mRlGroupNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice'");
    target.mTvNotice = finder.castView(view, R.id.tv_notice, "field 'mTvNotice'");
    // The field is the notice container, not tv_notice, so taps anywhere on the row reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
    target.mLlNotice = finder.castView(view, R.id.ll_notice, "field 'mLlNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_news_disturb, "field 'mIvNewsDisturb' and method 'onViewClicked'");
    target.mIvNewsDisturb = finder.castView(view, R.id.iv_news_disturb, "field 'mIvNewsDisturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forbid, "field 'mTvForbid' and method 'onViewClicked'");
    target.mTvForbid = finder.castView(view, R.id.tv_forbid, "field 'mTvForbid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_group_nick is display-only here; taps go to the enclosing rl_group_nick row bound above.
    view = finder.findRequiredView(source, R.id.tv_group_nick, "field 'mTvGroupNick'");
    target.mTvGroupNick = finder.castView(view, R.id.tv_group_nick, "field 'mTvGroupNick'");
  }

  /**
   * Nulls each field set in bind so the target no longer holds the views; the click listeners on
   * the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mGvMember = null;
    target.mTvAllMember = null;
    target.mTvFiles = null;
    target.mRlGroupNick = null;
    target.mTvNotice = null;
    target.mLlNotice = null;
    target.mIvNewsDisturb = null;
    target.mTvForbid = null;
    target.mTvGroupNick = null;
  }
}
