/*
 * Base for fragments that inflate the layout from setLayoutId, bind it with ButterKnife, then run
 * initView followed by initData once the view exists. The host Activity and Context are kept from
 * onAttach. showProgressDialog and closeProgressDialog manage one loading dialog at a time.
 */
package com.braleren.zgz.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braleren.zgz.base.activity.Const;
import com.renvora.plat.util.Tools;

import butterknife.ButterKnife;

/**
 * Fragment 基类：视图建好后先 initView，再 initData。
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    protected View mRootView;
    /**
     * Read when the fragment is built and read again in onViewCreated, so subclasses see the value
     * Const holds at view creation.
     */
    protected String login_name = Const.login_name;
    private Dialog progressDialog;

    protected abstract int setLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        // Binding here, before onViewCreated, means the ButterKnife fields are already set when
        // initView runs.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login_name = Const.login_name;
        initView();
        initData();
    }

    /**
     * 先在本页视图中找，找不到再到所在 Activity 中找。
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findActivityViewById(int id) {
        View view = mRootView == null ? null : mRootView.findViewById(id);
        // Falls back to mActivity, which is set in onAttach, so a miss in the root view before
        // attach throws NullPointerException.
        return (T) (view != null ? view : mActivity.findViewById(id));
    }

    protected void start(Class<? extends Activity> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void showProgressDialog(String title, String message) {
        // Dismisses any dialog still open first, so only one loading dialog is held at a time.
        closeProgressDialog();
        progressDialog = Tools.createLoadingDialog(mActivity, message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference makes a second close call do nothing.
            progressDialog = null;
        }
    }
}
