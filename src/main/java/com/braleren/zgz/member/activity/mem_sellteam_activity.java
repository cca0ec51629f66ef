/*
 * Shows a paged list of team members loaded from the server. setData sends a getRegimentInfo
 * request for the page in strCurrentPage. The reply comes back on RequestCommunityHandler, which
 * parses it into single_member_info, adds its member_list rows to cost_list and redraws the
 * adapter that shares that list. Pull-to-refresh resets the page to 0 and sets isRefresh, so the
 * next successful reply replaces the rows; load-more advances the page, so the reply is appended.
 * On an error status, a network failure or a parse exception, the handler steps strCurrentPage
 * back by one so the next load-more asks for the same page again.
 */
package com.braleren.zgz.member.activity;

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
import com.braleren.zgz.member.wode.adapter.memberAdater;
import com.braleren.zgz.member.wode.bean.single_member_info;
import com.braleren.zgz.member.wode.bean.single_member_list_info;

import java.util.ArrayList;

public class mem_sellteam_activity extends AbstractCwdtActivity {
    /**
     * Set on the first load-more and never reset here, so from then on a page without rows shows
     * the no-more-data toast.
     */
    private boolean pull = false;
    /**
     * Page index sent to the server. It starts at 0, is moved by the refresh and load-more
     * listeners, and is stepped back by the handler when a request yields no rows.
     */
    public int strCurrentPage = 0;
    public single_member_info trainInfo = new single_member_info();
    /**
     * Backing list shared with mypxr_Adapter. The handler changes it in place and then calls
     * notifyDataSetChanged, so replacing the list object would detach it from the adapter.
     */
    public ArrayList<single_member_list_info> cost_list;

    private LinearLayout no_data_region;
    private TextView no_data_describe;
    private ListView Policylist;
    private memberAdater mypxr_Adapter;
    private RefreshLayout mRefreshLayout;
    private boolean isRefresh;

    /**
     * Built during construction on the main thread with that thread's looper, so replies are
     * handled where views may be touched.
     */
    private Handler RequestCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // An arg1 of 0 marks a reply with the JSON text in obj. Any other value is handled
                // as a network failure, which hides the list only if no rows are shown yet.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<single_member_info> dto = JSON.parseObject(((String) msg.obj),
                                new TypeReference<single_base_info<single_member_info>>() {
                                });
                        if ("succ".equals(dto.getStatus())) {
                            // Old rows are dropped only once a refresh or a page-0 request gets a
                            // successful reply, so a failed refresh keeps the old rows.
                            if (isRefresh || strCurrentPage == 0) {
                                cost_list.clear();
                            }
                            trainInfo = dto.getData();
                            if (trainInfo.getMember_list() != null) {
                                cost_list.addAll(trainInfo.getMember_list());
                                no_data_region.setVisibility(View.GONE);
                                Policylist.setVisibility(View.VISIBLE);
                                mypxr_Adapter.notifyDataSetChanged();
                                SetAppTitle("我的队友(" + trainInfo.getAll_number() + ")");
                            } else {
                                // Example: a refresh whose reply has no member_list sets the page
                                // to -1 and shows the empty region with the server's message. The
                                // next load-more raises the page back to 0, so page 0 is requested
                                // again.
                                if (strCurrentPage == 0) {
                                    strCurrentPage--;
                                    no_data_region.setVisibility(View.VISIBLE);
                                    Policylist.setVisibility(View.GONE);
                                    if (dto.getMsg() != null) {
                                        no_data_describe.setText(dto.getMsg());
                                    }
                                }
                                if (pull) {
                                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                                }
                            }

                        } else {
                            no_data_region.setVisibility(View.VISIBLE);
                            Policylist.setVisibility(View.GONE);
                            strCurrentPage--;
                            no_data_describe.setText(dto.getMsg());
                        }
                    }
                } else {
                    if (cost_list.isEmpty()) {
                        no_data_region.setVisibility(View.VISIBLE);
                        Policylist.setVisibility(View.GONE);
                    }
                    strCurrentPage--;
                    no_data_describe.setText(getResources().getString(R.string.no_network));
                }
            } catch (Exception e) {
                no_data_region.setVisibility(View.VISIBLE);
                Policylist.setVisibility(View.GONE);
                strCurrentPage--;
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_sellteam_activity);
        PrepareComponents();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // The count stays 0 until a successful reply with rows sets it from getAll_number.
        SetAppTitle("我的队友(" + 0 + ")");
        initView();
        setData();
    }

    private void initView() {
        // cost_list must exist before the adapter is built from it, and initView must run before
        // setData, because the handler writes into this list.
        cost_list = new ArrayList<single_member_list_info>();
        mRefreshLayout = (RefreshLayout) findViewById(R.id.jigou_refresh);
        no_data_region = (LinearLayout) findViewById(R.id.no_data_region);
        no_data_describe = (TextView) findViewById(R.id.no_data_describe);
        Policylist = (ListView) findViewById(R.id.policylist);
        mypxr_Adapter = new memberAdater(mem_sellteam_activity.this, cost_list);
        Policylist.setAdapter(mypxr_Adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                setData();
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                strCurrentPage++;
                isRefresh = false;
                pull = true;
                setData();
                refreshlayout.finishLoadmore();
            }
        });

    }

    /**
     * The request is sent asynchronously with the handler as its callback. The page sent is the
     * value of strCurrentPage at the moment of the call.
     */
    private void setData() {

        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "distribution_member");
        jsonBase.optmap.put("method", "getRegimentInfo");
        jsonBase.optmap.put("page", strCurrentPage);
        jsonBase.dataHandler = RequestCommunityHandler;
        jsonBase.RunDataAsync();

    }
}
