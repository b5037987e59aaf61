/*
 * Connects PersonReplyListActivity's bound fields and its onClick handler to views in its layout.
 * bind resolves each id against source through the Finder, casts the view to the field's type and
 * stores it on the target. Five of those views get a click listener that forwards to
 * target.onClick. unbind later clears every field that bind set. Every lookup is required, so bind
 * can only succeed once the layout holding all these ids is in place.
 */
package com.norveren.app.information.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class PersonReplyListActivity$$ViewBinder<T extends PersonReplyListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing, findRequiredView fails with the quoted description, so the error names
   * the field or handler that needed the view. The single local view is reassigned for each
   * lookup, so each listener must be attached right after its own lookup and before the next
   * reassignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvComment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rvComment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tvUserName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tvTimeView, "field 'mTvTimeView'");
    target.mTvTimeView = finder.castView(view, R.id.tvTimeView, "field 'mTvTimeView'");
    view = finder.findRequiredView(source, R.id.rbThumbs, "field 'mRbThumbs' and method 'onClick'");
    target.mRbThumbs = finder.castView(view, R.id.rbThumbs, "field 'mRbThumbs'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivUserImg, "field 'mIvUserImg'");
    target.mIvUserImg = finder.castView(view, R.id.ivUserImg, "field 'mIvUserImg'");
    view = finder.findRequiredView(source, R.id.llThumbsAndshare, "field 'mLlThumbsAndshare'");
    target.mLlThumbsAndshare = finder.castView(view, R.id.llThumbsAndshare, "field 'mLlThumbsAndshare'");
    view = finder.findRequiredView(source, R.id.tvRelease, "field 'mTvRelease' and method 'onClick'");
    target.mTvRelease = finder.castView(view, R.id.tvRelease, "field 'mTvRelease'");
    // This listener forwards the same way as the one above. onClick tells its sources apart by
    // view id, so all five listeners can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etComment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.etComment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.rvTopLayou, "field 'rvTopLayou'");
    target.rvTopLayou = finder.castView(view, R.id.rvTopLayou, "field 'rvTopLayou'");
    view = finder.findRequiredView(source, R.id.tvCommentThumbs, "field 'tvCommentThumbs' and method 'onClick'");
    target.tvCommentThumbs = finder.castView(view, R.id.tvCommentThumbs, "field 'tvCommentThumbs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tvReply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tvReply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.tvThumbs, "field 'tvThumbs'");
    target.tvThumbs = finder.castView(view, R.id.tvThumbs, "field 'tvThumbs'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // ivBack and ivShare are looked up only to attach their click listeners. No field holds them,
    // so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are set to null here; the click listeners attached in bind stay on their
   * views. Any target code that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.mRvComment = null;
    target.mTvUserName = null;
    target.mTvContent = null;
    target.mTvTimeView = null;
    target.mRbThumbs = null;
    target.mIvUserImg = null;
    target.mLlThumbsAndshare = null;
    target.mTvRelease = null;
    target.mEtComment = null;
    target.rvTopLayou = null;
    target.tvCommentThumbs = null;
    target.emptyView = null;
    target.tvReply = null;
    target.tvThumbs = null;
    target.tvTitle = null;
  }
}
