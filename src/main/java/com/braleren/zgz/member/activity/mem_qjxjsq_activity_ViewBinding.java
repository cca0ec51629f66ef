/*
 * Connects the views of a layout to the fields and click handler of a mem_qjxjsq_activity. The
 * constructor looks up each view by id and stores ten of them in the target's fields. It attaches
 * debounced click listeners to seven views, and all of them forward to the target's single
 * onViewClicked method, which receives the clicked view. unbind reverses this: it nulls the
 * target's fields, detaches every listener and drops its own references, so it may run only once
 * per binding.
 */
package com.braleren.zgz.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class mem_qjxjsq_activity_ViewBinding<T extends mem_qjxjsq_activity> implements Unbinder {
  protected T target;

  /**
   * Each of these ClickView fields keeps a view that got a listener, so unbind can detach that
   * listener later.
   */
  private View imgPhraseClickView;

  private View startTimeClickView;

  private View endTimeClickView;

  private View backClickView;

  private View llCommentsClickView;

  private View llLeaveTypeClickView;

  private View rePhraseClickView;

  /**
   * Must run on the UI thread. Each lookup throws when the id is absent from source or the view
   * has another type, and the quoted text names the field or method in the error. A layout that
   * drops one of these ids therefore fails here rather than later.
   */
  @UiThread
  public mem_qjxjsq_activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSurplusTimes = Utils.findRequiredViewAsType(source, R.id.tv_surplus_times, "field 'tvSurplusTimes'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", EditText.class);
    View view1 = Utils.findRequiredView(source, R.id.img_phrase, "field 'imgPhrase' and method 'onViewClicked'");
    target.imgPhrase = Utils.castView(view1, R.id.img_phrase, "field 'imgPhrase'", ImageView.class);
    imgPhraseClickView = view1;
    // The debouncing listener blocks further clicks until the main thread's next pass, so a fast
    // double tap calls onViewClicked once. Since every listener calls the same method, it must
    // tell the views apart by p0's id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listviewYy = Utils.findRequiredViewAsType(source, R.id.listview_yy, "field 'listviewYy'", ListView.class);
    View view2 = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view2, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view3, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view4, R.id.back, "field 'back'", RadioButton.class);
    backClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view5 = Utils.findRequiredView(source, R.id.ll_comments, "field 'llComments' and method 'onViewClicked'");
    target.llComments = Utils.castView(view5, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    llCommentsClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view5 is reused here because these two views take clicks but are not stored on the target,
    // so only the click-view fields hold them.
    view5 = Utils.findRequiredView(source, R.id.ll_leave_type, "method 'onViewClicked'");
    llLeaveTypeClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5 = Utils.findRequiredView(source, R.id.re_phrase, "method 'onViewClicked'");
    rePhraseClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it. A second call finds target null and throws, since
   * the fields and listeners are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSurplusTimes = null;
    target.tvLeaveType = null;
    target.tvPhrase = null;
    target.imgPhrase = null;
    target.listviewYy = null;
    target.startTime = null;
    target.endTime = null;
    target.back = null;
    target.title = null;
    target.llComments = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer keep the activity reachable after unbind.
    imgPhraseClickView.setOnClickListener(null);
    imgPhraseClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    llCommentsClickView.setOnClickListener(null);
    llCommentsClickView = null;
    llLeaveTypeClickView.setOnClickListener(null);
    llLeaveTypeClickView = null;
    rePhraseClickView.setOnClickListener(null);
    rePhraseClickView = null;

    this.target = null;
  }
}
