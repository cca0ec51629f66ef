/*
 * Shows the completed bounty tasks as a paged RecyclerView with pull-to-refresh and load-more.
 * Every load goes through initGetList, which sends an asynchronous request for the current page,
 * and communityHandler, which parses the JSON reply and either replaces the rows (refresh) or
 * appends them (load more), steered by the shared fields page, isRefresh and page_count. Tapping a
 * row posts a task event on the EventBus and opens the task detail screen with that row's task id.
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
import com.bumptech.glide.request.RequestOptions;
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
 * 已完成的任务列表；
 */

public class mem_completeFragment extends BaseLazyFragment {

    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.wushuju_l)
    LinearLayout wushuju_l;


    /**
     * Total page count reported by the server; it stays 0 until a reply with at least one row
     * arrives, so load-more before that only shows the no-more-data toast.
     */
    private int page_count;
    private ArrayList<TaskCardBean> appList = new ArrayList<>();
    /**
     * Zero-based page sent to the server; reset to 0 by refresh, raised by load-more and lowered
     * again when a later-page request fails.
     */
    int page = 0;
    /**
     * Tells the handler whether a reply replaces appList (true) or is appended to it (false).
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();
    private CommonAdapter<TaskCardBean> adapter ;


    @Override
    protected int setLayoutId() {
        return R.layout.bounty_task_vertial_list;
    }
    @Override
    protected void initView() {
        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 0;
                initGetList();
                // The refresh indicator is closed at once, before the reply arrives; the handler
                // may close it again when the reply comes.
                refreshLayout.finishRefresh();
            }
        });

        //加载更多
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before the check; only a failed request rolls it back. With
                // page_count 3 and page 2, one more pull makes page 3, sends nothing and shows the
                // toast.
                page++;
                isRefresh = false;
                if (page_count>page) {
                    initGetList();
                }else {
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshLayout.finishLoadmore();
            }
        });

        recyview.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter holds appList itself, so the handler changes that list in place and then
        // calls notifyDataSetChanged instead of handing over a new list.
        adapter = new CommonAdapter<TaskCardBean>(mActivity, R.layout.bounty_task_vertial_list_item, appList) {
            @Override
            protected void convert(ViewHolder holder, final TaskCardBean agencyBean, int position) {
                ImageView rw_im = holder.getView(R.id.rw_im);
                // The task image wins over the video; the video URL is used as the picture only
                // when there is no image, and with neither no load is started for this row.
                if(agencyBean.getTask_image() != null) {
                    Glide.with(mContext)
                            .load(agencyBean.getTask_image())
                            .apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei).
                                    placeholder(R.drawable.zhanwei))
                            .into(rw_im);
                }else if( agencyBean.getTask_video() != null){
                    if(agencyBean.getTask_video().getVideo_url() != null) {
                        Glide.with(mContext)
                                .load(agencyBean.getTask_video().getVideo_url())
                                .apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei).
                                        placeholder(R.drawable.zhanwei))
                                .into(rw_im);
                    }
                }

                holder.setText(R.id.tv_title,agencyBean.getTask_title())
                      .setText(R.id.tv_number,agencyBean.getTask_intro())
                      .setOnClickListener(R.id.re_item, new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {


                              // This event reaches the list activity, which closes itself, before
                              // the detail screen is started.
                              EventBus.getDefault().post(new MessageEvent("aleadyfinish","aleadyfinish"));
                              Intent mIntent = new Intent(getActivity(), mem_bounty_task_card_activity.class);
                              //跳转到任务详情界面
                              mIntent.putExtra("task_id", agencyBean.getTask_id());
                              startActivity(mIntent);
                          }
                      });

            }
        };
        recyview.setAdapter(adapter);
        // The first page is requested as soon as the views are set up, with page 0 and isRefresh
        // true.
        initGetList();

    }

    @Override
    protected void initData() {
        // The dialog is closed by communityHandler when the reply arrives, whatever its outcome.
        showProgressDialog("", "");


    }

    private void initGetList() {

        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("ctlname", "bountyactivity_bountytask");
        getJsonBase.optmap.put("method", "getBountyListInfo");
        getJsonBase.optmap.put("bountyTaskStatus", "finish"); //已完成的任务
        // The page number is sent as text, e.g. "0" for the first request.
        getJsonBase.optmap.put("page",""+page);
        getJsonBase.dataHandler = communityHandler;
        getJsonBase.RunDataAsync();
    }
    /**
     * When isBlank is false, closes the refresh or load-more indicator chosen by isRefresh; the
     * toast is shown in either case.
     */
    private void initToast(String toast, boolean isBlank) {
        if (!isBlank) {
            if (isRefresh) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
        }

        Tools.ShowToast(toast);
    }


    private Handler communityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A reply can arrive after the fragment has left its activity; returning here keeps
            // the view and resource calls below from running without a context.
            if (getContext() == null) {
                return;
            }
            // arg1 of 0 marks a completed request whose body is the JSON string in obj; any other
            // value is handled as a failure below.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {

                    single_base_info<ReturnTaskCardBean> returnCardBean = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnTaskCardBean>>() {
                    });
                    if ("succ".equals(returnCardBean.getStatus())) {

                        // A succ reply with no data on the first page shows the empty placeholder,
                        // with the server's message if it sent one.
                        if ((returnCardBean.getData() == null) && page == 0) {
                            recyview.setVisibility(View.INVISIBLE);
                            wushuju_l.setVisibility(View.VISIBLE);
                            if(returnCardBean.getMsg() != null) {
                                tv_mark.setText(returnCardBean.getMsg());
                            }
                        } else {
                            ReturnTaskCardBean bean = returnCardBean.getData();
                            // Data can still be null here on a later page, so bean is checked
                            // before its task list is read.
                            ArrayList<TaskCardBean> temp_list = bean != null ? bean.getTaskInfo() : null;
                            // On a refresh the old rows are cleared only once a reply has arrived,
                            // so a slow request leaves the old list on screen meanwhile.
                            if (isRefresh) {
                                appList.clear();
                                refresh.finishRefresh();
                            } else {
                                refresh.finishLoadmore();
                            }

                            if (temp_list != null && temp_list.size() > 0) {

                                // page_count is updated only from replies that carry rows; an
                                // empty later page leaves both it and the list unchanged.
                                page_count = bean.getPage_count(); //总的页码
                                appList.addAll(temp_list);
                                wushuju_l.setVisibility(View.GONE);
                                recyview.setVisibility(View.VISIBLE);

                            } else {
                                if (isRefresh) {
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (page == 0) {
                        // A non-succ status hides the list only on the first page; on later pages
                        // the rows already loaded stay visible.
                        wushuju_l.setVisibility(View.VISIBLE);
                        recyview.setVisibility(View.GONE);
                        tv_mark.setText(returnCardBean.getMsg());
                    }
                }
            } else {
                // A failed request shows the no-network placeholder only on the first page. On
                // later pages the loaded rows stay visible and page steps back.
                if (page == 0) {
                    wushuju_l.setVisibility(View.VISIBLE);
                    recyview.setVisibility(View.GONE);
                    tv_mark.setText(getResources().getString(R.string.no_network));
                } else {
                    // The next load-more then asks for the same page again: e.g. the request for
                    // page 2 fails, page goes back to 1, and the next pull sends 2 again.
                    page--;
                }
            }
        }
    };
    /**
     * Creates the fragment with no arguments; all its state starts from the field initialisers.
     */
    public static mem_completeFragment newInstance() {

        mem_completeFragment fragment = new mem_completeFragment();
        return fragment;
    }


}
