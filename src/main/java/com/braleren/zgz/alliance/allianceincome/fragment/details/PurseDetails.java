/*
 * A lazily loaded fragment that shows a paged list of cash detail entries, with pull-to-refresh,
 * load-more and a tap-to-retry background panel. initGetList fills a getListCashdetail_Interface
 * with login_name and page and runs it asynchronously, and the result comes back to
 * listCashdetailHandler. The handler passes successful data to initSetData and failures to
 * initToast. Both read the shared isRefresh flag to decide between replacing and appending rows in
 * applista, the list behind the adapter, and initToast also steps page back after a failed
 * load-more.
 */
package com.braleren.zgz.alliance.allianceincome.fragment.details;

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

public class PurseDetails extends BaseLazyFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    /**
     * Binds each row through initSetAdapterData. It reads applista directly, so any change to that
     * list needs notifyDataSetChanged.
     */
    private CommonAdapter<ListCashdetailBean.Detail_List> adapter;
    /**
     * When true, the next response replaces the list; when false, it is appended. It starts true,
     * so the first load from initData replaces the list.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<ListCashdetailBean.Detail_List> applista = new ArrayList<>();
    private String student_id = "";
    /**
     * The page total from the latest successful response; it stays 0 until one arrives.
     */
    private int pageCount = 0;
    /**
     * Zero-based index of the most recently requested page.
     */
    int page = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_purse_detail;
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page, so the response clears applista before adding rows.
                isRefresh = true;
                page = 0;
                initGetList();
            }

        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves forward first, then rolls back if past the end, so a later attempt checks
                // the same page again. With pageCount 3, pages 0 to 2 load and a request for 3 is
                // refused. Before any response, pageCount is 0, so no further page is requested.
                page = page + 1;
                if (page >= pageCount) {
                    page = page - 1;
                    Tools.ShowToast("没有更多数据了");
                    refresh.finishLoadmore();
                }else{
                    // Set before the request so that the handler appends the new rows and finishes
                    // the load-more animation.
                    isRefresh = false;
                initGetList();
                }

            }
        });
        adapter = new CommonAdapter<ListCashdetailBean.Detail_List>(mActivity, R.layout.pursedetail_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, ListCashdetailBean.Detail_List Bean, int position) {

                initSetAdapterData(Bean, holder, position);

            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The dialog is closed either by the handler or by the offline branch of initGetList.
        showProgressDialog("", "");
        initGetList();

    }

    /**
     *  获取列表信息
     */
    private void initGetList() {
        // The network check runs only for refresh loads; a load-more request goes out regardless,
        // and any failure comes back through the handler.
        if(isRefresh) {
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                // When offline, the list area is swapped for the background panel, and tapping
                // that panel retries the load.
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                tvMark.setText("网络异常请稍后重试");
                closeProgressDialog();
                return;
            }
        }
        getListCashdetail_Interface getlistcashdetail = new getListCashdetail_Interface();
        getlistcashdetail.login_name = login_name ;
        getlistcashdetail.page = page;
        getlistcashdetail.dataHandler = listCashdetailHandler;
        getlistcashdetail.RunDataAsync();

    }

    private Handler listCashdetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called for every message, including load-more replies where no dialog was shown.
            closeProgressDialog();
            // A null context means the fragment is detached, so it returns before touching
            // resources or views.
            if (getContext() == null) {
                return;
            }
            // arg1 0 means the request returned; any other value falls to the generic error text.
            switch (msg.arg1) {
                case 0:
                    if (msg.obj != null) {
                        single_base_info single_base_info = new single_base_info();
                        single_base_info = (single_base_info) msg.obj;
                        // Only the status "succ" counts as success; any other status passes the
                        // server's msg to initToast.
                        if ("succ".equals(single_base_info.getStatus())) {
                            ListCashdetailBean Bean = (ListCashdetailBean) single_base_info.getData();
                            LogUtils.e(Bean.toString());
                            initSetData(Bean);
                        } else {
                            initToast(single_base_info.getMsg(), false);
                        }
                    }
                    break;
                default:
                    initToast(getResources().getString(R.string.pop_err_wrong), false);
                    break;
            }
        }
    };

    private void initSetData(ListCashdetailBean Bean) {
        // Updated on every success, so the load-more limit follows the latest count from the
        // server.
        pageCount = Bean.getPage_count();
        if (isRefresh) {
            // The list is cleared only on refresh, before addAll, so a refresh replaces the rows
            // while a load-more appends them.
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (Bean.getDetail_list() != null && Bean.getDetail_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(Bean.getDetail_list());
        } else {
            // An empty load-more page leaves the existing rows on screen; an empty refresh shows
            // the background panel instead.
            if (isRefresh) {
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    private void initSetAdapterData(ListCashdetailBean.Detail_List bean, ViewHolder holder, int position) {
        TextView tv_money = holder.getView(R.id.tv_money);
        // Status "1" turns the text red and "0" uses the main colour; any other value keeps the
        // colour last set on that view.
        if (bean.getMoney_status() != null) {
            if (bean.getMoney_status().equals("1")) {
                tv_money.setTextColor(getResources().getColor(R.color.border_red));
            } else if (bean.getMoney_status().equals("0")) {
                tv_money.setTextColor(getResources().getColor(R.color.border_main));
            }
        }
            holder.setText(R.id.tv_message, bean.getMessage())
                    .setText(R.id.tv_mtime, bean.getMtime())
                    .setText(R.id.tv_advance, bean.getAdvance())
                    .setText(R.id.tv_money, bean.getMoney());

    }

    private void initToast(String message, boolean isError) {
        // Both calls here pass false, so this body always runs.
        if (!isError) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                listview.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // The generic error text is not copied into tvMark, which keeps its earlier text;
                // server messages are shown.
                if (message != null && !message.equals(getResources().getString(R.string.pop_err_wrong)))
                    tvMark.setText(message);
            } else {
                // Undoes the page step made in onLoadmore, so the next load-more asks for the same
                // page again.
                page = page - 1;
                refresh.finishLoadmore();
            }
        }
    }

    /**
     * 获得fragment的实例方法
     */
    public static PurseDetails newInstance() {
        PurseDetails fragment = new PurseDetails();
        return fragment;
    }

    /**
     * Tapping the panel reloads from page 0 with a progress dialog, the same as pull-to-refresh
     * but with the dialog shown.
     */
    @OnClick(R.id.ll_background)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
