/*
 * Connects CoachActivity's annotated fields and its onViewClicked method to views in the given
 * layout. The constructor looks up each required view and casts it to the field's type. For the
 * four clickable views it installs a debouncing listener that forwards to onViewClicked and keeps
 * the view, so that unbind can later remove the listener. unbind clears the fields and listeners
 * and may run only once per binding.
 */
package com.braleren.zgz.organ.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.R;

public class CoachActivity_ViewBinding<T extends CoachActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a clickable view, kept only so unbind can detach its listener.
   */
  private View view2131296352;

  private View view2131297080;

  private View view2131296803;

  private View view2131297124;

  @UiThread
  public CoachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time when the id is absent from source. The description
    // string names the field and method so the error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
    // The debouncing listener ignores a repeat click that comes in quick succession, so one tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'et_sousuo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    view2131296803 = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and listeners drops this binding's references to the activity and its
    // views, so they are no longer held through the binding.
    target.back = null;
    target.right = null;
    target.title = null;
    target.et_sousuo = null;
    target.searchBtn = null;
    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;

    this.target = null;
  }
}
