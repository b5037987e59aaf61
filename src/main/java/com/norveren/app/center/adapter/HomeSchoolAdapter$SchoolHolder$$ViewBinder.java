/*
 * Wires SchoolHolder's five fields (icon, teacher, theme, student and time) to their views in a
 * school message row. Each field is nulled on unbind, so the holder no longer references the
 * views.
 */
package com.norveren.app.center.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.app.R;

public class HomeSchoolAdapter$SchoolHolder$$ViewBinder<T extends HomeSchoolAdapter.SchoolHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing from the
    // layout, and castView fails when the found view does not match the field's declared type.
    view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
    target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'mTvTeacher'");
    target.mTvTeacher = finder.castView(view, R.id.tv_teacher, "field 'mTvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'mTvTheme'");
    target.mTvTheme = finder.castView(view, R.id.tv_theme, "field 'mTvTheme'");
    view = finder.findRequiredView(source, R.id.tv_student, "field 'mTvStudent'");
    target.mTvStudent = finder.castView(view, R.id.tv_student, "field 'mTvStudent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mCivIcon = null;
    target.mTvTeacher = null;
    target.mTvTheme = null;
    target.mTvStudent = null;
    target.mTvTime = null;
  }
}
