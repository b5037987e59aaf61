/*
 * Wires the feedback screen's views into FeedBackActivity. bind finds each required view by id,
 * casts it and stores it in the matching target field. For the three choose-image views, the three
 * preview views and the submit button it also installs a click listener that forwards to
 * target.onClick. All seven clickable ids therefore end up in that single onClick, which tells
 * them apart by view id. unbind nulls every field that bind set but leaves the listeners attached
 * to the views.
 */
package com.norveren.app.personalcenter.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.app.R;

// Generated code from Butter Knife. Do not modify!
public class FeedBackActivity$$ViewBinder<T extends com.norveren.app.personalcenter.view.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgSelector, "field 'rgSelector'");
    target.rgSelector = finder.castView(view, R.id.rgSelector, "field 'rgSelector'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // The description names both the field and the method, so if the view is missing, the lookup
    // error says which binding needed it.
    view = finder.findRequiredView(source, R.id.ivChooseImg1, "field 'ivChooseImg1' and method 'onClick'");
    target.ivChooseImg1 = finder.castView(view, R.id.ivChooseImg1, "field 'ivChooseImg1'");
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // double tap produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The second and third choose slots follow the same pattern, and their listeners call the same
    // onClick as the first.
    view = finder.findRequiredView(source, R.id.ivChooseImg2, "field 'ivChooseImg2' and method 'onClick'");
    target.ivChooseImg2 = finder.castView(view, R.id.ivChooseImg2, "field 'ivChooseImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivChooseImg3, "field 'ivChooseImg3' and method 'onClick'");
    target.ivChooseImg3 = finder.castView(view, R.id.ivChooseImg3, "field 'ivChooseImg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvContentNumber, "field 'tvContentNumber'");
    target.tvContentNumber = finder.castView(view, R.id.tvContentNumber, "field 'tvContentNumber'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.rvFeedType, "field 'rvFeedType'");
    target.rvFeedType = finder.castView(view, R.id.rvFeedType, "field 'rvFeedType'");
    // Preview views are bound both as fields and as click sources; tapping one removes that slot's
    // image.
    view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1' and method 'onClick'");
    target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2' and method 'onClick'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3' and method 'onClick'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The submit button is bound only for its click, so it has no field and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.btSubmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.rgSelector = null;
    target.etContent = null;
    target.ivChooseImg1 = null;
    target.ivChooseImg2 = null;
    target.ivChooseImg3 = null;
    target.tvContentNumber = null;
    target.etEmail = null;
    target.etPhone = null;
    target.rvFeedType = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
  }
}
