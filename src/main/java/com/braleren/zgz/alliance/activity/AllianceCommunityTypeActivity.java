/*
 * Shows a paged list of alliance community categories from the server, with pull-to-refresh and
 * load-more. loadData sets up the views and sends the first request. getData posts the page number
 * and login name asynchronously, and the reply comes back to allianceCommunityHandler, which
 * parses it and fills mData, the list behind the adapter. The refresh and load-more listeners set
 * strCurrentPage, isRefresh and loadingType before calling getData, and the handler reads those
 * fields to decide whether to clear the list, close the progress dialog or step the page back. The
 * apply button forwards the parent category from the reply to CatCreateActivity.
 */
package com.braleren.zgz.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.adapter.AllianceCommunityAdapter;
import com.braleren.zgz.alliance.bean.AllianceCommunityTypeBean;
import com.braleren.zgz.alliance.bean.ReturnAllianceCommunityBean;
import com.braleren.zgz.alliance.catcreate.activity.CatCreateActivity;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;

import java.util.ArrayList;

public class AllianceCommunityTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.apply_join)
    TextView apply_join;


    //网络访问控制参数
    public String ctlname = "alliance_community_alliancecatinfo";
    /**
     * Like ctlname above, sent as a request parameter on every getData call to select the server
     * operation.
     */
    public String method = "getAllianceCatInfo";

    private AllianceCommunityAdapter allianceCommunityAdapter = null;
    private RefreshLayout mRefreshLayout = null;
    private ListView mListView;
    private LinearLayout no_data_region;
    private TextView no_data_describe;
    private TextView right;

    /**
     * Holds every row loaded so far across pages; it is given to the adapter, and the handler
     * calls notifyDataSetChanged after clearing or appending to it.
     */
    private ArrayList<AllianceCommunityTypeBean> mData = new ArrayList<AllianceCommunityTypeBean>();
    /**
     * Zero-based page index sent as the page parameter; load-more increments it, and a failed
     * later page decrements it again.
     */
    private int strCurrentPage = 0;
    /**
     * Total pages reported by the server; zero means no records, and load-more fetches only while
     * strCurrentPage is below it.
     */
    private int page_count = 0;

    /**
     * Set from each successful reply and passed to CatCreateActivity; both stay null until the
     * first reply arrives.
     */
    private String parent_cat_id;
    private String parent_cat_name;

    /**
     * When true, the handler empties mData before adding the reply, so a refresh replaces the list
     * instead of appending to it.
     */
    private boolean isRefresh = false;
    /**
     * "normal" shows a progress dialog in getData and closes it in the handler, while "pull" skips
     * both; after the first pull it stays "pull".
     */
    private String loadingType = "normal";

    /**
     * initView already calls PreparePullListView, so it runs a second time here, building a new
     * adapter over the same mData and setting the listeners again.
     */
    @Override
    public void loadData() {
        initView();//初始化组建
        PreparePullListView();//初始化View
        getData();//获取数据
    }

    @Override
    public int setLayout() {
        return R.layout.alliance_community_type;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("机构分类");

        PreparePullListView();
        back.setOnClickListener(this);
        apply_join.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.apply_join: {
                Bundle b = new Bundle();
                b.putString("parent_cat_id", parent_cat_id);
                b.putString("parent_cat_name", parent_cat_name);

                {
                    Intent intent = new Intent(this, CatCreateActivity.class);
                    intent.putExtras(b);
                    this.startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Created without a Looper, so it is bound to the thread that constructs the activity, and
     * views can be changed in handleMessage. An arg1 of 0 means a body arrived in obj; any other
     * value is a request failure.
     */
    private Handler allianceCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // The reply carries a status, a msg and a data object holding page_count,
                        // list and the parent category fields.
                        single_base_info<ReturnAllianceCommunityBean> single_info = JSON.parseObject(
                                (String) msg.obj, new TypeReference<single_base_info<ReturnAllianceCommunityBean>>() {
                                });
                        switch (single_info.getStatus()) {
                            case "succ":
                                ReturnAllianceCommunityBean returnAllianceCommunityBean = single_info.getData();
                                // Only the first page's reply sets the total here. For example, a
                                // page_count of 3 lets load-more fetch pages 1 and 2 and then
                                // toast at page 3.
                                if (strCurrentPage == 0) {
                                    page_count = returnAllianceCommunityBean.getPage_count();
                                }

                                if (isRefresh) {
                                    mData.clear();
                                    allianceCommunityAdapter.notifyDataSetChanged();
                                }
                                // With no records the placeholder is shown, but the parent
                                // category is still kept so that the apply button has something to
                                // forward.
                                if (page_count == 0) {
                                    no_data_region.setVisibility(View.VISIBLE);
                                    parent_cat_name = returnAllianceCommunityBean.getParent_cat_name();
                                    parent_cat_id = returnAllianceCommunityBean.getParent_cat_id();
                                } else {
                                    ArrayList<AllianceCommunityTypeBean> JsonList = returnAllianceCommunityBean.getList();

                                    no_data_region.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    page_count = returnAllianceCommunityBean.getPage_count();
                                    parent_cat_name = returnAllianceCommunityBean.getParent_cat_name();
                                    parent_cat_id = returnAllianceCommunityBean.getParent_cat_id();

                                    if (JsonList != null) {

                                        mData.addAll(JsonList);
                                    }
                                    allianceCommunityAdapter.notifyDataSetChanged();
                                }
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                // A message of the literal text "null" leaves the placeholder's
                                // text unchanged, but it is still shown as a toast.
                                if (!"null".equals(single_info.getMsg())) {
                                    no_data_describe.setText(single_info.getMsg());
                                }
                                Tools.ShowToast(single_info.getMsg());
                                break;
                            // This status only shows the loading string as a toast and leaves the
                            // views unchanged.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    // A failed later page keeps the items already shown and steps the page back,
                    // so the next pull asks for it again. Only a failed first page blanks the
                    // screen.
                    if (strCurrentPage == 0) {
                        no_data_region.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    } else {
                        strCurrentPage--;
                    }
                }
            } catch (Exception e) {
                // Any parse or cast failure ends here, including a reply without a data object,
                // and the generic error text is shown.
                no_data_region.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    private void PreparePullListView() {
        mRefreshLayout = findViewById(R.id.refresh);

        mListView = findViewById(R.id.list_item);
        no_data_region = findViewById(R.id.no_data_region);
        no_data_describe = findViewById(R.id.no_data_describe);

        allianceCommunityAdapter = new AllianceCommunityAdapter(this, mData);
        mListView.setAdapter(allianceCommunityAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 0 and sets isRefresh, so the handler replaces the
                // list rather than appending to it.
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();
                // The indicator closes as soon as the request is queued; the list is updated
                // later, when the handler runs.
                refreshLayout.finishRefresh();//传入false表示刷新失败
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the check, so with no more data it keeps growing on
                // each further pull until a refresh resets it to 0.
                strCurrentPage++;
                isRefresh = false;
                loadingType = "pull";
                if (strCurrentPage < page_count) {
                    getData();
                } else {
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshLayout.finishLoadmore();//传入false表示加载失败
            }
        });
    }

    private void getData() {
        if ("normal".equals(this.loadingType)) {
            this.showProgressDialog("", this.getString(R.string.pop_loading));
        }
        getJsonBase mGetData1 = new getJsonBase();

        mGetData1.optmap.put("ctlname", ctlname);
        mGetData1.optmap.put("method", method);
        mGetData1.optmap.put("login_name", Const.login_name);
        mGetData1.optmap.put("page", String.valueOf(strCurrentPage));

        // The handler reads strCurrentPage and isRefresh when the reply arrives, not when the
        // request was sent.
        mGetData1.dataHandler = allianceCommunityHandler;
        mGetData1.RunDataAsync();
    }
}
