/*
 * Connects OrganFragment to its inflated layout. The constructor looks up the seven menu entries
 * in the source view, stores each one in the matching fragment field and gives it a click listener
 * that calls the fragment's onViewClicked. It also keeps its own reference to each clicked view in
 * a private field, so that unbind can later remove those listeners. The constructor must run on
 * the UI thread after the layout exists, and unbind may run only once; after it, the fragment's
 * fields and this object's references are null.
 */
package com.braleren.zgz.organ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

/**
 * Typed on T so the same binding works for subclasses of OrganFragment; target is the instance
 * being bound and becomes null once it is unbound.
 */
public class OrganFragment_ViewBinding<T extends OrganFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's listener; the six fields below serve the same
   * purpose for the other entries.
   */
  private View view2131296953;

  private View view2131296958;

  private View view2131296956;

  private View view2131296955;

  private View view2131296954;

  private View view2131296952;

  private View view2131296957;

  @UiThread
  public OrganFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the description string when the id is absent
    // from the layout, so a missing entry is reported at bind time rather than surfacing later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.organ_manage_audit, "field 'organManageAudit' and method 'onViewClicked'");
    target.organManageAudit = Utils.castView(view, R.id.organ_manage_audit, "field 'organManageAudit'", LinearLayout.class);
    view2131296953 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_manage_student, "field 'organManageStudent' and method 'onViewClicked'");
    target.organManageStudent = Utils.castView(view, R.id.organ_manage_student, "field 'organManageStudent'", LinearLayout.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_manage_schedule, "field 'organManageSchedule' and method 'onViewClicked'");
    target.organManageSchedule = Utils.castView(view, R.id.organ_manage_schedule, "field 'organManageSchedule'", LinearLayout.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_manage_lessons, "field 'organManageLessons' and method 'onViewClicked'");
    target.organManageLessons = Utils.castView(view, R.id.organ_manage_lessons, "field 'organManageLessons'", LinearLayout.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_manage_coach, "field 'organManageCoach' and method 'onViewClicked'");
    target.organManageCoach = Utils.castView(view, R.id.organ_manage_coach, "field 'organManageCoach'", LinearLayout.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_manage_appraise, "field 'organManageAppraise' and method 'onViewClicked'");
    target.organManageAppraise = Utils.castView(view, R.id.organ_manage_appraise, "field 'organManageAppraise'", LinearLayout.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_manage_sell, "field 'organManageSell' and method 'onViewClicked'");
    target.organManageSell = Utils.castView(view, R.id.organ_manage_sell, "field 'organManageSell'", LinearLayout.class);
    view2131296957 = view;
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
    // Guards against a second unbind: target is nulled at the end of this method, so a second call
    // throws here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.organManageAudit = null;
    target.organManageStudent = null;
    target.organManageSchedule = null;
    target.organManageLessons = null;
    target.organManageCoach = null;
    target.organManageAppraise = null;
    target.organManageSell = null;

    // Each listener closes over target, so clearing the listeners lets the fragment be released
    // even if the views outlive this binding.
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;

    // Cleared last because this field is also the marker checked at the top of this method.
    this.target = null;
  }
}
