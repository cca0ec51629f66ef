/*
 * Binds CostActivity's views from its layout through Butter Knife. The constructor looks up each
 * required view by id, casts it and stores it in the activity's field. It also attaches a
 * debouncing click listener to eight of those views, and every listener forwards the click to the
 * activity's single onViewClicked. The clickable views are also kept in this object's own fields
 * so that unbind can later detach their listeners. unbind nulls the activity's fields, removes the
 * listeners and drops the target, and a second call throws.
 */
package com.braleren.zgz.organ.my_organ.base_set.team.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

/**
 * The type parameter T lets this binding serve CostActivity or a subclass, whose fields it writes
 * directly.
 */
public class CostActivity_ViewBinding<T extends CostActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the seven like it below keep each clickable view so unbind can remove its
   * listener after the activity's own fields have been nulled; they are cleared only in unbind.
   */
  private View backView;

  private View tvRightView;

  private View etCostStarttimeView;

  private View etCostEndtimeView;

  private View rbValidityType1View;

  private View rbValidityType2View;

  private View tvEffectiveTimeView;

  private View tvInvalidTimeView;

  @UiThread
  public CostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in that exception's message; the view is found once as a
    // plain View, kept for unbind, and then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked with the clicked view, so that method
        // has to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCostName = Utils.findRequiredViewAsType(source, R.id.et_cost_name, "field 'etCostName'", EditText.class);
    target.etCostDescribe = Utils.findRequiredViewAsType(source, R.id.et_cost_describe, "field 'etCostDescribe'", EditText.class);
    target.etClassTimes = Utils.findRequiredViewAsType(source, R.id.et_class_times, "field 'etClassTimes'", EditText.class);
    target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_cost_starttime, "field 'etCostStarttime' and method 'onViewClicked'");
    target.etCostStarttime = Utils.castView(view, R.id.et_cost_starttime, "field 'etCostStarttime'", TextView.class);
    etCostStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_cost_endtime, "field 'etCostEndtime' and method 'onViewClicked'");
    target.etCostEndtime = Utils.castView(view, R.id.et_cost_endtime, "field 'etCostEndtime'", TextView.class);
    etCostEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_validity_type1, "field 'rbValidityType1' and method 'onViewClicked'");
    target.rbValidityType1 = Utils.castView(view, R.id.rb_validity_type1, "field 'rbValidityType1'", RadioButton.class);
    rbValidityType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_validity_type2, "field 'rbValidityType2' and method 'onViewClicked'");
    target.rbValidityType2 = Utils.castView(view, R.id.rb_validity_type2, "field 'rbValidityType2'", RadioButton.class);
    rbValidityType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.et_youxiaoqi, "field 'etYouxiaoqi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_effective_time, "field 'tvEffectiveTime' and method 'onViewClicked'");
    target.tvEffectiveTime = Utils.castView(view, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    tvEffectiveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid_time, "field 'tvInvalidTime' and method 'onViewClicked'");
    target.tvInvalidTime = Utils.castView(view, R.id.tv_invalid_time, "field 'tvInvalidTime'", TextView.class);
    tvInvalidTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two containers are bound as plain View, with no cast and no listener, so the activity
    // can use them only through View methods.
    target.ll_youxiaoqi = Utils.findRequiredView(source, R.id.ll_youxiaoqi, "field 'll_youxiaoqi'");
    target.ll_qujian = Utils.findRequiredView(source, R.id.ll_qujian, "field 'll_qujian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first so that the null check rejects a second unbind with an
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled so it no longer holds on to the views once it is unbound.
    target.back = null;
    target.title = null;
    target.tv_right = null;
    target.etCostName = null;
    target.etCostDescribe = null;
    target.etClassTimes = null;
    target.etCost = null;
    target.etCostStarttime = null;
    target.etCostEndtime = null;
    target.rbValidityType1 = null;
    target.rbValidityType2 = null;
    target.etYouxiaoqi = null;
    target.tvEffectiveTime = null;
    target.tvInvalidTime = null;
    target.ll_youxiaoqi = null;
    target.ll_qujian = null;

    // Listeners are removed through the views kept here because the activity's fields were just
    // nulled; this also drops each anonymous listener's reference to target.
    backView.setOnClickListener(null);
    backView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    etCostStarttimeView.setOnClickListener(null);
    etCostStarttimeView = null;
    etCostEndtimeView.setOnClickListener(null);
    etCostEndtimeView = null;
    rbValidityType1View.setOnClickListener(null);
    rbValidityType1View = null;
    rbValidityType2View.setOnClickListener(null);
    rbValidityType2View = null;
    tvEffectiveTimeView.setOnClickListener(null);
    tvEffectiveTimeView = null;
    tvInvalidTimeView.setOnClickListener(null);
    tvInvalidTimeView = null;

    // Clearing target last is what makes any later unbind call hit the exception above.
    this.target = null;
  }
}
