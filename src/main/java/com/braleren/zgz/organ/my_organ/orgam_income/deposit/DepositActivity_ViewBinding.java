/*
 * Connects DepositActivity's view fields to the inflated layout and routes clicks on the card row,
 * the fill-all text, the submit row and the history row to onViewClicked. The constructor looks up
 * each view by id and casts it to the field's type; unbind undoes this by nulling those fields and
 * detaching the listeners. unbind must run at most once, because a second call finds target null
 * and throws.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class DepositActivity_ViewBinding<T extends DepositActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null here is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296809;

  private View view2131297323;

  private View view2131296815;

  private View view2131296816;

  @UiThread
  public DepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the field, kept for unbind, then
    // given its listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    view2131296809 = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_allmoney, "field 'tvAllmoney' and method 'onViewClicked'");
    target.tvAllmoney = Utils.castView(view, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit' and method 'onViewClicked'");
    target.llDeposit = Utils.castView(view, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_depositlist, "field 'llDepositlist' and method 'onViewClicked'");
    target.llDepositlist = Utils.castView(view, R.id.ll_depositlist, "field 'llDepositlist'", LinearLayout.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Views without a click handler only lose their field reference; the four clickable ones also
   * get their listener set to null so they no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tvCard = null;
    target.llCard = null;
    target.etMoney = null;
    target.tvAllmoney = null;
    target.tv_money = null;
    target.llDeposit = null;
    target.llDepositlist = null;

    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;

    this.target = null;
  }
}
