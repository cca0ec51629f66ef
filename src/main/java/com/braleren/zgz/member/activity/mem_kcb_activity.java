/*
 * Shows the student's weekly course plan as a paged list under a header with avatar, name and
 * class counts. Requests go to train_curriculumtable/getCurriculumt with the current page number,
 * and RequestCommunityHandler applies each reply. The handler clears the list when isRefresh is
 * set and appends otherwise. isRefresh and strCurrentPage are shared by pull-to-refresh,
 * load-more, onResume and the handler. The handler reads isRefresh when the reply arrives, so a
 * later refresh decides how an earlier reply is applied. Empty or failed pages step strCurrentPage
 * back so the same page can be asked for again.
 */
package com.braleren.zgz.member.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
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
import com.braleren.zgz.member.bean.single_courseplanInfo_info;
import com.braleren.zgz.member.bean.single_kcb_info;
import com.braleren.zgz.member.bean.single_studentforMation_info;

import java.util.ArrayList;

/**
 * Description：    课程表
 */
public class mem_kcb_activity extends AbstractCwdtActivity {
    /**
     * Zero-based page sent with each request; load-more raises it, and refresh and onResume reset
     * it to 0.
     */
    public int strCurrentPage = 0;    // 当前页
    private ArrayList<single_courseplanInfo_info> cost_list;
    private ListView Policylist;
    private kcb_Adapter mypxr_Adapter;
    /**
     * When true, the next successful reply replaces the list instead of appending to it.
     */
    private boolean isRefresh;

    private ImageView student_headimage;
    private TextView student_name,keci_tv;
    /**
     * Starts as an empty object and is replaced by the student block of each successful reply.
     */
    private single_studentforMation_info trainInfo = new single_studentforMation_info();
    private RefreshLayout mRefreshLayout;
    private LinearLayout refresh_l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_kcb_activity);
        PrepareComponents();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        SetAppTitle("周课程表");
        initView();
        setData();

    }
    private void initView() {
        student_headimage = findViewById(R.id.student_headimage);
        student_name = findViewById(R.id.student_name);
        keci_tv = findViewById(R.id.keci_tv);
        refresh_l = findViewById(R.id.refresh_l);
        cost_list = new ArrayList<>();
        mRefreshLayout = findViewById(R.id.jigou_refresh);
        Policylist = findViewById(R.id.policylist);
        mypxr_Adapter = new kcb_Adapter(this,cost_list);
        Policylist.setAdapter(mypxr_Adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                showProgressDialog("", "");
                setData();
                // The spinner is closed right after the request is queued; the progress dialog
                // stays up until the reply arrives.
                refreshlayout.finishRefresh();

            }
        });
        //加载监听
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page moves forward before the request, and the handler moves it back if that
                // page comes back empty or fails.
                strCurrentPage++;
                isRefresh = false;
                setData();
                refreshlayout.finishLoadmore();
            }
        });

    }

    private void setData() {
        getJsonBase detail = new getJsonBase();
        detail.optmap.put("login_name", Const.login_name);
        detail.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        detail.optmap.put("ctlname", "train_curriculumtable");
        detail.optmap.put("method", "getCurriculumt");
        detail.optmap.put("page", strCurrentPage+"");
        detail.dataHandler = RequestCommunityHandler;
        detail.RunDataAsync();
    }

    // 课程表列表异步请求
    private Handler RequestCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                int tag = msg.arg1;
                if (tag == 0) {
                    if (msg.obj != null) {
                        single_base_info single_base_info = com.alibaba.fastjson.JSON
                                .parseObject((String) msg.obj,
                                        new TypeReference<single_base_info<single_kcb_info>>() {
                                        });
                        if ("succ".equals(single_base_info.getStatus())) {
                            if (isRefresh) {
                                cost_list.clear();
                            }
                            single_kcb_info mytrain = (single_kcb_info) single_base_info.getData();
                            trainInfo = mytrain.getStudentforMation();
                            cost_list.addAll(mytrain.getCourseplanInfo());
                            // An empty page steps the counter back; for example, an empty page 2
                            // sets it to 1, so the next load-more asks for page 2 again.
                            if(mytrain.getCourseplanInfo().size()==0){
                                strCurrentPage--;
                            }else{
                                // The header container becomes visible only once a non-empty page
                                // arrives, and errors hide it again.
                                refresh_l.setVisibility(View.VISIBLE);
                            }
                            mypxr_Adapter.notifyDataSetChanged();
                            setDataView();
                        } else {
                            // A server failure rolls back a load-more advance but never takes the
                            // page below 0.
                            if (strCurrentPage > 0) {
                                strCurrentPage--;
                            }
                            Tools.ShowToast(single_base_info.getMsg());
                        }
                    }
                } else {
                    refresh_l.setVisibility(View.GONE);
                    if (strCurrentPage > 0) {
                        strCurrentPage--;
                    }
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                refresh_l.setVisibility(View.GONE);
                if (strCurrentPage > 0) {
                    strCurrentPage--;
                }
                Tools.ShowToast("系统错误");
            }
        }
    };

    private void setDataView() {
        // The avatar is cropped to a circle, and the placeholder is shown while loading and when
        // loading fails.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
        Glide.with(this).load(trainInfo.getStudent_headimage()).apply(requestOptions).into(student_headimage);
        student_name.setText(trainInfo.getStudent_name());
        // The text shows the required and completed class counts for this week from the student
        // block.
        keci_tv.setText("本周需要上课"+trainInfo.getNeedUpperTime()+"次，已上课"+trainInfo.getAlreadyLowerTime()+"次");

    }

    @Override
    protected void onResume() {
        // Runs after onCreate too, so the first opening sends a second page-0 request with
        // isRefresh set, and later returns reload from page 0.
        isRefresh = true;
        strCurrentPage = 0;
        showProgressDialog("", "");
        setData();
        super.onResume();
    }

}
