/*
 * Binds the PurseDetails view fields from a source view and routes clicks on the background panel
 * to onViewClicked. The constructor looks up each of the four views by id through required
 * lookups. Clicks pass through DebouncingOnClickListener, which drops rapid repeated taps. unbind
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.braleren.zgz.alliance.allianceincome.fragment.details;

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

public class PurseDetails_ViewBinding<T extends PurseDetails> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View llBackgroundView;

  @UiThread
  public PurseDetails_ViewBinding(final T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    View view;
    // The description string names both the field and the click method, so the error message names
    // both uses of this view.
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
    // A null target means unbind already ran; it fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    llBackgroundView.setOnClickListener(null);
    llBackgroundView = null;

    this.target = null;
  }
}
