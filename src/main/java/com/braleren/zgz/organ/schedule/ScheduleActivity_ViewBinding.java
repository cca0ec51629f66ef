/*
 * Wires ScheduleActivity's fields to the views found under source by id, and routes clicks on
 * back, re_dsk and re_ysk to onViewClicked. The constructor fills the target's fields and keeps
 * its own references to the three clickable views. unbind later clears the target's fields,
 * detaches those listeners and drops the target, so it may run only once.
 */
package com.braleren.zgz.organ.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class ScheduleActivity_ViewBinding<T extends ScheduleActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the click listeners even after the target's fields have been
     * nulled.
     */
    private View viewBack;
    private View viewReDsk;
    private View viewReYsk;

    @UiThread
    public ScheduleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error. castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
        viewBack = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvDsk = Utils.findRequiredViewAsType(source, R.id.tv_dsk, "field 'tvDsk'", TextView.class);
        target.viewDHx = Utils.findRequiredView(source, R.id.view_d_hx, "field 'viewDHx'");
        view = Utils.findRequiredView(source, R.id.re_dsk, "field 'reDsk' and method 'onViewClicked'");
        target.reDsk = Utils.castView(view, R.id.re_dsk, "field 'reDsk'", RelativeLayout.class);
        viewReDsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYsk = Utils.findRequiredViewAsType(source, R.id.tv_ysk, "field 'tvYsk'", TextView.class);
        target.viewYHx = Utils.findRequiredView(source, R.id.view_y_hx, "field 'viewYHx'");
        view = Utils.findRequiredView(source, R.id.re_ysk, "field 'reYsk' and method 'onViewClicked'");
        target.reYsk = Utils.castView(view, R.id.re_ysk, "field 'reYsk'", RelativeLayout.class);
        viewReYsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_im, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // reaching the view references that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.tvDsk = null;
        target.viewDHx = null;
        target.reDsk = null;
        target.tvYsk = null;
        target.viewYHx = null;
        target.reYsk = null;
        target.mViewPager = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReDsk.setOnClickListener(null);
        viewReDsk = null;
        viewReYsk.setOnClickListener(null);
        viewReYsk = null;

        // Clearing target last is what lets the check above detect a repeat call.
        this.target = null;
    }
}
