/*
 * Copies views from an inflated layout into a MyFragment's fields and sends clicks to its single
 * onClick handler. bind looks up each id in the source with the finder, casts it to the field's
 * declared type and stores it, then attaches a debouncing listener for each clickable id. Four ids
 * serve as both a field and a click target. unbind clears the fifteen field references so the
 * fragment stops holding views after its layout goes away. bind must run before any code reads
 * these fields, and unbind undoes only the field part of bind.
 */
package com.norveren.app.center.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so one binder serves MyFragment and any subclass. It writes the fields and calls
 * onClick directly, which works because they are package-private and the binder is in the same
 * package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because every anonymous listener below captures it. Each lookup uses
   * findRequiredView, so a layout missing any listed id makes bind throw with the description
   * string naming the field or method. Fields assigned before that point stay set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so one lookup both fills the field and receives the listener.
    // The description names both uses, so a missing-view error points at each.
    view = finder.findRequiredView(source, R.id.tvSystemSetting, "field 'tvSystemSetting' and method 'onClick'");
    // castView checks the found view against the field type, here TextView, and fails if the
    // layout holds an incompatible widget under this id.
    target.tvSystemSetting = finder.castView(view, R.id.tvSystemSetting, "field 'tvSystemSetting'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
    // rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields with no click binding are looked up and cast in a single expression, with no local.
    target.rvTeacherBottom = finder.castView(finder.findRequiredView(source, R.id.rvTeacherBottom, "field 'rvTeacherBottom'"), R.id.rvTeacherBottom, "field 'rvTeacherBottom'");
    view = finder.findRequiredView(source, R.id.ivAddStudent, "field 'ivAddStudent' and method 'onClick'");
    target.ivAddStudent = finder.castView(view, R.id.ivAddStudent, "field 'ivAddStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvStudent = finder.castView(finder.findRequiredView(source, R.id.rvStudent, "field 'rvStudent'"), R.id.rvStudent, "field 'rvStudent'");
    target.svStudent = finder.castView(finder.findRequiredView(source, R.id.svStudent, "field 'svStudent'"), R.id.svStudent, "field 'svStudent'");
    target.ivPhone = finder.castView(finder.findRequiredView(source, R.id.ivPhone, "field 'ivPhone'"), R.id.ivPhone, "field 'ivPhone'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvSingIn, "field 'tvSingIn' and method 'onClick'");
    target.tvSingIn = finder.castView(view, R.id.tvSingIn, "field 'tvSingIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTeacherColumn = finder.castView(finder.findRequiredView(source, R.id.rlTeacherColumn, "field 'rlTeacherColumn'"), R.id.rlTeacherColumn, "field 'rlTeacherColumn'");
    target.tlStudent = finder.castView(finder.findRequiredView(source, R.id.tlStudent, "field 'tlStudent'"), R.id.tlStudent, "field 'tlStudent'");
    view = finder.findRequiredView(source, R.id.ivUserImg, "field 'ivUserImg' and method 'onClick'");
    target.ivUserImg = finder.castView(view, R.id.ivUserImg, "field 'ivUserImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.mAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.nsvView = finder.castView(finder.findRequiredView(source, R.id.nsvView, "field 'nsvView'"), R.id.nsvView, "field 'nsvView'");
    // From here on, ids are bound only for clicks. The fragment keeps no field for them and tells
    // them apart in onClick by view id.
    view = finder.findRequiredView(source, R.id.tvMyCollection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCollection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMyIntegral, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMyClass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivUserName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHomeAndSchoolStu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCoupons, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llUser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSystemSet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStuFile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTeacherFile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The listeners stay attached to their views and
   * keep capturing the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.tvSystemSetting = null;
    target.rvTeacherBottom = null;
    target.ivAddStudent = null;
    target.rvStudent = null;
    target.svStudent = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.tvSingIn = null;
    target.rlTeacherColumn = null;
    target.tlStudent = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.mAppBar = null;
    target.mTvTitle = null;
    target.nsvView = null;
  }
}
