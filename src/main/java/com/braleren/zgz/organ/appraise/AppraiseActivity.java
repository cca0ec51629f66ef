/*
 * Shows a paged, searchable list of evaluations. Requests go through getListEvaluate_Interface,
 * and replies return on auditListHandler, which passes successful data to initSetData and failures
 * to initToast. Pull-to-refresh, the search key, the search button and a tap on the empty-state
 * background all set page to 0 with isRefresh true, so the list is replaced; load-more increments
 * page and appends. The page, keyword and isRefresh fields must be set before initGetList runs,
 * because the reply path reads isRefresh to choose between clearing and appending.
 */
package com.braleren.zgz.organ.appraise;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.appraise.appraise_interface.getListEvaluate_Interface;
import com.braleren.zgz.organ.appraise.bean.ListEvaluateBean;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.braleren.zgz.organ.view.StarBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评价管理
 */

public class AppraiseActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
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
     * Query sent with every page request; it is updated only when a refresh starts, so later pages
     * keep the same query.
     */
    String keyword = "";
    int page = 0;
    private CommonAdapter<ListEvaluateBean.EvaluateListBean> adapter;
    /**
     * True when the next reply should replace the list, false when the reply should be appended;
     * it is set just before each request.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<ListEvaluateBean.EvaluateListBean> applista = new ArrayList<>();
    /**
     * Page total reported by the most recent successful reply; it stays 0 until the first such
     * reply arrives.
     */
    private int pageCount = 0;

    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch views. An arg1 of 0 is treated as a finished request whose obj holds the parsed reply;
     * any other arg1 is shown as a system error. The progress dialog is closed first on every
     * message, whatever the outcome.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<ListEvaluateBean> info = new single_base_info<ListEvaluateBean>();
                    info = (single_base_info<ListEvaluateBean>) msg.obj;
                    // Only a status of "succ" counts as success; any other status shows the
                    // server's msg and switches to the empty state through initToast.
                    if ("succ".equals(info.getStatus())) {
                        LogUtils.e(info.getData().toString());
                        initSetData(info.getData());
                    } else {
                        initToast(info.getMsg(), false);
                    }

                }
            } else {
                initToast("系统错误", false);
            }
        }
    };

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("评价管理");
        showProgressDialog("", "");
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
                // page is advanced first and rolled back when it reaches pageCount. For example,
                // with pageCount 3, pages 0, 1 and 2 load; the next attempt gives 3, which equals
                // pageCount, so page returns to 2 and no request is sent.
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
        et_sousuo.setOnEditorActionListener((v, actionId, event) -> {
            // Both the search action and an unspecified action start a search; returning true
            // consumes the event, and other actions are left to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                et_sousuo.getText().toString().trim();
                KeyboardUtils.hideSoftInput(AppraiseActivity.this);
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                return true;
            }
            return false;
        });

        adapter = new CommonAdapter<ListEvaluateBean.EvaluateListBean>(this, R.layout.appraise_list_item, applista) {

            @Override
            protected void convert(ViewHolder holder, ListEvaluateBean.EvaluateListBean evaluateListBean, int position) {
                initSetAdapterData(evaluateListBean, holder, position);
            }
        };
        listview.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        // First load: isRefresh starts as true and page as 0, so this fetches page 0 with the
        // current search text.
        initGetList();
    }

    /**
     * 获得评价列表
     */
    private void initGetList() {
        // The network check applies only to refreshes; a load-more while offline still sends the
        // request.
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
        // The keyword is read on a refresh and kept, so paging stays on the same query.
        if (isRefresh) {
            keyword = et_sousuo.getText().toString().trim();
        }
        getListEvaluate_Interface glei = new getListEvaluate_Interface();
        glei.login_name = login_name;
        glei.keyword = keyword;
        glei.page = page;
        glei.dataHandler = auditListHandler;
        glei.RunDataAsync();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void initSetData(ListEvaluateBean data) {

        // pageCount is taken from every successful reply, so the load-more limit follows the
        // latest count from the server.
        pageCount = data.getPage_count();
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (data.getEvaluate_list() != null && data.getEvaluate_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(data.getEvaluate_list());
        } else {
            // An empty reply switches to the empty state only on a refresh; an empty extra page
            // keeps the rows already shown.
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置adapter
     *
     * @param data
     * @param holder
     * @param position
     */
    private void initSetAdapterData(ListEvaluateBean.EvaluateListBean data, ViewHolder holder, int position) {
        ImageView head = holder.getView(R.id.img_tx);
        StarBar starbar = holder.getView(R.id.starbar);
        // A missing grade or the exact string "0.0" leaves the star bar unchanged; any other value
        // is parsed as a float mark.
        if (data.getEvaluate_grade() != null && !"0.0".equals(data.getEvaluate_grade())){
            starbar.setStarMark(Float.parseFloat(data.getEvaluate_grade()));
        }
        RequestOptions options = new RequestOptions();
        // Crops the avatar to a circle; img_place is shown while the image loads and also when
        // loading fails.
        options.circleCrop().error(R.drawable.img_place).placeholder(R.drawable.img_place);
        Glide.with(this).load(data.getHead_img()).apply(options).into(head);
        holder
                .setText(R.id.tv_coach_name, data.getCoach_name())
                .setText(R.id.tv_class_name, data.getClass_name())
                .setText(R.id.tv_evaluate_point, data.getEvaluate_point())
                .setText(R.id.tv_evaluate_comment, data.getEvaluate_comment())
                .setText(R.id.tv_member_name, data.getMember_name())
                .setText(R.id.tv_create_time, data.getCreate_time());
    }

    @Override
    public int setLayout() {
        return R.layout.activity_appraise;
    }


    /**
     * The empty-state background also works as a retry button, repeating the same refresh as the
     * search button.
     */
    @OnClick({R.id.back, R.id.ll_background, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
            case R.id.search_btn:
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }

    /**
     * 提示语显示
     *
     * @param msg
     * @param success true  数据成功
     */
    private void initToast(String msg, boolean success) {
        // On failure the list is hidden and the empty state is shown. tvMark gets msg unless msg
        // is the generic system-error text, in which case the earlier mark text stays. The toast
        // at the end is shown whether or not the call succeeded.
        if (!success) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            if (!msg.equals("系统错误")) {
                tvMark.setText(msg);
            }
            // Matches initSetData so the refresh or load-more indicator stops even when the
            // request fails.
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
        }
        Tools.ShowToast(msg);
    }
}
