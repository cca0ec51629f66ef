/*
 * Wires an AllianceInfoActivity's views to its fields and routes clicks on the back button and on
 * the tv_qr text view to the activity's onViewClicked. The constructor looks up each view in the
 * source view and fails if a required one is missing. It keeps the two clicked views so that
 * unbind can detach their listeners. unbind may run only once; after it, the target's bound fields
 * are null.
 */
package com.braleren.zgz.alliance.activity;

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

public class AllianceInfoActivity_ViewBinding<T extends AllianceInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener from the back button.
   */
  private View view2131296352;

  /**
   * Held for the same reason for tv_qr, which has a click handler but no field on the target.
   */
  private View view2131297416;

  @UiThread
  public AllianceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
    // Each listener drops repeated taps that come in before the main thread runs again, then
    // passes the tapped view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.tv_alliance, "field 'hideView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onViewClicked'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.back = null;
    target.title = null;
    target.hideView = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;

    this.target = null;
  }
}
