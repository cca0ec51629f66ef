/*
 * Connects NotStartedFragment's views to its fields and its background click to onViewClicked, and
 * undoes both on unbind. The constructor looks up each required view in the inflated layout and
 * throws if an id is missing or has the wrong type. unbind nulls the fields and detaches the
 * listener, and it can succeed only once.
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

public class NotStartedFragment_ViewBinding<T extends NotStartedFragment> implements Unbinder {
    protected T target;

    private View llBackgroundView;

    @UiThread
    public NotStartedFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground' and method 'onViewClicked'");
        target.llBackground = Utils.castView(view, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        llBackgroundView = view;
        // The debouncing listener drops repeat clicks until the current one has been handled, so
        // one tap does not start several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, after target was cleared, fails here.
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
