/*
 * Fills and clears the three ButterKnife fields of AllianceJieshaoActivity. The constructor looks
 * up each id in source and throws if a view is missing or has the wrong type. unbind nulls those
 * fields and drops the target.
 */
package com.braleren.zgz.alliance.allianceinformation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class AllianceJieshaoActivity_ViewBinding<T extends AllianceJieshaoActivity> implements Unbinder {
    protected T target;



    @UiThread
    public AllianceJieshaoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view's type does not match.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tv_come = Utils.findRequiredViewAsType(source, R.id.tv_come, "field 'tv_come'", TextView.class);
        target.hideView =Utils.findRequiredViewAsType(source, R.id.tv_alliance, "field 'hideView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.listview = null;
        target.tv_come = null;
        target.hideView = null;

        this.target = null;
    }
}
