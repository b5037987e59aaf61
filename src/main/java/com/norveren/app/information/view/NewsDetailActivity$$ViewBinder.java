/*
 * Binds NewsDetailActivity's widgets to its package-visible fields through ButterKnife. bind looks
 * up each id in source through the Finder, casts the view and stores it in the matching field.
 * Views that have an onClick role also get a DebouncingOnClickListener that forwards the tapped
 * view to target.onClick, which switches on the view id. ivBack and ivShareRightUp only get the
 * listener and are not stored in any field. unbind clears the fields that bind set.
 */
package com.norveren.app.information.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;
import com.norveren.app.information.utils.DragScrollView;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;

/**
 * T is bounded by NewsDetailActivity, so any subclass can be bound and every field assignment
 * below resolves against the activity's own fields.
 */
public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when source has no view with that id, so
   * every id listed here must exist in the layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.etWriteComment, "field 'mEtWriteComment'");
    target.mEtWriteComment = finder.castView(view, R.id.etWriteComment, "field 'mEtWriteComment'");
    // The description names both the field and the method, so a missing ivComment is reported as
    // needed for both roles.
    view = finder.findRequiredView(source, R.id.ivComment, "field 'mIvComment' and method 'onClick'");
    target.mIvComment = finder.castView(view, R.id.ivComment, "field 'mIvComment'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCollection, "field 'mIvCollection' and method 'onClick'");
    target.mIvCollection = finder.castView(view, R.id.ivCollection, "field 'mIvCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = finder.castView(view, R.id.ivShare, "field 'mIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rvComment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rvComment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is declared as a plain View, so it is stored without castView.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.wvDetail, "field 'wvDetail'");
    target.wvDetail = finder.castView(view, R.id.wvDetail, "field 'wvDetail'");
    view = finder.findRequiredView(source, R.id.svNewsDetail, "field 'svNewsDetail'");
    target.svNewsDetail = finder.castView(view, R.id.svNewsDetail, "field 'svNewsDetail'");
    view = finder.findRequiredView(source, R.id.ivNotLike, "field 'ivNotLike' and method 'onClick'");
    target.ivNotLike = finder.castView(view, R.id.ivNotLike, "field 'ivNotLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.ivLike, "field 'ivLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tvRelease, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = finder.castView(view, R.id.tvRelease, "field 'tvRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLikeNum, "field 'tvLikeNum'");
    target.tvLikeNum = finder.castView(view, R.id.tvLikeNum, "field 'tvLikeNum'");
    view = finder.findRequiredView(source, R.id.tvUnlikeNum, "field 'tvUnlikeNum'");
    target.tvUnlikeNum = finder.castView(view, R.id.tvUnlikeNum, "field 'tvUnlikeNum'");
    // The layout id tvNewTitle fills the field tvTitle, while the layout id tvTitle filled
    // mTvTitle above. Keep this crossed mapping intact when renaming either the ids or the fields.
    view = finder.findRequiredView(source, R.id.tvNewTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvNewTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvLook, "field 'tvLook'");
    target.tvLook = finder.castView(view, R.id.tvLook, "field 'tvLook'");
    view = finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.llTitle, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbProgress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.llLoadLayout, "field 'llLoadLayout'");
    target.llLoadLayout = finder.castView(view, R.id.llLoadLayout, "field 'llLoadLayout'");
    // ivBack gets only a click listener here and no field, because the activity never keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivShareRightUp is handled like ivBack, with a listener and no field.
    view = finder.findRequiredView(source, R.id.ivShareRightUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null exactly the 22 fields that bind assigned. The click listeners set in bind are not
   * touched here, so they stay on their views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mEtWriteComment = null;
    target.mIvComment = null;
    target.mIvCollection = null;
    target.mIvShare = null;
    target.mRvComment = null;
    target.emptyView = null;
    target.wvDetail = null;
    target.svNewsDetail = null;
    target.ivNotLike = null;
    target.ivLike = null;
    target.llBottom = null;
    target.tvRelease = null;
    target.tvLikeNum = null;
    target.tvUnlikeNum = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvLook = null;
    target.llTitle = null;
    target.pbProgress = null;
    target.llLoadLayout = null;
  }
}
