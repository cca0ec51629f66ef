/*
 * Connects Affirm_AuditActivity's annotated fields and its click method to the views under a given
 * layout root. The constructor looks up each required view by id and casts it to the field's type.
 * It routes clicks on back, tv_qr and ll_into to onViewClicked through DebouncingOnClickListener,
 * which drops rapid repeat taps. Those three clickable views are kept in private fields so unbind
 * can detach their listeners before nulling the target's fields. unbind can run only once, because
 * a second call throws.
 */
package com.braleren.zgz.organ.audit.details.audit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class Affirm_AuditActivity_ViewBinding<T extends Affirm_AuditActivity> implements Unbinder {
    protected T target;

    /**
     * Holds one of the three clickable views, kept only so unbind can remove its listener.
     */
    private View view2131296352;

    private View view2131297416;

    private View view2131296820;

    @UiThread
    public Affirm_AuditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing from the layout,
        // naming both the field and the click method.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks are looked up and cast in a single step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
        target.tvValidtime = Utils.findRequiredViewAsType(source, R.id.tv_validtime, "field 'tvValidtime'", TextView.class);
        target.tvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'tvCoach'", TextView.class);
        target.tv_coach_name = Utils.findRequiredViewAsType(source, R.id.tv_coach_names, "field 'tv_coach_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tv_qr' and method 'onViewClicked'");
        target.tv_qr = Utils.castView(view, R.id.tv_qr, "field 'tv_qr'", TextView.class);
        view2131297416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_into, "field 'll_into' and method 'onViewClicked'");
        // ll_into is declared as a plain View, so it is assigned without a cast.
        target.ll_into = view;
        view2131296820 = view;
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
        // target is cleared at the end of this method, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvState = null;
        target.tvPaytime = null;
        target.tvValidtime = null;
        target.tvCoach = null;
        target.tv_coach_name = null;
        target.tv_qr = null;
        target.ll_into = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
        view2131296820.setOnClickListener(null);
        view2131296820 = null;

        this.target = null;
    }
}
