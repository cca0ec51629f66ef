/*
 * Connects SellEditActivity's ten annotated fields to views found by id in the given source view.
 * Clicks on back, tv_right, radio_nan, radio_nv and tv_time are forwarded to onViewClicked. Those
 * five clickable views are also kept in the view2131… fields so unbind can detach their listeners.
 * unbind then nulls every target field and the target itself, so it can succeed only once.
 */
package com.braleren.zgz.organ.sell.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

/**
 * Works for SellEditActivity or any subclass; target stays set until unbind.
 */
public class SellEditActivity_ViewBinding<T extends SellEditActivity> implements Unbinder {
  protected T target;

  private View view2131296352;

  private View view2131297419;

  private View view2131297439;

  private View view2131297044;

  private View view2131297045;

  @UiThread
  public SellEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the layout has no view with this
    // id, so a layout missing any bound id fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
    // DebouncingOnClickListener ignores further clicks until a reset is posted after the current
    // one, filtering near-simultaneous repeats before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only show text or take input are bound without a click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.radio_nan, "field 'radioNan' and method 'onViewClicked'");
    target.radioNan = Utils.castView(view, R.id.radio_nan, "field 'radioNan'", RadioButton.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_nv, "field 'radioNv' and method 'onViewClicked'");
    target.radioNv = Utils.castView(view, R.id.radio_nv, "field 'radioNv'", RadioButton.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBasemoney = Utils.findRequiredViewAsType(source, R.id.et_basemoney, "field 'etBasemoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call, or any call after target was cleared, throws here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.titleBar = null;
    target.etName = null;
    target.radioNan = null;
    target.radioNv = null;
    target.etPhone = null;
    target.tvTime = null;
    target.etBasemoney = null;

    // Removing each listener drops its reference to the activity through target, so the views no
    // longer hold on to it after unbind.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;

    this.target = null;
  }
}
