/*
 * Shows a paged, pull-to-refresh list of sales-role members for the current login, each row with
 * avatar, name, team count and member count. The first load, pull-down, load-more and the
 * empty-area tap each set page and isRefresh, then call initGetList, which starts an asynchronous
 * request whose reply arrives on saveCommunityHandler. The handler passes a "succ" reply to
 * initSetData and any other result to initToast. Both read isRefresh to replace or extend applista
 * and to end the matching refresh gesture. Tapping a row's team or member block opens a detail
 * screen for that row's login name.
 */
package com.braleren.zgz.organ.my_organ.sell_team.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.my_organ.sell_team.bean.CommunityDistributionListBean;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.info.LeaguerInfoActivity;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.info.RegimentInfoActivity;
import com.braleren.zgz.organ.my_organ.sell_team.team_interface.getCommunityDistributionList_Interface;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

/**
 * 2.我的 销售
 */
public class SellFragment extends BaseLazyFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    /**
     * Renders applista in place; edits to that list appear after notifyDataSetChanged.
     */
    private CommonAdapter<CommunityDistributionListBean.ListBean> adapter;
    /**
     * Zero-based page index; load-more raises it before a request, and the end-of-list check or a
     * failed load-more lowers it again.
     */
    int page = 0;
    /**
     * True when the next reply should replace the list, false when it appends a further page.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<CommunityDistributionListBean.ListBean> applista = new ArrayList<>();
    private String student_id = "";
    /**
     * Page total from the most recent successful reply.
     */
    private int pageCount = 0;

    /**
     * arg1 0 means obj holds the parsed envelope and any other arg1 counts as a system error; the
     * progress dialog is closed first on every path.
     */
    private Handler saveCommunityHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<CommunityDistributionListBean> baseInfo = new single_base_info<>();
                    baseInfo = (single_base_info<CommunityDistributionListBean>) msg.obj;
                    // Only the exact status "succ" is success; other statuses show the server
                    // message.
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

    @Override
    protected int setLayoutId() {

        return R.layout.fragment_sell;
    }

    @Override
    protected void initView() {
        // Pull-down restarts at page 0 in replace mode.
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
                // With pageCount 4 and page 3, page becomes 4 and matches, so it goes back to 3
                // and a toast ends the gesture with no request.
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

        // The adapter shares applista, so clears and additions on it change the list shown.
        adapter = new CommonAdapter<CommunityDistributionListBean.ListBean>(mActivity, R.layout.sellteam_list_item, applista) {
            @Override
            protected void convert(ViewHolder viewHolder, CommunityDistributionListBean.ListBean item, int position) {
                initSetAdapterData(item, viewHolder, position);
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only the first load and the empty-area retry show a dialog.
        showProgressDialog("", "");
        initGetList();
    }


    private void initGetList() {
        // The offline check applies only in replace mode, where it shows the placeholder text; a
        // load-more still sends its request.
        if (isRefresh && !NetworkUtil.isNetworkAvailable(mActivity)) {
            refresh.setVisibility(View.GONE);
            llBackground.setVisibility(View.VISIBLE);
            tvMark.setText("网络异常请稍后重试");
            closeProgressDialog();
            return;
        }
        getCommunityDistributionList_Interface gcdli = new getCommunityDistributionList_Interface();
        gcdli.login_name = login_name;
        gcdli.page = page;
        // Role value that makes the server return sales members.
        gcdli.member_role = "sales";
        gcdli.dataHandler = saveCommunityHandler;
        gcdli.RunDataAsync();
    }

    private void initSetData(CommunityDistributionListBean msg) {
        // Every successful reply overwrites pageCount, including with 0.
        pageCount = msg.getPage_count();
        if (isRefresh) {
            // Clear before adding so a refresh replaces the old rows.
            applista.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // An empty page while appending keeps current rows; while replacing it swaps in the
        // placeholder.
        if (msg.getList() != null && msg.getList().size() > 0) {
            refresh.setVisibility(View.VISIBLE);
            llBackground.setVisibility(View.GONE);
            applista.addAll(msg.getList());
        } else {
            //没有更多数据
            if (isRefresh) {
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
            }

        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The captured position lets the click handlers look the row up in applista when tapped.
     */
    private void initSetAdapterData(CommunityDistributionListBean.ListBean msg, ViewHolder viewHolder, final int postion) {
        ImageView img_tx = (ImageView) viewHolder.getView(R.id.img_tx);
        viewHolder.setText(R.id.tv_name, msg.getName())
                .setText(R.id.tv_team_num, msg.getTeam_num() + "")
                .setText(R.id.tv_member_num, msg.getMember_num() + "");
        RequestOptions options = new RequestOptions();
        options.circleCrop().error(R.drawable.img_place).placeholder(R.drawable.img_place);
        // Strips every backslash from the avatar URL, so "a\/b.png" becomes "a/b.png"; null stays
        // null.
        String headImage = msg.getHead_image() == null ? null : msg.getHead_image().replaceAll("\\\\", "");
        Glide.with(this).load(headImage).apply(options).into(img_tx);
        viewHolder.setOnClickListener(R.id.ll_team_num, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, RegimentInfoActivity.class);
                // Each detail screen gets the row's login name and a title made of its name plus a
                // fixed suffix.
                intent.putExtra("login_name", applista.get(postion).getLogin_name());
                intent.putExtra("name", applista.get(postion).getName() + "的团队");
                startActivity(intent);
            }
        }).setOnClickListener(R.id.ll_member_num, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LeaguerInfoActivity.class);
                intent.putExtra("login_name", applista.get(postion).getLogin_name());
                intent.putExtra("name", applista.get(postion).getName() + "的成员");
                startActivity(intent);
            }
        });


    }

    /**
     * Both callers pass false for isMore, so the body runs on every call.
     */
    private void initToast(String msg, boolean isMore) {
        if (!isMore) {
            if (isRefresh) {
                applista.clear();
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
                llBackground.setVisibility(View.VISIBLE);
                // The system-error text is kept out of tvMark, which keeps its previous text.
                if (!msg.equals("系统错误")) {
                    tvMark.setText(msg);
                }
            } else {
                // Undoes the load-more increment so the same page is asked for next time.
                page--;
                refresh.finishLoadmore();
            }
        }
    }

    /**
     * Tapping the placeholder retries from page 0 in replace mode with the dialog shown.
     */
    @OnClick(R.id.ll_background)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_background) {
            isRefresh = true;
            page = 0;
            showProgressDialog("", "");
            initGetList();
        }
    }

    /**
     * Factory method; no arguments are set.
     */
    public static SellFragment newInstance() {
        SellFragment fragment = new SellFragment();
        return fragment;
    }
}
