/*
 * Ties the view fields of a MyStudentListActivity to views looked up by id in a source view, and
 * sends clicks on the back and right views to the target's onViewClicked through debouncing
 * listeners. All lookups happen once in the constructor. unbind undoes them: it nulls each bound
 * field, detaches both click listeners and drops the target, so the binding can be cleared only
 * once.
 */
package com.braleren.zgz.organ.coach.mystudentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class MyStudentListActivity_ViewBinding<T extends MyStudentListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on the back view; the right view is kept the
   * same way below.
   */
  private View view2131296352;

  private View view2131297080;

  @UiThread
  public MyStudentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the back view is absent, naming both
    // the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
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
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tv_coach_name = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tv_coach_name'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.right = null;
    target.title = null;
    target.listview = null;
    target.refresh = null;
    target.tv_coach_name = null;
    target.tvMark = null;
    target.llBackground = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;

    this.target = null;
  }
}
