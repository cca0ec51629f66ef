/*
 * Connects the views of an inflated CommunitActivity layout to that activity's fields, wires two
 * click handlers, and later undoes all of it. The constructor looks up each id in source and
 * stores the view in target. The back button and tv_qr both get debounced listeners that call
 * target.onViewClicked, so that method must tell them apart by the view it receives. unbind clears
 * the target's fields, detaches both listeners and drops the target, and it may run only once
 * after the constructor.
 */
package com.braleren.zgz.organ.my_organ.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class CommunitActivity_ViewBinding<T extends CommunitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from this same view later.
   */
  private View backView;

  private View tvQrView;

  @UiThread
  public CommunitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from source.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backView = view;
    // The debouncing listener drops clicks that come too close together, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // hideView is filled from the tv_jigou id, not from an id matching its own name.
    target.hideView = Utils.findRequiredViewAsType(source, R.id.tv_jigou, "field 'hideView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tvQr' and method 'onViewClicked'");
    target.tvQr = Utils.castView(view, R.id.tv_qr, "field 'tvQr'", TextView.class);
    tvQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.back = null;
    target.title = null;
    target.hideView = null;
    target.tvQr = null;

    backView.setOnClickListener(null);
    backView = null;
    tvQrView.setOnClickListener(null);
    tvQrView = null;

    this.target = null;
  }
}
