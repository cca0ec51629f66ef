/*
 * Shows a paged list of course-plan entries under a header with the coach's avatar, name and
 * weekly lesson counts. setData queues an asynchronous request, and RequestCommunityHandler
 * receives the reply, parses the JSON, fills or replaces the list and then redraws the header
 * through setDataView. Pull-to-refresh and onResume reset the page to 0 and set isRefresh so that
 * a successful reply replaces the rows. Load-more raises the page and clears isRefresh so that
 * rows accumulate. An empty page, a failed status, a transport error or an exception each step the
 * page back by one, never below 0.
 */
package com.braleren.zgz.member.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.renvora.plat.data.GlobalData;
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
import com.braleren.zgz.member.adapter.kcb_Adapter;
import com.braleren.zgz.member.bean.single_coachInforMation_info;
import com.braleren.zgz.member.bean.single_courseplanInfo_info;
import com.braleren.zgz.member.bean.single_kcb_info;

import java.util.ArrayList;

public class jl_kcb_activity extends AbstractCwdtActivity {

    private ImageView student_headimage;
    private TextView student_name, keci_tv;//上课老师，课次
    private LinearLayout refresh_l;
    private ArrayList<single_courseplanInfo_info> cost_list;
    private ListView Policylist;
    private kcb_Adapter mypxr_Adapter;

    /**
     * Zero-based page index sent as "page". Load-more raises it before the request and a failed or
     * empty reply lowers it again, so the next load-more asks for the same page. For example, at
     * page 2 load-more sends 3, and if page 3 comes back empty the index returns to 2.
     */
    public int strCurrentPage = 0;    // 加载第几页
    /**
     * Read when the reply arrives, not when the request is sent, to decide whether cost_list is
     * cleared before new rows are added.
     */
    private boolean isRefresh;

    private RefreshLayout mRefreshLayout;
    //教练的对象
    private single_coachInforMation_info trainInfo = new single_coachInforMation_info();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_kcb_activity);
        this.PrepareComponents();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)  //设置6.0以上状态栏图标颜色
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        this.SetAppTitle("课程安排");
        // initView must run first, because the reply handler writes into cost_list and the adapter
        // that it creates.
        initView();
        setData();
    }

    private void initView() {
        student_headimage = (ImageView) findViewById(R.id.student_headimage);
        student_name = (TextView) findViewById(R.id.student_name);
        keci_tv = (TextView) findViewById(R.id.keci_tv);
        refresh_l = (LinearLayout) findViewById(R.id.refresh_l);
        cost_list = new ArrayList<>();

        mRefreshLayout = (RefreshLayout) findViewById(R.id.jigou_refresh);
        Policylist = (ListView) findViewById(R.id.policylist);
        // The adapter is given cost_list itself, and the handler changes that same list before
        // calling notifyDataSetChanged, so the field must not be reassigned to a new list.
        mypxr_Adapter = new kcb_Adapter(this, cost_list);
        Policylist.setAdapter(mypxr_Adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                strCurrentPage = 0;
                showProgressDialog("", "");
                setData();
                // This stops the pull indicator right after the request is queued, not when the
                // reply comes; the progress dialog covers the wait until the handler closes it.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                strCurrentPage = strCurrentPage + 1;
                isRefresh = false;
                showProgressDialog("", "");
                setData();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void setData() {
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        // The student id comes from process-wide shared data and is cast to String.
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.optmap.put("ctlname", "train_curriculumtable");
        getJsonBase.optmap.put("method", "getCurriculumt");
        getJsonBase.optmap.put("page",  strCurrentPage + "");
        getJsonBase.dataHandler = RequestCommunityHandler;
        getJsonBase.RunDataAsync();
    }

    //填充数据
    private void setDataView() {
        RequestOptions options = new RequestOptions();
        // The avatar is cropped to a circle, and one placeholder drawable is used both while
        // loading and on error.
        options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
        // Glide is called only on the main thread; otherwise the avatar stays as it was while the
        // name and counts below are still set.
        if (Util.isOnMainThread()) {
            // UI thread
            Glide.with(getApplicationContext()).load(trainInfo.getHead_img()).apply(options).into(student_headimage);
        }

        student_name.setText(trainInfo.getName());
        keci_tv.setText("本周需要上课"+ trainInfo.getNeedLectureTime() + "次，已上课" + trainInfo.getAlreadyLectureTime() + "次");
    }

    private Handler RequestCommunityHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // arg1 0 marks a completed transport. A null body then falls through with no
                // change and no toast.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<single_kcb_info> fromJson = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_kcb_info>>() {
                        });
                        if ("succ".equals(fromJson.getStatus())){
                            if(isRefresh){
                                // The list is cleared only after a "succ" reply, so a failed
                                // refresh keeps the old rows on screen.
                                cost_list.clear();
                            }
                            single_kcb_info kcb_info = fromJson.getData();
                            // The coach header is replaced by whatever the latest successful page
                            // carries.
                            trainInfo = kcb_info.getCoachInforMation();//解析教练的信息
                            cost_list.addAll(kcb_info.getCourseplanInfo());//解析课程安排的列表
                            if (kcb_info.getCourseplanInfo().size() == 0) {
                                // An empty page means there is no more data. The index is undone,
                                // so after page 0 comes back empty it stays at 0.
                                strCurrentPage = Math.max(strCurrentPage - 1, 0);
                            }
                            mypxr_Adapter.notifyDataSetChanged();
                            setDataView();

                        }else {
                            strCurrentPage = Math.max(strCurrentPage - 1, 0);
                            Tools.ShowToast(fromJson.getMsg());
                        }

                    }
                } else {
                    strCurrentPage = Math.max(strCurrentPage - 1, 0);
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                strCurrentPage = Math.max(strCurrentPage - 1, 0);
                Tools.ShowToast("系统错误");
            }
        }
    };

    @Override
    protected void onResume() {
        // 回到前台时从第一页重新加载
        isRefresh = true;
        // Pairs with pauseRequests in onDestroy; both act on the application-scoped Glide request
        // manager.
        Glide.with(getApplicationContext()).resumeRequests();
        strCurrentPage = 0;
        showProgressDialog("", "");
        setData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because this is the application-context manager, the pause affects Glide requests made
        // through it elsewhere too, until a resumeRequests call.
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
