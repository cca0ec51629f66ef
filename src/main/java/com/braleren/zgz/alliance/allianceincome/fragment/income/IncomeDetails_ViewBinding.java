/*
 * Butter Knife binding for IncomeDetails. The constructor finds six TextViews by ID in the source
 * view and stores them in the fragment's package-visible fields, and unbind sets those fields back
 * to null. The target is held from construction until unbind.
 */
package com.braleren.zgz.alliance.allianceincome.fragment.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class IncomeDetails_ViewBinding<T extends IncomeDetails> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeDetails_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an ID is missing from the source or is not a TextView. The
    // quoted field name appears in its error.
    target.todayCommunityIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_communityincome, "field 'todayCommunityIncome'", TextView.class);
    target.cumulativeCommunityIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_allincome, "field 'cumulativeCommunityIncome'", TextView.class);
    target.todayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'todayIncome'", TextView.class);
    target.accumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulative_income, "field 'accumulatedIncome'", TextView.class);
    target.todayCommunityCount = Utils.findRequiredViewAsType(source, R.id.tv_today_sign_up, "field 'todayCommunityCount'", TextView.class);
    target.communityCount = Utils.findRequiredViewAsType(source, R.id.tv_total_sign_up, "field 'communityCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared at the end of the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.todayCommunityIncome = null;
    target.cumulativeCommunityIncome = null;
    target.todayIncome = null;
    target.accumulatedIncome = null;
    target.todayCommunityCount = null;
    target.communityCount = null;

    this.target = null;
  }
}
