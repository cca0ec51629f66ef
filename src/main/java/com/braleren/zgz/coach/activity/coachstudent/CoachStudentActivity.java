/*
 * Shows a coach's students in a paged, pull-to-refresh list with keyword search. Every load goes
 * through getData, which sends a request carrying the current page, keyword and login name and
 * passes the reply to coachStudentHandler. The handler parses the reply, clears or appends to
 * mData (the list given to the adapter), and switches between the list and the empty-state region.
 * The fields strCurrentPage, page_count, isRefresh, loadingType and searchKey are shared state.
 * The refresh, load-more, search and broadcast paths set them before calling getData, and the
 * handler reads them to decide whether to clear the list and whether to roll the page back on
 * failure.
 */
package com.braleren.zgz.coach.activity.coachstudent;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.blankj.utilcode.util.KeyboardUtils;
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
import com.braleren.zgz.coach.adapter.coachstudent.CoachStudentAdapter;
import com.braleren.zgz.coach.bean.CoachStudentBean;
import com.braleren.zgz.coach.bean.ReturnCoachStudentBean;

import java.util.ArrayList;

public class CoachStudentActivity extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * 控制器名称;
     */
    public String ctlname = "train_community_student";
    /**
     * 方法名称;
     */
    public String method = "getCoachStudentList";

    private ListView mListView;
    private RefreshLayout mRefreshLayout = null;
    private CoachStudentAdapter coachStudentAdapter = null;
    private LinearLayout no_data_region;
    private TextView no_data_describe;
    private ImageView mImageView;
    /**
     * Passed to the adapter; the handler edits this same list and then calls notifyDataSetChanged.
     */
    private ArrayList<CoachStudentBean> mData = new ArrayList<CoachStudentBean>();
    /**
     * Zero-based page index sent as the page parameter; load-more advances it before requesting,
     * and the handler steps it back when a later page fails.
     */
    private int strCurrentPage = 0;
    /**
     * Total pages, taken only from a page-0 reply; with 3 pages, indexes 0 to 2 load and the next
     * load-more shows the no-more-data toast because 3 is not below 3.
     */
    private int page_count = 0;
    /**
     * Set true only by pull-to-refresh and false by load-more; when true the handler empties the
     * list and, on an empty reply, shows the empty state instead of the no-more-data toast.
     */
    private boolean isRefresh = false;
    /**
     * "normal" makes getData show a progress dialog and the handler close it; it starts as
     * "normal" for the first load, becomes "pull" after a swipe and returns to "normal" only on
     * search.
     */
    private String loadingType = "normal";
    /**
     * Sent as the keyword parameter; it starts empty and changes only when the search button is
     * tapped, so later pages and refreshes keep the last search.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_student);
       //动态注册广播接收者
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("action.refreshFriend");
        // Registered here and unregistered in onDestroy, so broadcasts reload the list only while
        // the activity exists.
        registerReceiver(mRefreshBroadcastReceiver,intentFilter);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("我的学员");
        initView();
        initEvent();
        // First load: loadingType is still "normal", so a progress dialog shows for page 0.
        getData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }
    private void initEvent() {
        mImageView.setOnClickListener(this);
        btn_TopLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(CoachStudentActivity.this);
                finish();
            }
        });
    }

    protected void initView() {
        mImageView = (ImageView) findViewById(R.id.search_btn);
        PreparePullListView();
    }

    private void PreparePullListView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        mListView = (ListView) findViewById(R.id.list_item);
        no_data_region = (LinearLayout) findViewById(R.id.no_data_region);
        no_data_describe = (TextView) findViewById(R.id.no_data_describe);
        coachStudentAdapter = new CoachStudentAdapter(CoachStudentActivity.this, mData);
        mListView.setAdapter(coachStudentAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();
                // The spinner is stopped here without waiting for the handler to receive the
                // reply.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the limit check; if the request later fails, the
                // handler steps it back.
                strCurrentPage += 1;
                isRefresh = false;
                loadingType = "pull";
                if (strCurrentPage < page_count) {
                    getData();
                } else {
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshlayout.finishLoadmore();
            }
        });
    }

    /**
     * 获取数据
     * */
    private void getData() {
        if ("normal".equals(loadingType)) {
            showProgressDialog("", getString(R.string.pop_loading));
        }
        // The request is built from key-value options: controller, method, the logged-in user's
        // name, page index and keyword; the reply comes back as a Message on coachStudentHandler.
        getJsonBase getjson = new getJsonBase();
        getjson.optmap.put("ctlname", ctlname);
        getjson.optmap.put("method", method);
        getjson.optmap.put("login_name", Const.login_name);
        getjson.optmap.put("page", String.valueOf(strCurrentPage));
        getjson.optmap.put("keyword", searchKey);
        getjson.dataHandler = coachStudentHandler;
        getjson.RunDataAsync();
    }

    /**
     * 加载数据
     */
    private void setAdapterData() {
        // Rebuilds the adapter over mData and rebinds it to the list, instead of only notifying
        // the existing adapter.
        mListView = (ListView) findViewById(R.id.list_item);
        coachStudentAdapter = new CoachStudentAdapter(CoachStudentActivity.this, mData);
        mListView.setAdapter(coachStudentAdapter);
    }

    @SuppressLint("HandlerLeak")
    Handler coachStudentHandler = new Handler() {
        @SuppressWarnings("rawtypes")
        @Override
        public void handleMessage(Message msg) {
            // Closed under the same loadingType test that opened the dialog in getData.
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            boolean flag = false;
            try {
                // An arg1 of 0 marks a delivered reply whose obj is the JSON string; any other
                // value takes the no-network path.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info singleBase = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnCoachStudentBean>>() {
                        });
                        switch (singleBase.getStatus()) {
                            case "succ":
                                // searchKey starts as an empty string and is only set from
                                // getText().toString(), so it is not null here; any page-0 reply
                                // therefore clears the list, which is how a search or broadcast
                                // reload replaces old rows.
                                if (isRefresh || (searchKey != null && strCurrentPage == 0)) {
                                    mData.clear();
                                }
                                ReturnCoachStudentBean returnCoachStudentBean = (ReturnCoachStudentBean) singleBase.getData();
                                // resultDate marks a reply that has no data object.
                                Boolean resultDate = false;
                                if (returnCoachStudentBean == null) {
                                    resultDate = true;
                                }
                                // An empty first page shows the empty-state region with the server
                                // message, unless that message is the literal text "null".
                                if (returnCoachStudentBean == null && strCurrentPage == 0) {
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    if (!"null".equals(singleBase.getMsg()) && strCurrentPage == 0)
                                        no_data_describe.setText(singleBase.getMsg());
                                    resultDate = true;
                                } else if (returnCoachStudentBean != null || strCurrentPage != 0) {
                                    no_data_region.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                } else {
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    if (!"null".equals(singleBase.getMsg())) no_data_describe.setText(singleBase.getMsg());
                                    resultDate = true;
                                }
                                // A refresh clears again and, with no data, stops with the empty
                                // state and a toast; an empty later page only reports there is no
                                // more data. Both returns leave before notifyDataSetChanged at the
                                // end.
                                if (isRefresh) {
                                    mData.clear();
                                    if (resultDate) {
                                        no_data_region.setVisibility(View.VISIBLE);
                                        mListView.setVisibility(View.GONE);
                                        if (!"null".equals(singleBase.getMsg()))
                                            no_data_describe.setText(singleBase.getMsg());
                                        Tools.ShowToast(singleBase.getMsg());
                                        return;
                                    }
                                } else if (resultDate) {
                                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                                    return;
                                }
                                // A null list makes addAll throw a NullPointerException, which the
                                // catch block turns into the generic error state.
                                ArrayList<CoachStudentBean> dataList = returnCoachStudentBean.getList();
                                mData.addAll(dataList);
                                // The limit is read only from page 0, so a load-more reply cannot
                                // change it.
                                if (strCurrentPage == 0) {
                                    page_count = returnCoachStudentBean.getPage_count();
                                }
                                break;
                            // These four codes show the server message both in the empty region
                            // and as a toast, and count as a failure for the page rollback.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                if (!"null".equals(singleBase.getMsg())) no_data_describe.setText(singleBase.getMsg());
                                Tools.ShowToast(singleBase.getMsg());
                                flag = true;
                                break;
                            // Only a toast is shown here; the list and empty region keep their
                            // current visibility.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                flag = true;
                                break;
                            // Any other status replaces the list with the unknown-error text.
                            default:
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                flag = true;
                                break;
                        }
                    } else {
                        // A delivered reply with no body counts as a failure but shows no message.
                        flag = true;
                    }
                } else {
                    // A network failure replaces the list with the no-network text only on the
                    // first page; on later pages the loaded rows stay visible.
                    if (strCurrentPage == 0) {
                        no_data_region.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    }
                    flag = true;
                }
                // Example: load-more raises strCurrentPage from 1 to 2; if that reply fails it
                // drops back to 1, so the next load-more asks for page 2 again.
                if (strCurrentPage > 0 && flag) { //加载失败时回退页码
                    strCurrentPage--;
                }
            } catch (Exception e) {
                // Parsing or cast errors and the null-list case land here; unlike the flagged
                // path, the list is hidden even on later pages.
                no_data_region.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
                if (strCurrentPage > 0) {
                    strCurrentPage--;
                }
            }
            // Runs after every path that does not return early, so the adapter reflects the
            // changes to mData.
            coachStudentAdapter.notifyDataSetChanged();

        }
    };

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.search_btn: //搜索
                EditText searchText = (EditText) findViewById(R.id.search_text);
                // The keyword is read only on tap and kept in searchKey for later pages and
                // refreshes.
                searchKey = searchText.getText().toString();
                // Search uses the progress dialog and leaves isRefresh as it is; the list is still
                // cleared because the reply is for page 0.
                loadingType = "normal";
                strCurrentPage = 0;
                getData();
                break;
            default:
                // Only the search button is given this listener in initEvent, so this branch is a
                // fallback.
                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                break;
        }

    }
    /**
     * 广播接收者
     */
   private BroadcastReceiver mRefreshBroadcastReceiver=new BroadcastReceiver() {
       @Override
       public void onReceive(Context context, Intent intent) {

           String action=intent.getAction();
           // The filter registered in onCreate admits only this action, so the check matches every
           // broadcast delivered here.
           if(action.equals("action.refreshFriend")){
                // This reloads page 0 with the current keyword and loading type, replacing the list.
                strCurrentPage = 0;
                getData();
           }

       }
   };
}
