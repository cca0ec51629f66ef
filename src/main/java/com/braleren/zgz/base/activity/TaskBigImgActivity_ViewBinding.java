/*
 * ButterKnife binding for TaskBigImgActivity that assigns the pager and header title views from
 * the layout and clears them on unbind.
 */
package com.braleren.zgz.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleren.zgz.R;
import com.braleren.zgz.base.util.CustomViewPager;

public class TaskBigImgActivity_ViewBinding<T extends TaskBigImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskBigImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the stated class.
    target.bigImgVp = Utils.findRequiredViewAsType(source, R.id.big_img_vp, "field 'bigImgVp'", CustomViewPager.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigImgVp = null;
    target.headerTitle = null;

    this.target = null;
  }
}
