/*
 * Connects Selector_CaochActivity's annotated fields and its click method to views under a layout
 * root. The constructor finds each required view by id and casts it to the field's type. back,
 * search_btn and ll_background each get a DebouncingOnClickListener that forwards to onViewClicked
 * and ignores rapid repeat taps. Those three views are kept so unbind can remove their listeners
 * before nulling the target's fields. The list, refresh layout, search box and tvMark are bound
 * without click handling, and the activity sets its own listeners on the refresh layout and search
 * box in initView.
 */
package com.braleren.zgz.organ.audit.details.selector_coach;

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

public class Selector_CaochActivity_ViewBinding<T extends Selector_CaochActivity> implements Unbinder {
    protected T target;

    /**
     * Holds one of the clickable views, kept only so unbind can remove its listener.
     */
    private View view2131296352;

    private View view2131297124;

    private View view2131296803;

    @UiThread
    public Selector_CaochActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id fails here with a message naming both the field and the click method.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
        // The search_text id is bound to the field et_sousuo; the field name and the id name
        // differ.
        target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'et_sousuo'", EditText.class);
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
        // target is cleared at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.searchBtn = null;
        target.listview = null;
        target.refresh = null;
        target.et_sousuo = null;
        target.tvMark = null;
        target.llBackground = null;

        // Detaching each listener drops its reference to the activity.
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
        view2131296803.setOnClickListener(null);
        view2131296803 = null;

        this.target = null;
    }
}
