/*
 * Butter Knife view binding for allianceMyFragment. The constructor looks up each required view in
 * the inflated source layout and stores the typed views in the fragment's fields. It puts a
 * debouncing click listener on fifteen views, and each listener forwards the clicked view to
 * target.onViewClicked. The binding keeps its own reference to every clickable view, including the
 * three that have no fragment field, so that unbind can detach their listeners. unbind then nulls
 * the fragment's fields and the binding's own references. The binding must be built on the UI
 * thread and unbound at most once.
 */
package com.braleren.zgz.alliance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

/**
 * Binds the alliance "my" tab's header and rows; every row click goes to onViewClicked, which tells them apart by view id.
 */
public class allianceMyFragment_ViewBinding<T extends allianceMyFragment> implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener later, because the fragment field alone is cleared
   * without touching the listener.
   */
  private View imgTxView;

  private View llBaseSetView;

  private View tvLoginView;

  private View tv_loginsView;

  private View llUserView;

  private View llOrganIncomeView;

  private View llOrganCardView;

  private View llUserAgreementView;

  private View llSellTeamView;

  private View settingView;

  /**
   * mrwzp_l, bountyactivity, alliance_cat, alliance_data and alliance_push have no fragment field,
   * so these references are the only handle unbind has on their listeners.
   */
  private View mrwzpLView;

  private View bountyactivityView;

  private View allianceCatView;

  private View allianceDataView;

  private View alliancePushView;

  /**
   * Each view is looked up by id under source. The last string argument only describes the binding
   * for the error that Butter Knife raises when the id is missing or the view has the wrong type.
   */
  @UiThread
  public allianceMyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null, so a layout without R.id.img_tx stops
    // binding here instead of leaving imgTx null.
    view = Utils.findRequiredView(source, R.id.img_tx, "field 'imgTx' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned. A mismatch
    // in the layout fails here with the field name in the message.
    target.imgTx = Utils.castView(view, R.id.img_tx, "field 'imgTx'", ImageView.class);
    imgTxView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so one handler serves every row.
        target.onViewClicked(p0);
      }
    });
    // These two TextViews are display-only: they have no listener, so the binding keeps no
    // reference of its own for them.
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_alliance_name, "field 'tvCommunityName'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_set, "field 'llBaseSet' and method 'onViewClicked'");
    target.llBaseSet = Utils.castView(view, R.id.ll_base_set, "field 'llBaseSet'", LinearLayout.class);
    llBaseSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logins, "field 'tv_logins' and method 'onViewClicked'");
    target.tv_logins = Utils.castView(view, R.id.tv_logins, "field 'tv_logins'", TextView.class);
    tv_loginsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliance_income, "field 'llOrganIncome' and method 'onViewClicked'");
    target.llOrganIncome = Utils.castView(view, R.id.alliance_income, "field 'llOrganIncome'", LinearLayout.class);
    llOrganIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliance_card, "field 'llOrganCard' and method 'onViewClicked'");
    target.llOrganCard = Utils.castView(view, R.id.alliance_card, "field 'llOrganCard'", LinearLayout.class);
    llOrganCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onViewClicked'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sell_team, "field 'llSellTeam' and method 'onViewClicked'");
    target.llSellTeam = Utils.castView(view, R.id.ll_sell_team, "field 'llSellTeam'", LinearLayout.class);
    llSellTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding only needs this view for its click; the fragment never gets a field for it.
    view = Utils.findRequiredView(source, R.id.mrwzp_l, "method 'onViewClicked'");
    mrwzpLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bountyactivity, "method 'onViewClicked'");
    bountyactivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliance_cat, "method 'onViewClicked'");
    allianceCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliance_data, "method 'onViewClicked'");
    allianceDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliance_push, "method 'onViewClicked'");
    alliancePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed construction left target unset, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the fragment outlive its view hierarchy without holding on to
    // the old views.
    target.imgTx = null;
    target.tvCommunityName = null;
    target.tvBrief = null;
    target.llBaseSet = null;
    target.tvLogin = null;
    target.tv_logins = null;
    target.llUser = null;
    target.llOrganIncome = null;
    target.llOrganCard = null;
    target.llUserAgreement = null;
    target.llSellTeam = null;
    target.setting = null;

    // Each anonymous listener captures target, so detaching them breaks the view-to-fragment
    // reference chain. Every reference is assumed non-null here, which holds only if the
    // constructor finished.
    imgTxView.setOnClickListener(null);
    imgTxView = null;
    llBaseSetView.setOnClickListener(null);
    llBaseSetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tv_loginsView.setOnClickListener(null);
    tv_loginsView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llOrganIncomeView.setOnClickListener(null);
    llOrganIncomeView = null;
    llOrganCardView.setOnClickListener(null);
    llOrganCardView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    llSellTeamView.setOnClickListener(null);
    llSellTeamView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    mrwzpLView.setOnClickListener(null);
    mrwzpLView = null;
    bountyactivityView.setOnClickListener(null);
    bountyactivityView = null;
    allianceCatView.setOnClickListener(null);
    allianceCatView = null;
    allianceDataView.setOnClickListener(null);
    allianceDataView = null;
    alliancePushView.setOnClickListener(null);
    alliancePushView = null;

    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
