/*
 * Shows the logged-in coach's evaluations in a paged list with pull-to-refresh and load-more. The
 * refresh and load-more listeners set strCurrentPage, isRefresh and loadingType, then call
 * getData. getData sends the request, and typeHandler reads those same fields to decide whether to
 * clear the list, roll back the page, or close the progress dialog. Rows are added into mData, the
 * list the adapter was built on. Failures and empty results switch to the no-data region instead
 * of the list, and page_count from the last reply limits load-more.
 */
package com.braleren.zgz.coach.activity.coachevaluate;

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
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.coacheveluate.CoachEvaluateAdapter;
import com.braleren.zgz.coach.bean.CoachEvaluateBean;
import com.braleren.zgz.coach.bean.ReturnCoachEvaluateBean;

import java.util.ArrayList;

/**
 * 我的评价
 */
public class CoachEvaluateActivity extends AbstractCwdtActivity{
    private ListView mListView;
    private RefreshLayout mRefreshLayout;
    private CoachEvaluateAdapter coachEvaluateAdapter = null;

    /**
     * Total page count from the last successful reply; it stays 0 until then, so load-more before
     * any reply only shows the no-more toast.
     */
    private int page_count;
    private boolean isRefresh = false;
    /**
     * Zero-based page index sent as the "page" parameter.
     */
    public int strCurrentPage = 0;
    /**
     * Only the first load uses "normal" and shows a progress dialog; both listeners set "pull" and
     * nothing resets it, so later loads run without the dialog.
     */
    private String loadingType = "normal";
    private String ctlname = "train_evaluate";
    private String method = "listEvaluate";

    private LinearLayout no_data_region;
    private TextView no_data_describe;

    /**
     * The same list object is handed to the adapter; the handler clears and appends to it in place
     * and then notifies.
     */
    private ArrayList<CoachEvaluateBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_evaluate);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont( true ).flymeOSStatusBarFontColor( R.color.black ).init();
        SetAppTitle("我的评价");
        initView();
        getData();

    }

    private void initView() {
        PreparePullListView();
    }

    private void PreparePullListView() {
        mListView = (ListView) findViewById(R.id.evaluate_list);
        no_data_region = (LinearLayout) findViewById( R.id.no_data_region );
        no_data_describe = (TextView) findViewById( R.id.no_data_describe );
        // The adapter is bound to the still-empty list before any data arrives.
        coachEvaluateAdapter = new CoachEvaluateAdapter(this,mData);
        mListView.setAdapter(coachEvaluateAdapter);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新，从第一页重新获取
                isRefresh = true;
                strCurrentPage  = 0;
                //刷新数据
                loadingType = "pull";
                getData();
                // The refresh animation ends right away instead of waiting for the reply.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载，页码自增
                strCurrentPage = strCurrentPage +1;
                // Cleared so the next page is appended instead of replacing the list.
                isRefresh = false;
                loadingType = "pull";
                if (page_count > strCurrentPage) {
                    //刷新数据
                    getData();
                } else {
                    //没有更多数据
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshlayout.finishLoadmore();
            }
        });

    }

    private void getData() {
        // Paired with the closeProgressDialog check in typeHandler, which uses the same condition.
        if ("normal".equals(loadingType)) {
            showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase mGetJsonBase = new getJsonBase();
        mGetJsonBase.optmap.put("login_name", Const.login_name);
        mGetJsonBase.optmap.put("page", strCurrentPage + "");
        mGetJsonBase.optmap.put("ctlname", ctlname);
        mGetJsonBase.optmap.put("method", method);
        mGetJsonBase.dataHandler = typeHandler;
        mGetJsonBase.RunDataAsync();
    }

    private Handler typeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                // On failure, page 0 shows the no-network region. A later page rolls the counter
                // back, so after page 2 fails the counter returns to 1 and the next load-more asks
                // for 2 again.
                if (msg.arg1 != 0) {
                    if (strCurrentPage == 0) {
                        no_data_region.setVisibility( View.VISIBLE );
                        mListView.setVisibility( View.GONE );
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    } else {
                        strCurrentPage = strCurrentPage - 1;
                    }
                } else {
                    if (msg.obj == null) return;

                    single_base_info baseInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnCoachEvaluateBean>>(){});
                    // Switching on a null status throws, and the catch below then shows the
                    // generic error region.
                    switch (baseInfo.getStatus()){
                        case "succ":
                            if ( isRefresh) {
                                mData.clear();
                            }
                            ReturnCoachEvaluateBean evaluateBean = (ReturnCoachEvaluateBean) baseInfo.getData();
                            // No data switches to the no-data region, showing the server message
                            // unless it is null or the text "null".
                            if ( evaluateBean == null || "null".equals(evaluateBean.toString())){
                                no_data_region.setVisibility( View.VISIBLE );
                                mListView.setVisibility( View.GONE );
                                if (baseInfo.getMsg() != null && !"null".equals(baseInfo.getMsg())){
                                    no_data_describe.setText(baseInfo.getMsg());
                                }
                            }else{
                                ArrayList<CoachEvaluateBean> data = evaluateBean.getEvaluate_list();
                                no_data_region.setVisibility( View.GONE );
                                mListView.setVisibility( View.VISIBLE );
                                // Refreshed on every successful reply, so load-more always checks
                                // against the latest total.
                                page_count = evaluateBean.getPage_count();
                                if (data != null) {
                                    mData.addAll(data);
                                } else {
                                    // A missing list on page 0 shows the no-data region; on any
                                    // page the no-more toast follows.
                                    if (strCurrentPage == 0) {
                                        no_data_region.setVisibility( View.VISIBLE );
                                        mListView.setVisibility( View.GONE );
                                        if (baseInfo.getMsg() != null){
                                            no_data_describe.setText(baseInfo.getMsg());
                                        }
                                    }
                                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                                }
                            }
                            // Runs after every success path, including the empty ones, so a
                            // cleared list is redrawn too.
                            coachEvaluateAdapter.notifyDataSetChanged();
                            break;
                        // This status only shows a toast with the loading text; the list and page
                        // are left untouched.
                        case "e000009":
                            Tools.ShowToast(getResources().getString(R.string.pop_loading));
                            break;
                        // These four statuses share one path: the no-data region, the server
                        // message if it is usable, and a toast with that message.
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                            no_data_region.setVisibility( View.VISIBLE );
                            mListView.setVisibility( View.GONE );
                            if (baseInfo.getMsg() != null && !"null".equals(baseInfo.getMsg())){
                                no_data_describe.setText(baseInfo.getMsg());
                            }
                            Tools.ShowToast(baseInfo.getMsg());
                            break;
                        default:
                            no_data_region.setVisibility( View.VISIBLE );
                            mListView.setVisibility( View.GONE );
                            no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception ex) {
                // Any exception while handling the reply ends in the no-data region with the
                // generic error text.
                no_data_region.setVisibility( View.VISIBLE );
                mListView.setVisibility( View.GONE );
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

}
