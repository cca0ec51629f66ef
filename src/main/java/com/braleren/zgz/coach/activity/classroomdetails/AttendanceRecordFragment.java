/*
 * Fetches and shows the attendance list for one class session inside a lazily loaded fragment. The
 * fragment registers on EventBus in initView and waits for the host activity to post an
 * "arrange_detail_id1" event. Event then calls getData, which sends an attendanceList request
 * whose reply arrives on typeHandler. The handler parses the JSON reply and either rebinds the
 * list with the returned records or swaps the list for the no-data panel, with a message chosen by
 * status. Pull-to-refresh resets the paging fields and repeats the same request.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.coach.adapter.classroomdetails.AttendanceRecordAdapter;
import com.braleren.zgz.coach.bean.AttendanceRecordBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤记录
 */
public class AttendanceRecordFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Controller and method names put into the request built by getData; they select the
     * attendance list call on the server.
     */
    public String ctlname = "train_courseplan_lecture";
    public String method = "attendanceList";

    private LinearLayout no_data_regions;
    private TextView no_data_describes;

    private ListView PhraseLists;

    private Bundle mBundle;

    private RefreshLayout mRefreshLayout = null;

    /**
     * Page index: pull-to-refresh sets it back to 0, and the handler shows the no-network text
     * only while it is 0.
     */
    private int strCurrentPage = 0;
    private boolean isRefresh = false;
    private String loadingType = "normal"; //加载类型。normal 默认初始化；pull 下拉刷新。
    private String arrange_detail_id = "";

    private AttendanceRecordAdapter attendanceRecordAdapter = null;

    private ArrayList<AttendanceRecordBean> arrPolicy = new ArrayList<>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.coach_attendance_fragment;
    }

    @Override
    protected void initView() {
        // The guard keeps a repeated initView from registering twice. Registration must happen
        // before the activity posts the id event, otherwise the fragment misses it and loads
        // nothing until a pull-to-refresh.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Extras of the host activity's intent; getData reads arrange_detail_id from them on each
        // request.
        mBundle = getActivity().getIntent().getExtras();

        PreparePullListView();
    }


    private void PreparePullListView() {
        // The views are found through the activity window rather than a view of the fragment's
        // own, so these ids must be reachable from the hosting activity's layout.
        mRefreshLayout = findActivityViewById(R.id.refresh);
        PhraseLists = getActivity().findViewById(R.id.attendance_list);
        no_data_regions = getActivity().findViewById(R.id.no_data_regions);
        no_data_describes = getActivity().findViewById(R.id.no_data_describes);

        // Also reached from typeHandler after a successful load, so each success builds a new
        // adapter and sets the refresh listener again.
        attendanceRecordAdapter = new AttendanceRecordAdapter(getActivity(), arrPolicy);
        PhraseLists.setAdapter(attendanceRecordAdapter);

        arrPolicy = new ArrayList<AttendanceRecordBean>();
        // Pull-to-refresh resets the paging state and fetches the attendance again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting loadingType to "pull" and the page back to 0 marks this load as a
                // refresh of the first page.
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();
                // finishRefresh runs right after getData starts the asynchronous call, so the pull
                // indicator closes before the reply arrives; the progress dialog opened by getData
                // covers the wait.
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * 后台数据加载反馈
     */
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog opened by getData is closed first, so it is dismissed on every reply,
            // failures included.
            closeProgressDialog();
            // A reply can arrive after the fragment has lost its context; returning here keeps
            // getResources and the view updates from running then.
            if (getContext() == null) {
                return;
            }
            try {
                // An arg1 of 0 marks a delivered reply whose body is the JSON text in obj; any
                // other value is handled as a network failure.
                if (0 == msg.arg1) {
                    if (null != msg.obj) {
                        // The anonymous TypeReference carries the full generic type, so fastjson
                        // builds a single_base_info holding an ArrayList of AttendanceRecordBean
                        // instead of plain JSON maps.
                        single_base_info<ArrayList<AttendanceRecordBean>> typeData = JSON.parseObject(((String) msg.obj),
                                new TypeReference<single_base_info<ArrayList<AttendanceRecordBean>>>() {
                                });
                        // The server status picks the outcome. "succ" shows the data. The e000001
                        // to e000004 group shows the server message both in the panel and as a
                        // toast. e000009 only toasts the token error text and leaves the views as
                        // they are. Anything else shows the unknown-error text.
                        switch (typeData.getStatus()) {
                            case "succ":  //成功

                                if (typeData.getData() == null) {

                                    no_data_regions.setVisibility(View.VISIBLE);
                                    PhraseLists.setVisibility(View.GONE);
                                    // A message equal to the text "null" is not shown, so the
                                    // panel keeps the text it already has.
                                    if (!"null".equals(typeData.getMsg())) {
                                        no_data_describes.setText(typeData.getMsg());
                                    }

                                } else {
                                    no_data_regions.setVisibility(View.GONE);
                                    PhraseLists.setVisibility(View.VISIBLE);
                                    // The returned list replaces arrPolicy before
                                    // PreparePullListView builds the new adapter over it.
                                    arrPolicy = typeData.getData();
                                    PreparePullListView();
                                }
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                no_data_regions.setVisibility(View.VISIBLE);
                                PhraseLists.setVisibility(View.GONE);
                                if (!"null".equals(typeData.getMsg())) {
                                    no_data_describes.setText(typeData.getMsg());
                                }
                                Tools.ShowToast(typeData.getMsg());
                                break;

                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                no_data_regions.setVisibility(View.VISIBLE);
                                PhraseLists.setVisibility(View.GONE);
                                no_data_describes.setText(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    // The failure text replaces the list only when the first page was being
                    // loaded.
                    if (strCurrentPage == 0) {

                        no_data_regions.setVisibility(View.VISIBLE);
                        PhraseLists.setVisibility(View.GONE);
                        no_data_describes.setText(getResources().getString(R.string.no_network));
                    }
                }
            } catch (Exception err) {
                // Any parse or cast failure, for example a body that is not the expected JSON,
                // falls back to the generic error panel.
                no_data_regions.setVisibility(View.VISIBLE);
                PhraseLists.setVisibility(View.GONE);
                no_data_describes.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };


    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {//在主线程显示

        // Only the id event that ClassroomDetailsActivity posts after its own load triggers a
        // request here; other actions on the same bus are ignored.
        if (("arrange_detail_id1").equals(event.getAction())) {
            arrange_detail_id = event.getMessage().toString();
            getData();
        }
    }

    private void getData() {
        // The intent extra takes precedence over the id carried by the event when it is non-null
        // and non-empty. For example, an extra of "15" and an event of "22" sends "15".
        if (!"".equals(mBundle.getString("arrange_detail_id"))
                && mBundle.getString("arrange_detail_id") != null) {
            arrange_detail_id = mBundle.getString("arrange_detail_id");
        }
        showProgressDialog("", getString(R.string.pop_loading));
        getJsonBase newapply = new getJsonBase();
        newapply.optmap.put("ctlname", ctlname);
        newapply.optmap.put("method", method);
        newapply.optmap.put("login_name", Const.login_name);
        newapply.optmap.put("arrange_detail_id", arrange_detail_id);

        // The reply for this request is delivered to typeHandler on the main thread.
        newapply.dataHandler = typeHandler;
        newapply.RunDataAsync();
    }

}
