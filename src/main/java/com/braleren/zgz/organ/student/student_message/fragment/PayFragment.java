/*
 * Shows one student's payment orders in a paged list with pull-to-refresh and load-more.
 * initGetList sends the student id and current page to getStudentOrder_Interface, and
 * auditListHandler receives the reply. On success the reply goes to initSetData; on failure it
 * goes to initToast. The fields page, isRefresh and pageCount link these steps: a refresh or a
 * background tap resets page to 0 and replaces the list, while load-more moves page forward and
 * appends. A refresh that finds no network, gets an empty result or fails shows the background
 * panel in place of the list.
 */
package com.braleren.zgz.organ.student.student_message.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.student.student_message.bean.StudentOrderListBean;
import com.braleren.zgz.organ.student.student_message.message_interface.getStudentOrder_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * 订单
 */
public class PayFragment extends BaseLazyFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Zero-based page index; stepped back after a failed load-more, so that page is requested
     * again.
     */
    int page = 0;
    /**
     * Chooses between replacing the list (first load, pull-down, background tap) and appending a
     * further page when the reply arrives.
     */
    private boolean isRefresh = true;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<StudentOrderListBean.DataBean.OrderListBean> applista = new ArrayList<>();
    private CommonAdapter<StudentOrderListBean.DataBean.OrderListBean> adapter;
    private String student_id = "";
    /**
     * Page total from the last successful reply, 0 before any reply.
     */
    private int pageCount = 0;

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pageCount 4, pages 0 to 3 exist; from page 3 the step to 4 matches, is
                // undone, and the "no more" toast is shown instead of a request.
                page++;
                if (pageCount == page) {
                    page--;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                } else {
                    isRefresh = false;
                    initGetList();
                }
            }
        });

        // Order rows reuse the attendance row layout, so initSetAdapterData maps order fields into
        // views with attendance ids.
        adapter = new CommonAdapter<StudentOrderListBean.DataBean.OrderListBean>(mActivity, R.layout.attend_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, final StudentOrderListBean.DataBean.OrderListBean item, int position) {
                initSetAdapterData(item, holder, position);
            }
        };

        listview.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initData() {
        showProgressDialog("", "");
        initGetList();
    }

    private void initGetList() {
        // The network check runs only on refreshes; load-more requests are sent without it.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(mActivity)) {
            listview.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            refresh.finishRefresh();
            closeProgressDialog();
        } else {
            getStudentOrder_Interface gsoi = new getStudentOrder_Interface();
            // Re-reading the id from the arguments keeps it after the fragment is recreated; if
            // the key is missing, the current field value is kept.
            if (getArguments() != null) {
                student_id = getArguments().getString("student_id", student_id);
            }
            gsoi.student_id = student_id;
            gsoi.page = page;
            gsoi.dataHandler = auditListHandler;
            gsoi.RunDataAsync();
        }
    }

    /**
     * The reply object is cast straight to StudentOrderListBean, and its status, msg and data are
     * read from it. A nonzero arg1 is handled as a system error; a null obj with arg1 0 only
     * closes the dialog.
     */
    private Handler auditListHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 != 0) {
                initToast("系统错误", false);
            } else {
                if (msg.obj != null) {
                    StudentOrderListBean singleBase = new StudentOrderListBean();
                    singleBase = (StudentOrderListBean) msg.obj;
                    if ("succ".equals(singleBase.getStatus())) {
                        LogUtils.e(singleBase.getData().toString());
                        initSetData(singleBase.getData());
                    } else {
                        initToast(singleBase.getMsg(), false);
                    }
                }
            }
        }
    };

    private void initSetData(StudentOrderListBean.DataBean data) {
        // Updated before the list changes, so the next load-more checks against this total.
        pageCount = data.getPage_count();
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (data.getOrder_list() != null && data.getOrder_list().size() > 0) {
            listview.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(data.getOrder_list());
        } else {
            // An empty further page keeps the rows already loaded; only an empty refresh shows the
            // background panel.
            if (isRefresh) {
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initSetAdapterData(StudentOrderListBean.DataBean.OrderListBean item, ViewHolder holder, int position) {
        // Pay date, pay time, paid state, effective time and validity time go into the date, time,
        // status, class and coach-name views of the reused row.
        holder.setText(R.id.tv_date, item.getPay_date())
                .setText(R.id.tv_time, item.getPay_time())
                .setText(R.id.tv_status, item.getPayed())
                .setText(R.id.tv_class, item.getEffective_time())
                .setText(R.id.tv_coach_name, item.getValidity_time());

    }

    /**
     * student_id is set on the field and in arguments; if not set, requests send "".
     */
    public static PayFragment newInstance(String student_id) {
        PayFragment newFragment = new PayFragment();
        newFragment.student_id = student_id;
        Bundle args = new Bundle();
        args.putString("student_id", student_id);
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * Every call shown passes false for isFinish. On a refresh it clears the list and shows the
     * background panel, leaving the mark text unchanged for the system-error string. On a
     * load-more it undoes the page step, so the next attempt asks for the same page.
     */
    private void initToast(String message, boolean isFinish) {
        if (!isFinish) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                if (!message.equals("系统错误")) {
                    tvMark.setText(message);
                }
            } else {
                page--;
                refresh.finishLoadmore();
            }
        }
    }


    /**
     * Tapping the background panel retries from page 0 as a refresh, with the progress dialog
     * shown.
     */
    @OnClick(R.id.ll_background)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
