/*
 * Connects OrganCardActivity's annotated fields to views found by id in source, and routes clicks
 * on back, the copy icon, the save row and the share row to its onViewClicked. Each lookup throws
 * with the field's name if the view is missing or has the wrong type. The four clickable views are
 * kept in fields so unbind can detach their listeners; unbind then nulls every view field and the
 * target, so a second call throws.
 */
package com.braleren.zgz.organ.my_organ.organ_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class OrganCardActivity_ViewBinding<T extends OrganCardActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view2131296352;

  private View view2131296714;

  private View view2131296804;

  private View view2131296837;

  @UiThread
  public OrganCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
    // message, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_baocun, "field 'llBaocun' and method 'onViewClicked'");
    target.llBaocun = Utils.castView(view, R.id.ll_baocun, "field 'llBaocun'", LinearLayout.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.numberName = Utils.findRequiredViewAsType(source, R.id.numberName, "field 'numberName'", TextView.class);
    // ll_share has no field in the activity; it is bound only for its click listener, and
    // convertViewToBitmap looks it up by id itself.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131296837 = view;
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
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvIntroduction = null;
    target.tvNumber = null;
    target.imgCopy = null;
    target.imgCard = null;
    target.llBaocun = null;
    target.llBackground = null;
    target.numberName = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;

    this.target = null;
  }
}
