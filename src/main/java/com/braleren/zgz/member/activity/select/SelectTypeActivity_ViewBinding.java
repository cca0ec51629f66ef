/*
 * Fills SelectTypeActivity's back, title and listview fields from the inflated layout and routes
 * clicks on back to onViewClicked; unbind reverses this. Lookup throws an exception if an id is
 * missing or a view has another type. unbind throws on a second call, since the first one sets
 * target to null.
 */
package com.braleren.zgz.member.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class SelectTypeActivity_ViewBinding<T extends SelectTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.back because unbind nulls that field before removing this listener.
   */
  private View backView;

  @UiThread
  public SelectTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    backView = view;
    // The debouncing listener ignores repeat taps until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.listview = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
