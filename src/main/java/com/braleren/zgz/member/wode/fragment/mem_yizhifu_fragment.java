/*
 * Shows a paged list of the user's orders requested with pay_status "1", fetched through
 * getJsonBase and delivered back to dataHandler. onActivityCreated wires the views and listeners,
 * then asks for page 0. Pull-to-refresh resets the page to 0 and sets isRefresh so the next
 * response replaces the rows. Load-more steps strCurrentPage forward and requests only while it
 * stays below page_count. The handler fills orderArray, which the adapter shares, switches between
 * the list and the no-data region, steps the page back on empty or failed results, then notifies
 * the adapter and clears isRefresh.
 */
package com.braleren.zgz.member.wode.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.wode.adapter.baomingdan_adapter;
import com.braleren.zgz.member.wode.bean.single_order_info;
import com.braleren.zgz.member.wode.bean.single_orderlist_info;

import java.util.ArrayList;
import java.util.List;

public class mem_yizhifu_fragment extends Fragment {

    /**
     * Zero-based page index sent as the "page" parameter; the handler lowers it again when a page
     * comes back empty or fails, so the next load-more asks for that same page.
     */
    public int strCurrentPage = 0;               //当前页数
    /**
     * Total page count from the last successful response; it starts at 0, so load-more before any
     * response only shows the no-more-data toast.
     */
    public int page_count=0;                   //总页数

    private RefreshLayout mRefreshLayout;
    private LinearLayout no_data_region2;
    private TextView no_data_describe2;
    private ListView Policylist;

    /**
     * Backing list handed to the adapter; it is changed in place with clear and addAll rather than
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<single_orderlist_info> orderArray = new ArrayList<>();
    private baomingdan_adapter bm_adapter;

    /**
     * Set by pull-to-refresh so the next successful response replaces the list; the handler clears
     * it, and load-more waits until then so its rows are appended.
     */
    private boolean isRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.mem_yizhifu_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the first request, since the handler uses the views and the adapter set
        // up here.
        PreparePullListView();

        // The first load runs with isRefresh false, so its rows are appended to the still-empty
        // list.
        getData(strCurrentPage + "");


    }

    private void PreparePullListView() {

        // Views are looked up through the activity, so these IDs must already be in the activity's
        // view hierarchy when onActivityCreated runs.
        mRefreshLayout=(RefreshLayout)getActivity().findViewById(R.id.yirefresh);
        no_data_region2 = (LinearLayout) getActivity().findViewById(R.id.no_data_region2);
        no_data_describe2 = (TextView) getActivity().findViewById(R.id.no_data_describe2);
        Policylist = (ListView) getActivity().findViewById(R.id.yizhufulist);
        bm_adapter=new baomingdan_adapter(getActivity(),orderArray);

        Policylist.setAdapter(bm_adapter);

        //条目点击
        Policylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                single_orderlist_info info = (single_orderlist_info)view.getTag();
            }
        });


        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;

                // The request is asynchronous, so finishRefresh below closes the spinner before
                // the response arrives.
                getData(strCurrentPage + "");

                refreshlayout.finishRefresh();
            }
        });

        //上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // While a refresh response is still pending, load-more is closed at once, so no
                // later page is appended and then wiped by the refresh's clear.
                if (isRefresh) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                strCurrentPage++;
                isRefresh = false;
                // Example: with page_count 3 and strCurrentPage at 1, the step to 2 passes because
                // 3 > 2 and requests page "2"; the next step to 3 fails the check and shows the
                // toast.
                if (page_count > strCurrentPage) {
                    getData(strCurrentPage + "");
                } else {
                    Tools.ShowToast("没有更多数据了");
                }

                refreshlayout.finishLoadmore();
            }
        });

    }
    /**
     * Builds the order query from the train_order controller's getUserOrderInfo method, the global
     * login name, the paid status and the page as a string, then routes the async result to
     * dataHandler.
     */
    private void getData(String page) {
        getJsonBase rbase = new getJsonBase();
        rbase.optmap.put("ctlname", "train_order");
        rbase.optmap.put("method", "getUserOrderInfo");
        rbase.optmap.put("login_name", Const.login_name);
        rbase.optmap.put("pay_status", "1");
        rbase.optmap.put("page", page);
        rbase.dataHandler = dataHandler;
        rbase.RunDataAsync();
    }


    /**
     * A Handler made without a Looper binds to the thread that constructs the fragment, so view
     * updates in handleMessage run on that thread.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {

                // arg1 0 marks a completed request whose obj holds the response text; any other
                // value goes to the system-error branch. A null obj changes nothing but still
                // reaches the notify and reset at the end.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        List<single_base_info> infoList = new ArrayList<single_base_info>();
                        single_base_info rbdata = JSON.parseObject((String)
                                        msg.obj,
                                new TypeReference<single_base_info<single_order_info>>() {
                                });
                        if ("succ".equals(rbdata.getStatus())) {
                            if (isRefresh) {
                                // Only a refresh discards the old rows; a plain load-more keeps
                                // them and appends.
                                orderArray.clear();
                            }
                            no_data_region2.setVisibility(View.GONE);
                            Policylist.setVisibility(View.VISIBLE);

                            single_order_info single_order_info = (com.braleren.zgz.member.wode.bean.single_order_info) rbdata.getData();
                            page_count = single_order_info.getOrderPage();
                            List<single_orderlist_info> arrayOrder = single_order_info.getOrderInfo();
                            // A missing or empty order list lowers the page index, and shows the
                            // no-data region when no rows are loaded.
                            if (arrayOrder != null && arrayOrder.size() > 0) {
                                orderArray.addAll(arrayOrder);
                            } else {
                                // Example: a load-more that moved from page 1 to 2 and got no rows
                                // drops back to 1, so the next pull asks for page 2 again.
                                strCurrentPage--;
                                if (orderArray.isEmpty()) {
                                    no_data_region2.setVisibility(View.VISIBLE);
                                    Policylist.setVisibility(View.GONE);
                                }
                                if (rbdata.getMsg() != null) {
                                    no_data_describe2.setText(rbdata.getMsg());
                                }
                            }
                        } else {
                            // A non-"succ" status hides the list and shows the server message,
                            // stepping the page back but never below 0.
                            if (strCurrentPage > 0) {
                                strCurrentPage--;
                            }
                            no_data_region2.setVisibility(View.VISIBLE);
                            Policylist.setVisibility(View.GONE);
                            if (rbdata.getMsg() != null) {
                                no_data_describe2.setText(rbdata.getMsg());
                            }
                        }

                    }
                } else {
                    if (strCurrentPage > 0) {
                        strCurrentPage--;
                    }
                    no_data_region2.setVisibility(View.VISIBLE);
                    Policylist.setVisibility(View.GONE);
                    no_data_describe2.setText("系统错误");
                }
            } catch (Exception e) {
                // Any exception, such as a parse failure or a response with no data object, ends
                // in the same system-error view as a failed request.
                no_data_region2.setVisibility(View.VISIBLE);
                Policylist.setVisibility(View.GONE);
                no_data_describe2.setText("系统错误");
                if (strCurrentPage > 0) {
                    strCurrentPage--;
                }
            }
            // Runs on every path, so clearing isRefresh here is what allows load-more again after
            // a refresh.
            bm_adapter.notifyDataSetChanged();
            isRefresh = false;
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
