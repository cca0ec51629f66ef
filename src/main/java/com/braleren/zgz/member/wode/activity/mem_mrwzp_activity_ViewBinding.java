/*
 * ButterKnife-style binder: assigns the activity's empty-state panel and message text from source
 * by id and clears both fields on unbind.
 */
package com.braleren.zgz.member.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class mem_mrwzp_activity_ViewBinding<T extends mem_mrwzp_activity> implements Unbinder {
  protected T target;

  @UiThread
  public mem_mrwzp_activity_ViewBinding(T target, View source) {
    this.target = target;

    target.wushuju_l = Utils.findRequiredViewAsType(source, R.id.wushuju_l, "field 'wushuju_l'", LinearLayout.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wushuju_l = null;
    target.tv_mark = null;

    this.target = null;
  }
}
