/*
 * Shows one student's attendance records in a paged list with pull-to-refresh and load-more. Each
 * fetch goes through initGetList, which sends the student id and the current page to
 * getStudentRecord_Interface. The reply comes back on auditListHandler, which passes the data to
 * initSetData or sends failures to initToast. The fields page, isRefresh and pageCount link these
 * steps: a refresh or a tap on the background panel resets page to 0 and replaces the list, while
 * load-more moves page forward and appends. A network failure on a refresh, or an empty refresh,
 * hides the list and shows the background panel.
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
import com.renvora.plat.util.ConnectionDetector;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.student.student_message.bean.StudentRecordListBeans;
import com.braleren.zgz.organ.student.student_message.message_interface.getStudentRecord_Interface;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * 考勤
 */
public class AttendFragment extends BaseLazyFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Zero-based page index sent with each request; after a failed load-more it is stepped back,
     * so the same page is requested again.
     */
    int page = 0;
    /**
     * True when the pending request replaces the list (first load, pull-down, background tap) and
     * false when it appends a further page; reply handling branches on it.
     */
    private boolean isRefresh = true;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    private ArrayList<String> list = new ArrayList<>();
    /**
     * List backing the adapter; it is cleared and refilled in place, so the adapter keeps pointing
     * at the same list.
     */
    private ArrayList<StudentRecordListBeans.RecordListBean> applista = new ArrayList<>();
    private CommonAdapter<StudentRecordListBeans.RecordListBean> adapter;
    private String student_id = "";
    /**
     * Page total from the last successful reply; it stays 0 until a reply arrives.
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
                // Advance first, then compare: with pageCount 3, pages 0 to 2 exist, so from page
                // 2 the step to 3 matches, is undone, and no request is sent.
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

        adapter = new CommonAdapter<StudentRecordListBeans.RecordListBean>(mActivity, R.layout.attend_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, final StudentRecordListBeans.RecordListBean item, int position) {
                initSetAdapterData(item, holder, position);
            }
        };

        listview.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_attend;
    }

    @Override
    protected void initData() {
        showProgressDialog("", "");
        initGetList();
    }

    private void initGetList() {
        ConnectionDetector cd = new ConnectionDetector(mActivity);
        // The connectivity check runs only on refreshes; a load-more goes straight to the request.
        if (isRefresh && !cd.isConnectingToInternet()) {
            listview.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            refresh.finishRefresh();
        } else {
            getStudentRecord_Interface gsri = new getStudentRecord_Interface();
            // The id is read from the arguments on each request, falling back to the current field
            // value when the key is absent, so it is still found after the framework recreates the
            // fragment with only its arguments restored.
            if (getArguments() != null) {
                student_id = getArguments().getString("student_id", student_id);
            }
            gsri.student_id = student_id;
            gsri.page = page;
            gsri.dataHandler = auditListHandler;
            gsri.RunDataAsync();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so replies are handled
     * there. Any arg1 other than 0 counts as a system error; when arg1 is 0 and obj is null, only
     * the progress dialog is closed.
     */
    private Handler auditListHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 != 0) {
                initToast("系统错误", false);
            } else {
                if (msg.obj != null) {
                    single_base_info<StudentRecordListBeans> singleBase = new single_base_info<>();
                    singleBase = (single_base_info<StudentRecordListBeans>) msg.obj;
                    if ("succ".equals(singleBase.getStatus())) {
                        LogUtils.e(singleBase.getData().getRecord_list());
                        initSetData(singleBase.getData());
                    } else {
                        initToast(singleBase.getMsg(), false);
                    }
                }
            }
        }
    };

    private void initSetData(StudentRecordListBeans data) {
        // Stored before the list changes, so the next load-more compares against the latest total.
        pageCount = data.getPage_count();
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (data.getRecord_list() != null && data.getRecord_list().size() > 0) {
            listview.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(data.getRecord_list());
        } else {
            // An empty further page leaves the rows already shown in place; only an empty refresh
            // switches to the background panel.
            if (isRefresh) {
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initSetAdapterData(StudentRecordListBeans.RecordListBean item, ViewHolder holder, int position) {
        // Fills one attend_list_item row; start and end times are joined as "stime - etime", and a
        // null coach name shows as an empty string.
        holder.setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_time, item.getStime() + " - " + item.getEtime())
                .setText(R.id.tv_status, item.getAttendance_status())
                .setText(R.id.tv_class, item.getClass_name())
                .setText(R.id.tv_coach_name, item.getCoach_name() == null ? "" : item.getCoach_name());

    }

    /**
     * The id goes into the field and into arguments. Without it, requests send "".
     */
    public static AttendFragment newInstance(String student_id) {
        AttendFragment newFragment = new AttendFragment();
        newFragment.student_id = student_id;
        Bundle args = new Bundle();
        args.putString("student_id", student_id);
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * isFinish is false at every call shown. On a refresh the list is emptied and the background
     * panel shown, keeping the earlier mark text when the message is the system-error string. On a
     * load-more the page step is undone, so the next load-more retries that page.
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
     * The background panel also acts as a retry button: tapping it reloads from page 0 and shows
     * the progress dialog.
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
