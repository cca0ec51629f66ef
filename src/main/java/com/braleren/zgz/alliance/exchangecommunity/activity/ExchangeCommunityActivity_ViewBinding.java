/*
 * Binds ExchangeCommunityActivity's annotated fields to views found under a given root view and
 * routes clicks on back and ll_background to onViewClicked; unbind undoes all of this. The
 * constructor looks up each required view and casts it to the field's type. It keeps the two
 * clickable views so that unbind can remove their listeners.
 */
package com.braleren.zgz.alliance.exchangecommunity.activity;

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

import com.braleren.zgz.R;

public class ExchangeCommunityActivity_ViewBinding<T extends ExchangeCommunityActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can clear these views' click listeners.
     */
    private View view2131296352;
    private View view2131296803;

    @UiThread
    public ExchangeCommunityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not found, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
        view2131296352 = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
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

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.listview = null;
        target.tvMark = null;
        target.llBackground = null;

        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296803.setOnClickListener(null);
        view2131296803 = null;

        this.target = null;
    }
}
