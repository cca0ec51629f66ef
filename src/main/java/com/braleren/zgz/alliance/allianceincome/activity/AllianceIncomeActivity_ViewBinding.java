/*
 * Connects AllianceIncomeActivity's fields to views found by id in the source view, casting each
 * to its field type. The four clickable views also get click listeners that forward to the
 * activity's onViewClicked. unbind undoes this work by clearing the fields, then detaching and
 * dropping the stored clickable views. It can run only once per binding.
 */
package com.braleren.zgz.alliance.allianceincome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class AllianceIncomeActivity_ViewBinding<T extends AllianceIncomeActivity> implements Unbinder {
  /**
   * Held until unbind. Null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as in the target's fields, so unbind can still detach
   * their listeners after the target's fields are set to null.
   */
  private View backView;

  private View tvDepositView;

  private View tvIncomeView;

  private View tvDetailView;

  @UiThread
  public AllianceIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding each one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title, tvMoney and the pager are only assigned. They get no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onViewClicked'");
    target.tvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    tvDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager =Utils.findRequiredViewAsType(source, R.id.viewpager_im, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tvMoney = null;
    target.tvDeposit = null;
    target.tvIncome = null;
    target.tvDetail = null;
    target.mViewPager=null;
    this.target = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the forwarding callbacks.
    backView.setOnClickListener(null);
    backView = null;

    tvDepositView.setOnClickListener(null);
    tvDepositView = null;

    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;

    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

  }
}
