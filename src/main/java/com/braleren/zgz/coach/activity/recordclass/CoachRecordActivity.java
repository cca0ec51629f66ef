/*
 * Shows a paged list of class records from the server module train_courseplan_lecture with method
 * classRecordList, and opens the class details screen for a tapped row. Pull-down resets to page 0
 * and replaces the rows; pull-up advances strCurrentPage and requests again only while it is below
 * page_count. getData sends each request with the page number, and typeHandler parses the reply,
 * appends rows to mData (the list the adapter shows), switches between the list and the no-data
 * region, and rolls strCurrentPage back when a later page is not loaded. The listeners and the
 * handler share isRefresh, strCurrentPage, loadingType and page_count.
 */
package com.braleren.zgz.coach.activity.recordclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDetailsActivity;
import com.braleren.zgz.coach.adapter.recordclass.CoachRecordAdapter;
import com.braleren.zgz.coach.bean.CoachRecordBean;
import com.braleren.zgz.coach.bean.ReturnCoachRecordBean;

import java.util.ArrayList;

public class CoachRecordActivity extends AbstractCwdtActivity implements View.OnClickListener {

    private ListView mRecordlist;
    private CoachRecordAdapter coachRecordAdapter = null;
    /**
     * True after a pull-down, which makes the next successful reply clear mData before adding
     * rows; pull-up sets it false so pages are appended.
     */
    private boolean isRefresh=false;//是否点击刷新
    /**
     * Zero-based page index sent as the page parameter; the handler treats page 0 specially for
     * the empty view and for reading page_count.
     */
    public int strCurrentPage=0;//当前页
    /**
     * Read from the server only when page 0 succeeds with a payload and then kept for all later
     * pages.
     */
    private int page_count;//总页数
    /**
     * Starts as normal so the first request shows a progress dialog; the listeners switch it to
     * pull for good, so later requests show no dialog.
     */
    private String loadingType="normal";//加载类型

    private RefreshLayout mRefreshLayout;
    private LinearLayout no_data_region;//没有数据填充显示区域
    private TextView no_data_describe;//无数据时描述
    private String ctlname="train_courseplan_lecture";//请求模块
    private String method="classRecordList";//请求方法

    /**
     * Shared with the adapter by reference, so changes here show up once notifyDataSetChanged
     * runs.
     */
    private ArrayList<CoachRecordBean> mData=new ArrayList<>();//数据list

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_record);
        this.PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        this.SetAppTitle("上课记录");
        initView();
        initEvent();
        // Called last so the list and no-data views already exist when the reply is handled.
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
        //上课记录列表实例化
        this.mRecordlist = findViewById(R.id.record_list);
        //无数据布局
        no_data_region = findViewById(R.id.no_data_region);
        //无数据描述
        no_data_describe  = findViewById(R.id.no_data_describe);
//显示的内容适配器
        coachRecordAdapter = new CoachRecordAdapter(this, mData);
        this.mRecordlist.setAdapter(coachRecordAdapter);
        //刷新布局
        this.mRefreshLayout = findViewById(R.id.refresh);
        // A row tap needs the row view's tag to hold its CoachRecordBean; the intent carries the
        // schedule detail id, class id, date, start and end times, and a sourceFlag of coachRecord
        // naming this screen as the caller.
        mRecordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CoachRecordBean coachRecordBean=new CoachRecordBean();
                // The cast throws if the tag holds another type, and the getters below throw if
                // the tag is null.
                coachRecordBean=(CoachRecordBean)view.getTag();
                Intent intent=new Intent(CoachRecordActivity.this, ClassroomDetailsActivity.class);//跳转课堂详情
                intent.putExtra("arrange_detail_id",coachRecordBean.getArrange_detail_id());//课表详情id
                intent.putExtra("class_id",coachRecordBean.getClass_id());//课程类型
                intent.putExtra("date",coachRecordBean.getClass_date());//上课日期
                intent.putExtra("stime",coachRecordBean.getClass_stime());//上课时间
                intent.putExtra("etime",coachRecordBean.getClass_etime());//下课时间
                intent.putExtra("sourceFlag","coachRecord");//来源课堂记录
                startActivity(intent);
            }
        });
//下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 在此方法中写下拉刷新的要处理的参数
                isRefresh = true;
                // Page 0 with isRefresh true makes the handler replace the list rather than append
                // to it.
                strCurrentPage = 0;//初始化页面
                loadingType="pull";//加载类型设置为下拉
                getData();//下拉刷新时调用请求（此时的page=0是上边定义的）
                // The indicator closes right after the request starts, independent of the reply.
                refreshlayout.finishRefresh();
            }
        });
