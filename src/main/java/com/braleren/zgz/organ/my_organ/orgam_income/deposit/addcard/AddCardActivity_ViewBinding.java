/*
 * Connects each view field of AddCardActivity to its view in the inflated layout by resource id,
 * and clears those fields again on unbind. The constructor sets all nine fields in one pass, and
 * unbind sets them back to null.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit.addcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class AddCardActivity_ViewBinding<T extends AddCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field description goes into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etBankIssuing = Utils.findRequiredViewAsType(source, R.id.et_bank_issuing, "field 'etBankIssuing'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind after the bindings are cleared fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tv_right = null;
    target.etRealName = null;
    target.etIdcard = null;
    target.etBankName = null;
    target.etBankCard = null;
    target.etMobile = null;
    target.etBankIssuing = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
