/*
 * Connects Detail_CoachActivity's annotated fields to views found under a layout root and routes
 * clicks on back and tv_right to onViewClicked. The constructor looks up each id and fails if a
 * view is missing or has the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind clears every view field on the target and then the target itself,
 * so it can run only once.
 */
package com.braleren.zgz.organ.coach.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class Detail_CoachActivity_ViewBinding<T extends Detail_CoachActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View backClickView;

  private View tvRightClickView;

  @UiThread
  public Detail_CoachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that appear in the error thrown when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after another, so a double tap
    // does not start EditActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.radioNan = Utils.findRequiredViewAsType(source, R.id.radio_nan, "field 'radioNan'", RadioButton.class);
    target.radioNv = Utils.findRequiredViewAsType(source, R.id.radio_nv, "field 'radioNv'", RadioButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.tv_xb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tv_xb'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etBasemoney = Utils.findRequiredViewAsType(source, R.id.et_basemoney, "field 'etBasemoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.etHonor = Utils.findRequiredViewAsType(source, R.id.et_honor, "field 'etHonor'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails this check because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.title = null;
    target.tv_right = null;
    target.titleBar = null;
    target.etName = null;
    target.radioNan = null;
    target.radioNv = null;
    target.etPhone = null;
    target.tv_xb = null;
    target.tvTime = null;
    target.etBasemoney = null;
    target.etMoney = null;
    target.tvCard = null;
    target.etHonor = null;

    // The listeners are removed before the references are dropped, so the views no longer reach
    // the target through the anonymous listeners.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;

    this.target = null;
  }
}
