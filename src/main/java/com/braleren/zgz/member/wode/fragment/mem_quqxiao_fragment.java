/*
 * Lists the logged-in user's orders requested with pay_status "2", with pull-to-refresh and paged
 * load-more. onActivityCreated binds views and the adapter, then fetches page 0. Listeners change
 * strCurrentPage and isRefresh and call getData, and getJsonBase delivers each response to
 * dataHandler. The handler parses the JSON, clears orderArray on a successful refresh, appends the
 * rows, and always notifies the adapter at the end. Its failure paths keep strCurrentPage at 0 or
 * above, and they hide the list only when no rows have loaded, so rows already shown stay visible
 * after a failed later page.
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

public class mem_quqxiao_fragment extends Fragment {
    /**
     * Panel shown in place of the list; failure paths here raise it only when orderArray is empty.
     */
    private LinearLayout no_data_region3;
    private TextView no_data_describe3;
    private RefreshLayout mRefreshLayout;
    private ListView Policylist;
    private baomingdan_adapter bm_adapter;
    //是否刷新
    private boolean isRefresh;
    //课程清单
    private List<single_orderlist_info> orderArray = new ArrayList<>();
    //分页数据
    public int strCurrentPage = 0;
    /**
     * Server-reported total pages from the last successful response; load-more fetches only while
     * this is above the incremented index.
     */
    public int page_count = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout name differs from the class name; the views it holds are found through the
        // activity afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mem_quxiao_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the first fetch, since the handler uses these views and the adapter
        // when the response arrives.
        PreparePullListView();
        getData(""+strCurrentPage);
    }


    private void PreparePullListView(){
        // Activity-level lookups require these ids to be unique among sibling fragments in the
        // same activity.
        mRefreshLayout= (RefreshLayout) getActivity().findViewById(R.id.quxiaorefresh);
        no_data_region3 = (LinearLayout)getActivity(). findViewById(R.id.no_data_region3);
        no_data_describe3 = (TextView)getActivity(). findViewById(R.id.no_data_describe3);
        Policylist=(ListView)getActivity(). findViewById(R.id.quxiaolist);
        // The adapter is given orderArray; the handler changes that list and then calls
        // notifyDataSetChanged.
        bm_adapter = new baomingdan_adapter(getActivity(),orderArray);
        Policylist.setAdapter(bm_adapter);
        Policylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                single_orderlist_info info = (single_orderlist_info) view.getTag();
            }
        });
        //刷新和加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Makes a successful response replace the rows instead of appending, and blocks
                // load-more until it is handled.
                isRefresh=true;
                strCurrentPage=0;
                getData(""+strCurrentPage);
                // The spinner closes before the data arrives; the rows change when dataHandler
                // runs.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A refresh that is still pending owns the page index, so load-more is ignored.
                if (isRefresh) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                strCurrentPage++;
                isRefresh=false;
                // Example: page_count 4 and strCurrentPage 2 give 3, and page 3 is fetched; the
                // next attempt gives 4, which is not below 4, so only the toast appears.
                if (page_count>strCurrentPage){
                    getData(""+strCurrentPage);
                }
                else {
                    Tools.ShowToast("没有更多数据了");
                }
                refreshlayout.finishLoadmore();
            }
        });
    }

    //获取数据
    private void getData(String page_index) {
        // A new request object is built per call; all of them report to the same dataHandler.
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "train_order");
        getJsonBase.optmap.put("method", "getUserOrderInfo");
        getJsonBase.optmap.put("login_name", Const.login_name);
        // The request matches the sibling order fragments except for this value; page is the
        // zero-based index as a string.
        getJsonBase.optmap.put("pay_status", "2");
        getJsonBase.optmap.put("page", page_index);
        getJsonBase.dataHandler = dataHandler;
        getJsonBase.RunDataAsync();
    }

    //异步回掉刷新数据
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Only arg1 0 with a non-null obj reaches the parser; a null obj leaves everything
                // except the final notify and flag reset unchanged.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // The parse below keeps the generic type through TypeReference; malformed
                        // JSON throws into the catch.
                        List<single_orderlist_info> fold_intfo_list = new ArrayList<>();
                        //解析
                        single_base_info<single_order_info> getObject = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_order_info>>() {
                        });
                        // Only the exact status "succ" is success; any other status takes the else
                        // branch.
                        if ("succ".equals(getObject.getStatus())) {
                            if (isRefresh) {
                                // Rows are replaced only after a refresh succeeds; a failed
                                // refresh keeps them.
                                orderArray.clear();
                            }
                            {
                                no_data_region3.setVisibility(View.GONE);
                                Policylist.setVisibility(View.VISIBLE);
                                single_order_info get_fold_intfo_list = getObject.getData();
                                // Replaced by each successful response, including one that carries
                                // no rows.
                                page_count = get_fold_intfo_list.getOrderPage();
                                fold_intfo_list = get_fold_intfo_list.getOrderInfo();
                                if (fold_intfo_list != null && fold_intfo_list.size() > 0) {
                                    orderArray.addAll(fold_intfo_list);
                                }
                                else {
                                    // Every failure path decrements above page 0, reversing the
                                    // load-more increment so the page can be retried.
                                    if (strCurrentPage > 0) strCurrentPage--;
                                    //查不到数据
                                    if (orderArray.isEmpty()) {
                                        // The panel hides the list only when no rows at all have
                                        // loaded.
                                        no_data_region3.setVisibility(View.VISIBLE);
                                        Policylist.setVisibility(View.GONE);
                                    }
                                    // The server's text is set even when earlier rows keep the
                                    // panel hidden.
                                    if (getObject.getMsg() != null) {
                                        no_data_describe3.setText(getObject.getMsg());
                                    }
                                }
                            }
                        } else {
                            // The guard keeps a refresh at page 0; a load-more index is stepped
                            // back so the same page is retried.
                            if (strCurrentPage > 0) strCurrentPage--;
                            // Rows already loaded stay visible when a later page fails; the panel
                            // appears only if nothing has loaded.
                            if (orderArray.isEmpty()) {
                                no_data_region3.setVisibility(View.VISIBLE);
                                Policylist.setVisibility(View.GONE);
                            }
                            if (getObject.getMsg() != null) {
                                no_data_describe3.setText(getObject.getMsg());
                            }
                        }
                    }
                }else {
                    // Transport failure: the index is stepped back, and a fixed message replaces
                    // any server text.
                    if (strCurrentPage > 0) strCurrentPage--;
                    if (orderArray.isEmpty()) {
                        no_data_region3.setVisibility(View.VISIBLE);
                        Policylist.setVisibility(View.GONE);
                    }
                    no_data_describe3.setText("系统错误");
                }
            } catch (Exception e) {
                // Parse failures and runtime exceptions from the branches above get the same
                // handling as a transport failure.
                if (orderArray.isEmpty()) {
                    no_data_region3.setVisibility(View.VISIBLE);
                    Policylist.setVisibility(View.GONE);
                }
                no_data_describe3.setText("系统错误");
                if (strCurrentPage > 0) strCurrentPage--;
            }
            // Runs on every outcome, so the list redraws after any clear or append.
            bm_adapter.notifyDataSetChanged();
            // Reset after the handler has used it to decide on the clear, which lets load-more run
            // again.
            isRefresh = false;
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

}
