/*
 * Connects AttendFragment to its inflated layout. The constructor finds the list, refresh layout,
 * mark text and background panel in source and assigns them to the fragment's fields. It routes
 * clicks on the background panel to onViewClicked through a listener that filters rapid repeated
 * clicks. unbind reverses this by nulling the fields and removing the listener; it can run only
 * once, since a second call finds target already null and throws.
 */
package com.braleren.zgz.organ.student.student_message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.R;

public class AttendFragment_ViewBinding<T extends AttendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View llBackgroundView;

  @UiThread
  public AttendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    llBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;

    this.target = null;
  }
}
