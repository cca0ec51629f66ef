/*
 * Shows a paged list of related institutions for the cat_id passed in the launching intent.
 * onCreate sets up the list and the refresh layout. getData then sends one async request for the
 * current page. The answer arrives on relatedCommunityHandler, which parses it, fills or clears
 * mData and switches between the list and a no-data panel. Pull-to-refresh goes back to page 0 and
 * replaces the rows. Load-more moves to the next page while it stays below page_count. loadingType
 * decides whether a progress dialog is shown and closed around each request.
 */
package com.braleren.zgz.alliance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.adapter.RelatedCommunityAdapter;
import com.braleren.zgz.alliance.bean.RelatedCommunityBean;
import com.braleren.zgz.alliance.bean.ReturnRelatedCommunityBean;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

import java.util.ArrayList;

/*
 * 关联同盟机构
 */
public class RelatedCommunityActivity extends AbstractCwdtActivity {
    /**
     * Controller and method names sent with every request in getData.
     */
    public String ctlname = "alliance_community_relatedcommunity";
    public String method = "relatedCommunity";

    private RelatedCommunityAdapter relatedCommunityAdapter = null;
    private RefreshLayout mRefreshLayout = null;
    private ListView mListView;
    private ArrayList<RelatedCommunityBean> mData = new ArrayList<>();

    private LinearLayout no_data_region;
    private TextView no_data_describe;

    /**
     * This zero-based value is sent as the page parameter, and page 0 is where page_count is first
     * read.
     */
    private int strCurrentPage = 0;// 当前页数
    /**
     * Stays 0 until the first answer that carries data, so a load-more before that only shows the
     * no-more-data toast.
     */
    private int page_count = 0;//总页数
    /**
     * When true, the handler clears mData before adding the new page, so a refresh replaces the
     * rows instead of appending to them.
     */
    private boolean isRefresh = false;//是否刷新
    /**
     * Only "normal" shows and closes the progress dialog; the first pull or load-more sets it to
     * "pull", and nothing sets it back.
     */
    private String loadingType ="normal";// 加载数据的类型（normal和pull）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alliance_related_community);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .init();
        SetAppTitle("关联机构");
        // initView has to run before getData, since the handler writes to the views and the
        // adapter that it sets up.
        initView();
        getData();
    }

    private void initView() {
        PreparePullListView();
    }

    /*
    配置所有listview体系
     */
    private void PreparePullListView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        mListView = (ListView) findViewById(R.id.list_item);
        no_data_region = (LinearLayout) this.findViewById(R.id.no_data_region);
        no_data_describe = (TextView) this.findViewById(R.id.no_data_describe);

        // The adapter shares mData, so the handler only changes this list and calls
        // notifyDataSetChanged.
        relatedCommunityAdapter = new RelatedCommunityAdapter(this, mData);
        mListView.setAdapter(relatedCommunityAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();

                // finishRefresh is called at once, not when the answer arrives, so the spinner
                // stops before the new rows appear.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page moves on before the check. With page_count 3 and page 2 shown, the next
                // pull makes it 3, 3 < 3 fails and the no-more-data toast appears.
                strCurrentPage++;
                isRefresh = false;
                loadingType = "pull";
                if (strCurrentPage < page_count){
                    getData();
                }else{
                    Tools.ShowToast(getResources().
                            getString(R.string.no_more_data));
                }
                refreshLayout.finishLoadmore();
            }
        });
    }

    /*
    获取列表
     */
    private void getData() {
        if ("normal".equals(loadingType)){
            showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase getJson = new getJsonBase();
        getJson.optmap.put("ctlname", ctlname);
        getJson.optmap.put("method", method);
        getJson.optmap.put("login_name", Const.login_name);
        // cat_id is read from the launching intent again on every request.
        String cat_id = getIntent().getStringExtra("cat_id");
        getJson.optmap.put("cat_id",cat_id);
        getJson.optmap.put("page", String.valueOf(strCurrentPage));
        // The handler treats arg1 0 as a finished call with the JSON text in obj.
        getJson.dataHandler = relatedCommunityHandler;
        getJson.RunDataAsync();
    }

    //关联同盟结果的回调
    @SuppressLint("HandlerLeak")
    private Handler relatedCommunityHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog only in normal mode, which matches getData opening it only then.
            if ("normal".equals(loadingType)){
                closeProgressDialog();
            }
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // The TypeReference makes getData return a ReturnRelatedCommunityBean
                        // rather than a generic JSON object.
                        single_base_info base = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnRelatedCommunityBean>>() {
                        });
                        switch (base.getStatus()) {
                            case "succ":
                                ReturnRelatedCommunityBean obj = (ReturnRelatedCommunityBean) base.getData();
                                if(0==strCurrentPage && obj != null){//第一页
                                    page_count = obj.getPage_count();
                                }
                                if (isRefresh){
                                    mData.clear();
                                }
                                // A data object whose toString gives the text "null" is also
                                // treated as empty.
                                if (obj == null || "null".equals(obj.toString())) {
                                    no_data_region.setVisibility(View.VISIBLE);
                                    no_data_describe.setText(base.getMsg());
                                } else {
                                    ArrayList<RelatedCommunityBean> arrlist = obj.getList();
                                    no_data_region.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    // page_count is taken again from every non-empty page, so a
                                    // change on the server is picked up by later load-more checks.
                                    page_count = obj.getPage_count();
                                    if ( arrlist != null){
                                        mData.addAll(arrlist);
                                    }
                                    relatedCommunityAdapter.notifyDataSetChanged();
                                }
                                break;
                            // These four codes hide the list, put the server message in the empty
                            // panel unless it is the text "null", and also toast it.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                if (!"null".equals(base.getMsg())) {
                                    no_data_describe.setText(base.getMsg());
                                }
                                Tools.ShowToast(base.getMsg());
                                break;
                            // This code only toasts the loading string and leaves the list and
                            // panel as they are.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                // Any other status hides the list behind an unknown-error message.
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    // A failure on a later page keeps the rows already shown and steps the page
                    // back, so the next pull asks for it again. Only the first page swaps in the
                    // no-network view.
                    if (strCurrentPage == 0) {
                        no_data_region.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    } else {
                        strCurrentPage--;
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or updating, such as a malformed body, ends in the
                // error panel with the list hidden.
                no_data_region.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

}
