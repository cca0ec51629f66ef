/*
 * Fetches the current student's cost records from the server and lists them, with the record count
 * shown in the title. onCreate builds the list and the refresh controls, then setData posts an
 * asynchronous request. The reply arrives in RequestCommunityHandler, which replaces the whole
 * list contents and updates the adapter and the title. Pull-to-refresh and load-more both send the
 * same request again; they differ only in how they set the page counter and the refresh flag.
 */
package com.braleren.zgz.member.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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
import com.braleren.zgz.member.adapter.mycy_Adapter;
import com.braleren.zgz.member.bean.single_cost_list_info;
import com.braleren.zgz.member.bean.single_train_info;

import java.util.ArrayList;

public class mem_mcy_activity extends AbstractCwdtActivity {

    //强制刷新  上拉下拉
    private boolean isRefresh;
    /**
     * Page counter: pull-to-refresh resets it to 0, load-more raises it, and any failed reply
     * lowers it by one.
     */
    public int strCurrentPage = 0;
    private RefreshLayout mRefreshLayout;

    private ListView Policylist;
    private mycy_Adapter mypxr_Adapter;
    /**
     * Backing list shared with the adapter. It is created once in initView and afterwards only
     * cleared and refilled, so the adapter keeps seeing the same instance.
     */
    public ArrayList<single_cost_list_info> cost_list;

    /**
     * Starts as an empty object and is replaced by the data of each successful reply.
     */
    public single_train_info trainInfo = new single_train_info();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_sellteam_activity);
        PrepareComponents();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)  //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black) //修改flyme OS状态栏字体颜色
                .init();

        // The title shows a count of zero until the first successful reply rewrites it with the
        // list size.
        SetAppTitle("我的队友(" + "0)");
        // initView must run before setData, because the reply handler writes into cost_list and
        // into the adapter that initView creates.
        initView();
        setData();
    }


    private void initView() {
        cost_list = new ArrayList<>();
        mRefreshLayout = (RefreshLayout) findViewById(R.id.jigou_refresh);
        Policylist = findViewById(R.id.policylist);
        mypxr_Adapter = new mycy_Adapter(this, cost_list);
        Policylist.setAdapter(mypxr_Adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                setData();
                // The spinner stops right after the asynchronous request is started, not when the
                // reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                strCurrentPage = strCurrentPage + 1;
                isRefresh = false;
                setData();
                refreshlayout.finishLoadmore();
            }
        });
    }

    private void setData() {
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        // student_id is read from the shared global store and cast to String.
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.optmap.put("ctlname", "train_student_cost");
        getJsonBase.optmap.put("method", "getCost");
        // The reply goes to a Handler created on the activity's thread, so handleMessage can
        // update the list directly.
        getJsonBase.dataHandler = RequestCommunityHandler;
        getJsonBase.RunDataAsync();
    }

    private Handler RequestCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // An arg1 of 0 marks a completed request; the body is then a JSON string parsed
                // into a single_base_info that wraps a single_train_info.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info baseInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_train_info>>() {
                        });

                        if ("succ".equals(baseInfo.getStatus())) {
                            // The list is cleared before it is filled, so each successful reply
                            // replaces the contents rather than appending to them. A null cost
                            // list in the reply leaves the list empty and the title reads "(0)".
                            cost_list.clear();
                            trainInfo = (single_train_info) baseInfo.getData();
                            if (trainInfo.getCost_list() != null) {
                                cost_list.addAll(trainInfo.getCost_list());
                            }
                            mypxr_Adapter.notifyDataSetChanged();
                            SetAppTitle("我的队友(" + cost_list.size() + ")");
                        } else {
                            // On a non-success status, a failed request or a parse exception, the
                            // counter steps back by one, the reverse of the load-more increment,
                            // and a toast is shown.
                            strCurrentPage = strCurrentPage - 1;
                            Tools.ShowToast(baseInfo.getMsg());
                        }

                    }
                } else {
                    strCurrentPage = strCurrentPage - 1;
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                strCurrentPage = strCurrentPage - 1;
                Tools.ShowToast("系统错误");
            }
        }
    };

}
