/*
 * Shows the user's bank cards in a paged pull-to-refresh list and, when opened for a result,
 * returns the tapped card to the caller. onCreate wires the list, adapter and refresh listeners
 * and loads page 0, and onResume reloads page 0 on every return to the screen. Each request goes
 * out asynchronously through getJsonBase and its reply lands in dataHandler. dataHandler appends
 * to orderArray, the adapter's backing list, and clears it first when isRefresh is set. When a
 * page brings nothing or fails, it steps strCurrentPage back by one.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.braleren.zgz.member.wode.adapter.bank_Adapter;
import com.braleren.zgz.member.wode.bean.single_bank_info;
import com.braleren.zgz.member.wode.bean.single_bank_list_info;
import com.braleren.zgz.member.wode.bean.single_orderlist_info;

import java.util.ArrayList;
import java.util.List;

public class mem_banklist_activity extends AbstractCwdtActivity {

    /**
     * True when the pending reply should replace the list rather than extend it; the pull-down
     * listener and onResume set it, and load-more clears it.
     */
    private boolean isRefresh;
    /**
     * Zero-based page index sent as a string. Load-more raises it before the reply arrives, and
     * dataHandler lowers it again on an empty or failed page, so the next load-more asks for the
     * same page. Example: at page 2, load-more sends 3; an empty reply sets it back to 2.
     */
    public int strCurrentPage=0;
    private ListView Policylist;
    private bank_Adapter bm_adapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Shared with bank_Adapter, so every change must be followed by notifyDataSetChanged, as
     * dataHandler does at its end.
     */
    private ArrayList<single_bank_list_info> orderArray = new ArrayList<single_bank_list_info>();// 定义与ListView关联的数据对象
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_banklist_activity);

        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("选择银行卡");

        initView();
        setData();

    }

    private void initView(){
        PreparePullListView();
    }

    private void setData(){
        getData(strCurrentPage+"");
    }




    /***********
     * 初始化数据列表
     ************/
    private void PreparePullListView() {
       // The footer holds the add-card entry and is added to the ListView, so it scrolls in below
       // the last card.
       View bv = LayoutInflater.from(this).inflate(R.layout.addbank_view, null);
        LinearLayout addbank_l=(LinearLayout)bv.findViewById(R.id.addbank_l);
        mRefreshLayout= (RefreshLayout) findViewById(R.id.yhkrefresh);
        Policylist = (ListView) findViewById(R.id.kalist);
        bm_adapter = new bank_Adapter(this, orderArray);
        Policylist.setAdapter(bm_adapter);
        Policylist.addFooterView(bv);
        Policylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取点击的项
                single_bank_list_info itemObject = (single_bank_list_info) view.getTag();
                // 选卡时（退款申请）带回所选的卡
                if (getCallingActivity() != null) {
                    // The card travels as the "bank" extra, which compiles only because
                    // single_bank_list_info is Serializable or Parcelable.
                    setResult(RESULT_OK, new Intent().putExtra("bank", itemObject));
                    // getCallingActivity is non-null only when this screen was started for a
                    // result, so in plain browsing a tap does nothing.
                    finish();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                getData(strCurrentPage + "");
                // The spinner is stopped right after the request is sent, before the data arrives.
                refreshlayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                strCurrentPage = strCurrentPage+1;
                isRefresh = false;
                getData(strCurrentPage + "");
                refreshlayout.finishLoadmore();
            }
        });
        addbank_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user returns from adding a card, onResume reloads page 0, so the new
                // card appears without a manual refresh.
                Intent intent = new Intent(mem_banklist_activity.this, mem_addbankid_activity.class);
                startActivity(intent);
            }
        });
    }
    /*****
     * 获取银行卡数据展示列表
     ******/
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {

                // arg1 of 0 is the delivered-reply case. Any other value clears the list on a
                // refresh, steps the page back and shows an error toast. A null obj with arg1 0
                // changes nothing but the final notify.
                if (msg.arg1 == 0) {

                    if (msg.obj != null) {
                        single_base_info json = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_bank_info>>() {
                        });
                        if ("succ".equals(json.getStatus())) {
                            if (isRefresh) {
                                orderArray.clear();
                            }

                            // Example: a pull-down sets the page to 0, and an empty bank_list then
                            // sets it to -1. The next load-more then asks for page 0 again.
                            ArrayList<single_bank_list_info> list_bank = (ArrayList<single_bank_list_info>) ((single_bank_info) json.getData()).getBank_list();
                            if (list_bank!=null&&list_bank.size() > 0) {
                                orderArray.addAll(list_bank);


                            } else {
                                strCurrentPage = strCurrentPage - 1;
                            }
                        } else {
                            // A non-"succ" status is handled like an empty page, and the server's
                            // message is shown.
                            if (isRefresh) {
                                orderArray.clear();
                            }
                            strCurrentPage = strCurrentPage - 1;
                            Tools.ShowToast(json.getMsg());
                        }
                    }
                } else {
                    if (isRefresh) {
                        orderArray.clear();
                    }
                    strCurrentPage = strCurrentPage - 1;

                    Tools.ShowToast("系统错误");
                }
            } catch (Exception errv) {
                Tools.ShowToast("系统错误");
                if (isRefresh) {
                    orderArray.clear();
                }
                strCurrentPage = strCurrentPage - 1;
            }
            // Runs on every path, so the list redraws even after a clear with no new data.
            bm_adapter.notifyDataSetChanged();
        }
    };

    /**
     * Every page request carries the same controller, method and login name, and only "page"
     * varies.
     */
    private void getData(String page) {
        getJsonBase tjh = new getJsonBase();
        tjh.optmap.put("ctlname", "userextend_bank");
        tjh.optmap.put("method", "getBankinfo");
        tjh.optmap.put("login_name", Const.login_name);
        tjh.optmap.put("page", page);
        tjh.dataHandler = dataHandler;
        tjh.RunDataAsync();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means returning from another screen replaces the list with a fresh first
        // page.
        isRefresh=true;
        strCurrentPage=0;
        getData(strCurrentPage+"");

    }
}
