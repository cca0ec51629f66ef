/*
 * Shows a paged list of leave records fetched from the server module train_leave with method
 * selLeaveList. onCreate builds the list and refresh layout, then requests page 0. Pull-down
 * resets to page 0 and marks the next result as a replacement, while pull-up advances
 * strCurrentPage and requests again only while it is below page_count. getData sends each request,
 * and its asynchronous result reaches typeHandler, which parses the JSON, adds rows to mData (the
 * list the adapter shows) and switches between the list and the no-data region. The listeners and
 * the handler share the state in isRefresh, strCurrentPage, loadingType and page_count.
 */
package com.braleren.zgz.coach.activity.leave;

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
import com.braleren.zgz.coach.adapter.leave.CoachLeaveAdapter;
import com.braleren.zgz.coach.bean.CoachLeaveBean;
import com.braleren.zgz.coach.bean.ReturnCoachLeaveBean;

import java.util.ArrayList;

public class CoachLeaveActivity extends AbstractCwdtActivity {

    private ListView mLeavelist;
    private CoachLeaveAdapter coachLeaveAdapter = null;
    /**
     * Set true only by pull-down; the handler then clears mData before adding rows, while pull-up
     * sets it false so its page is appended.
     */
    private boolean isRefresh = false;//是否点击刷新
    /**
     * Zero-based page index sent as the page parameter; page 0 is also the only page for which
     * empty or failed results switch to the no-data region.
     */
    public int strCurrentPage = 0;//当前页
    /**
     * Taken from the server only when a page comes back with rows; it stays 0 until then, so a
     * pull-up before any data finds no further page.
     */
    private int page_count;//总页数
    /**
     * Starts as normal so the first request shows a progress dialog; both listeners set it to pull
     * and nothing sets it back, so later requests run without the dialog.
     */
    private String loadingType = "normal";//加载类型

    private RefreshLayout mRefreshLayout;
    private LinearLayout no_data_region;//没有数据填充显示区域
    private TextView no_data_describe;//无数据时描述
    private String ctlname = "train_leave";//请求模块
    private String method = "selLeaveList";//请求方法

    /**
     * The same list instance is given to the adapter, so rows added or cleared here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<CoachLeaveBean> mData = new ArrayList<>();//数据list


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_leave);
        this.PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        this.SetAppTitle("请假审批");
        initView();
        // The views must exist before this call, because the handler writes into the list and the
        // no-data views.
        getData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        PreparePullListView();
    }

    /**
     * 准备列表视图
     */

    private void PreparePullListView() {
        //请假列表实例化
        this.mLeavelist = findViewById(R.id.leave_list);
        //无数据布局
        no_data_region = findViewById(R.id.no_data_region);
        //无数据描述
        no_data_describe = findViewById(R.id.no_data_describe);
//显示的内容适配器
        coachLeaveAdapter = new CoachLeaveAdapter(this, mData);
        this.mLeavelist.setAdapter(coachLeaveAdapter);
        //刷新布局
        this.mRefreshLayout = findViewById(R.id.refresh);
//下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 在此方法中写下拉刷新的要处理的参数
                isRefresh = true;
                // Page 0 together with isRefresh true makes the handler replace the rows instead
                // of appending.
                strCurrentPage = 0;//初始化页面
                loadingType = "pull";//加载类型设置为下拉
                getData();//下拉刷新时调用请求（此时的page=0是上边定义的）
                // The indicator closes as soon as the request is started; the handler does not
                // touch it.
                refreshlayout.finishRefresh();
            }
        });
