/*
 * Shows a paged list of teams for the login_name extra, with pull-to-refresh and load-more, and
 * lets a row open that team's member list in LeaguerInfoActivity. Each request through
 * getRegimentInfo_Interface also sends the userRole value from GlobalData. The reply reaches
 * saveCommunityHandler, which passes it to initSetData on success or to initToast on failure.
 * page, isRefresh and pageCount are shared across these steps: isRefresh decides whether a reply
 * replaces or extends applista, and page is stepped back when load-more cannot go on. The title is
 * rewritten with the total count on every successful reply.
 */
package com.braleren.zgz.organ.my_organ.sell_team.fragment.info;

import android.content.Intent;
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
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.sell_team.bean.RegimentInfoBean;
import com.braleren.zgz.organ.my_organ.sell_team.team_interface.getRegimentInfo_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * 团队信息列表
 */
public class RegimentInfoActivity extends BaseActivity {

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
     * Zero-based index of the page last requested. It is reset on refresh or retry, raised by
     * load-more, and stepped back at the end of the data or on failure.
     */
    int page = 0;
    /**
     * True when the next reply replaces applista and false when it is appended. It also gates the
     * connectivity check and picks which spinner a reply finishes.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    private CommonAdapter<RegimentInfoBean.MemberListBean> adapter;
    /**
     * Shared by the adapter and the row click handler, so positions given to a row index directly
     * into this list.
     */
    private ArrayList<RegimentInfoBean.MemberListBean> applista = new ArrayList<>();
    private String student_id = "";
    /**
     * Page total from the latest successful reply, and 0 before any reply.
     */
    private int pageCount = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_regiment_info;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // Pull-down restarts from page 0 in replace mode.
                page = 0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayou) {
                // For example, with pageCount 2 and page 1 loaded, load-more makes page 2, which
                // equals pageCount. page returns to 1, a no-more-data toast is shown, and no
                // request is sent.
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
        // Rows use regin_list_item and are filled by initSetAdapterData.
        adapter = new CommonAdapter<RegimentInfoBean.MemberListBean>(this, R.layout.regin_list_item, applista) {
            @Override
            protected void convert(final ViewHolder holder, final RegimentInfoBean.MemberListBean bean, int pos) {
                initSetAdapterData(bean, holder, pos);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The title is not set here, because it waits for the count in the first reply.
        showProgressDialog("", "");
        initGetList();
    }

    private void initGetList() {
        // The login name is read before the connectivity check, and the same extra is used for
        // every page.
        String logName = getIntent().getStringExtra("login_name");
        //判断是否有网络连接和网络是否可用
        if (isRefresh == true && !NetworkUtil.isNetworkAvailable(this)) {
            // Reached only in refresh mode without a network; load-more skips this check. The
            // background shows a network message and can be tapped to retry.
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            return;
        }
        getRegimentInfo_Interface grii = new getRegimentInfo_Interface();
        grii.login_name = logName;
        // The role is read from shared global data on every request and cast to String.
        grii.login_user_role = (String) GlobalData.getSharedData("userRole");
        grii.page = page;
        // The reply comes asynchronously as a Message to saveCommunityHandler.
        grii.dataHandler = saveCommunityHandler;
        grii.RunDataAsync();
    }

    /**
     * 获取数据的回调
     */
    private Handler saveCommunityHandler = new Handler() {
        // Created as a no-argument Handler field, so it runs on the looper of the thread that
        // builds the activity, the same thread that owns the views.
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // arg1 0 carries the parsed reply in obj. Other values go to initToast as a system
            // error, which leaves tvMark's text unchanged.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<RegimentInfoBean> baseInfo = new single_base_info<RegimentInfoBean>();
                    baseInfo = (single_base_info<RegimentInfoBean>) msg.obj;
                    // Any status other than succ hands the server message to initToast to unwind
                    // the current refresh or load-more.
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
    private void initSetData(RegimentInfoBean data) {
        // Updated on every reply, so the load-more end check uses the newest total.
        pageCount = data.getPage_count();
        // Replace mode discards old rows first, and each mode finishes only its own spinner.
        if (isRefresh) {
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // An empty refresh swaps the list for the background, while an empty load-more keeps the
        // rows already shown.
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

        // Set on each reply so the total stays current. For example, a name extra of North with
        // all_number 12 gives North(12).
        if ((getIntent().getStringExtra("name") != null)) {
            title.setText(getIntent().getStringExtra("name") + "(" + data.getAll_number() + ")");
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 组装数据适配
     */
    private void initSetAdapterData(RegimentInfoBean.MemberListBean resultsBean, ViewHolder holder, final int pos) {
        ImageView imgTx = holder.getView(R.id.img_tx);
        // Null team and introducer names show as empty text, and the member count is turned into
        // text by concatenating an empty string.
        holder.setText(R.id.tv_name, resultsBean.getRegimentName() == null ? "" : resultsBean.getRegimentName())
                .setText(R.id.tv_jieshaoren, resultsBean.getIntroducerName() == null ? "" : resultsBean.getIntroducerName())
                .setText(R.id.tv_chengyuan, resultsBean.getMemberCount() + "");
        //需要图片圆角

        RequestOptions options;
        // Circular crop, with img_place used both as the placeholder and for failed loads.
        options = new RequestOptions()
                .circleCrop()
                .error(R.drawable.img_place)
                .placeholder(R.drawable.img_place);

        // Every backslash is stripped from the URL before loading, so a\/b.png becomes a/b.png. A
        // null image starts no load.
        if (resultsBean.getRegimentHeadimg() != null) {
            Glide.with(this)
                    .load(resultsBean.getRegimentHeadimg().replaceAll("\\\\", ""))
                    .apply(options)
                    .into(imgTx);
        }

        // pos is captured when the row is bound, so the click reads the bean at that row's
        // position in applista.
        holder.setOnClickListener(R.id.ll_chengyuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成员信息列表
                Intent secondActivity = new Intent(RegimentInfoActivity.this, LeaguerInfoActivity.class);
                // LeaguerInfoActivity uses login_name for its request and name for its title, here
                // the team name followed by 的成员.
                secondActivity.putExtra("login_name", applista.get(pos).getLogin_name());
                secondActivity.putExtra("name", applista.get(pos).getRegimentName() + "的成员");
                startActivity(secondActivity);
            }
        });
    }

    /**
     * With type false, a refresh falls back to the empty background state and a load-more stops
     * its spinner and steps page back to the last page loaded. No toast is shown here.
     */
    private void initToast(String str, boolean type) {
        // With type true this method does nothing.
        if (type == false)
        {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // The system error text is not copied into tvMark, so the previous message stays.
                if (!str.equals("系统错误"))
                    tvMark.setText(str);
            } else {
                // Reverts the load-more increment so the failed page is requested again next time.
                page -= 1;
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
                // A background tap retries from page 0 in replace mode and shows the progress
                // dialog again.
                isRefresh = true;
                page = 0;
                showProgressDialog("", "");
                initGetList();
                break;
        }
    }
}
