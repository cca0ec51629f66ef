/*
 * Shows the user's bank cards as a paged, pull-to-refresh list and hands the chosen card back to
 * the caller. The first load, pull-to-refresh, load-more, the retry background and a successful
 * add-card result each set up page and isRefresh as needed and then call initGetList, whose async
 * reply reaches auditListHandler. initSetData merges each page into applista, pre-checks the row
 * whose card equals the bank_card extra and redraws. Tapping a row or its radio button puts that
 * row under the "data" extra with RESULT_OK and finishes, while the list footer opens
 * AddCardActivity for a result.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit.select_card;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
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
import com.braleren.zgz.organ.my_organ.orgam_income.bean.BankinfoBean;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.addcard.AddCardActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getBankinfo_Interface;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已添加列表
 */
public class SelectCardActivity extends BaseActivity {


    /**
     * Request code for AddCardActivity; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private final int ADDCARDACTICITY = 501;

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
     * Zero-based page index sent with each request; load-more advances it and a failed load-more
     * steps it back.
     */
    int page = 0;


    /**
     * Tells initSetData and initToast whether the pending reply replaces the list (true) or is
     * appended to it (false).
     */
    private boolean isRefresh = true;//是下拉刷新
    private List<String> list = new ArrayList<>();
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter never needs replacing.
     */
    private List<BankinfoBean.BankListBean> applista = new ArrayList<>();
    private CommonAdapter<BankinfoBean.BankListBean> adapter;
    private View view;
    /**
     * Card number from the launching intent; initSetData marks the row with the same bank card as
     * selected.
     */
    private String bank_card = "";
    private View ll_select_card;

    @Override
    public int setLayout() {
        return R.layout.activity_select_card;
    }

    @Override
    public void initView() {
        bank_card = getIntent().getStringExtra("bank_card");
        back.setVisibility(View.VISIBLE);
        title.setText("选择银行卡");
        // The footer is inflated without a parent and kept in view so its add-card row sits below
        // the last card.
        view = LayoutInflater.from(this).inflate(R.layout.selector_card_item_foot, null);
        ll_select_card = view.findViewById(R.id.ll_select_card);
        ll_select_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectCardActivity.this, AddCardActivity.class);
                startActivityForResult(intent, ADDCARDACTICITY);
            }
        });
        // Added before setAdapter, the order that older ListView versions require for footers.
        listview.addFooterView(view);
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
                // With pageCount 3, pages 0 to 2 exist: advancing from 2 gives 3, which equals
                // pageCount, so page steps back to 2, a "no more" toast shows and the spinner
                // stops without a request.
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
        // Each row is bound through initSetAdapterData, which also wires its click handlers.
        adapter = new CommonAdapter<BankinfoBean.BankListBean>(this, R.layout.selector_card_list_item, applista) {
            @Override
            protected void convert(ViewHolder holder, BankinfoBean.BankListBean applistBean, int position) {
                initSetAdapterData(applistBean, holder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The dialog is closed in auditListHandler when the reply arrives.
        showProgressDialog("", "");
        initGetList();
    }

    /**
     * Sends login_name and the current page; the reply goes to auditListHandler, so callers must
     * set page and isRefresh before calling.
     */
    private void initGetList() {
        getBankinfo_Interface gbi = new getBankinfo_Interface();
        gbi.login_name = login_name;
        gbi.page = page;
        gbi.dataHandler = auditListHandler;
        gbi.RunDataAsync();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so replies are handled
     * on the main thread and can touch views.
     */
    private Handler auditListHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // arg1 of 0 carries a single_base_info in obj; any other value falls to the generic
            // error branch.
            if (msg.arg1 == 0) {
                if (msg.obj == null) {
                    return;
                }
                single_base_info bean = new single_base_info();
                bean = (single_base_info) msg.obj;
                // Only status "succ" holds a BankinfoBean; otherwise the server message goes to
                // initToast.
                if ("succ".equals(bean.getStatus())) {
                    LogUtils.e(bean.getData());
                    initSetData((BankinfoBean) bean.getData());
                } else
                    initToast(bean.getMsg(), false);
            } else {
                initToast("系统错误", false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions are needed: a cancelled add-card screen or another request code leaves
        // the list as it is.
        if (resultCode == RESULT_OK && requestCode == ADDCARDACTICITY) {
            isRefresh = true;
            page = 0;
            this.showProgressDialog("", "");
            initGetList();
        }
    }

    /**
     * Total pages from the most recent reply that reported a non-zero count; stays 0 until then.
     */
    private int pageCount = 0;

    private void initSetData(BankinfoBean bean) {
        // A page_count of 0 keeps the previously known total instead of overwriting it.
        if (bean.getPage_count() != 0) {
            pageCount = bean.getPage_count();
        }
        // A refresh clears the old rows before the new page is added; a load-more keeps them and
        // only stops its own animation.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (bean.getBank_list() != null && bean.getBank_list().size() > 0) {
            applista.addAll(bean.getBank_list());
        }
        // Scans every loaded row, not just the new page, so the card matching bank_card stays
        // marked after each append.
        for (BankinfoBean.BankListBean listBean : applista) {
            if (listBean.getBank_card().equals(bank_card)) {
                listBean.setType("1");
            }
        }
        LogUtils.e(bank_card);
        LogUtils.e(applista.toString());
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows bank name with card number and sets the radio button from the row's type.
     */
    private void initSetAdapterData(final BankinfoBean.BankListBean applistBean, ViewHolder holder, final int position) {
        final RadioButton view = holder.getView(R.id.radio_wx);

        holder.setText(R.id.tv_card, applistBean.getBank_name() + "(" + applistBean.getCard_number() + ")");
        // Type "0" unchecks and "1" checks; any other value leaves the button's check state
        // unchanged.
        if (applistBean.getType().equals("0")) {
            view.setChecked(false);
        } else if (applistBean.getType().equals("1")) {
            view.setChecked(true);
        }
        // Tapping the row returns it as-is under "data" without touching any row's type.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                intent.putExtra("data", (Serializable) applista.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The radio button first makes its row the only one with type "1", then returns it the
        // same way as a row tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (BankinfoBean.BankListBean listBean : applista) {
                    listBean.setType("0");
                }
                applista.get(position).setType("1");
                adapter.notifyDataSetChanged();
                Intent intent = getIntent();
                intent.putExtra("data", (Serializable) applista.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * With isTrue false, empties the list, then either stops the refresh animation or undoes the
     * load-more page increment and stops that animation.
     */
    private void initToast(String msg, boolean isTrue) {
        if (!isTrue) {
            applista.clear();
            adapter.notifyDataSetChanged();
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
            } else {
                page--;
                refresh.finishLoadmore();
            }
        }
    }

    /**
     * The back button closes the screen; the background view retries from page 0 with a progress
     * dialog.
     */
    @OnClick({R.id.back, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                this.showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
