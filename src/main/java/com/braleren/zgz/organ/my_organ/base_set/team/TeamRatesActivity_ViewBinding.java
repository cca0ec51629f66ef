/*
 * Looks up each view of TeamRatesActivity by id from the given root view and stores it in the
 * matching field of the target. For the five clickable views it also installs a debouncing click
 * listener that forwards to target.onViewClicked. Those five views are kept in private fields so
 * that unbind can detach their listeners later. unbind clears every target field and listener and
 * then drops the target, so it can run only once per binding.
 */
package com.braleren.zgz.organ.my_organ.base_set.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

/**
 * 类描述：入团资费页面的视图绑定
 */

public class TeamRatesActivity_ViewBinding<T extends TeamRatesActivity> implements Unbinder {
    @UiThread
    public TeamRatesActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // One local variable is reused for each clickable view in turn, and each view is saved to
        // its own click-view field before the variable is overwritten.
        View view2;
        view2 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view2, R.id.back, "field 'back'", RadioButton.class);
        backClickView = view2;
        // The debouncing listener drops clicks that arrive while another click is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title gets no listener, so it has no click-view field and unbind only nulls it; the same
        // holds for mViewPager.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = Utils.castView(view2, R.id.right, "field 'right'", ImageView.class);
        rightClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
        target.tvUser = Utils.castView(view2, R.id.tv_user, "field 'tvUser'", TextView.class);
        tvUserClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tv_nostar, "field 'tvNostar' and method 'onViewClicked'");
        target.tvNostar = Utils.castView(view2, R.id.tv_nostar, "field 'tvNostar'", TextView.class);
        tvNostarClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tv_expire, "field 'tvExpire' and method 'onViewClicked'");
        target.tvExpire = Utils.castView(view2, R.id.tv_expire, "field 'tvExpire'", TextView.class);
        tvExpireClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager_im, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, because the last step of this method
        // clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.right = null;
        target.tvUser = null;
        target.tvNostar = null;
        target.tvExpire = null;
        target.mViewPager = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // listeners that reference the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        tvUserClickView.setOnClickListener(null);
        tvUserClickView = null;
        tvNostarClickView.setOnClickListener(null);
        tvNostarClickView = null;
        tvExpireClickView.setOnClickListener(null);
        tvExpireClickView = null;
        this.target = null;
    }

    /**
     * Set in the constructor and cleared at the end of unbind; a null value marks a binding that
     * has already been released.
     */
    protected T target;

    private View backClickView;
    private View rightClickView;
    private View tvUserClickView;
    private View tvNostarClickView;
    private View tvExpireClickView;
}
