/*
 * Shows the coach's classes as a paged list loaded by the train_community_class getClassList
 * request. getData sends the current page index, and coachClassHandler parses the reply into
 * mData. When nothing comes back it shows the no-data region with the server's message, and after
 * some failures it rolls the page index back. Pull-to-refresh reloads page 0 and replaces the
 * list. Load-more asks for the next page only while it is below the page count learned from page
 * 0. The EventBus subscriber reloads page 0, a tapped row opens its class details, and the plus
 * icon opens the add screen.
 */
package com.braleren.zgz.coach.activity.coachclass;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.coachclass.CoachClassAdapter;
import com.braleren.zgz.coach.bean.CoachClassBean;
import com.braleren.zgz.coach.bean.ReturnCoachClassBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 我的班级列表
 */

public class CoachClassActivity extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * Plus icon that opens the add-class screen.
     */
    ImageView mImageView;

    private ListView mListView;

    private LinearLayout no_data_region;

    private TextView no_data_describe;

    private String ctlname = "train_community_class";
    private String method = "getClassList";
    private CoachClassAdapter coachClassAdapter = null;
    private RefreshLayout mRefreshLayout = null;
    private ArrayList<CoachClassBean> mData = new ArrayList<>();

    /**
     * Zero-based page index sent as the page parameter. Load-more raises it, refresh and events
     * reset it to 0, and the handler lowers it again after some failed loads.
     */
    private int strCurrentPage = 0;
    /**
     * Total page count, taken only from a page-0 reply; load-more stops sending requests once the
     * index reaches it.
     */
    private int page_count = 0;
    /**
     * True after a pull-to-refresh and false after load-more; it decides whether a reply replaces
     * the list or appends to it.
     */
    private boolean isRefresh = false;
    /**
     * Set by the "addClass" event. The list is cleared before the next response's rows are added.
     */
    private boolean jumpRefresh = false;
    /**
     * "normal" shows the loading dialog. Refresh and load-more switch it to "pull" and nothing
     * switches it back, so later event reloads also run without a dialog.
     */
    private String loadingType = "normal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_class);
        // Registered here and unregistered in onDestroy, so Event stops receiving once the
        // activity is gone.
        EventBus.getDefault().register(this);
        PrepareComponents();
        ImmersionBar.with(this).init();   //所有子类都将继承这些相同的属性
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)    //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        //设置主题内容
        SetAppTitle("我的班级");

        //调用初始化方法
        initView();
        //调用事件初始化方法
        initEvent();

        // Initial load of page 0 with the dialog; isRefresh is false, so rows are appended to the
        // empty list.
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    Handler coachClassHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // stays true unless a page of data was actually added, so the page counter is rolled back
            boolean isEmpty = true;
            // The dialog is closed only for loads that opened it.
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String str = (String) msg.obj;
                        single_base_info base_Info = JSON.parseObject(str, new TypeReference<single_base_info<ReturnCoachClassBean>>() {});
                        switch (base_Info.getStatus()) {
                            case "succ":
                                ReturnCoachClassBean class_data = (ReturnCoachClassBean) base_Info.getData();
                                //处理数据
                                if (class_data ==null){
                                    // A succ reply without a data object shows the no-data region,
                                    // and isEmpty stays true.
                                    isEmpty =true;
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    // A message equal to the literal text "null" keeps the earlier
                                    // description instead of showing it.
                                    if (!"null".equals(base_Info.getMsg())){
                                        no_data_describe.setText(base_Info.getMsg());
                                    }
                                }else if (class_data.getClass_list()!=null){
                                    isEmpty =false;
                                    no_data_region.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                }else {
                                    isEmpty =true;
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    if (!"null".equals(base_Info.getMsg())){
                                        no_data_describe.setText(base_Info.getMsg());
                                    }
                                }
                                // On refresh the old rows are dropped first. An empty refresh then
                                // returns early, so neither the page rollback nor the final
                                // adapter notification below runs.
                                if (isRefresh) {
                                    mData.clear();
                                    if (isEmpty){
                                        no_data_region.setVisibility(View.VISIBLE);
                                        mListView.setVisibility(View.GONE);
                                        if (!"null".equals(base_Info.getMsg())){
                                            no_data_describe.setText(base_Info.getMsg());
                                        }
                                        Tools.ShowToast(base_Info.getMsg());
                                        return;
                                    }
                                }else {
                                    // An empty initial load or load-more only toasts and returns,
                                    // so strCurrentPage keeps its raised value. For example, if
                                    // load-more to page 1 comes back empty, the index stays 1.
                                    if(isEmpty){
                                        Tools.ShowToast(getResources().getString(R.string.no_more_data));
                                        return;
                                    }
                                }
                                // Both empty paths above return, so class_data and its class_list
                                // are non-null here.
                                ArrayList<CoachClassBean> dataChild = class_data.getClass_list();
                                // For an event reload with isRefresh false, an empty reply has
                                // already returned above and kept the old rows; only a non-empty
                                // reply clears them here.
                                if (jumpRefresh)
                                {
                                    mData.clear();
                                    jumpRefresh = false;
                                }
                                //数据存入数组
                                mData.addAll(dataChild);
                                // The page count is read only from page 0. For example, a
                                // page_count of 3 lets load-more request pages 1 and 2, while the
                                // step to 3 only toasts.
                                if(strCurrentPage == 0)
                                {
                                    page_count = class_data.getPage_count();

                                }
                                //刷新adapter中的内容
                                setAdapterData();
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                // Known error codes hide the list and show the server message in
                                // its place.
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                if (!"null".equals(base_Info.getMsg())){
                                    no_data_describe.setText(base_Info.getMsg());
                                }
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                        }
                    }
                } else {
                    // A failed request replaces the list only on page 0. On later pages the rows
                    // stay, and the index is rolled back below.
                    if(strCurrentPage == 0)
                    {
                        no_data_region.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    }
                }
                // Reached after error statuses, failed requests or a null reply, since the empty
                // succ paths returned earlier. For example, if load-more to page 2 fails, the
                // index goes back to 1, so the next load-more asks for page 2 again.
                if(strCurrentPage>0 && isEmpty)
                {
                    strCurrentPage -=1;
                }
            }catch (Exception ex) {
                // Any parse, cast or view error shows the generic error text. The notification
                // below still runs because it sits outside the try.
                no_data_region.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
            coachClassAdapter.notifyDataSetChanged();
        }
    };

    private void initView() {
        mImageView = findViewById(R.id.option_plus);


        PreparePullListView();
    }

    private void initEvent() {
        mImageView.setOnClickListener(this);
    }

    //**************-- 下拉加载更多 --**************//
    private void PreparePullListView() {
        mRefreshLayout = findViewById(R.id.refresh);
        mListView = findViewById(R.id.list_item);
        no_data_region = findViewById(R.id.no_data_region);
        no_data_describe = findViewById(R.id.no_data_describe);
        coachClassAdapter = new CoachClassAdapter(this, mData);
        mListView.setAdapter(coachClassAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The bean comes from the row view's tag rather than from the position, and the
                // cast assumes each row is tagged with its CoachClassBean.
                CoachClassBean obj = (CoachClassBean) view.getTag();
                Bundle mBundle = new Bundle();
                mBundle.putString("class_id", obj.getClass_id());
                Intent intent = new Intent(CoachClassActivity.this, CoachClassDetailActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 0 and marks the reply to replace the list.
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();
                // The spinner stops right away, before the asynchronous reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index is raised before the bound check. At or past page_count no request is
                // sent and the index is not lowered.
                strCurrentPage += 1;
                isRefresh = false;
                loadingType = "pull";
                if (strCurrentPage < page_count) {
                    getData();
                } else {
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshLayout.finishLoadmore();
            }
        });
    }
    private void getData() {
        if ("normal".equals(loadingType)) {
            showProgressDialog("",getString(R.string.pop_loading));
        }
        getJsonBase getBases = new getJsonBase();
        getBases.optmap.put("ctlname", ctlname);
        getBases.optmap.put("method", method);
        getBases.optmap.put("login_name", Const.login_name);
        // The zero-based index is sent as a string.
        getBases.optmap.put("page", String.valueOf(strCurrentPage));
        getBases.dataHandler = coachClassHandler;
        getBases.RunDataAsync();

    }

    private void setAdapterData(){
        // Only notifies the adapter, which was built around mData in PreparePullListView.
        coachClassAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.option_plus:
                mBundle.putString("from_type", "add");
                Intent intent = new Intent(this, CoachClassAddEditActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            default:
                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
        }
    }

    /**
     * Runs on the main thread. "addClass" and "updatepage" reload page 0, with the list cleared
     * first because of jumpRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //threadMode = ThreadMode.MAIN，即订阅方法在UI线程
    public void Event(MessageEvent event) {
        // Other actions are ignored. isRefresh is left as the last pull set it, so an empty reply
        // clears the list only if that pull was a refresh.
        if ("addClass".equals(event.getAction()) || "updatepage".equals(event.getAction())) {
            jumpRefresh = true;
            strCurrentPage = 0;
            getData();
        }
    }
}
