/*
 * Links a SelectCardActivity to its layout: the constructor looks up each required view by id,
 * casts it and stores it in the activity's field, and routes clicks on back and ll_background to
 * onViewClicked. unbind reverses this, nulling the fields and removing both click listeners, and
 * may run only once.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit.select_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.R;

public class SelectCardActivity_ViewBinding<T extends SelectCardActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View backView;

    private View llBackgroundView;

    @UiThread
    public SelectCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id; the message names the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
        backView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are only looked up and cast to their field type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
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
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.listview = null;
        target.refresh = null;
        target.tvMark = null;
        target.llBackground = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        llBackgroundView.setOnClickListener(null);
        llBackgroundView = null;

        this.target = null;
    }
}
