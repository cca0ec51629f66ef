/*
 * Shows one account's members as a paged list with pull-to-refresh and load-more, keyed by the
 * login_name extra of the launching Intent. initView registers the refresh listeners and an
 * adapter over applista, and loadData opens a progress dialog and requests the first page.
 * initGetList sends each request through getLeaguerInfo_Interface. Its reply arrives at
 * saveCommunityHandler and goes on to initSetData on success or to initToast on failure. The
 * fields page, isRefresh and pageCount are shared by these steps: isRefresh decides whether a
 * reply replaces or extends applista, and page is stepped back when a load-more cannot go on.
 */
package com.braleren.zgz.organ.my_organ.sell_team.fragment.info;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.braleren.zgz.organ.my_organ.sell_team.bean.LeaguerInfoBean;
import com.braleren.zgz.organ.my_organ.sell_team.team_interface.getLeaguerInfo_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * 成员信息列表
 */
public class LeaguerInfoActivity extends BaseActivity {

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
     * Zero-based index of the page last requested. It is reset to 0 on refresh or retry, raised by
     * load-more, and stepped back when load-more reaches the end or fails.
     */
    int page = 0;
    /**
     * True when the next reply should replace applista and false when it should be appended. It
     * also decides whether initGetList checks the network and which spinner a reply finishes.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    private CommonAdapter<LeaguerInfoBean.MemberListBean> adapter;
    /**
     * The adapter is built over this same list instance, so rows change only by mutating it and
     * then calling notifyDataSetChanged.
     */
    private ArrayList<LeaguerInfoBean.MemberListBean> applista = new ArrayList<>();
    private String student_id = "";
    /**
     * Page total from the last successful reply, and 0 until the first one arrives.
     */
    private int pageCount = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_leaguer_info;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // Pull-down always restarts from the first page in replace mode.
                page = 0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayou) {
                // With pageCount 3, pages 0 to 2 exist. A load-more from page 2 makes page 3,
                // which equals pageCount, so page goes back to 2, a toast says there is no more
                // data, and no request is sent.
                page += 1;
                if (pageCount == page) {
                    page -= 1;
                    Tools.ShowToast("没有更多数据了");
                    refresh.finishLoadmore();
                } else {
                    isRefresh = false;
                    initGetList();
                }
            }
        });
        // Each row is filled by initSetAdapterData with the bean at its position.
        adapter = new CommonAdapter<LeaguerInfoBean.MemberListBean>(this, R.layout.leaguerinfolist_item, applista) {
            @Override
            protected void convert(final ViewHolder holder, final LeaguerInfoBean.MemberListBean bean, int pos) {
                initSetAdapterData(bean, holder, pos);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The dialog is closed either by the reply handler or by the offline branch of
        // initGetList.
        showProgressDialog("", "");
        // The title keeps its layout value when no name extra is passed.
        if (getIntent().getStringExtra("name") != null) {
            title.setText(getIntent().getStringExtra("name"));
        }
        initGetList();
    }

    /**
     * Requests the current page. Only refresh mode is checked for connectivity; when offline, the
     * list is swapped for the background with a network message and no request is sent, while
     * load-more skips the check.
     */
    private void initGetList() {
        //判断是否有网络连接和网络是否可用
        if (isRefresh == true && !NetworkUtil.isNetworkAvailable(this)) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            return;
        }
        // Every page is requested with the same login_name extra read from the Intent.
        String logName = getIntent().getStringExtra("login_name");
        getLeaguerInfo_Interface grii = new getLeaguerInfo_Interface();
        grii.login_name = logName;
        grii.page = page;
        // The reply comes later as a Message to saveCommunityHandler, and this method returns at
        // once.
        grii.dataHandler = saveCommunityHandler;
        grii.RunDataAsync();
    }

    /**
     * 获取数据的回调
     */
    private Handler saveCommunityHandler = new Handler() {
        // The Handler is a field built with the no-argument constructor, so it is bound to the
        // looper of the thread that creates the activity, and replies are handled on that thread
        // next to the views.
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // An arg1 of 0 carries a parsed reply in obj. Any other value is treated as a system
            // error, and initToast does not copy that text into tvMark.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<LeaguerInfoBean> baseInfo = new single_base_info<LeaguerInfoBean>();
                    baseInfo = (single_base_info<LeaguerInfoBean>) msg.obj;
                    // Only status succ is applied. Any other status passes the server message to
                    // initToast, which unwinds the refresh or load-more.
                    if ("succ".equals(baseInfo.getStatus())) {
                        LogUtils.e(baseInfo.getData().toString());
                        initSetData(baseInfo.getData());
                    } else {
                        initToast(baseInfo.getMsg(), false);
                    }
                }
            } else {
                initToast("系统错误", false);
            }
        }
    };

    /**
     * 赋值
     *
     * @param data
     */
    private void initSetData(LeaguerInfoBean data) {
        // pageCount is taken from every successful reply, so the end check in load-more follows
        // the latest total.
        pageCount = data.getPage_count();
        // Replace mode clears old rows before adding, and each mode finishes only its own spinner.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // An empty refresh shows the background instead of the list, while an empty load-more
        // leaves the rows already shown.
        if (data.getMember_list() != null && data.getMember_list().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(data.getMember_list());
        } else {
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 组装数据适配
     */
    private void initSetAdapterData(LeaguerInfoBean.MemberListBean resultsBean, ViewHolder holder, int pos) {
        ImageView imgTx = holder.getView(R.id.img_tx);
        // A null nickname is shown as empty text.
        holder.setText(R.id.tv_name, resultsBean.getNickname() == null ? "" : resultsBean.getNickname());
        //需要图片圆角
        RequestOptions options;
        // Avatars are cropped to a circle, with img_place shown while loading and when loading
        // fails.
        options = new RequestOptions()
                .circleCrop()
                .error(R.drawable.img_place)
                .placeholder(R.drawable.img_place);

        if (resultsBean.getHead_img() != null) {
            // The pattern matches a single backslash, so every backslash is removed from the URL,
            // turning a\/b.png into a/b.png. With a null image no load is started.
            Glide.with(this)
                    .load(resultsBean.getHead_img().replaceAll("\\\\", ""))
                    .apply(options)
                    .into(imgTx);
        }
    }

    /**
     * With type false, a refresh falls back to the empty background state and a load-more stops
     * its spinner and steps page back. The toast is shown in every case.
     */
    private void initToast(String str, boolean type) {
        // With type true only the toast is shown.
        if (type == false)
        {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // For the system error text, tvMark keeps the message it already had.
                if (!str.equals("系统错误"))
                    tvMark.setText(str);
            } else {
                // Undoes the increment made by load-more so the same page is asked for next time.
                page -= 1;
                refresh.finishLoadmore();
            }
        }
        Tools.ShowToast(str);
    }

    @OnClick({R.id.back, R.id.ll_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_background:
                // A tap on the background retries from page 0 in replace mode and reopens the
                // progress dialog.
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
