/*
 * Shows a paged list of today's community income. Pull-to-refresh resets to page 0 and replaces
 * the rows. Load-more increments the page and appends rows, using the page_count from the latest
 * reply as the stop point. Each request goes through getListCommunityIncome_Interface to
 * todayIncomeHandler. A successful reply goes to initSetData, and a failure goes to initToast to
 * undo that request's state. A background view replaces the list when a refresh yields nothing or
 * the network is down, and tapping it reloads from page 0.
 */
package com.braleren.zgz.alliance.allianceincome.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.allianceincome.bean.ListCommunityIncomeBean;
import com.braleren.zgz.alliance.allianceincome.income_interface.getListCommunityIncome_Interface;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class TodayCommunityIncomeActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    /**
     * The zero-based page sent with each request. Load-more raises it, and a failed or refused
     * load-more lowers it again.
     */
    int page=0;
    /**
     * Set before every request. It decides whether the reply replaces or appends rows, and which
     * spinner (refresh or load-more) is stopped.
     */
    private boolean isRefresh = true;
    private CommonAdapter<ListCommunityIncomeBean.CommunityListIncomeBean> adapter;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<ListCommunityIncomeBean.CommunityListIncomeBean> applista = new ArrayList<>();

    /**
     * Taken from each reply. It stays 0 until the first reply arrives.
     */
    private int pageCount = 0;

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("今日机构收入");
        // Shown before the first load. It is closed by the handler or by the offline check in
        // initGetList.
        showProgressDialog("","");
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
                page++;
                // Example with pageCount 3: pages 0 to 2 exist. After page 2 has loaded, page++
                // gives 3, which equals pageCount, so page returns to 2, a toast is shown and no
                // request is sent.
                if (pageCount == page) {
                    page--;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                } else {
                    isRefresh = false;
                    initGetList();
                }
            }
        });

        // The adapter is bound to applista, so the list changes only after that list is changed
        // and notifyDataSetChanged is called.
        adapter = new CommonAdapter<ListCommunityIncomeBean.CommunityListIncomeBean>(this,
                R.layout.today_allianceincome_list_item,
                applista) {
            @Override
            protected void convert(ViewHolder holder, ListCommunityIncomeBean.CommunityListIncomeBean s, int position) {
                initSetAdapterData(s, holder, position);
            }
        };

        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        initGetList();

    }

    /**
     * 设置数据
     *
     * @param bean
     */
    private void initSetData(ListCommunityIncomeBean bean) {
        pageCount = bean.getPage_count();
        // A refresh drops the old rows before the new page is added, so page 0 replaces the list
        // instead of appending to it.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // An empty reply during load-more keeps the existing rows visible. Only an empty refresh
        // switches to the background view.
        if (bean.getList() != null && bean
                .getList().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(bean.getList());
        } else {
            //如果没有数据,显示背景
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }

        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 设置适配器的数据
     *
     * @param holder
     */
    private void initSetAdapterData(ListCommunityIncomeBean.CommunityListIncomeBean bean, ViewHolder holder, int position) {
        // Each row shows the community name, team number and team money from its bean.
        holder.setText(R.id.tv_name, bean.getCommunity_name())
                .setText(R.id.tv_number, bean.getTeam_number())
                .setText(R.id.tv_money, bean.getTeam_money());
        RequestOptions options = new RequestOptions().circleCrop()
                .error(R.drawable.img_place)
                .placeholder(R.drawable.img_place);



    }

    /**
     * Created on the activity's thread, so replies are handled where the views live. Both failure
     * paths pass false to initToast, so the refresh or load-more state set before the request is
     * undone.
     */
    private Handler todayIncomeHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    com.braleren.zgz.base.bean.single_base_info<ListCommunityIncomeBean> savesinglebaseinfo = new com.braleren.zgz.base.bean.single_base_info<>();
                    savesinglebaseinfo = (com.braleren.zgz.base.bean.single_base_info<ListCommunityIncomeBean>) msg.obj;
                    if ("succ".equals(savesinglebaseinfo.getStatus())) {

                        LogUtils.e(msg.obj.toString());
                        initSetData(savesinglebaseinfo.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An arg1 0 reply whose status is not "succ" passes the server message,
                        // which can then appear on the background view.
                        initToast(savesinglebaseinfo.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };


    /**
     * 获取列表数据
     */
    private void initGetList() {
        // The network check runs only for a refresh. Load-more sends its request without it.
        if (isRefresh) {
            //判断当前是否有网络
            if (!NetworkUtil.isNetworkAvailable(this)) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                tvMark.setText("网络异常请稍后重试");
                closeProgressDialog();
                // No request is sent, so the handler will not run, and the dialog has to be closed
                // here.
                return;
            }
        }

        getListCommunityIncome_Interface glcii = new getListCommunityIncome_Interface();
        glcii.login_name = login_name;
        // The request carries the page as it stands after the refresh reset or the load-more
        // increment.
        glcii.page = page;
        glcii.dataHandler = todayIncomeHandler;
        glcii.RunDataAsync();
    }

    /**
     * @param msg        消息
     * @param ShowOrhidd 是否显示
     */
    private void initToast(String msg, boolean ShowOrhidd) {
        // With ShowOrhidd false, a failed refresh clears the list and shows the background. A
        // failed load-more steps page back, stops the spinner and keeps the rows.
        if (!ShowOrhidd) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // The generic error text is not copied to tvMark, so the mark keeps its earlier
                // text in that case.
                if (msg != null && !msg.equals("系统错误")) {
                    tvMark.setText(msg);
                }
            } else {
                // This undoes the increment made in onLoadmore, so the next load-more asks for the
                // same page again.
                page--;
                refresh.finishLoadmore();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 0, as pull-to-refresh does, and shows the progress dialog during the
        // request.
        if (resultCode == RESULT_OK && requestCode == 304) {
            isRefresh = true;
            page = 0;
            showProgressDialog("","");
            initGetList();
        }
    }

    @OnClick({R.id.back, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Hides any open soft keyboard before the screen closes.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ll_background:
                // Tapping the empty or offline background retries from page 0 as a full refresh.
                isRefresh = true;
                page = 0;
                showProgressDialog("","");
                initGetList();
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.today_alliance_income;
    }
}
