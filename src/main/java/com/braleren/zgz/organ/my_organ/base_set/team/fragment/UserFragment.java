/*
 * Lists the cost entries for one cost status in pages, with pull-to-refresh and load-more, and
 * opens the edit screen for a tapped row. Each load goes through initGetList, which sends the
 * status, login name and page number and receives the reply in auditListHandler. The handler
 * passes data to initSetData and errors to initToast. The isRefresh flag and the page index are
 * shared by all these paths: a pull-to-refresh, the background retry tap and an editClassSucc
 * event reset them to a first-page reload, while load-more steps the page forward and back.
 * initView has to run before a load, because it builds the adapter and listeners used when replies
 * arrive.
 */
package com.braleren.zgz.organ.my_organ.base_set.team.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.my_organ.base_set.base_setinterface.getlistCommunityCost_Interface;
import com.braleren.zgz.organ.my_organ.base_set.bean.ListCommunityCostBean;
import com.braleren.zgz.organ.my_organ.base_set.team.detail.CostActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseLazyFragment {
    /**
     * Zero-based page index sent with every request; set to 0 for reloads, raised by load-more and
     * lowered when that page is missing or fails.
     */
    int page = 0;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    private CommonAdapter<ListCommunityCostBean.CostListBean> adapter;
    /**
     * Marks whether the pending request is a first-page reload (true) or a load-more (false); the
     * reply and error paths branch on it.
     */
    private boolean isRefresh = true;
    private String cost_status;
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * The adapter's own list; filled and cleared in place, then shown by notifyDataSetChanged.
     */
    private ArrayList<ListCommunityCostBean.CostListBean> applista = new ArrayList<ListCommunityCostBean.CostListBean>();
    private String student_id = "";
    /**
     * Page total from the latest successful reply, 0 before the first one.
     */
    private int pageCount = 0;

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
        // Skips registration if this instance is already on the bus, since EventBus throws on a
        // duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: pageCount 4 and page 3 give page 4, which matches, so page returns to 3
                // and the end-of-list toast shows; while pageCount is still 0, the request goes
                // ahead.
                page++;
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

        adapter = new CommonAdapter<ListCommunityCostBean.CostListBean>(mActivity, R.layout.team_list_item, applista) {
            @Override
            protected void convert(ViewHolder viewHolder, ListCommunityCostBean.CostListBean item, int position) {
                initSetAdapterData(item, viewHolder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Reloads from page 0 after an edit event so changed entries appear.
        if ("editClassSucc".equals(event.getAction())) {
            isRefresh = true;
            page = 0;
            initGetList();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initData() {
        showProgressDialog("", "");
        initGetList();
    }

    /**
     * 获取费用列表请求
     */
    private void initGetList() {
        // Only reloads check connectivity first; load-more sends the request directly and handles
        // failure in initToast.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(mActivity)) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
        } else {
            getlistCommunityCost_Interface gcci = new getlistCommunityCost_Interface();
            if (getArguments() != null) {
                // The status is read from the arguments on each request, with the field as
                // fallback, so it survives the fragment being recreated.
                cost_status = getArguments().getString("cost_status", cost_status);
            }
            gcci.cost_status = cost_status;
            gcci.login_name = login_name;
            gcci.page = page;
            gcci.dataHandler = auditListHandler;
            gcci.RunDataAsync();
        }
    }

    /**
     * 获得服务器返回参数进行列表赋值
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // Closes the dialog, then drops replies arriving after the fragment has left its host,
            // before getResources or views are used.
            if (getContext() == null) {
                return;
            }
            // A non-zero arg1 means the request failed and shows a generic error; with arg1 0 and
            // no object, only the dialog is closed.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ListCommunityCostBean> json = new single_base_info<>();
                    json = (single_base_info<ListCommunityCostBean>) msg.obj;
                    // A status other than succ is a server-side error and its message goes to
                    // initToast.
                    if ("succ".equals(json.getStatus())) {
                        //获取数据
                        LogUtils.e(json.getData().toString());
                        initSetData(json.getData());
                    } else {
                        String msgStr2 = json.getMsg();
                        initToast(msgStr2, false);
                    }
                }
            } else {
                String msgStr = getResources().getString(R.string.pop_err_wrong);
                initToast(msgStr, false);
            }
        }
    };

    /**
     * 列表赋值
     */
    private void initSetData(ListCommunityCostBean item) {
        pageCount = item.getPage_count();
        // A reload clears the rows and a load-more keeps them, and each ends its matching refresh
        // animation.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (item.getCostList() != null && item.getCostList().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(item.getCostList());
        } else if (isRefresh) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void initSetAdapterData(final ListCommunityCostBean.CostListBean item, ViewHolder viewHolder, final int postion) {
        viewHolder.setText(R.id.tv_cost_name, item.getCost_name())
                .setText(R.id.tv_cost_describe, item.getCost_describe())
                .setText(R.id.tv_cost_starttime, item.getCost_starttime())
                .setText(R.id.tv_cost_endtime, item.getCost_endtime())
                .setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, CostActivity.class);
                        // The clicked row is looked up by its bind-time position, and its cost_id
                        // is sent to the edit screen with request code 306.
                        intent.putExtra("cost_id", applista.get(postion).getCost_id());
                        startActivityForResult(intent, 306);
                    }
                });
    }


    /**
     * 请求失败的情况，错误提示
     */
    private void initToast(String msg, boolean isCornet) {

        // A failed reload clears the rows and shows the background with the message, but keeps
        // tvMark's previous text for the generic system-error message; a failed load-more undoes
        // the page increment so retrying asks for the same page.
        if (!isCornet) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                if (!msg.equals("系统错误")) {
                    tvMark.setText(msg);
                }
            } else {
                page--;
                refresh.finishLoadmore();
            }

        }
    }

    public static UserFragment newInstance(String cost_status) {
        UserFragment homeItem = new UserFragment();
        // The status is stored on the instance and in the arguments and sent with each list request.
        homeItem.cost_status = cost_status;
        // The framework retains fragment arguments across recreation, while the field above is
        // lost.
        Bundle args = new Bundle();
        args.putString("cost_status", cost_status);
        homeItem.setArguments(args);
        return homeItem;
    }

    @OnClick(R.id.ll_background)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The background tap retries as a full first-page reload with the progress dialog.
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from initView so the bus stops referencing this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
