/*
 * Binds the three annotated views of AllianceCommunityTypeActivity by looking each id up in the
 * source view and casting it to the field's type, and nulls those fields again on unbind.
 */
package com.braleren.zgz.alliance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class AllianceCommunityTypeActivity_ViewBinding<T extends AllianceCommunityTypeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AllianceCommunityTypeActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time if the id is absent or the view has another
        // type, so the layout must contain all three.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RadioButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.apply_join = Utils.findRequiredViewAsType(source, R.id.apply_join, "field 'apply_join'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.back = null;
        target.title = null;
        target.apply_join = null;
        this.target = null;
    }
}
