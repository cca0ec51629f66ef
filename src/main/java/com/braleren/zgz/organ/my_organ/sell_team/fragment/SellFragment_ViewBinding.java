/*
 * Connects SellFragment's four annotated view fields to views in the inflated layout and sends
 * taps on the empty-state area to onViewClicked. The constructor finds each view by id and throws
 * if one is missing or of the wrong type. unbind nulls the fields and removes the click listener,
 * and calling it a second time throws.
 */
package com.braleren.zgz.organ.my_organ.sell_team.fragment;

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

public class SellFragment_ViewBinding<T extends SellFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable empty-state view so unbind can detach its listener.
   */
  private View view2131296803;

  @UiThread
  public SellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    view2131296803 = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment.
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
    // A null target shows unbind has already run, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    view2131296803.setOnClickListener(null);
    view2131296803 = null;

    this.target = null;
  }
}
