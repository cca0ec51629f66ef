/*
 * Shows a paged list of withdrawal records. loadData fetches the first page. Pull-to-refresh
 * resets to page 0 and replaces the list, while load-more moves to the next page and appends to
 * it. Each request is sent through getListWithdrawdetail_Interface, and the reply lands in
 * auditListHandler. The shared page and isRefresh fields decide whether initSetData replaces or
 * appends rows, and whether initToast shows the placeholder or rolls back the page. An empty
 * result, a network failure or an error swaps the list for the ll_background placeholder, and
 * tapping that placeholder starts a fresh refresh.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit.deposit_list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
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
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.ListWithdrawdetailBean;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getListWithdrawdetail_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DepositListActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    /**
     * Zero-based page index sent to the server; it is reset to 0 on refresh and rolled back when a
     * load-more fails.
     */
    int page = 0;
    /**
     * Says whether the pending reply should replace the list (true) or be appended to it (false);
     * it is read when the reply arrives.
     */
    private boolean isRefresh = true;
    private List<String> list = new ArrayList<>();
    /**
     * Backing list for the adapter; it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<ListWithdrawdetailBean.Cash_List> applista = new ArrayList<>();
    private CommonAdapter<ListWithdrawdetailBean.Cash_List> adapter;
    /**
     * Total page count reported by the last successful reply; it stays 0 until one arrives.
     */
    private int pageCount = 0;
    private View ll_select_card, view;


    @Override
    public int setLayout() {
        return R.layout.activity_deposit_list;
    }


    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("提现明细");
        // The dialog covers the first load started by loadData and is closed by the handler or by
        // the network check.
        showProgressDialog("", "");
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
                // Example: with pageCount 3 and pages 0–2 loaded, page becomes 3, equals
                // pageCount, and is set back to 2 with a "no more" toast. Before any reply,
                // pageCount is 0, so page 1 is still requested.
                page++;
                if (pageCount == page) {
                    page--;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                    return;
                } else {
                    // The reply to this request will be appended, not used to replace the list.
                    isRefresh = false;
                    initGetList();
                }
            }
        });
        // The adapter keeps a reference to applista, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ListWithdrawdetailBean.Cash_List>(DepositListActivity.this, R.layout.pursedetail_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, ListWithdrawdetailBean.Cash_List data, int position) {
                initSetAdapterData(data, holder, position);
            }
        };
        listview.setAdapter(adapter);
    }


    @Override
    public void loadData() {
        //判断网络状态
        initGetList();
    }

    /**
     * 提现明细
     */
    private void initGetList() {
        // Only refreshes check the network first; load-more requests are sent without this check.
        if (isRefresh) {
            if (!NetworkUtil.isNetworkAvailable(DepositListActivity.this)) {
                // Shows the placeholder with a network message; tapping it retries through
                // onViewClicked.
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                tvMark.setText("网络异常请稍后重试");
                closeProgressDialog();
                return;
            }
        }
        getListWithdrawdetail_Interface glwi = new getListWithdrawdetail_Interface();
        glwi.page = page;
        glwi.login_name = login_name;
        glwi.dataHandler = auditListHandler;
        glwi.RunDataAsync();
    }

    /**
     * 数据成功回调
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A non-zero arg1 is treated as a system error. A zero arg1 with a null obj leaves the
            // list state untouched apart from closing the dialog.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ListWithdrawdetailBean> getInfoBean = new single_base_info<ListWithdrawdetailBean>();
                    getInfoBean = (single_base_info<ListWithdrawdetailBean>) msg.obj;
                    if ("succ".equals(getInfoBean.getStatus())) {
                        LogUtils.e(getInfoBean.getData());
                        initSetData(getInfoBean.getData());
                    } else {
                        //提示数据失败
                        initToast(getInfoBean.getMsg(), false);
                    }

                }
            } else {
                //提示系统错误
                initToast("系统错误", false);
            }
        }
    };

    /**
     * 数据解析
     *
     * @param listWithdrawdetailBean
     */
    private void initSetData(ListWithdrawdetailBean listWithdrawdetailBean) {
        // The page count is updated on every successful reply, so later load-more checks use the
        // latest total.
        pageCount = listWithdrawdetailBean.getPage_count();
        if (isRefresh) {
            // Clear before adding so a refresh replaces the old rows instead of duplicating them.
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // An empty page during load-more keeps the rows already shown; only an empty refresh shows
        // the placeholder.
        if (listWithdrawdetailBean.getCash_list() == null || listWithdrawdetailBean.getCash_list().size() <= 0) {
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        } else {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(listWithdrawdetailBean.getCash_list());
        }
        adapter.notifyDataSetChanged();

    }

    private void initSetAdapterData(ListWithdrawdetailBean.Cash_List list, ViewHolder holder, int position) {
        /*
        申请中，已提现，提现失败
         */
        TextView tv_money = holder.getView(R.id.tv_money);
        // Colours the status text by status value; any other status leaves the colour unchanged.
        if (list.getStatus().equals("申请中")) {
            //黄色字
            tv_money.setTextColor(getResources().getColor(R.color.font_yellow));
        } else if (list.getStatus().equals("已提现")) {
            tv_money.setTextColor(getResources().getColor(R.color.dominant));
        } else if (list.getStatus().equals("提现失败")) {
            tv_money.setTextColor(getResources().getColor(R.color.font_1));
        }
        // tv_money shows the status text, while tv_advance shows the amount.
        holder.setText(R.id.tv_message, list.getBank_name())
                .setText(R.id.tv_mtime, list.getCreate_time())
                .setText(R.id.tv_money, list.getStatus())
                .setText(R.id.tv_advance, list.getMoney());

    }

    /**
     * 提示信息
     *
     * @param message
     */
    private void initToast(String message, boolean type) {
        // Only type false has an effect, which is what both callers pass.
        if (!type) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // A system error keeps the placeholder's current text; server messages replace it.
                if (!message.equals("系统错误")) {
                    tvMark.setText(message);
                }
            } else {
                // Roll back the page increment from onLoadmore, so the next load-more asks for the
                // same page again.
                page--;
                refresh.finishLoadmore();
            }
        }
    }

    @OnClick({R.id.back, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_background:
                // Tapping the placeholder starts a full refresh from page 0 with the progress
                // dialog shown.
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
