/*
 * Binds DepositListActivity's view fields from the inflated layout and routes clicks on the back
 * button and the placeholder to onViewClicked. It keeps those two clickable views in its own
 * fields so that unbind can remove their listeners after the target's fields have been cleared.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit.deposit_list;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.R;

public class DepositListActivity_ViewBinding<T extends DepositListActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View llBackgroundView;

  @UiThread
  public DepositListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view also needs a click listener; the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backView = view;
    // DebouncingOnClickListener holds back a quick repeat click, so a double tap does not trigger
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    // Tapping the placeholder reaches onViewClicked, which restarts loading from page 0.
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
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous click handlers.
    backView.setOnClickListener(null);
    backView = null;
    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;

    this.target = null;
  }
}
