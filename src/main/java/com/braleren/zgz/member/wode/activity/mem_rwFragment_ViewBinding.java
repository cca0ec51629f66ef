/*
 * Connects mem_rwFragment's four bound fields to views found under a source view, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which throws when a view is
 * missing or of another type. unbind nulls the four fields and then the target.
 */
package com.braleren.zgz.member.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.R;

public class mem_rwFragment_ViewBinding<T extends mem_rwFragment> implements Unbinder {
  protected T target;

  @UiThread
  public mem_rwFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.wushuju_l = Utils.findRequiredViewAsType(source, R.id.wushuju_l, "field 'wushuju_l'", LinearLayout.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: once unbind has run it is null, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyview = null;
    target.refresh = null;
    target.wushuju_l = null;
    target.tv_mark = null;

    this.target = null;
  }
}