//上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                strCurrentPage++;
                isRefresh = false;
                loadingType = "pull";//加载类型设置为下拉

                // With page_count 3 and pages 0 to 2 loaded, the increment makes strCurrentPage 3,
                // 3 > 3 fails, and only the no-more-data toast appears.
                if (page_count > strCurrentPage) {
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
     **/

    private void getData() {
        // Only the first load shows a dialog; pull-down and pull-up rely on the refresh layout's
        // own indicator.
        if ("normal".equals(loadingType)) {//普通加载时显示进度框
            this.showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase getJsonBase = new getJsonBase();

        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("page", "" + strCurrentPage);
        getJsonBase.optmap.put("ctlname", ctlname);
        getJsonBase.optmap.put("method", method);

        // RunDataAsync returns before the reply arrives, so the data is only available inside
        // typeHandler.
        getJsonBase.dataHandler = typeHandler;
        getJsonBase.RunDataAsync();
    }

    /**
     * 处理返回数据
     **/
    private final Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a normal load opened a dialog, so only that case closes it.
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                // arg1 of 0 means a reply arrived with its JSON text in obj; any other arg1 goes
                // to the failure branch below.
                if (msg.arg1 == 0) {//如果返回码为0，加载数据成功
                    if (msg.obj != null) {
                        // A parse error or a non-String obj throws here and is handled by the
                        // catch block.
                        single_base_info<ReturnCoachLeaveBean> returncoachLeaveDetailBean = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnCoachLeaveBean>>() {
                        });
                        switch (returncoachLeaveDetailBean.getStatus()) {
                            case "succ":
                                // Rows are cleared only after a successful reply, so a failed
                                // pull-down keeps the old list on screen.
                                if (isRefresh == true) {
                                    mData.clear();
                                }

                                ReturnCoachLeaveBean returnmerchantInfoBean = returncoachLeaveDetailBean.getData();
                                // A missing payload, or one whose string form is "null", counts as
                                // no data; a server message that is present and not the text
                                // "null" replaces the default description.
                                if (returnmerchantInfoBean == null || "null".equals(returnmerchantInfoBean.toString())) {
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mLeavelist.setVisibility(View.GONE);
                                    if (returncoachLeaveDetailBean.getMsg() != null && !"null".equals(returncoachLeaveDetailBean.getMsg())) {
                                        no_data_describe.setText(returncoachLeaveDetailBean.getMsg());
                                    }
                                } else {
                                    ArrayList<CoachLeaveBean> leaveList = returnmerchantInfoBean.getLeaveList();
                                    // page_count is updated only when rows came back.
                                    if (leaveList != null && leaveList.size() > 0) {
                                        no_data_region.setVisibility(View.GONE);
                                        mLeavelist.setVisibility(View.VISIBLE);
                                        page_count = returnmerchantInfoBean.getPage_count();//总页数
                                        //将新拉取的数据添加到原来的集合中
                                        if (leaveList != null) {
                                            mData.addAll(leaveList);
                                        }
                                    } else {
                                        // An empty later page keeps the rows already shown; only
                                        // page 0 switches to the no-data region.
                                        if (strCurrentPage == 0) {
                                            no_data_region.setVisibility(View.VISIBLE);
                                            mLeavelist.setVisibility(View.GONE);
                                            if (returncoachLeaveDetailBean.getMsg() != null && !"null".equals(returncoachLeaveDetailBean.getMsg())) {
                                                no_data_describe.setText(returncoachLeaveDetailBean.getMsg());
                                            }
                                        }
                                    }
                                    //更新列表
                                    coachLeaveAdapter.notifyDataSetChanged();
                                }
                                break;
                            // These status codes show the server message both in the no-data
                            // region and as a toast.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                            case "e000005":
                                no_data_region.setVisibility(View.VISIBLE);
                                mLeavelist.setVisibility(View.GONE);
                                if (returncoachLeaveDetailBean.getMsg() != null && !"null".equals(returncoachLeaveDetailBean.getMsg())) {
                                    no_data_describe.setText(returncoachLeaveDetailBean.getMsg());
                                }
                                Tools.ShowToast(returncoachLeaveDetailBean.getMsg());

                                break;
                            // Only a toast with the loading text; the list and its rows stay as
                            // they are.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            // Any other status hides the list and shows the generic unknown text.
                            default:
                                no_data_region.setVisibility(View.VISIBLE);
                                mLeavelist.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                break;

                        }
                    }
                } else {
                    //第一页加载失败时显示
                    if (strCurrentPage == 0) {
                        //无网络
                        no_data_region.setVisibility(View.VISIBLE);
                        mLeavelist.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    } else {
                        // Steps the page back so the next pull-up asks for the same page again; a
                        // failed page 2 sets it to 1, and the next pull-up increments it to 2.
                        strCurrentPage--;
                    }
                }
            } catch (Exception e) {
                //错误
                no_data_region.setVisibility(View.VISIBLE);
                // Any exception while parsing or updating, such as a null status reaching the
                // switch, hides the list and shows the error text without changing strCurrentPage.
                mLeavelist.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }

        }
    };
}
