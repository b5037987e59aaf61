/*
 * Links the add-child screen's layout views to the activity's fields and sends clicks from five of
 * them to one handler. bind looks up each view by id, stores it in the matching field, and for the
 * back icon, grade, city, area and next button attaches a click listener that forwards the clicked
 * view to onViewClicked. unbind clears the same twelve fields so the activity no longer holds its
 * views. bind must run after the layout is set, because every lookup here is required and fails
 * when its id is absent from the source.
 */
package com.norveren.app.center.view;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class AddBabyMaterialActivity$$ViewBinder<T extends com.norveren.app.center.view.AddBabyMaterialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order against source. The quoted text names the field or method the
   * view serves and appears in the error if the view is missing. The rb_boy and rb_girl buttons
   * get no field; the activity reaches them only by id through mRgBaby.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener filters out rapid repeated taps, so one double tap on back or next
    // cannot finish the screen or submit twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // All five listeners call the same method, which branches on the clicked view's id.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_baby_name, "field 'mEtBabyName'");
    target.mEtBabyName = finder.castView(view, R.id.et_baby_name, "field 'mEtBabyName'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_dad, "field 'mRbDad'");
    target.mRbDad = finder.castView(view, R.id.rb_dad, "field 'mRbDad'");
    // The field is named mMom although its id is rb_mom; the activity uses the name as it stands.
    view = finder.findRequiredView(source, R.id.rb_mom, "field 'mMom'");
    target.mMom = finder.castView(view, R.id.rb_mom, "field 'mMom'");
    view = finder.findRequiredView(source, R.id.rg_parent, "field 'mRgParent'");
    target.mRgParent = finder.castView(view, R.id.rg_parent, "field 'mRgParent'");
    view = finder.findRequiredView(source, R.id.rg_baby, "field 'mRgBaby'");
    target.mRgBaby = finder.castView(view, R.id.rg_baby, "field 'mRgBaby'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = finder.castView(view, R.id.bt_next, "field 'mBtNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llParent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.llParent, "field 'llParent'");
  }

  /**
   * Every field that bind assigned is cleared here, including llParent; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtBabyName = null;
    target.mTvGrade = null;
    target.mTvCity = null;
    target.mTvArea = null;
    target.mRbDad = null;
    target.mMom = null;
    target.mRgParent = null;
    target.mRgBaby = null;
    target.mBtNext = null;
    target.llParent = null;
  }
}
