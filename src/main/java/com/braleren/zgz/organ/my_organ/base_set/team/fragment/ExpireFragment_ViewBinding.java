/*
 * Binds ExpireFragment's list, refresh layout, mark text and background container from its layout,
 * and routes clicks on the background container to the fragment's onViewClicked through a
 * debouncing listener. The background view is also kept here so that unbind can remove that
 * listener after nulling the fragment's four fields. A second unbind throws because target is
 * cleared at the end.
 */
package com.braleren.zgz.organ.my_organ.base_set.team.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.R;

public class ExpireFragment_ViewBinding<T extends ExpireFragment> implements Unbinder {
  protected T target;

  private View llBackgroundView;

  @UiThread
  public ExpireFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    View view;
    // Only ll_background gets a click listener, so it is the only bound view that this class also
    // holds in its own field.
    view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
    target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    llBackgroundView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;

    this.target = null;
  }
}
