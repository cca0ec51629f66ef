/*
 * Binds Student_MessageActivity's view fields from a source view and routes clicks on back,
 * tv_attend and tv_pay to target.onViewClicked through debounced listeners. Those three clickable
 * views are also kept here so that unbind can detach their listeners. unbind nulls every bound
 * field and then the target, so a second call throws IllegalStateException.
 */
package com.braleren.zgz.organ.student.student_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class Student_MessageActivity_ViewBinding<T extends Student_MessageActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, and that null is the check for an unbind that has already
     * run.
     */
    protected T target;

    /**
     * Held only so that unbind can remove the listeners that were attached to these views.
     */
    private View backView;
    private View tvAttendView;
    private View tvPayView;

    @UiThread
    public Student_MessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string appears in the failure message if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks that the found view is a RadioButton before assigning it.
        target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before delegating to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and type-checked in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_im, "field 'mViewPager'", ViewPager.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_attend, "field 'tvAttend' and method 'onViewClicked'");
        target.tvAttend = Utils.castView(view, R.id.tv_attend, "field 'tvAttend'", TextView.class);
        tvAttendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
        target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is cleared so that the activity no longer holds the views after
        // unbinding.
        target.back = null;
        target.title = null;
        target.mViewPager = null;
        target.titleBar = null;
        target.tvAttend = null;
        target.tvPay = null;
        target.imgHead = null;
        target.tvStudentName = null;
        target.tvMobile = null;
        target.tvSex = null;
        target.tvParentName = null;
        target.tvCoachName = null;
        target.tvBirthday = null;
        target.tvClassName = null;

        // Removing the listener drops the anonymous listener, which captured the final target.
        backView.setOnClickListener(null);
        backView = null;

        tvAttendView.setOnClickListener(null);
        tvAttendView = null;

        tvPayView.setOnClickListener(null);
        tvPayView = null;

        this.target = null;
    }
}