//上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                strCurrentPage++;
                isRefresh = false;
                loadingType="pull";//加载类型设置为下拉

                // With page_count 2, after page 1 loads the increment gives 2, 2 > 2 fails, and
                // the no-more-data toast appears instead of a request.
                if(page_count>strCurrentPage){
                    getData();
                }else{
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
        // Only the first load shows a dialog; refresh and load-more use the refresh layout's own
        // indicator.
        if ("normal".equals(loadingType)) {//普通加载时显示进度框
            this.showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase getJsonBase = new getJsonBase();

        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("page", "" + strCurrentPage);
        getJsonBase.optmap.put("ctlname", ctlname);
        getJsonBase.optmap.put("method", method);

        // The reply is delivered to typeHandler after RunDataAsync returns, so no data is ready
        // here.
        getJsonBase.dataHandler = typeHandler;
        getJsonBase.RunDataAsync();
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * 处理返回数据
     **/
    private final Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Matches the dialog opened in getData, which is shown only for a normal load.
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                // arg1 of 0 means a reply with JSON text in obj; other values go to the failure
                // branch that steps the page back.
                if (msg.arg1 == 0) {//如果返回码为0，加载数据成功
                    if (msg.obj != null) {
                        // A malformed body or a non-String obj throws here and ends in the catch
                        // block.
                        single_base_info<ReturnCoachRecordBean> returncoachRecordDetailBean = JSON.parseObject((String)msg.obj, new TypeReference<single_base_info<ReturnCoachRecordBean>>() {});
                        switch(returncoachRecordDetailBean.getStatus()) {
                            case "succ":
                                // Clearing waits for a successful reply, so a failed pull-down
                                // leaves the old rows visible.
                                if (isRefresh == true) {
                                    mData.clear();
                                }

                                // Any non-null payload first shows the list; the check below
                                // switches back to the no-data region if page 0 is empty.
                                if (returncoachRecordDetailBean.getData() != null) {
                                    no_data_region.setVisibility(View.GONE);
                                    mRecordlist.setVisibility(View.VISIBLE);
                                    ReturnCoachRecordBean returnmerchantInfoBean = returncoachRecordDetailBean.getData();
                                    ArrayList<CoachRecordBean> courseplan_itemList = returnmerchantInfoBean.getCourseplan_itemList();
                                    // Only an empty or missing list on page 0 shows the no-data
                                    // region, and the server message replaces the description only
                                    // when it is non-empty and not the text "null".
                                    if (strCurrentPage == 0 && (courseplan_itemList == null || courseplan_itemList.isEmpty())) {
                                        no_data_region.setVisibility(View.VISIBLE);
                                        mRecordlist.setVisibility(View.GONE);
                                        if (returncoachRecordDetailBean.getMsg() != null && !returncoachRecordDetailBean.getMsg().isEmpty() && !"null".equals(returncoachRecordDetailBean.getMsg())) {
                                            no_data_describe.setText(returncoachRecordDetailBean.getMsg());
                                        }
                                    }
                                    // page_count is fixed by page 0; if page 0 reports 3, pull-up
                                    // keeps requesting until strCurrentPage reaches 3.
                                    if (strCurrentPage == 0) {
                                        page_count = returnmerchantInfoBean.getPage_count();//总页数
                                    }
                                    //将新拉取的数据添加到原来的集合中
                                    if (courseplan_itemList != null) {
                                        mData.addAll(courseplan_itemList);
                                    }
                                } else {
                                    // A null payload on page 0 shows the no-data region; on any
                                    // page the message is also toasted.
                                    if (strCurrentPage == 0) {
                                        no_data_region.setVisibility(View.VISIBLE);
                                        mRecordlist.setVisibility(View.GONE);
                                        if (returncoachRecordDetailBean.getMsg() != null && !returncoachRecordDetailBean.getMsg().isEmpty() && !"null".equals(returncoachRecordDetailBean.getMsg())) {
                                            no_data_describe.setText(returncoachRecordDetailBean.getMsg());
                                        }
                                    }
                                    Tools.ShowToast(returncoachRecordDetailBean.getMsg());
                                }
                                //更新列表
                                coachRecordAdapter.notifyDataSetChanged();
                                break;
                            // These four codes show the server message in the no-data region and
                            // as a toast.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                no_data_region.setVisibility(View.VISIBLE);
                                mRecordlist.setVisibility(View.GONE);
                                if (returncoachRecordDetailBean.getMsg() != null && !returncoachRecordDetailBean.getMsg().isEmpty() && !"null".equals(returncoachRecordDetailBean.getMsg())) {
                                    no_data_describe.setText(returncoachRecordDetailBean.getMsg());
                                }
                                Tools.ShowToast(returncoachRecordDetailBean.getMsg());

                                break;
                            // Only a toast with the loading text; the views stay unchanged.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            // Any other status shows the generic unknown text in the no-data
                            // region.
                            default:
                                no_data_region.setVisibility(View.VISIBLE);
                                mRecordlist.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                        // A non-succ status on a later page steps the page back so the next
                        // pull-up retries it; an e000009 reply for page 2 sets strCurrentPage to
                        // 1, and page 0 is never lowered.
                        if (!"succ".equals(returncoachRecordDetailBean.getStatus()) && strCurrentPage > 0) {
                            strCurrentPage--;
                        }
                    }
                } else {
                    //第一页加载失败时显示
                    if (strCurrentPage == 0) {
                        //无网络
                        no_data_region.setVisibility(View.VISIBLE);
                        mRecordlist.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    } else {
                        // A network failure on a later page also steps back, so the next pull-up
                        // asks for the same page.
                        strCurrentPage--;
                    }
                }
            } catch (Exception e) {
                //错误
                no_data_region.setVisibility(View.VISIBLE);
                // Any exception, such as a parse error or a null status reaching the switch,
                // leaves strCurrentPage unchanged and shows the error text.
                mRecordlist.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }

        }
    };
}
