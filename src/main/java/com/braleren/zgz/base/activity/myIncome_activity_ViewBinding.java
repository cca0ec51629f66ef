/*
 * Butter Knife binding for myIncome_activity. The constructor fills eight fields from the source
 * layout and routes clicks on the back button, the empty-list background and the deposit text to
 * target.onViewClicked through debouncing listeners. The binding keeps its own references to those
 * three views so unbind can detach their listeners after nulling the activity's fields. unbind
 * then marks itself cleared, and calling it again throws.
 */
package com.braleren.zgz.base.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets the same binding serve myIncome_activity and its subclasses, which inherit the bound
 * fields.
 */
public class myIncome_activity_ViewBinding<T extends myIncome_activity> implements Unbinder {
  /**
   * Set to null by unbind. A null here makes a second unbind throw.
   */
  protected T target;

  /**
   * The three views with listeners. The binding holds them separately because the activity-side
   * fields are cleared first.
   */
  private View backClickView;
  private View llBackgroundClickView;
  private View tvDepositClickView;

  @UiThread
  public myIncome_activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only view, so no listener and no extra reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView fails if R.id.back is missing, and castView requires a RadioButton.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The empty-state background also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    llBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    // tvDeposit is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onViewClicked'");
    target.tvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    tvDepositClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; it is display-only, like title.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  /**
   * An overriding subclass must call super so these fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a double unbind from running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.refresh = null;
    target.tvMoney = null;
    target.llBackground = null;
    target.tvMark = null;
    target.tvDeposit = null;
    target.listview = null;

    // Listeners capture target, so removing them frees the activity from its views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    llBackgroundClickView.setOnClickListener(null);
    llBackgroundClickView = null;
    tvDepositClickView.setOnClickListener(null);
    tvDepositClickView = null;

    // Cleared last so the guard at the top sees it.
    this.target = null;
  }
}
