/*
 * Binds the phone-code reset layout into an UpdatePasswordForPhoneActivity. Four views go into
 * fields, and taps on get-code, submit and the old-password link are routed to the activity's
 * onClick. unbind clears those four fields.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class UpdatePasswordForPhoneActivity$$ViewBinder<T extends UpdatePasswordForPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvGetCode is both stored and clickable. The activity's countdown changes its text and
    // enabled state through this field.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etInputCode, "field 'etInputCode'");
    target.etInputCode = finder.castView(view, R.id.etInputCode, "field 'etInputCode'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    // Submit and the old-password link only get click listeners, with no fields; onClick tells
    // them apart by id.
    view = finder.findRequiredView(source, R.id.btSubmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOld, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click listeners are left on the views and keep referencing the target after the fields are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.tvGetCode = null;
    target.etInputCode = null;
    target.etNewPassword = null;
    target.tvPhone = null;
  }
}
