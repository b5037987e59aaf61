/*
 * Binds the login layout's views to the matching fields of a LoginActivity and sends taps on seven
 * of those views to its onViewClicked. bind looks up each id in the given source through the
 * finder, casts the view to its field's type and stores it, then attaches a click listener where
 * needed. unbind clears the same fields. bind only works once the layout holding these ids has
 * been set on the source, because each lookup is required and fails when the view is missing.
 */
package com.norveren.app.center.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

/**
 * The type parameter lets one binder serve LoginActivity or any subclass, since every access goes
 * through fields and a method LoginActivity declares.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come straight
    // after the lookup of the view it belongs to.
    View view;
    // The text argument only describes the field, and ButterKnife puts it in the exception thrown
    // when the id is missing or the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.et_stu_account, "field 'mEtStuAccount'");
    target.mEtStuAccount = finder.castView(view, R.id.et_stu_account, "field 'mEtStuAccount'");
    view = finder.findRequiredView(source, R.id.et_stu_password, "field 'mEtStuPassword'");
    target.mEtStuPassword = finder.castView(view, R.id.et_stu_password, "field 'mEtStuPassword'");
    view = finder.findRequiredView(source, R.id.ll_stu_account_login, "field 'mLlStuAccountLogin'");
    target.mLlStuAccountLogin = finder.castView(view, R.id.ll_stu_account_login, "field 'mLlStuAccountLogin'");
    view = finder.findRequiredView(source, R.id.et_stu_phone, "field 'mEtStuPhone'");
    target.mEtStuPhone = finder.castView(view, R.id.et_stu_phone, "field 'mEtStuPhone'");
    view = finder.findRequiredView(source, R.id.et_stu_code, "field 'mEtStuCode'");
    target.mEtStuCode = finder.castView(view, R.id.et_stu_code, "field 'mEtStuCode'");
    // The description names both the field and the method because this one view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.tv_stud_get_code, "field 'mTvStudGetCode' and method 'onViewClicked'");
    target.mTvStudGetCode = finder.castView(view, R.id.tv_stud_get_code, "field 'mTvStudGetCode'");
    // ButterKnife's debouncing listener ignores a click that arrives before the last handled click
    // has been re-enabled on the main thread, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Every listener passes the tapped view itself, and onViewClicked tells the seven sources
        // apart by switching on view.getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stu_phone_login, "field 'mLlStuPhoneLogin'");
    target.mLlStuPhoneLogin = finder.castView(view, R.id.ll_stu_phone_login, "field 'mLlStuPhoneLogin'");
    view = finder.findRequiredView(source, R.id.et_teacher_account, "field 'mEtTeacherAccount'");
    target.mEtTeacherAccount = finder.castView(view, R.id.et_teacher_account, "field 'mEtTeacherAccount'");
    view = finder.findRequiredView(source, R.id.et_teacher_password, "field 'mEtTeacherPassword'");
    target.mEtTeacherPassword = finder.castView(view, R.id.et_teacher_password, "field 'mEtTeacherPassword'");
    view = finder.findRequiredView(source, R.id.ll_teacher_account_login, "field 'mLlTeacherAccountLogin'");
    target.mLlTeacherAccountLogin = finder.castView(view, R.id.ll_teacher_account_login, "field 'mLlTeacherAccountLogin'");
    view = finder.findRequiredView(source, R.id.cb_stu_mark, "field 'mCbStuMark'");
    target.mCbStuMark = finder.castView(view, R.id.cb_stu_mark, "field 'mCbStuMark'");
    view = finder.findRequiredView(source, R.id.tv_stu_phone_login, "field 'mTvStuPhoneLogin' and method 'onViewClicked'");
    target.mTvStuPhoneLogin = finder.castView(view, R.id.tv_stu_phone_login, "field 'mTvStuPhoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_teacher_mark, "field 'mCbTeacherMark'");
    target.mCbTeacherMark = finder.castView(view, R.id.cb_teacher_mark, "field 'mCbTeacherMark'");
    view = finder.findRequiredView(source, R.id.tv_stu_account_login, "field 'mTvStuAccountLogin' and method 'onViewClicked'");
    target.mTvStuAccountLogin = finder.castView(view, R.id.tv_stu_account_login, "field 'mTvStuAccountLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = finder.castView(view, R.id.tv_forget, "field 'mTvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stu_tea_login, "field 'mTvStuTeaLogin' and method 'onViewClicked'");
    target.mTvStuTeaLogin = finder.castView(view, R.id.tv_stu_tea_login, "field 'mTvStuTeaLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // This row has a field but no listener, and LoginActivity shows or hides it as the login mode
    // changes.
    view = finder.findRequiredView(source, R.id.ll_forget_register, "field 'mLlForgetRegister'");
    target.mLlForgetRegister = finder.castView(view, R.id.ll_forget_register, "field 'mLlForgetRegister'");
    // The login button only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets to null every field that bind filled, so the target keeps no views after teardown. The
   * click listeners stay on the views, and the target must not touch these fields once this has
   * run.
   */
  @Override
  public void unbind(T target) {
    target.mIvIcon = null;
    target.mEtStuAccount = null;
    target.mEtStuPassword = null;
    target.mLlStuAccountLogin = null;
    target.mEtStuPhone = null;
    target.mEtStuCode = null;
    target.mTvStudGetCode = null;
    target.mLlStuPhoneLogin = null;
    target.mEtTeacherAccount = null;
    target.mEtTeacherPassword = null;
    target.mLlTeacherAccountLogin = null;
    target.mCbStuMark = null;
    target.mTvStuPhoneLogin = null;
    target.mCbTeacherMark = null;
    target.mTvStuAccountLogin = null;
    target.mTvForget = null;
    target.mTvRegister = null;
    target.mTvStuTeaLogin = null;
    target.mLlForgetRegister = null;
  }
}
