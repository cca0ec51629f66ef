/*
 * Connects a RuTuanActivity instance to the views of an inflated layout. The constructor looks up
 * each required view by id, casts it to the type of the matching target field and stores it there.
 * It also attaches click listeners to six of those views. Every one of the six forwards the
 * clicked view to target.onViewClicked, so that method must tell them apart by the view it
 * receives. The View references kept in this object exist only so unbind can later detach those
 * listeners. unbind must run once, after the constructor; a second call throws.
 */
package com.braleren.zgz.member.activity.rutuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;
import com.braleren.zgz.member.view.CircleRelativeLayout;

public class RuTuanActivity_ViewBinding<T extends RuTuanActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Same View as target.crlayout, held separately because unbind clears the target's fields before
   * it detaches this listener; the other five View fields work the same way.
   */
  private View crlayoutView;

  private View llNanView;

  private View llNvView;

  private View llShengriView;

  private View llGuanxiView;

  private View llTijiaoView;

  @UiThread
  public RuTuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source. castView does the same when the view is not of the requested class, so a layout
    // mismatch shows up here rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_tx, "field 'imgTx'");
    target.imgTx = Utils.castView(view, R.id.img_tx, "field 'imgTx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_shexiangji, "field 'imgShexiangji'");
    target.imgShexiangji = Utils.castView(view, R.id.img_shexiangji, "field 'imgShexiangji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = Utils.castView(view, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    // Six ids, from crlayout down to ll_tijiao, get click listeners; the other views are only
    // stored.
    view = Utils.findRequiredView(source, R.id.crlayout, "field 'crlayout' and method 'onViewClicked'");
    target.crlayout = Utils.castView(view, R.id.crlayout, "field 'crlayout'", CircleRelativeLayout.class);
    crlayoutView = view;
    // DebouncingOnClickListener ignores repeat taps until it re-enables itself on the main thread,
    // so a fast double tap does not reach onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_nan, "field 'llNan' and method 'onViewClicked'");
    target.llNan = Utils.castView(view, R.id.ll_nan, "field 'llNan'", LinearLayout.class);
    llNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nv, "field 'llNv' and method 'onViewClicked'");
    target.llNv = Utils.castView(view, R.id.ll_nv, "field 'llNv'", LinearLayout.class);
    llNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shengri, "field 'tvShengri'");
    target.tvShengri = Utils.castView(view, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shengri, "field 'llShengri' and method 'onViewClicked'");
    target.llShengri = Utils.castView(view, R.id.ll_shengri, "field 'llShengri'", LinearLayout.class);
    llShengriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanxi, "field 'tvGuanxi'");
    target.tvGuanxi = Utils.castView(view, R.id.tv_guanxi, "field 'tvGuanxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_guanxi, "field 'llGuanxi' and method 'onViewClicked'");
    target.llGuanxi = Utils.castView(view, R.id.ll_guanxi, "field 'llGuanxi'", LinearLayout.class);
    llGuanxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tijiao, "field 'llTijiao' and method 'onViewClicked'");
    target.llTijiao = Utils.castView(view, R.id.ll_tijiao, "field 'llTijiao'", TextView.class);
    llTijiaoView = view;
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
    // A second call finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.imgTx = null;
    target.imgShexiangji = null;
    target.tvIcon = null;
    target.crlayout = null;
    target.etName = null;
    target.llNan = null;
    target.llNv = null;
    target.tvShengri = null;
    target.llShengri = null;
    target.tvGuanxi = null;
    target.llGuanxi = null;
    target.llTijiao = null;

    // Removing each listener drops the anonymous class that captures target, so these views stop
    // referencing the activity.
    crlayoutView.setOnClickListener(null);
    crlayoutView = null;
    llNanView.setOnClickListener(null);
    llNanView = null;
    llNvView.setOnClickListener(null);
    llNvView = null;
    llShengriView.setOnClickListener(null);
    llShengriView = null;
    llGuanxiView.setOnClickListener(null);
    llGuanxiView = null;
    llTijiaoView.setOnClickListener(null);
    llTijiaoView = null;

    // Cleared last, so a later call hits the guard above.
    this.target = null;
  }
}
