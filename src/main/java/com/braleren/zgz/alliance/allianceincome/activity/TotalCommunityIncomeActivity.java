/*
 * Paged list of every community's accumulated sign-up count and income. loadData shows a progress
 * dialog and requests page 0. A pull-down refresh or a tap on the empty background restarts at
 * page 0 with isRefresh set. Load-more advances page only while another page exists. Every
 * response arrives in totalIncomeHandler, which ends the refresh or load-more animation, replaces
 * or extends applista, rolls page back on a failed load-more, and switches between the list and
 * the empty background. page, pageCount and isRefresh are shared between the listeners and the
 * handler, so each request must set them before calling initGetList.
 */
package com.braleren.zgz.alliance.allianceincome.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.allianceincome.bean.ListCommunityIncomeBean;
import com.braleren.zgz.alliance.allianceincome.income_interface.getTotalCommunityIncome_Interface;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * 累计机构收入：各机构的累计报名人数与收入，分页（page 从 0 起）。
 */
public class TotalCommunityIncomeActivity extends BaseActivity {
    private SmartRefreshLayout refresh;
    private View llBackground;
    private TextView tvMark;
    /**
     * Zero-based index of the page last requested.
     */
    private int page = 0;
    /**
     * Taken from the last successful response. It stays 0 until one arrives, so load-more before
     * that always reports no more.
     */
    private int pageCount = 0;
    /**
     * Tells the handler whether to replace the list (true) or append to it (false).
     */
    private boolean isRefresh = true;
    private CommonAdapter<ListCommunityIncomeBean.CommunityListIncomeBean> adapter;
    /**
     * Backing list of the adapter. The handler changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<ListCommunityIncomeBean.CommunityListIncomeBean> applista = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.today_alliance_income;
    }

    @Override
    public void initView() {
        // Wired by hand here: back only closes the screen.
        View back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("累计机构收入");
        refresh = findViewById(R.id.refresh);
        llBackground = findViewById(R.id.ll_background);
        tvMark = findViewById(R.id.tv_mark);
        // Retrying from the empty background behaves like a pull-down refresh.
        llBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With pageCount 3, page 2 gives 3 >= 3, so no request is made; page 1 gives 2 <
                // 3, so page 2 is loaded.
                if (page + 1 >= pageCount) {
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                } else {
                    // Incremented before the request. The handler undoes this if the page fails,
                    // so the next load-more asks for the same page again.
                    page++;
                    isRefresh = false;
                    initGetList();
                }
            }
        });
        adapter = new CommonAdapter<ListCommunityIncomeBean.CommunityListIncomeBean>(this,
                R.layout.today_allianceincome_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, ListCommunityIncomeBean.CommunityListIncomeBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getCommunity_name())
                        .setText(R.id.tv_number, bean.getTeam_number())
                        .setText(R.id.tv_money, bean.getTeam_money());
            }
        };
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Closed by the handler on every response, success or failure.
        showProgressDialog("", "");
        initGetList();
    }

    private void initGetList() {
        // A new request object is built per call, and the result comes back through
        // totalIncomeHandler, which runs on the thread that created the activity.
        getTotalCommunityIncome_Interface gtci = new getTotalCommunityIncome_Interface();
        gtci.login_name = login_name;
        gtci.page = page;
        gtci.dataHandler = totalIncomeHandler;
        gtci.RunDataAsync();
    }

    private Handler totalIncomeHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs first so the dialog never outlives a response.
            closeProgressDialog();
            if (isRefresh) {
                // On refresh the old rows are dropped before the new page arrives. On load-more,
                // rows are appended.
                applista.clear();
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
            // arg1 of 0 with a non-null obj is treated as a delivered response. Anything else
            // becomes null, and the unchecked cast assumes obj already holds the parsed wrapper.
            single_base_info<ListCommunityIncomeBean> info = msg.arg1 == 0 && msg.obj != null
                    ? (single_base_info<ListCommunityIncomeBean>) msg.obj : null;
            if (info != null && "succ".equals(info.getStatus())) {
                // pageCount is updated only on success, so a failed page keeps the previous limit
                // for load-more.
                pageCount = info.getData().getPage_count();
                if (info.getData().getList() != null) {
                    applista.addAll(info.getData().getList());
                }
            } else {
                if (!isRefresh) {
                    // Reverses the increment made by load-more. For example, page 1 to 2 fails, so
                    // page returns to 1.
                    page--;
                }
                // With no usable response the generic error string is shown; otherwise the
                // server's message is. The text only shows once the empty background is visible.
                tvMark.setText(info == null ? getResources().getString(R.string.pop_err_wrong) : info.getMsg());
            }
            // After a failed refresh the list was already cleared, so the empty background with
            // the error text appears. A failed load-more keeps the existing rows visible.
            boolean empty = applista.isEmpty();
            refresh.setVisibility(empty ? View.GONE : View.VISIBLE);
            llBackground.setVisibility(empty ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    };
}
