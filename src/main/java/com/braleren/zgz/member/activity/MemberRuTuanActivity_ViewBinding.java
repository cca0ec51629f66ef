/*
 * Binds six views found in a source view to fields of a MemberRuTuanActivity, and sends clicks on
 * three of them (back, reJinru, llComment) to the activity's single onViewClicked. The constructor
 * finds and casts each view by id. It keeps the three clickable ones in private fields so unbind
 * can detach their listeners later. unbind must follow the constructor and works once: it nulls
 * the activity's view fields, removes the listeners and drops target, and a second call throws
 * IllegalStateException.
 */
package com.braleren.zgz.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class MemberRuTuanActivity_ViewBinding<T extends MemberRuTuanActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on the back view; the next two fields
     * do the same for reJinru and llComment.
     */
    private View view2131296352;

    private View view2131297055;

    private View view2131296812;

    @UiThread
    public MemberRuTuanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The text names the field and method that need this id and goes into the error raised
        // when source has no such view.
        view =Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
        this.view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onViewClicked, so that method has to tell the
                // views apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view =Utils.findRequiredView(source, R.id.re_jinru, "field 'reJinru' and method 'onViewClicked'");
        target.reJinru = Utils.castView(view, R.id.re_jinru, "field 'reJinru'", RelativeLayout.class);
        this.view2131297055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view =Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        this.view2131296812 = view;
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
        // Guards against a second unbind, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.reJinru = null;
        target.listview = null;
        target.tvMoney = null;
        target.llComment = null;

        // Each listener is an anonymous class that holds target, so removing it stops the views
        // from keeping the activity alive after unbind.
        this.view2131296352.setOnClickListener(null);
        this.view2131296352 = null;
        this.view2131297055.setOnClickListener(null);
        this.view2131297055 = null;
        this.view2131296812.setOnClickListener(null);
        this.view2131296812 = null;

        this.target = null;
    }
}
