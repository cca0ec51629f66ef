/*
 * Connects RelationActivity to its layout. The constructor looks up five views by id in source,
 * casts each to its field type and stores it in the target. It also attaches click listeners to
 * the back button and ll_background that forward to onViewClicked. The two clickable views are
 * kept here as well, so unbind can detach their listeners. unbind may run at most once after
 * construction; it clears the target's fields, detaches the listeners and drops the target.
 */
package com.braleren.zgz.member.activity.rutuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class RelationActivity_ViewBinding<T extends RelationActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewLlBackground;

  @UiThread
  public RelationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing or mistyped view
    // produces a readable error from ButterKnife's Utils.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    viewBack = view;
    // The listener passes the clicked view on as p0, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    viewLlBackground = view;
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
    // A second unbind finds the target already null and throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.listview = null;
    target.tvMark = null;
    target.llBackground = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlBackground.setOnClickListener(null);
    viewLlBackground = null;

    this.target = null;
  }
}
