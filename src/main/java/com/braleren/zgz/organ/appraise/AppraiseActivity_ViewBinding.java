/*
 * Binds AppraiseActivity's eight view fields from its layout. Three of them, back, the search
 * button and the empty-state background, are connected to the activity's onViewClicked through
 * debouncing click listeners. Only those three views are kept in private fields, because unbind
 * must remove their listeners; the rest are simply assigned. unbind nulls every field it set,
 * detaches the listeners and clears target, and a second call throws.
 */
package com.braleren.zgz.organ.appraise;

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

public class AppraiseActivity_ViewBinding<T extends AppraiseActivity> implements Unbinder {
  protected T target;

  private View view2131296352;

  private View view2131297124;

  private View view2131296803;

  @UiThread
  public AppraiseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and not kept here, because
    // unbind has no listener to detach from them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'et_sousuo'", EditText.class);
    // Lookup and cast are done separately so the uncast view can be stored for unbind and given
    // its listener.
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
    // target also serves as the bound flag, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.et_sousuo = null;
    target.searchBtn = null;
    target.listview = null;
    target.refresh = null;
    target.tvMark = null;
    target.llBackground = null;

    // The listeners hold the activity through target; removing them lets the activity be released
    // even if a view is still referenced elsewhere.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;

    this.target = null;
  }
}
