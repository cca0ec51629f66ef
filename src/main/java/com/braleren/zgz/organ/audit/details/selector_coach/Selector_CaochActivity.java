/*
 * Lists coaches page by page with search, and returns the coach the user taps. initGetList starts
 * an async coach list request for login_name, keyword and page. auditListHandler receives the
 * reply and passes successes to initSetData and failures to initToast. The isRefresh flag is set
 * before each request and decides whether the reply replaces the list or is appended to it. page,
 * pageCount and keyword are shared by the pull-to-refresh, load-more and search paths. Tapping a
 * row or its operation view puts the CoachListBean under "data" in the result Intent and finishes
 * with RESULT_OK.
 */
package com.braleren.zgz.organ.audit.details.selector_coach;

import android.content.Intent;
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
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.coach.bean.CoachListsBean;
import com.braleren.zgz.organ.coach.coach_interface.getCoachList_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class Selector_CaochActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_text)
    EditText et_sousuo;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground ;

    /**
     * Adapter over applista; the list is changed in place and notifyDataSetChanged then redraws
     * it.
     */
    private CommonAdapter<CoachListsBean.CoachListBean> adapter;
    private ArrayList<CoachListsBean.CoachListBean> applista = new ArrayList<>();
    /**
     * Zero-based page index sent to the server; load-more increments it and a failed load-more
     * steps it back.
     */
    int page = 0;
    /**
     * When true, the next reply replaces applista and finishes the refresh; when false, the reply
     * is appended and finishes load-more.
     */
    private boolean isRefresh = true;//默认是加载刷新
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Total pages from the last reply; load-more stops when the next index would equal it, so a
     * pageCount of 3 allows pages 0, 1 and 2.
     */
    private int pageCount = 0;
    private String keyword = "";

    @Override
    public int setLayout() {
        return R.layout.activity_selector__caoch;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("选择教练");
        // Dismissed by auditListHandler, or by the offline branch of initGetList.
        showProgressDialog("","");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to page 0 and reloads using the current search text.
                isRefresh = true;
                page = 0;
                initGetList();

            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced first and rolled back if it reaches pageCount: with
                // pageCount 2 and page 1, page becomes 2, equals pageCount, returns to 1, and the
                // toast shows.
                page++;
                if (pageCount == page) {
                    page--;
                    Tools.ShowToast("没有更多了");
                    refresh.finishLoadmore();
                    return;
                }
                isRefresh = false;
                initGetList();
            }
        });
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action and the unspecified action both start a new search from page
                // 0; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String wordContent = et_sousuo.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(Selector_CaochActivity.this);
                    isRefresh = true;
                    page = 0;
                    showProgressDialog("","");
                    initGetList();
                    return true;
                }
                return false;
            }
        });

        // Each row is bound by initSetAdapterData.
        adapter = new CommonAdapter<CoachListsBean.CoachListBean>(Selector_CaochActivity.this,R.layout.selector_caoch_list_item,applista) {
            @Override
            protected void convert(ViewHolder holder, CoachListsBean.CoachListBean item, int position) {
                initSetAdapterData(item,holder,position);
            }
        };
        listview.setAdapter(adapter);
    }


    @Override
    public void loadData() {
        initGetList();
    }

    private void initGetList() {
        // Being offline only stops refreshes, and the panel then shows the network message instead
        // of the list; a load-more skips this check and proceeds.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(this)) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            refresh.finishRefresh();
            return;
        }
        // The search text is read on a refresh and kept, so paging stays on the same query.
        if (isRefresh) {
            keyword = et_sousuo.getText().toString().trim();
        }
        // Fields are filled before RunDataAsync, and the reply is posted to auditListHandler.
        getCoachList_Interface gcli = new getCoachList_Interface();
        gcli.login_name = login_name;
        gcli.keyword = keyword;
        gcli.page = page;
        gcli.dataHandler = auditListHandler;
        gcli.RunDataAsync();
    }

    /**
     * arg1 0 means the call returned; a null obj only closes the dialog, and any other arg1 goes
     * to initToast as 系统错误, which keeps tvMark's existing text.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // 进度框取消
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    // 解析查看接口结果是否正常
                    single_base_info<CoachListsBean> base_info = new single_base_info<CoachListsBean>();
                    base_info = (single_base_info<CoachListsBean>) msg.obj;
                    if ("succ".equals(base_info.getStatus())) {
                        LogUtils.e(msg.obj.toString());
                        initSetData(base_info.getData());
                    } else {
                        initToast(base_info.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };

    private void initSetData(CoachListsBean list) {
        // pageCount is taken from every successful reply, so the load-more check uses the latest
        // total.
        pageCount = list.getPage_count();
        if (isRefresh) {
            //刷新时清空数据
            applista.clear();
            refresh.finishRefresh();
        } else {
            //上拉加载更多
            refresh.finishLoadmore();
        }
        // A non-empty page shows the list; an empty refresh shows the empty panel, while an empty
        // load-more leaves the current rows in place.
        if (list.getCoach_list() != null && list.getCoach_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(list.getCoach_list());
        } else if (isRefresh) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
        }
        //第一页刷新 加载更多 第二页加载更多
        adapter.notifyDataSetChanged();
    }

    private void initSetAdapterData(CoachListsBean.CoachListBean item,ViewHolder holder,int position) {
        ImageView imageView = holder.getView(R.id.img_tx);
        //手机
        holder.setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_name, item.getCoach_name());
        // Crops the image to a circle and uses img_place as both the placeholder and the error
        // image.
        RequestOptions options = RequestOptions.circleCropTransform().error(R.drawable.img_place).placeholder(R.drawable.img_place);
        // Backslashes are stripped from the image URL; a null URL is passed on as null instead of
        // calling replaceAll on it.
        Glide.with(this).load(item.getCoach_headimage() == null ? null : item.getCoach_headimage().replaceAll("\\\\","")).apply(options).into(imageView);
        // A tap on the row and a tap on the operation view return the same result: the bean under
        // "data", which the caller reads in onActivityResult.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("data", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        holder.setOnClickListener(R.id.tv_operation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("data", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.back, R.id.search_btn,R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back finishes without calling setResult, so the caller does not get RESULT_OK
                // and keeps its current coach.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            // Tapping the empty or error panel retries as a fresh search from page 0.
            case R.id.ll_background:
                isRefresh = true;
                page = 0;
                showProgressDialog("","");
                initGetList();
                break;
            case R.id.search_btn:
                isRefresh = true;
                page = 0;
                showProgressDialog("","");
                initGetList();
                break;
        }
    }

    /**
     * Shows no toast; it only resets the refresh state, and for a load-more also steps the page
     * back. A refresh clears the list and shows the panel, and the server message replaces tvMark
     * unless it is "系统错误", which keeps the previous text. When is is true nothing happens.
     */
    private void initToast(String title, boolean is) {
        if (!is) {
            if (isRefresh) {
                //这里是后台返回数据为空处理
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                if (!title.equals("系统错误")) {
                    tvMark.setText(title);
                }
            } else {
                //上拉加载更多
                page--;
                refresh.finishLoadmore();
            }
        }
    }
}
