/*
 * Shows a paged, searchable list of student sign-up entries and lets the user open each one for
 * review. initGetList sends a getAuditList_Interface request with the current page and keyword,
 * and auditListHandler passes the reply to initSetData or initToast. The fields page, isRefresh,
 * pageCount and keyword are shared by every trigger: pull-to-refresh, load-more, search, the retry
 * background, an EventBus event and a returning child screen. Each trigger sets isRefresh and page
 * before calling initGetList, because the reply code reads isRefresh to decide whether to replace
 * or append rows.
 */
package com.braleren.zgz.organ.audit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.organ.audit.au_interface.getAuditList_Interface;
import com.braleren.zgz.organ.audit.bean.AuditListBean;
import com.braleren.zgz.organ.audit.details.DetailsActivity;
import com.braleren.zgz.organ.audit.details.audit.Affirm_AuditActivity;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报名列表界面
 */
public class AuditActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_text)
    EditText et_sousuo;
    @BindView(R.id.search_btn)
    ImageView searchImage;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    /**
     * Zero-based index of the last page requested. Load-more raises it before the request, and
     * initToast lowers it again if that request fails.
     */
    int page = 0;
    /**
     * True while the pending request should replace the list and end the refresh animation. False
     * for load-more, which appends rows and ends the load-more animation.
     */
    private boolean isRefresh = true;
    private CommonAdapter<AuditListBean.DataBean.StudentListBean> adapter;
    /**
     * The adapter is built on this very list, so it must be cleared and filled in place, never
     * reassigned.
     */
    private List<AuditListBean.DataBean.StudentListBean> applista = new ArrayList<>();  //数据源
    /**
     * Page total from the most recent reply, used to stop load-more.
     */
    private int pageCount = 0;
    private String keyword = "";

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        back.setVisibility(View.VISIBLE);
        title.setText("报名审核");
        // Closed by auditListHandler when a reply arrives, or by the offline branch of
        // initGetList.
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
                // Example: with pageCount 3, pages 0, 1 and 2 exist. Moving from 2 to 3 matches
                // pageCount, so the step is undone and no request is sent.
                page++;
                if (pageCount == page) {
                    page--;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                    return;
                } else {
                    isRefresh = false;
                    initGetList();
                }
            }
        });
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {//这个是搜索的用法 一定注意返回是 true 还是false
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED also matches, so a plain enter key starts a search;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    et_sousuo.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(AuditActivity.this);
                    isRefresh = true;
                    page = 0;
                    showProgressDialog("", "");
                    initGetList();
                    return true;
                }
                return false;
            }
        });
        adapter = new CommonAdapter<AuditListBean.DataBean.StudentListBean>(this, R.layout.audit_list_item, applista) {

            @Override
            protected void convert(ViewHolder holder, final AuditListBean.DataBean.StudentListBean bean, final int i) {
                initSetAdapterData(bean, holder, i);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {

        initGetList();
    }

    /**
     * 获取接口数据
     */
    private void initGetList() {
        // Only a refresh checks the network. Offline, it swaps the list for the background message
        // and ends the refresh, while load-more goes ahead and leaves the outcome to the reply
        // handler.
        if (isRefresh) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                tvMark.setText("网络异常请稍后重试");
                closeProgressDialog();
                refresh.finishRefresh();
                return;
            }
        }
        // The keyword is read from the search box on a refresh and kept, so paging stays on the
        // same query.
        if (isRefresh) {
            keyword = et_sousuo.getText().toString().trim();
        }
        getAuditList_Interface getAuditList_interface = new getAuditList_Interface();
        getAuditList_interface.login_name = login_name;
        getAuditList_interface.keyword = keyword;
        getAuditList_interface.page = page;
        // The reply is delivered to auditListHandler, which closes the progress dialog whatever
        // the outcome.
        getAuditList_interface.dataHandler = auditListHandler;
        getAuditList_interface.RunDataAsync();
    }

    private Handler auditListHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // arg1 0 means the reply was parsed into an AuditListBean; any other value is reported
            // as a system error.
            if (msg.arg1 == 0) {
                //增加数据到list
                if (msg.obj != null) {
                    AuditListBean auditListBean = new AuditListBean();
                    auditListBean = (AuditListBean) msg.obj;
                    // Only a status of exactly "succ" counts as success; any other status shows
                    // the server's msg through initToast.
                    if ("succ".equals(auditListBean.getStatus())) {
                        initSetData(auditListBean.getData());
                    } else {
                        initToast(auditListBean.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };

    /*
     * 订阅方法，当接收到事件的时候，会调用该方法
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Reloads from page 0, replacing the rows.
        if ("examinesucc".equals(event.getAction())) {
            //刷新列表
            isRefresh = true;
            page = 0;
            initGetList();
        }
    }


    /**
     * 资料赋值
     *
     * @param bean
     * @param selectCell_pxIndex
     * @param i
     */
    private void initSetAdapterData(final AuditListBean.DataBean.StudentListBean bean, ViewHolder selectCell_pxIndex, final int i) {
        // The colour and label of the operation button follow examine_status: "0" is pending
        // review in red, "1" is awaiting class placement in yellow, and "2" is reviewed in the
        // main colour.
        Resources resoursses = getResources();
        TextView buttomState = selectCell_pxIndex.getView(R.id.tv_operation);
        if (bean.getExamine_status().equals("0")) {//待审核
            buttomState.setTextColor(getResources().getColor(R.color.border_red));
            buttomState.setBackground(resoursses.getDrawable(R.drawable.audit_shape_button));
            buttomState.setText("待审核");
        } else if (bean.getExamine_status().equals("1")) {//待分班
            buttomState.setTextColor(getResources().getColor(R.color.border_yellow));
            buttomState.setBackground(resoursses.getDrawable(R.drawable.audit_shape_orange_button));
            buttomState.setText("待分班");
        } else if (bean.getExamine_status().equals("2")) {//已审核
            buttomState.setTextColor(getResources().getColor(R.color.border_main));
            buttomState.setBackground(resoursses.getDrawable(R.drawable.audit_shape_green_button));
            buttomState.setText("已审核");
        }
        selectCell_pxIndex.setText(R.id.tv_name, bean.getStudent_name())
                .setText(R.id.tv_phone, bean.getMobile())
                .setText(R.id.tv_time, bean.getPay_time());
        // A reviewed entry (status "2") ignores clicks. Otherwise order_status "0" opens
        // Affirm_AuditActivity with the order id, and "1" opens DetailsActivity with the whole
        // row. Both use request code 301, so onActivityResult can reload.
        buttomState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!bean.getExamine_status().equals("2")) {
                    if (bean.getOrder_status().equals("0")) {
                        Intent intent = new Intent(AuditActivity.this, Affirm_AuditActivity.class);
                        intent.putExtra("order_id", bean.getOrder_id());
                        intent.putExtra("examine_status", bean.getExamine_status());
                        startActivityForResult(intent, 301);
                    } else if (bean.getOrder_status().equals("1")) {
                        Intent intent = new Intent(AuditActivity.this, DetailsActivity.class);
                        intent.putExtra("data", bean);
                        intent.putExtra("examine_status", bean.getExamine_status());
                        startActivityForResult(intent, 301);
                    }
                }
            }
        });
    }


    /**
     * 设置列表数据
     */
    private void initSetData(AuditListBean.DataBean bean) {
        // pageCount is taken from every reply, so the load-more limit follows the latest server
        // total.
        pageCount = bean.getPage_count();
        // A refresh empties the list before adding, while load-more keeps the existing rows and
        // appends.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        LogUtils.e(bean.getStudent_list());
        if (bean.getStudent_list() != null && bean.getStudent_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(bean.getStudent_list());
        } else {
            // An empty page after load-more keeps the current rows on screen; only an empty
            // refresh swaps in the background view.
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initToast(String msg, boolean flag) {
        if (flag) {

        } else {
            // A failed refresh empties the list and shows the background, which the user can tap
            // to retry. The generic "系统错误" text leaves tvMark as it was.
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                if (msg.equals("系统错误")) {

                } else {
                    tvMark.setText(msg);
                }
            } else {
                // Undoes the page++ from onLoadmore so the next scroll asks for the same page
                // again.
                page--;
                refresh.finishLoadmore();
            }
        }
    }

    @OnClick({R.id.back, R.id.ll_background, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            // The background view, shown when a refresh is offline, empty or failed, doubles as a
            // retry button that reloads from page 0.
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
            // Same reload as the keyboard search; initGetList reads the keyword from the box.
            case R.id.search_btn:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for request 301, the code used by both review screens, reloads
        // the list; cancelled returns keep the current rows.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 301) {
                //刷新
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.audit_activity;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView. Without it, the bus would keep a reference to
        // the destroyed activity and keep calling Event.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
