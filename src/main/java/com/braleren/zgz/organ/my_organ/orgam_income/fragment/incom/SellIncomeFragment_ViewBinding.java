/*
 * Butter Knife binding for SellIncomeFragment. The constructor looks up the four TextViews in the
 * inflated source view by id and assigns them to the fragment's fields. unbind clears those fields
 * and the target so the views can be released.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.fragment.incom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class SellIncomeFragment_ViewBinding<T extends SellIncomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SellIncomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or does not refer to a
    // TextView.
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvAccumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulative_income, "field 'tvAccumulativeIncome'", TextView.class);
    target.tvTodaySignUp = Utils.findRequiredViewAsType(source, R.id.tv_today_sign_up, "field 'tvTodaySignUp'", TextView.class);
    target.tvTotalSignUp = Utils.findRequiredViewAsType(source, R.id.tv_total_sign_up, "field 'tvTotalSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTodayIncome = null;
    target.tvAccumulativeIncome = null;
    target.tvTodaySignUp = null;
    target.tvTotalSignUp = null;

    this.target = null;
  }
}
