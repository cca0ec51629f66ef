/*
 * Butter Knife binding for TodayCommunityIncomeActivity. The constructor fills six fields from the
 * source layout and sends clicks on the back button and the empty-list background to
 * target.onViewClicked through debouncing listeners. unbind nulls those fields, detaches both
 * listeners and marks the binding cleared, and a second call throws.
 */
package com.braleren.zgz.alliance.allianceincome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

/**
 * Binds the list screen's views; back and the empty-list background go to onViewClicked.
 */
public class TodayCommunityIncomeActivity_ViewBinding<T extends TodayCommunityIncomeActivity> implements Unbinder {
  /**
   * Set to null by unbind. A null here is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Held so unbind can detach the listener after the fragment-side field back has been cleared.
   */
  private View backView;

  private View llBackgroundView;

  @UiThread
  public TodayCommunityIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when R.id.back is absent, and castView then requires the view to be a
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title, listview and refresh are display-only bindings with no listener, so they need no
    // extra reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The empty-state background is clickable; the activity receives it through the same
    // onViewClicked as back.
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    llBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shows the message text inside the empty-state background.
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.listview = null;
    target.refresh = null;
    target.llBackground = null;
    target.tvMark = null;

    // The listeners capture target, so removing them drops the views' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;

    // Cleared last so the guard above catches any further call.
    this.target = null;
  }
}
