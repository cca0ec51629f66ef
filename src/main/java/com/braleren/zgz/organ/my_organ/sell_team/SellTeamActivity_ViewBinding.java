/*
 * Wires SellTeamActivity's bound fields and click method to the views of its layout. The
 * constructor finds each view by id and casts it into the matching target field. On back, tv_coach
 * and tv_sell it also installs a click listener that forwards the tapped view to onViewClicked;
 * title and the ViewPager are only assigned. unbind reverses this in order: it clears the target's
 * fields, removes the three listeners, drops the held views and finally the target.
 */
package com.braleren.zgz.organ.my_organ.sell_team;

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

public class SellTeamActivity_ViewBinding<T extends SellTeamActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener after the target's own field has been cleared.
   */
  private View backView;

  private View tvCoachView;

  private View tvSellView;

  @UiThread
  public SellTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before forwarding
    // one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coach, "field 'tvCoach' and method 'onViewClicked'");
    target.tvCoach = Utils.castView(view, R.id.tv_coach, "field 'tvCoach'", TextView.class);
    tvCoachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", TextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_im, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tvCoach = null;
    target.tvSell = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    tvCoachView.setOnClickListener(null);
    tvCoachView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;

    this.target = null;
  }
}
