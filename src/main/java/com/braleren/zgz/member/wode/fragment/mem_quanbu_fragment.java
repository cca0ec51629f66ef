/*
 * Shows every order of the logged-in user, requested with pay_status "all", in a pull-to-refresh
 * list loaded page by page. onActivityCreated finds the views, binds the adapter to orderArray and
 * asks for page 0. Refresh resets to page 0, while load-more advances strCurrentPage and fetches
 * while it stays below page_count. getJsonBase runs each request asynchronously and hands the
 * result to dataHandler, which parses it, fills orderArray, toggles the list against the no-data
 * panel, and steps strCurrentPage back when a page brings no rows or fails. isRefresh links the
 * listeners to the handler: refresh sets it, and the end of each handled response clears it.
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

public class mem_quanbu_fragment extends Fragment {
    /**
     * Panel shown instead of the list on failure or when no rows exist; the handler sets it
     * opposite to Policylist.
     */
    private LinearLayout no_data_region0;
    private TextView no_data_describe0;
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
     * Total page count from the last successful response, compared against the incremented index
     * before each load-more fetch.
     */
    public int page_count = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated unattached; its child views are found through the activity once the view is
        // attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mem_quanbu_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup must come first, because the response handler writes to the views and the adapter
        // it creates.
        PreparePullListView();
        getData(""+strCurrentPage);
    }


    private void PreparePullListView(){
        // Found through the activity, so these ids must be unique among fragments hosted by the
        // same activity.
        mRefreshLayout= (RefreshLayout)getActivity(). findViewById(R.id.quanrefresh);
        no_data_region0 = (LinearLayout)getActivity(). findViewById(R.id.no_data_region0);
        no_data_describe0 = (TextView)getActivity(). findViewById(R.id.no_data_describe0);
        Policylist=(ListView)getActivity(). findViewById(R.id.qunlist);
        // The adapter receives orderArray, the same list the handler clears and extends.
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
                // Makes the handler clear old rows on success, and makes load-more ignore requests
                // until this response is handled.
                isRefresh=true;
                strCurrentPage=0;
                getData(""+strCurrentPage);
                // Closes the spinner right away; the list changes only when dataHandler receives
                // the response.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // While a refresh is pending, load-more leaves strCurrentPage alone and just
                // closes its spinner.
                if (isRefresh) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                strCurrentPage++;
                isRefresh=false;
                // Example: page_count 2 with strCurrentPage 0 becomes 1 and fetches page 1; the
                // next attempt becomes 2, which is not below 2, so it shows the toast.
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
        // Each call builds a new request object, all reporting to the shared dataHandler.
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "train_order");
        getJsonBase.optmap.put("method", "getUserOrderInfo");
        getJsonBase.optmap.put("login_name", Const.login_name);
        // Apart from this value, the request matches the other order fragments; page is the
        // zero-based index as text.
        getJsonBase.optmap.put("pay_status", "all");
        getJsonBase.optmap.put("page", page_index);
        getJsonBase.dataHandler = dataHandler;
        getJsonBase.RunDataAsync();
    }

    //异步回掉刷新数据
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // A non-zero arg1 goes to the fixed error text; arg1 0 with a null obj changes
                // nothing but isRefresh.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // The following parse keeps the generic type through TypeReference;
                        // malformed JSON throws into the catch.
                        List<single_orderlist_info> fold_intfo_list = new ArrayList<>();
                        //解析
                        single_base_info<single_order_info> getObject = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_order_info>>() {
                        });
                        // Only the exact status "succ" is success; anything else shows the
                        // server's msg, if there is one.
                        if ("succ".equals(getObject.getStatus())) {
                            if (isRefresh) {
                                // Old rows are dropped only after a successful refresh response,
                                // so a failed refresh keeps them in orderArray.
                                orderArray.clear();
                            }
                            {
                                no_data_region0.setVisibility(View.GONE);
                                Policylist.setVisibility(View.VISIBLE);
                                single_order_info get_fold_intfo_list = getObject.getData();
                                // Overwritten by every successful response, including one with no
                                // rows.
                                page_count = get_fold_intfo_list.getOrderPage();
                                fold_intfo_list = get_fold_intfo_list.getOrderInfo();
                                if (fold_intfo_list != null && fold_intfo_list.size() > 0) {
                                    orderArray.addAll(fold_intfo_list);
                                // The only path that notifies the adapter. Every other path leaves
                                // the rows as they are or hides the list.
                                bm_adapter.notifyDataSetChanged();
                                }
                                else {
                                    // Undoes the load-more increment, so the next load-more
                                    // requests this page again; a refresh response with no rows
                                    // takes 0 to -1, and the next load-more returns it to 0.
                                    strCurrentPage--;
                                    //查不到数据
                                    if (orderArray.isEmpty()) {
                                        // The list is hidden only when no rows are held at all.
                                        no_data_region0.setVisibility(View.VISIBLE);
                                        Policylist.setVisibility(View.GONE);
                                    }
                                    // The text is set even when earlier rows keep the panel
                                    // hidden.
                                    if (getObject.getMsg() != null) {
                                        no_data_describe0.setText(getObject.getMsg());
                                    }
                                }
                            }
                        } else {
                            // A refresh has already reset the index to 0, so only load-more steps
                            // it back.
                            if (!isRefresh) strCurrentPage--;
                            no_data_region0.setVisibility(View.VISIBLE);
                            Policylist.setVisibility(View.GONE);
                            if (getObject.getMsg() != null) {
                                no_data_describe0.setText(getObject.getMsg());
                            }
                        }
                    }
                }else {
                    // Transport failure, reported with a fixed message.
                    if (!isRefresh) strCurrentPage--;
                    no_data_region0.setVisibility(View.VISIBLE);
                    Policylist.setVisibility(View.GONE);
                    no_data_describe0.setText("系统错误");
                }
            } catch (Exception e) {
                // Parse failures and runtime exceptions in the branches above are treated like a
                // transport failure.
                no_data_region0.setVisibility(View.VISIBLE);
                Policylist.setVisibility(View.GONE);
                no_data_describe0.setText("系统错误");
                // Stepped back after the views are updated; the order has no effect on what is
                // shown.
                if (!isRefresh) strCurrentPage--;
            }
            // Cleared on every outcome, after the clear and decrement decisions have read it,
            // which unblocks load-more.
            isRefresh = false;
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

}
