/*
 * Shows the signed-in user's unfinished bounty tasks as a paged list with pull-to-refresh and
 * load-more. initView wires the two refresh listeners and the adapter, then sends the first
 * request through initGetList, whose JSON reply is delivered to communityHandler. The handler
 * parses the reply and then either replaces appList (when isRefresh is set) or appends to it, and
 * redraws the adapter. page, page_count and isRefresh are shared state: the listeners set them
 * before each request and the handler reads them when the reply arrives.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.member.wode.bean.ReturnTaskCardBean;
import com.braleren.zgz.member.wode.bean.TaskCardBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的赏金任务
 */
public class mem_incompleteFragment extends BaseLazyFragment {

    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.wushuju_l)
    LinearLayout wushuju_l;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    private CommonAdapter<TaskCardBean> adapter;
    private ArrayList<TaskCardBean> appList = new ArrayList<>();

    /**
     * Zero-based page number, sent as a string with each request; load-more increments it before
     * sending, and a failed reply on a later page decrements it again.
     */
    int page = 0;
    /**
     * Total page count from the last reply that carried rows. Load-more sends a request only while
     * page_count > page. For example, with page_count 3, a load-more from page 1 moves to page 2
     * and sends a request because 3 > 2; the next load-more moves to page 3 and shows the
     * no-more-data toast instead.
     */
    int page_count;
    /**
     * Chooses whether the handler clears appList before adding rows and whether it stops the
     * refresh spinner or the load-more spinner.
     */
    private boolean isRefresh = true;

    private ArrayList<String> list = new ArrayList<>();

    //赏金任务栏
    private Handler communityHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A null context means the fragment is no longer attached, so its resources and views
            // must not be touched and the reply is dropped.
            if (getContext() == null) {
                return;
            }
            // A non-zero arg1 means the request failed. On later pages the rows already shown stay
            // visible and page steps back.
            if (msg.arg1 != 0) {
                //查询失败
                if (page == 0) {
                    wushuju_l.setVisibility(View.VISIBLE);
                    recyview.setVisibility(View.GONE);
                    tv_mark.setText(getResources().getString(R.string.no_network));
                } else {
                    page--;
                }
                return;
            }

            //查询成功
            if (msg.obj == null) {
                return;
            }

            // msg.obj holds the raw JSON text; the TypeReference keeps the generic
            // ReturnTaskCardBean type so getData() returns that bean.
            single_base_info<ReturnTaskCardBean> single_base = JSON.parseObject((String) msg.obj,
                    new TypeReference<single_base_info<ReturnTaskCardBean>>() {
                    });
            if ("succ".equals(single_base.getStatus())) {
                //说明没有数据;
                if (single_base.getData() == null && page == 0) {
                    recyview.setVisibility(View.INVISIBLE);
                    wushuju_l.setVisibility(View.VISIBLE);
                    if (single_base.getMsg() != null) {
                        tv_mark.setText(single_base.getMsg());
                    }
                } else {
                    //有数据
                    ReturnTaskCardBean list = single_base.getData();
                    ArrayList<TaskCardBean> taskInfo = list == null ? null : list.getTaskInfo();
                    // The old rows are cleared only once a successful reply arrives, so they stay
                    // on screen while a refresh is in progress.
                    if (isRefresh) {
                        appList.clear();
                        // 当前页刷新，刷新控件
                        refresh.finishRefresh();
                    } else {
                        refresh.finishLoadmore();
                    }
                    if (taskInfo != null && taskInfo.size() > 0) {
                        // page_count is updated only from a reply that has rows, so an empty page
                        // keeps the previous count.
                        page_count = list.getPage_count();
                        appList.addAll(taskInfo);
                        recyview.setVisibility(View.VISIBLE);
                        wushuju_l.setVisibility(View.GONE);
                    } else {
                        if (isRefresh) {
                        }
                    }
                    // Called in every success branch, so a refresh that returns no rows redraws
                    // the list from the just-cleared appList.
                    adapter.notifyDataSetChanged();
                }
            } else {
                //获取服务器异常
                if (page == 0) {
                    wushuju_l.setVisibility(View.VISIBLE);
                    recyview.setVisibility(View.GONE);
                    tv_mark.setText(single_base.getMsg());
                }
            }
        }

    };


    @Override
    protected void initView() {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts from page 0 and replaces the list.
                isRefresh = true;
                page = 0;
                initGetList();
                refreshlayout.finishRefresh();
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                isRefresh = false;
                if (page_count > page) {
                    initGetList();
                } else {
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshlayout.finishLoadmore();

            }
        });

        recyview.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter holds appList itself, so rows the handler adds or clears appear after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<TaskCardBean>(mActivity, R.layout.bounty_task_vertial_list_item, appList) {
            @Override
            protected void convert(ViewHolder holder, final TaskCardBean bean, int position) {
                ImageView rw_im = holder.getView(R.id.rw_im);
                // Each row shows the fixed zhanwei placeholder drawable, not an image from the
                // bean.
                Glide.with(mContext).load(R.drawable.zhanwei).into(rw_im);
                holder.setText(R.id.tv_title, bean.getTask_title())
                        .setText(R.id.tv_number, bean.getTask_intro())
                        .setOnClickListener(R.id.re_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An EventBus event is posted before the task card screen opens;
                                // the task_id extra tells that screen which task to show.
                                EventBus.getDefault().post(new MessageEvent("notfinish","notfinish"));
                                Intent intent = new Intent(getActivity(), mem_bounty_task_card_activity.class);
                                intent.putExtra("task_id",bean.getTask_id());
                                startActivity(intent);
                            }
                        });

            }

        };
        recyview.setAdapter(adapter);

        // The first load runs with page 0 and isRefresh true, so it fills an empty list.
        initGetList();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.bounty_task_vertial_list;
    }

    @Override
    protected void initData() {
        // The dialog shown here is closed by communityHandler as soon as any reply arrives.
        showProgressDialog("", "");
    }


    private void initGetList() {

        // The server routes by ctlname and method; bountyTaskStatus noFinish asks for unfinished
        // tasks only, for the user in Const.login_name.
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("ctlname", "bountyactivity_bountytask");
        getJsonBase.optmap.put("method", "getBountyListInfo");
        getJsonBase.optmap.put("bountyTaskStatus", "noFinish");
        getJsonBase.optmap.put("page", page + "");
        getJsonBase.dataHandler = communityHandler;
        getJsonBase.RunDataAsync();
    }


    /**
     * When kong is false, stops whichever spinner isRefresh points to, then shows s as a toast.
     */
    private void initToast(String s, boolean kong) {

        if (!kong) {
            if (isRefresh) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
        }
        Tools.ShowToast(s);
    }

    public static mem_incompleteFragment newInstance() {
        mem_incompleteFragment fragment = new mem_incompleteFragment();
        return fragment;
    }



}
