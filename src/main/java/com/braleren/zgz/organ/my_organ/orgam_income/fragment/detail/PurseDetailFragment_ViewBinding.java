/*
 * Links a PurseDetailFragment to its inflated view: the constructor finds each required view by
 * id, casts it into the fragment's field and routes ll_background clicks to onViewClicked. unbind
 * nulls those fields and removes the click listener, and may run only once.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.fragment.detail;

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

public class PurseDetailFragment_ViewBinding<T extends PurseDetailFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View llBackgroundView;

    @UiThread
    public PurseDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        // findRequiredView throws if the view is missing, naming the field and the click method
        // that need it.
        view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
        target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        llBackgroundView = view;
        // Repeated clicks in quick succession are suppressed before onViewClicked runs.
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
        // Calling unbind twice throws because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listview = null;
        target.refresh = null;
        target.tvMark = null;
        target.llBackground = null;

        // Removing the listener stops the view from calling into the fragment after unbinding.
        llBackgroundView.setOnClickListener(null);
        llBackgroundView = null;

        this.target = null;
    }
}
