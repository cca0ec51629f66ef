/*
 * Shows a page-by-page list of cost entries, filtered by a cost_status taken from the fragment's
 * arguments, with pull-to-refresh and load-more on a SmartRefreshLayout. Each load builds a
 * request in initGetList and runs it asynchronously. The result arrives in auditListHandler, which
 * passes a successful page to initSetData or an error to initToast. The shared isRefresh flag and
 * page counter decide whether a result replaces or extends applista and which indicator is
 * stopped, so the refresh, load-more, event and retry paths set both before requesting. An
 * EventBus message or a tap on the empty-state background reloads from page 0.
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

public class ExpireFragment extends BaseLazyFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Zero-based index of the last requested page. Load-more advances it before requesting and
     * steps it back when no page is left or the request fails.
     */
    int page = 0;
    /**
     * True when the pending load starts over from page 0, false for load-more; it is read again
     * when the reply arrives.
     */
    private boolean isRefresh=true;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    private String cost_status;

    private ArrayList<String> list = new ArrayList<>();
    private CommonAdapter<ListCommunityCostBean.CostListBean> adapter;
    /**
     * The adapter's backing list, changed in place so that notifyDataSetChanged picks up clears
     * and additions.
     */
    private ArrayList<ListCommunityCostBean.CostListBean> applista =  new ArrayList();
    private String student_id="";
    /**
     * Page total from the last successful reply; it is zero until one arrives.
     */
    private int pageCount=0;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_expire;
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        // The guard keeps a repeat call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: pageCount is 3 after pages 0 to 2 are shown; the next pull makes page
                // 3, which equals pageCount, so page returns to 2, a toast appears and no request
                // is sent.
                page += 1;
                if (pageCount==page){
                    page-=1;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                    return;
                }
                isRefresh=false;
                initGetList();
            }
        });

        adapter = new CommonAdapter<ListCommunityCostBean.CostListBean>(mActivity, R.layout.team_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, ListCommunityCostBean.CostListBean item, int position) {
                initSetAdapterData(item, holder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    /**
     * Runs on the main thread when an "editClassSucc" event is posted, and replaces the shown list
     * with a fresh page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if ("editClassSucc".equals(event.getAction())) {
            isRefresh=true;
            page=0;
            initGetList();
        }
    }

    @Override
    protected void initData() {
        // isRefresh and page still hold their defaults here, true and 0, so the first load is a
        // refresh of page 0.
        showProgressDialog( "", "");
        initGetList();
    }

    private void initGetList() {
        // The braceless if governs only the network check, so only a refresh checks connectivity
        // and a load-more goes straight to the request. When offline, the list is hidden, the
        // background with a message is shown and no request is sent.
        if(isRefresh)
        if (!NetworkUtil.isNetworkAvailable(mActivity)){
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            return;
        }

        getlistCommunityCost_Interface gcci = new getlistCommunityCost_Interface();
        // Arguments take priority when present; if the key is missing, the field value set in
        // newInstance is kept as the default.
        if (getArguments() != null) {
            cost_status = getArguments().getString("cost_status", cost_status);
        }
        gcci.cost_status = cost_status;
        gcci.login_name = login_name;
        gcci.page = page;
        // The reply comes back through auditListHandler, which reads page and isRefresh only when
        // it arrives, so changing them meanwhile changes how the reply is applied.
        gcci.dataHandler = auditListHandler;
        gcci.RunDataAsync();
    }

    private Handler auditListHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed on every reply, before the check that drops replies arriving
            // once the fragment has no context.
            closeProgressDialog();
            if (getContext() == null) {
                return;
            }
            // An arg1 of zero is the completed case, where the server status picks between showing
            // data and showing its message; any other arg1 shows a generic error string.
            if (msg.arg1 == 0){
                if (msg.obj != null){
                    single_base_info<ListCommunityCostBean> m = new single_base_info<>();
                    m = (single_base_info<ListCommunityCostBean>) msg.obj;
                    if ("succ".equals(m.getStatus())){
                        LogUtils.e(m.getData().toString());
                        initSetData(m.getData());
                    }else{
                        initToast(m.getMsg(),false);
                    }
                }
            }else{
                initToast(getResources().getString(R.string.pop_err_wrong),false);
            }
        }
    };

    private void initSetData(ListCommunityCostBean teacherlistdata) {
        // Stored first so that the next load-more can compare page against it.
        pageCount=teacherlistdata.getPage_count();
        // A refresh clears the old rows before appending, while a load-more appends to what is
        // already shown.
        if (isRefresh){
            applista.clear();
            refresh.finishRefresh();
        }
        else{
            refresh.finishLoadmore();
        }
        if (null != teacherlistdata.getCostList() && teacherlistdata.getCostList().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(teacherlistdata.getCostList());
        } else {
            // An empty load-more page leaves the existing rows visible; only an empty refresh
            // switches to the empty background.
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }



    private void initSetAdapterData(ListCommunityCostBean.CostListBean item, ViewHolder holder, int position) {
        holder.setText(R.id.tv_cost_name, item.getCost_name()).setText(R.id.tv_cost_describe, item.getCost_describe())
                .setText(R.id.tv_cost_starttime,item.getCost_starttime()).setText(R.id.tv_cost_endtime, item.getCost_endtime())
        .setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads applista at click time, using the position captured when the row
                // was bound; 306 is the request code for the result.
                Intent intent = new Intent(mActivity, CostActivity.class);
                intent.putExtra("cost_id", applista.get(position).getCost_id());
                startActivityForResult(intent, 306);
            }
        });
    }

    /**
     * 错误提示
     */
    private void initToast(String hint, boolean isCancel) {
        // On a refresh failure the list is emptied and the tappable background is shown. On a
        // load-more failure the loading indicator is stopped and page steps back. With isCancel
        // true nothing happens.
        if (!isCancel) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // For that one message, tvMark keeps whatever text it already had.
                if (!hint.equals("系统错误"))
                    tvMark.setText(hint);
            } else {
                // Undoes the increment made by the load-more listener, so the same page is
                // requested next time.
                page-=1;
                refresh.finishLoadmore();
            }
        }
    }

    public static ExpireFragment newInstance(String cost_status) {
        ExpireFragment expireFragment = new ExpireFragment();
        // Set on the field and in the arguments and sent with every list request.
        expireFragment.cost_status = cost_status;
        Bundle args = new Bundle();
        args.putString("cost_status", cost_status);
        expireFragment.setArguments(args);
        return expireFragment;
    }

    @OnClick(R.id.ll_background)
    public void onViewClicked(View view) {
        // Tapping the empty or error background retries from page 0 as a refresh, with the
        // progress dialog shown again.
        if (view.getId() == R.id.ll_background) {
            isRefresh=true;
            page=0;
            showProgressDialog( "", "");
            initGetList();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
