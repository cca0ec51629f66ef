/*
 * Shows a paged list of community records from the server, with pull-to-refresh and load-more.
 * getData sends the control name, method, login name and current page through getJsonBase, and the
 * reply arrives in coachStudentHandler. The handler parses the reply, switches between the list
 * and a no-data panel, appends rows to mData and notifies the adapter. strCurrentPage, page_count,
 * isRefresh and loadingType are shared state: the listeners set them before calling getData, and
 * the handler reads them when the reply arrives.
 */
package com.braleren.zgz.alliance.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.braleren.zgz.alliance.adapter.OrganDataAdapter;
import com.braleren.zgz.alliance.bean.organDataBean;
import com.braleren.zgz.alliance.bean.organDataListBean;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

import java.util.ArrayList;

/**
 * 联盟-机构数据
 */
public class organ_data_activity extends AbstractCwdtActivity implements View.OnClickListener {
    /**
     * The server control name and method are sent with every request that getData builds.
     */
    public String ctlname = "alliance_community_information";
    public String method = "getCommunityData";
    private ListView mListView;
    private RefreshLayout mRefreshLayout = null;
    private OrganDataAdapter organDataAdapter = null;
    /**
     * The adapter holds this same list by reference, and the handler changes it in place before
     * calling notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private ArrayList<organDataListBean> mData = new ArrayList<>();
    /**
     * This zero-based index is sent as "page". Load-more advances it before the request, and the
     * handler rolls it back when that request adds nothing.
     */
    private int strCurrentPage = 0;// 当前的页数
    /**
     * Only the page-0 reply sets this. Load-more stops once the next index reaches it, so for
     * example a page_count of 3 allows pages 0, 1 and 2.
     */
    private int page_count = 0;//总页数
    private ImageView mImageView;
    /**
     * When this is true, the handler clears mData before appending the reply, so a refresh
     * replaces the list instead of extending it.
     */
    private boolean isRefresh = false; // 判断是否刷新数据
    private LinearLayout no_data_region;
    private TextView no_data_describe;
    /**
     * The progress dialog is shown and closed only in "normal". After any pull this stays "pull"
     * until the search click sets it back.
     */
    private String loadingType = "normal";// normal为点击加载提示，pull为刷新或加载更多没有提示
    //收到刷新广播时重新加载数据
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the page now in strCurrentPage, using whatever isRefresh and loadingType
            // were last set.
            if (intent.getAction().equals("action.refreshFriend")) {
                getData();
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler coachStudentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This stays 1 unless a succ reply carries a data object, and a 1 at the end rolls
            // back a load-more page.
            int message_type = 1;
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                // A failed request changes the screen only on page 0. On later pages the rows
                // already shown stay, and the page is rolled back below.
                if (msg.arg1 != 0) {
                    if (strCurrentPage == 0) {
                        no_data_region.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    }
                } else {
                    if (msg.obj != null) {
                        single_base_info<organDataBean> ret = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<organDataBean>>() {
                        });
                        switch (ret.getStatus()) {
                            case "succ":
                                organDataBean info = ret.getData();
                                boolean isNoData = false;
                                // Page 0 counts as empty when there is no data object or the
                                // community list is empty. In that case the server message, when
                                // present, replaces the placeholder text.
                                if ((info == null && strCurrentPage == 0) || (info != null && info.getCommunityList().size() == 0 && strCurrentPage == 0)) {
                                    isNoData = true; //请求成功但是没有数据，land页面显示没有数据
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    if (ret.getMsg() != null && strCurrentPage == 0) {
                                        no_data_describe.setText(ret.getMsg());
                                    }
                                } else if (info != null || strCurrentPage != 0) {
                                    no_data_region.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                } else {
                                    isNoData = true;
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    if (!"null".equals(ret.getMsg())) {
                                        no_data_describe.setText(ret.getMsg());
                                    }
                                }
                                //更多或刷新请求返回数据后，判断是否要清空容器
                                if (isRefresh) {
                                    mData.clear();
                                    if (isNoData) {//刷新后没有数据时，显示没有数据提示
                                        no_data_region.setVisibility(View.VISIBLE);
                                        mListView.setVisibility(View.GONE);
                                        if (!"null".equals(ret.getMsg())) {
                                            no_data_describe.setText(ret.getMsg());
                                        }
                                        Tools.ShowToast(ret.getMsg());
                                        return;
                                    }
                                }
                                //分页
                                if (info == null) {
                                    break;
                                }
                                ArrayList<organDataListBean> datalist = info.getCommunityList();
                                mData.addAll(datalist);
                                if (strCurrentPage == 0) {
                                    // Only page 0 sets page_count, so later replies cannot move
                                    // the load-more limit.
                                    page_count = info.getPage_count();
                                }
                                message_type = 0;
                                break;
                            // These four statuses put the server message in the no-data panel and
                            // in a toast, and leave message_type at 1.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                if (!"null".equals(ret.getMsg())) {
                                    no_data_describe.setText(ret.getMsg());
                                }
                                Tools.ShowToast(ret.getMsg());
                                break;
                            // Only shows a toast, with no change to the views.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(
                                        R.string.pop_loading));

