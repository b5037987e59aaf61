/*
 * Binds the old-password change layout into an UpdatePassworForOldActivity. Three input fields and
 * the submit button go into fields. Taps on submit and on the forgot link both go to the
 * activity's onClick. unbind clears the four fields once the activity no longer needs them.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class UpdatePassworForOldActivity$$ViewBinder<T extends UpdatePassworForOldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Submit is both stored and clickable; the same view gets the cast and a debouncing listener.
    view = finder.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.btSubmit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etOldPassword, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.etOldPassword, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.etSurePassword, "field 'etSurePassword'");
    target.etSurePassword = finder.castView(view, R.id.etSurePassword, "field 'etSurePassword'");
    // The forgot link is only a click source, so it gets no field; onClick picks it out by id.
    view = finder.findRequiredView(source, R.id.tvForget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The listeners on btSubmit and tvForget stay and keep referencing the target.
   */
  @Override public void unbind(T target) {
    target.btSubmit = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etSurePassword = null;
  }
}
