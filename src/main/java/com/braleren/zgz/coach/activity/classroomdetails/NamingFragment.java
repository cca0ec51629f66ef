/*
 * Lists the students of a class session for roll call, with paging and keyword search, and updates
 * rows in place when attendance changes. initView registers a broadcast receiver for
 * "naming.refreshFriend" and the EventBus subscriber, reads the host activity's extras and calls
 * PreparePullListView to bind the list and the refresh and load-more listeners. getData builds a
 * callnameList request from those extras, arrange_detail_id, the keyword and the page index.
 * typeHandler merges the reply into arrPolicy, the list the adapter shows, and rebuilds the
 * adapter after each first page. Each trigger sets strCurrentPage, loadingType and isRefresh
 * before calling getData, and typeHandler reads the same fields when the reply arrives.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.coach.adapter.classroomdetails.NamingAdapter;
import com.braleren.zgz.coach.bean.NamingBean;
import com.braleren.zgz.coach.bean.ReturnNamingFragmentBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NamingFragment extends BaseLazyFragment implements View.OnClickListener {
    public String ctlname = "train_courseplan_lecture";
    public String method = "callnameList";
    private ListView PhraseListss = null;
    private NamingAdapter namingAdapter = null;
    private ArrayList<NamingBean> arrPolicy = new ArrayList<>();
    private TextView no_data_describess;
    private LinearLayout no_data_regionss;
    private RefreshLayout mRefreshLayout1 = null;
    /**
     * A zero-based page index, sent as "page".
     */
    private int strCurrentPage = 0;
    /**
     * Set true only by pull-to-refresh and cleared by load-more.
     */
    private boolean isRefresh = false;
    /**
     * "normal" makes getData show the loading dialog; "pull" skips it.
     */
    private String loadingType = "normal";
    private String searchKey = "";
    /**
     * The page total from the last successful reply, 0 before any reply. A load-more swipe at that
     * point gets 1 > 0 false and shows no_more_data.
     */
    private int page_count;
    /**
     * Taken from each successful reply and passed to the adapter when PreparePullListView rebuilds
     * it.
     */
    private String flage;
    private String arrange_detail_id = "";
    private ImageView mImageView;
    private Bundle mBundle;

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.coach_naming_fragment;
    }

    @Override
    protected void initView() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("naming.refreshFriend");
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out of
        // this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mRefreshBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        }
        // The search button is in the activity's layout; its clicks go to onClick below.
        mImageView = (ImageView) getActivity().findViewById(R.id.search_btn);
        mImageView.setOnClickListener(this);
        mBundle = getActivity().getIntent().getExtras();
        // The registration is paired with the unregister in onDestroyView. initView must not run
        // again before that, or EventBus throws on the second registration.
        EventBus.getDefault().register(this);
        PreparePullListView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        try {
            getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
        } catch (IllegalArgumentException ignored) {
            // initView has not registered the receiver for this view.
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // The id from this event is used only while the extras hold no non-empty
        // arrange_detail_id, because getData overwrites it from the extras in that case.
        if ("arrange_detail_id1".equals(event.getAction())) {
            arrange_detail_id = event.getMessage().toString();
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        // A search restarts from page 0 with the dialog shown. Because the page is 0, the reply
        // replaces the list instead of adding to it.
        switch (v.getId()) {
            case R.id.search_btn:
                searchKey = ((EditText) getActivity().findViewById(R.id.search_text)).getText().toString();
                loadingType = "normal";
                strCurrentPage = 0;
                getData();
                break;
            default:
                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                break;
        }
    }

    //广播接收动作
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if ("naming.refreshFriend".equals(intent.getAction()) && extras != null) {
                // Both extras are required; a missing student_id changes no row.
                String attendance_status = extras.getString("attendance_status");
                String student_id = extras.getString("student_id");
                // Every row with a matching student_id is updated, duplicates included. Statuses
                // other than "0" and "1" leave the row unchanged.
                for (int i = 0; i < arrPolicy.size(); i++) {
                    if (student_id != null && student_id.equals(arrPolicy.get(i).getStudent_id())) {
                        if ("0".equals(attendance_status)) {
                            arrPolicy.get(i).setStatus("3");
                        }
                        if ("1".equals(attendance_status)) {
                            arrPolicy.get(i).setStatus("2");
                        }

                    }


                }
                // Called even when no row matched, which just redraws the list as it was.
                namingAdapter.notifyDataSetChanged();
            }
        }
    };

    private void PreparePullListView() {
        mRefreshLayout1 = (RefreshLayout) getActivity().findViewById(R.id.refresh1);
        PhraseListss = (ListView) getActivity().findViewById(R.id.naming_list);
        no_data_regionss = (LinearLayout) getActivity().findViewById(R.id.no_data_regionss);
        no_data_describess = (TextView) getActivity().findViewById(R.id.no_data_describess);

        // A new adapter is built on each call, so it receives flage and arrange_detail_id as they
        // are at that moment. The handler calls this method again after each first page.
        namingAdapter = new NamingAdapter(getActivity(), arrPolicy, flage, arrange_detail_id);
        PhraseListss.setAdapter(namingAdapter);
        //下拉刷新
        mRefreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 0 without the dialog. finishRefresh runs before the
                // reply arrives, so the indicator closes at once.
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();
                refreshLayout.finishRefresh(); //传入false表示刷新失败
            }
        });

        //加载更多
        mRefreshLayout1.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index advances before the check against page_count from the last response.
                // With page_count 3, pages 0 to 2 load, and the next swipe shows no_more_data and
                // steps the index back to 2.
                strCurrentPage++;
                isRefresh = false;
                loadingType = "pull";
                if (page_count > strCurrentPage) {
                    getData();
                } else {
                    strCurrentPage--;
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshlayout.finishLoadmore();
            }
        });
    }

    private void getData() {
        // Only search, the first load and event-driven loads show the dialog, because refresh and
        // load-more set "pull".
        if ("normal".equals(loadingType)) {
            showProgressDialog("", getString(R.string.pop_loading));
        }

        // Whenever the launch extras carry a non-empty arrange_detail_id, it wins over any id set
        // by an event.
        if (!"".equals(mBundle.getString("arrange_detail_id")) && mBundle.getString("arrange_detail_id") != null) {
            arrange_detail_id = mBundle.getString("arrange_detail_id");
        }

        getJsonBase base = new getJsonBase();
        base.optmap.put("ctlname", ctlname);
        base.optmap.put("method", method);
        base.optmap.put("login_name", Const.login_name);
        // class_id, date, stime and etime are sent exactly as the launching activity put them in
        // the extras.
        base.optmap.put("class_id", mBundle.getString("class_id"));

        base.optmap.put("date", mBundle.getString("date"));
        base.optmap.put("stime", mBundle.getString("stime"));
        base.optmap.put("etime", mBundle.getString("etime"));

        base.optmap.put("arrange_detail_id", arrange_detail_id);
        base.optmap.put("keyword", searchKey);
        base.optmap.put("page", strCurrentPage);
        //处理返回结果
        base.dataHandler = typeHandler;
        base.RunDataAsync();
    }


    //异步刷新数据Handler
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every reply, including "pull" loads that showed no dialog. A null context
            // means the fragment is detached, so no views are updated.
            closeProgressDialog();
            if (getContext() == null) {
                return;
            }
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        TypeReference<single_base_info<ReturnNamingFragmentBean>> type = new TypeReference<single_base_info<ReturnNamingFragmentBean>>() {
                        };
                        single_base_info<ReturnNamingFragmentBean> strbackArr =
                                JSON.parseObject((String) msg.obj, type);

                        String strret = strbackArr.getStatus();

                        switch (strret) {
                            case "succ":
                                // searchKey starts as "" and only gets toString results, so it is
                                // never null here. Every page-0 reply therefore replaces the list,
                                // and later pages add to it.
                                if (isRefresh || (searchKey != null && strCurrentPage == 0)) {
                                    arrPolicy.clear();
                                }
                                if (strbackArr.getData() == null) {
                                    no_data_regionss.setVisibility(View.VISIBLE);
                                    PhraseListss.setVisibility(View.GONE);
                                    // The literal text "null" is skipped, so the layout's default
                                    // description stays in place.
                                    if (!"null".equals(strbackArr.getMsg())) {
                                        no_data_describess.setText(strbackArr.getMsg());

                                    }
                                } else {
                                    ReturnNamingFragmentBean namingInfo = strbackArr.getData();

                                    no_data_regionss.setVisibility(View.GONE);
                                    PhraseListss.setVisibility(View.VISIBLE);
                                    // page_count is refreshed on every successful reply, so a
                                    // load-more uses the total from the latest page.
                                    page_count = namingInfo.getPage_count();
                                    ArrayList<NamingBean> nameList = namingInfo.getStudent_list();
                                    flage = namingInfo.getFlage();
                                    // The student list must not be null; a null list throws, and
                                    // the catch below shows pop_err_wrong.
                                    if (nameList.size() > 0) {
                                        arrPolicy.addAll(nameList);
                                    }
                                    // A first page rebuilds the adapter and listeners so the new
                                    // flage reaches the adapter. Later pages keep the adapter, so
                                    // the list stays where it was scrolled to.
                                    if (strCurrentPage == 0) {
                                        PreparePullListView();
                                    }

                                }
                                // Redraws with the adapter that is current at this point: the
                                // rebuilt one on page 0, otherwise the existing one.
                                namingAdapter.notifyDataSetChanged();
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                // These errors replace the list with the no-data region even when
                                // earlier pages had loaded.
                                no_data_regionss.setVisibility(View.VISIBLE);
                                PhraseListss.setVisibility(View.GONE);
                                if (!"null".equals(strbackArr.getMsg())) {
                                    no_data_describess.setText(strbackArr.getMsg());
                                }
                                Tools.ShowToast(strbackArr.getMsg());
                                break;
                            case "e000009":
                                // A token error only shows a toast and leaves the list as it was.
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                no_data_regionss.setVisibility(View.VISIBLE);
                                PhraseListss.setVisibility(View.GONE);
                                no_data_describess.setText(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    // A failed first page shows no_network. For a later page the index steps back,
                    // so the next swipe asks for the same page again. For example, after pages 0
                    // and 1, a failed load of 2 leaves the index at 1, and the next swipe requests
                    // 2 again.
                    if (strCurrentPage == 0) {
                        no_data_regionss.setVisibility(View.VISIBLE);
                        PhraseListss.setVisibility(View.GONE);
                        no_data_describess.setText(getResources().getString(R.string.no_network));
                    } else {
                        strCurrentPage--;
                    }
                }
            } catch (Exception er) {
                no_data_regionss.setVisibility(View.VISIBLE);
                PhraseListss.setVisibility(View.GONE);
                no_data_describess.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };


}
