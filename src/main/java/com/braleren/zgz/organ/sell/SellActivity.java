/*
 * Shows a paged, searchable list of sales staff and opens a detail or add screen from it. initView
 * wires pull-to-refresh, load-more, keyboard search and the list adapter. loadData and every later
 * trigger go through initGetList, which sends a getListSales_Interface request with
 * auditListHandler as its callback. The shared fields isRefresh and page decide whether a reply
 * replaces or extends applista and which spinner is stopped. pageCount from each reply caps
 * load-more, and a RESULT_OK return from either child screen reloads from page 0.
 */
package com.braleren.zgz.organ.sell;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.sell.add.SellAddActivity;
import com.braleren.zgz.organ.sell.bean.ListSalesBean;
import com.braleren.zgz.organ.sell.details.SellDetailActivity;
import com.braleren.zgz.organ.sell.sell_interface.getListSales_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class SellActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_text)
    EditText et_sousuo;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    /**
     * True when the next reply starts over at page 0 and replaces the rows; false when it appends
     * a further page. It also picks finishRefresh or finishLoadmore and how an error is shown.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Backing list shared with the adapter; it is only changed before notifyDataSetChanged is
     * called.
     */
    private ArrayList<ListSalesBean.SalesBean> applista = new ArrayList<>();
    private CommonAdapter<ListSalesBean.SalesBean> adapter;
    /**
     * Total pages reported by the last successful reply. For example, with 3 pages and pages 0–2
     * loaded, the next load-more makes page 3, which equals 3, so it is stepped back to 2.
     */
    private int pageCount = 0;
    /**
     * Term sent with every request; it is replaced only on a refresh.
     */
    private String keyword = "";
    /**
     * Zero-based page index sent with the request.
     */
    int page = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_sell;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        title.setText("销售人员");
        // The first load is started by loadData; this dialog is closed by the handler or by the
        // offline branch of initGetList.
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
                // The index is raised before the check and undone when it would pass the last
                // page, so page always names the last page asked for.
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
//        搜索按钮监听，点击软键盘上的搜索执行的操作
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME search action and IME_NULL, which comes with an Enter key, start a
                // fresh search from page 0; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    String keyword = et_sousuo.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(SellActivity.this);
                    isRefresh = true;
                    page = 0;
                    showProgressDialog("", "");
                    initGetList();
                    return true;
                }
                return false;
            }
        });
        // Rows are drawn from applista, so any change to it must be followed by
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ListSalesBean.SalesBean>(this, R.layout.sell_list_item, applista) {
            @Override
            protected void convert(ViewHolder viewHolder, final ListSalesBean.SalesBean item, final int position) {
                initSetAdapterData(item, viewHolder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        initGetList();
    }

    private void initGetList() {
        // Only a refresh is checked for a connection; a load-more goes ahead and any failure comes
        // back through the handler.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(this)) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            refresh.finishRefresh();
            return;
        }
        getListSales_Interface glsi = new getListSales_Interface();
        glsi.login_name = login_name;
        // The keyword is read on a refresh and kept, so paging stays on the same query.
        if (isRefresh) {
            keyword = et_sousuo.getText().toString().trim();
        }
        glsi.keyword = keyword;
        glsi.page = page;
        glsi.dataHandler = auditListHandler;
        // The reply is delivered to auditListHandler, which was set as dataHandler.
        glsi.RunDataAsync();

    }

    @SuppressLint("HandlerLeak")
    private Handler auditListHandler = new Handler() {
        // arg1 0 means the reply parsed, and any other value is treated as a system error. A
        // parsed reply still needs the status "succ". A parsed reply with a null obj only closes
        // the dialog.
        public void handleMessage(android.os.Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (null != msg.obj) {
                    single_base_info base_info = new single_base_info();
                    base_info = (single_base_info) msg.obj;
                    if (!"succ".equals(base_info.getStatus())) {
                        initToast(base_info.getMsg(), false);
                    } else {
                        LogUtils.e(((ListSalesBean) base_info.getData()).toString());
                        // The data part is cast to ListSalesBean, so this handler expects only
                        // sales-list replies.
                        initSetData((ListSalesBean) base_info.getData());
                    }
                }
            } else {
                initToast("系统错误", false);
            }

        }
    };

    private void initSetData(ListSalesBean salesBean) {
        // Updated on every successful reply, including an empty one.
        pageCount = salesBean.getPage_count();
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // An empty page during a refresh swaps the list for the background panel. During a
        // load-more, the rows already shown are kept.
        if (salesBean.getSales() != null && salesBean.getSales().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(salesBean.getSales());
        } else {
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();

    }

    private void initSetAdapterData(ListSalesBean.SalesBean item, ViewHolder viewHolder, final int position) {
        ImageView imgTx = viewHolder.getView(R.id.img_tx);
        viewHolder.setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_name, item.getSales_name());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.circleCrop()
                .error(R.drawable.img_place).placeholder(R.drawable.img_place);
        Glide.with(this).load(item.getHead_image() == null ? null : item.getHead_image().replaceAll("\\\\", "")).apply(requestOptions).into(imgTx);

        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the row was bound and indexes applista directly.
                if (TextUtils.isEmpty(applista.get(position).getSales_id())) {
                    Tools.ShowToast("跳转失败，获取教练基本信息失败");
                } else {
                    Intent intent = new Intent(SellActivity.this, SellDetailActivity.class);
                    intent.putExtra("sales_id", applista.get(position).getSales_id());
                    // The add screen uses the same request code, 314, so onActivityResult handles
                    // a return from either screen.
                    startActivityForResult(intent, 314);
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.search_btn, R.id.right, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.right:
                Intent intent = new Intent(this, SellAddActivity.class);
                startActivityForResult(intent, 314);
                break;
            case R.id.search_btn:
                // 点击搜索按钮
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
            // Tapping the empty or error background retries a fresh load from page 0.
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the list as it is.
        if (requestCode == 314 && resultCode == RESULT_OK) {
            isRefresh = true;
            page = 0;
            showProgressDialog("", "");
            initGetList();
        }
    }

    /**
     * With isShow false, a failed refresh empties the list and shows the background panel. The
     * message goes into tvMark unless it is "系统错误", in which case tvMark keeps its previous text.
     * With isShow true, nothing happens.
     */
    private void initToast(String msg, boolean isShow) {
        if (!isShow) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                if (!msg.equals("系统错误")) {
                    tvMark.setText(msg);
                }
            } else {
                // On a failed load-more, existing rows stay, the spinner stops and the page
                // index steps back so the same page is requested again.
                page--;
                refresh.finishLoadmore();
            }
        }

    }
}
