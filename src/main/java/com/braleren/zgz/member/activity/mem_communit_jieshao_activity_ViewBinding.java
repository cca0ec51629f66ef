/*
 * Finds the activity's required views in the given source view, stores them in its package-visible
 * fields, and wires the four click targets to onViewClicked through debouncing listeners. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener. unbind
 * works once: it nulls the activity's fields, removes the listeners and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.braleren.zgz.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleren.zgz.R;

public class mem_communit_jieshao_activity_ViewBinding<T extends mem_communit_jieshao_activity> implements Unbinder {
	protected T target;

	private View view2131296352;

	private View view2131297416;

	private View view2131297339;

	private View view2131297080;

@UiThread
	public mem_communit_jieshao_activity_ViewBinding(final T target, View source) {
		this.target = target;

		target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
		View view;
		// findRequiredView throws if the id is absent, naming this field and method in the error
		// message.
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", RadioButton.class);
		view2131296352 = view;
		// DebouncingOnClickListener drops a second click delivered before the first one's handling
		// is released, which keeps rapid taps from opening the dialog or a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tv_qr' and method 'onViewClicked'");
		target.tv_qr = Utils.castView(view, R.id.tv_qr, "field 'tv_qr'", TextView.class);
		view2131297416 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_come, "field 'tv_come' and method 'onViewClicked'");
		target.tv_come = Utils.castView(view, R.id.tv_come, "field 'tv_come'", TextView.class);
		view2131297339 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.hideView = Utils.findRequiredViewAsType(source, R.id.tv_jigou, "field 'hideView'", TextView.class);
		// right has no bound field in the activity, only the click method, so it is neither cast
		// nor assigned.
		view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
		view2131297080 = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.listview = null;
		target.back = null;
		target.title = null;
		target.tv_qr = null;
		target.tv_come = null;
		target.hideView = null;

		// The listeners hold the target, so they are removed to stop the views from keeping the
		// activity reachable after unbinding.
		view2131296352.setOnClickListener(null);
		view2131296352 = null;
		view2131297416.setOnClickListener(null);
		view2131297416 = null;
		view2131297339.setOnClickListener(null);
		view2131297339 = null;
		view2131297080.setOnClickListener(null);
		view2131297080 = null;

		this.target = null;
	}
}
