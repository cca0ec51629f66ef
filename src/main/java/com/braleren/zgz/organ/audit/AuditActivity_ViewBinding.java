/*
 * Connects the views in source to the matching fields of an AuditActivity, and routes clicks on
 * back, search_btn and ll_background to its onViewClicked. Each lookup must find its view. The
 * three clickable views are also kept in fields here so unbind can detach their listeners. unbind
 * then nulls every bound field and the target, and a second call throws.
 */
package com.braleren.zgz.organ.audit;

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

public class AuditActivity_ViewBinding<T extends AuditActivity> implements Unbinder {
  protected T target;

  private View view2131296352;

  private View view2131297124;

  private View view2131296803;

  @UiThread
  public AuditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so the
    // layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one is
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are cast straight to their field type and are not kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'et_sousuo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchImage' and method 'onViewClicked'");
    target.searchImage = Utils.castView(view, R.id.search_btn, "field 'searchImage'", ImageView.class);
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.et_sousuo = null;
    target.searchImage = null;
    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    // Listeners are removed through the saved views, because the target fields are already null at
    // this point.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;

    this.target = null;
  }
}