                                break;
                            default:
                                message_type = 1;
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }

                }
                // Undoes the increment from onLoadmore when the reply added nothing, so the next
                // pull asks for the same page. For example, if page 2 fails, strCurrentPage goes
                // back to 1 and the next load-more requests 2 again.
                if (strCurrentPage > 0 && message_type == 1) {
                    strCurrentPage--;
                }
            } catch (Exception e) {
                no_data_region.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
            // Runs on every path except the early return of an empty refresh.
            organDataAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organ_information);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色
                .statusBarDarkFont(true)           //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();
        SetAppTitle("机构数据");
        initView();
        initEvent();
        // The first load runs with loadingType "normal", so a progress dialog covers it.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化组件
     */
    protected void initView() {
        PreparePullListView();
    }

    /**
     * The adapter is bound over mData before any request, so the handler always has an adapter to
     * notify.
     */
    private void PreparePullListView() {
        mRefreshLayout = findViewById(R.id.refresh);
        mListView = findViewById(R.id.listview);
        no_data_region = findViewById(R.id.no_data_region);
        no_data_describe = findViewById(R.id.no_data_describe);
        organDataAdapter = new OrganDataAdapter(organ_data_activity.this, mData);
        mListView.setAdapter(organDataAdapter);
        // 刷新监听。
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Page 0 together with isRefresh makes the handler replace the list and read
                // page_count again.
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();
                // finishRefresh is called right away, so the spinner stops before the reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is advanced before the limit check and stays advanced when the limit
                // is hit. For example, with page_count 2, index 1 becomes 2, 2 < 2 fails, the
                // toast shows and no request is sent.
                strCurrentPage += 1;
                isRefresh = false;
                loadingType = "pull";
                if (strCurrentPage < page_count) {
                    getData();
                } else {
                    Tools.ShowToast(getResources().getString(
                            R.string.no_more_data));
                }
                refreshlayout.finishLoadmore();
            }
        });

    }


    /**
     * Builds the request for the current strCurrentPage and runs it asynchronously. The reply is
     * posted to coachStudentHandler, which closes the dialog opened here.
     */
    private void getData() {
        if ("normal".equals(loadingType)) {
            showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase job = new getJsonBase();
        job.optmap.put("ctlname", ctlname);
        job.optmap.put("method", method);
        job.optmap.put("login_name", Const.login_name);
        job.optmap.put("page", String.valueOf(strCurrentPage));
        job.dataHandler = coachStudentHandler;
        job.RunDataAsync();
    }



    /**
     * 为组件加载数据
     */
    private void setAdapterData() {
        mListView = (ListView) findViewById(R.id.list_item);
        organDataAdapter = new OrganDataAdapter(this, mData);
        mListView.setAdapter(organDataAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                loadingType = "normal";
                strCurrentPage = 0;
                getData();
                break;
            default:
                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                break;
        }
    }

    private void initEvent() {
    }


}
