/*
 * Shows a paged, pull-to-refresh list of the logged-in user's orders, requested with pay_status
 * "0". onActivityCreated wires the views and asks for page 0. Pull-to-refresh restarts at page 0,
 * and load-more asks for the next page while that page is below page_count. Each request runs
 * asynchronously through getJsonBase and reports to dataHandler, which parses the JSON, replaces
 * or extends orderArray, swaps the list for the no-data panel when needed, and steps
 * strCurrentPage back when a page yields nothing. isRefresh and strCurrentPage are shared by the
 * two listeners and the handler.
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

public class mem_daizhifu_fragment extends Fragment {
    /**
     * Panel shown instead of the list when nothing has loaded or a request fails; the handler
     * always sets it opposite to Policylist.
     */
    private LinearLayout no_data_region1;
    private TextView no_data_describe1;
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
     * Total page count from the last successful response. Load-more fetches only while this
     * exceeds the incremented page index.
     */
    public int page_count = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the views inside are looked up later through the activity,
        // once this view is in its hierarchy.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mem_daizhifu_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the adapter must exist before the first request, because dataHandler writes to
        // them when the response arrives.
        PreparePullListView();
        getData(""+strCurrentPage);
    }


    private void PreparePullListView(){
        // Lookups go through the activity rather than this fragment's view, so these ids must not
        // repeat in sibling fragments of the same activity, or findViewById would return the first
        // match.
        mRefreshLayout= (RefreshLayout) getActivity().findViewById(R.id.dairefresh);
        no_data_region1 = (LinearLayout)getActivity(). findViewById(R.id.no_data_region1);
        no_data_describe1 = (TextView)getActivity(). findViewById(R.id.no_data_describe1);
        Policylist=(ListView) getActivity().findViewById(R.id.dailist);
        // The adapter is handed orderArray; the handler changes that same list and then calls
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
                // Tells the handler to clear orderArray before adding the new page, and blocks
                // load-more until the response is handled.
                isRefresh=true;
                strCurrentPage=0;
                getData(""+strCurrentPage);
                // The spinner closes at once; the rows change later, when dataHandler runs.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A refresh still in flight owns strCurrentPage, so load-more is dropped instead
                // of advancing the page.
                if (isRefresh) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                strCurrentPage++;
                isRefresh=false;
                // Example: page_count 3 and strCurrentPage 1 give 2, so page 2 is fetched; the
                // next attempt gives 3, which is not below 3, so only the toast appears.
                if (page_count>strCurrentPage){
                    getData(""+strCurrentPage);
                }
                else {
                    Tools.ShowToast("没有更对数据了");
                }
                refreshlayout.finishLoadmore();
            }
        });
    }

    //获取数据
    private void getData(String page_index) {
        // Each call builds its own request object, and every request reports to the same
        // dataHandler.
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "train_order");
        getJsonBase.optmap.put("method", "getUserOrderInfo");
        getJsonBase.optmap.put("login_name", Const.login_name);
        // pay_status is the only request parameter that differs among the three order fragments;
        // page is the zero-based index sent as a string.
        getJsonBase.optmap.put("pay_status", "0");
        getJsonBase.optmap.put("page", page_index);
        getJsonBase.dataHandler = dataHandler;
        getJsonBase.RunDataAsync();
    }

    //异步回掉刷新数据
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // arg1 0 with a non-null obj is parsed as a JSON body; arg1 0 with a null obj
                // changes only the adapter notification and the flag reset.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // The parse below uses a TypeReference so the generic data field comes
                        // back as single_order_info; bad JSON throws into the catch.
                        List<single_orderlist_info> fold_intfo_list = new ArrayList<>();
                        //解析
                        single_base_info<single_order_info> getObject = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_order_info>>() {
                        });
                        // Only the exact status "succ" counts as success; any other status, null
                        // included, takes the else branch.
                        if ("succ".equals(getObject.getStatus())) {
                            if (isRefresh) {
                                // Cleared only once the refresh response succeeds, so a failed
                                // refresh keeps the old rows.
                                orderArray.clear();
                            }
                            {
                                no_data_region1.setVisibility(View.GONE);
                                Policylist.setVisibility(View.VISIBLE);
                                single_order_info get_fold_intfo_list = getObject.getData();
                                // Replaced by every successful response, even one with no rows.
                                page_count = get_fold_intfo_list.getOrderPage();
                                fold_intfo_list = get_fold_intfo_list.getOrderInfo();
                                if (fold_intfo_list != null && fold_intfo_list.size() > 0) {
                                        orderArray.addAll(fold_intfo_list);
                                    }
                                else {
                                        // An empty page undoes the index, so the next load-more
                                        // asks for the same page again; for example, load-more
                                        // from 1 to 2 with no rows returns it to 1.
                                        strCurrentPage--;
                                    //查不到数据
                                    if (orderArray.isEmpty()) {
                                        // The panel replaces the list only when nothing has loaded
                                        // at all; an empty later page leaves earlier rows visible.
                                        no_data_region1.setVisibility(View.VISIBLE);
                                        Policylist.setVisibility(View.GONE);
                                        if (getObject.getMsg() != null) {
                                            no_data_describe1.setText(getObject.getMsg());
                                        }
                                    }
                                }

                            }
                        } else {
                            // A refresh already sits at page 0, so only a load-more index is
                            // stepped back.
                            if (!isRefresh) strCurrentPage--;
                            no_data_region1.setVisibility(View.VISIBLE);
                            Policylist.setVisibility(View.GONE);
                            if (getObject.getMsg() != null) {
                                no_data_describe1.setText(getObject.getMsg());
                            }
                        }
                    }
                }else {
                    if (!isRefresh) strCurrentPage--;
                    no_data_region1.setVisibility(View.VISIBLE);
                    Policylist.setVisibility(View.GONE);
                    // Transport failure, shown with a fixed message rather than one from the
                    // server.
                    no_data_describe1.setText("系统错误");
                }
            } catch (Exception e) {
                // Parse errors and runtime exceptions from the branches above end here and are
                // handled like a transport failure.
                if (!isRefresh) strCurrentPage--;
                no_data_region1.setVisibility(View.VISIBLE);
                Policylist.setVisibility(View.GONE);
                no_data_describe1.setText("系统错误");
            }
            // Runs on every outcome, so the list always redraws from orderArray's current
            // contents.
            bm_adapter.notifyDataSetChanged();
            // Reset last, after the clear and decrement decisions above have read it; this lets
            // load-more run again.
            isRefresh = false;
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

}
