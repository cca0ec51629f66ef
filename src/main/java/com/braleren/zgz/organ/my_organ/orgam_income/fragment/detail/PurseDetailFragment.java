/*
 * Shows the wallet's cash detail records as a paged, pull-to-refresh list inside a lazily loaded
 * fragment. initData, pull-to-refresh, load-more and a tap on the retry background all call
 * initGetList, which checks the network on refreshes and then sends the async request whose reply
 * reaches listCashdetailHandler. initSetData replaces or appends rows in applista and switches
 * between the list and the ll_background placeholder when a refresh returns nothing. initToast
 * handles failed replies, clearing and hiding the list on refresh or stepping page back on
 * load-more.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.fragment.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.ListCashdetailBean;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getListCashdetail_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class PurseDetailFragment extends BaseLazyFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    /**
     * Zero-based page index sent with each request; load-more advances it and a failed load-more
     * steps it back.
     */
    int page = 0;


    /**
     * Tells initSetData and initToast whether the pending reply replaces the list or is appended
     * to it.
     */
    private boolean isRefresh = true;//是下拉刷新
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Backing list handed to the adapter; changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<ListCashdetailBean.Detail_List> applista = new ArrayList<>();
    private CommonAdapter<ListCashdetailBean.Detail_List> adapter;
    private String student_id = "";
    protected int setLayoutId() {
        return R.layout.fragment_purse_detail;
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pageCount 2, advancing from page 1 gives 2, which equals pageCount, so page
                // goes back to 1, a toast shows and no request is sent.
                page++;
                if (pageCount == page) {
                    page--;
                    Tools.ShowToast("没有更多数据了");
                    refresh.finishLoadmore();
                } else {
                    isRefresh = false;
                    initGetList();
                }
            }
        });
        adapter = new

                CommonAdapter<ListCashdetailBean.Detail_List>(mActivity, R.layout.pursedetail_list_item, applista) {
                    @Override
                    protected void convert(ViewHolder holder, final ListCashdetailBean.Detail_List applistBean, final int position) {
                        initSetAdapterData(applistBean, holder, position);
                    }
                };
        listview.

                setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showProgressDialog("", "");
        initGetList();
    }

    private void initGetList() {
        // Only refreshes check connectivity; when offline the list is hidden, the background shows
        // a network message and no request is sent.
        if (isRefresh) {
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                tvMark.setText("网络异常请稍后重试");
                closeProgressDialog();
                return;
            }
        }
        // The reply goes to listCashdetailHandler, so page and isRefresh must be set before this
        // call.
        getListCashdetail_Interface glci = new getListCashdetail_Interface();
        glci.login_name = login_name;
        glci.page = page;
        glci.dataHandler = listCashdetailHandler;
        glci.RunDataAsync();
    }

    private Handler listCashdetailHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // Stops once the fragment has no context, since the steps below use resources and
            // views.
            if (getContext() == null) {
                return;
            }
            if (msg.arg1 == 0) {
                if (msg.obj == null) {
                    return;
                }
                single_base_info bean = new single_base_info();
                bean = (single_base_info) msg.obj;
                // Only status "succ" carries a ListCashdetailBean; other statuses pass the server
                // message to initToast.
                if ("succ".equals(bean.getStatus())) {
                    LogUtils.e(((ListCashdetailBean) bean.getData()).toString());
                    initSetData((ListCashdetailBean) bean.getData());
                } else
                    initToast(bean.getMsg(), false);
            } else {
                // A non-zero arg1 passes the generic error string, which initToast leaves off
                // tvMark.
                initToast(getResources().getString(R.string.pop_err_wrong), false);
            }
        }
    };

    private int pageCount = 0;

    private void initSetData(ListCashdetailBean bean) {
        // Always overwritten, even with 0, unlike the card list screen.
        pageCount = bean.getPage_count();
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // Data shows both the refresh layout and the list again, undoing an earlier offline or
        // empty state.
        if (bean.getDetail_list() != null && bean.getDetail_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(bean.getDetail_list());
        } else {
            // An empty refresh swaps the list for the background; an empty load-more keeps the
            // rows already shown.
            if (isRefresh) {
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void initSetAdapterData(final ListCashdetailBean.Detail_List applistBean, ViewHolder holder, final int position) {
        TextView tv_money = holder.getView(R.id.tv_money);
        // Status "1" colours the amount red, "0" the main colour; null or other values keep the
        // current colour.
        if (applistBean.getMoney_status() != null) {
            if (applistBean.getMoney_status().equals("1")) {
                tv_money.setTextColor(getResources().getColor(R.color.border_red));
            } else if (applistBean.getMoney_status().equals("0")) {
                tv_money.setTextColor(getResources().getColor(R.color.border_main));
            }
        }

        // Each setText returns the holder, so all four texts are set in one chain.
        holder
                .setText(R.id.tv_message, applistBean.getMessage()).
                setText(R.id.tv_mtime, applistBean.getMtime())
                .setText(R.id.tv_advance, applistBean.getAdvance())
                .setText(R.id.tv_money, applistBean.getMoney());
    }

    private void initToast(String msg, boolean isTrue) {
        if (!isTrue) {
            // A load-more failure stops the animation, steps page back and keeps the loaded rows.
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // Only a server-supplied message replaces tvMark's text; the generic error leaves
                // whatever it showed before.
                if (!msg.equals(getResources().getString(R.string.pop_err_wrong))) {
                    tvMark.setText(msg);
                }
            } else {
                page--;
                refresh.finishLoadmore();
            }
        }
    }

    public static PurseDetailFragment newInstance() {
        return new PurseDetailFragment();
    }

    /**
     * Tapping the placeholder retries from page 0 as a refresh, showing a progress dialog.
     */
    @OnClick(R.id.ll_background)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                this.showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
