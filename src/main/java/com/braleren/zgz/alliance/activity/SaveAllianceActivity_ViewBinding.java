/*
 * Binds SaveAllianceActivity's back button, title, save text, input field and counter from the
 * source view. Clicks on back and tv_right go to onViewClicked, which tells them apart by view id.
 * The two clicked views are kept so that unbind can detach their listeners. unbind clears every
 * bound field and the target, and a second call throws.
 */
package com.braleren.zgz.alliance.activity;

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

public class SaveAllianceActivity_ViewBinding<T extends SaveAllianceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the back button's click listener.
   */
  private View view2131296352;

  /**
   * Kept only so that unbind can remove the tv_right save button's click listener.
   */
  private View view2131297419;

  @UiThread
  public SaveAllianceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
    // Repeated taps that come in before the main thread runs again are dropped, so one quick
    // double tap starts at most one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tvRight = null;
    target.etInfo = null;
    target.tvNumber = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;

    this.target = null;
  }
}
