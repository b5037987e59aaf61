/*
 * Wires the settings layout into a SystemSettingActivity. bind looks up each view id, stores four
 * of them in the activity's fields and routes taps on six views to the activity's single onClick.
 * unbind later clears those fields. bind has to run after the layout is set, since every lookup is
 * required and a missing id fails the whole bind.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbMessage, "field 'cbMessage'");
    target.cbMessage = finder.castView(view, R.id.cbMessage, "field 'cbMessage'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tvCache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tvCache, "field 'tvCache'");
    // llPassword is both a stored field and a click source, so the same view object gets the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.llPassword, "field 'llPassword' and method 'onClick'");
    target.llPassword = finder.castView(view, R.id.llPassword, "field 'llPassword'");
    // ButterKnife's debouncing listener drops a repeated click until the main thread has handled
    // the previous one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only for clicks get no field; the activity tells them apart by id inside
    // onClick.
    view = finder.findRequiredView(source, R.id.llClearCache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llCheckVersion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llAboutOur, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llAdvice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.cbMessage = null;
    target.tvVersion = null;
    target.tvCache = null;
    target.llPassword = null;
  }
}
