/*
 * Shows the user's collected items, fetched with collect_type "task", as a one-column list inside
 * a pull-to-refresh layout, and opens pk_tiaozhan_activity for a tapped row. initView wires the
 * refresh and load-more listeners, builds the adapter over appList and sends the first request.
 * Each request is a fresh getListCollect_Interface whose reply arrives as a Message on
 * communityHandler. The handler either shows the wushuju_l panel with a message or hands the data
 * to initSetData. The listeners and the handler share page and isRefresh: refresh resets page to 0
 * and replaces the rows, and load-more increments page and appends.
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
import com.braleren.zgz.member.pk.pk_tiaozhan_activity;
import com.braleren.zgz.member.wode.bean.ShouCangBean;
import com.braleren.zgz.member.wode.my_interface.getListCollect_Interface;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class mem_rwFragment extends BaseLazyFragment {
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.wushuju_l)
    LinearLayout wushuju_l;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    private CommonAdapter<ShouCangBean.InfoBean> adapter;
    /**
     * Rows the adapter reads; initSetData is the only place that clears or appends to it, and it
     * notifies the adapter afterwards.
     */
    private List<ShouCangBean.InfoBean> appList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; only on page 0 does an empty or failed reply
     * swap the list for the wushuju_l panel.
     */
    int page = 0;
    /**
     * True while the pending request is a refresh; it starts true so the first reply after
     * initView replaces the list instead of appending to it.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 0;
                initGetList();
                // The refresh indicator is finished right after the request is started, without
                // waiting for the reply.
                refreshLayout.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before initGetList because the request reads the field, e.g.
                // from 0 the first load-more asks for page 1.
                page++;
                isRefresh = false;
                initGetList();
                refreshLayout.finishLoadmore();
            }
        });
        recyview.setLayoutManager(new LinearLayoutManager(mActivity));
        // Binds each InfoBean into one mrw_list_item row; convert runs again on every rebind, so
        // the row's click listener is always replaced with one for the current bean.
        adapter = new CommonAdapter<ShouCangBean.InfoBean>(mActivity, R.layout.mrw_list_item, appList) {
            @Override
            protected void convert(ViewHolder holderr, final ShouCangBean.InfoBean bean, int position) {
                ImageView view = holderr.getView(R.id.rw_im);
                // The image URL is preferred, and the video URL is used only when there is no
                // image; zhanwei_zp shows while loading and on error.
                if (bean.getImage() != null) {
                    Glide.with(mContext).load(bean.getImage()).apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp)).into(view);
                } else if (bean.getVideo() != null && bean.getVideo().getVideo_url() != null) {
                    Glide.with(mContext).load(bean.getVideo().getVideo_url()).apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp)).into(view);

                }
                // A null number shows "0人挑战", and any other value gets the same suffix, e.g. 12
                // shows "12人挑战"; tapping the row sends obj_id under the key "rule_id".
                holderr.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_number, bean.getNumber() == null ? "0人挑战" : bean.getNumber() + "人挑战").setOnClickListener(R.id.re_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), pk_tiaozhan_activity.class);
                        intent.putExtra("rule_id", bean.getObj_id());
                        startActivity(intent);
                    }
                });
            }
        };
        recyview.setAdapter(adapter);
        // The first page is requested as soon as the views are wired, with page 0 and isRefresh
        // true from the field defaults.
        initGetList();
    }

    @Override
    protected void initData() {
        // communityHandler closes this dialog on the first reply of any kind.
        showProgressDialog("", "");
    }

    /**
     * 获取收藏的任务列表
     */
    private void initGetList() {
        // Each call builds a new request from the current page; communityHandler reads page and
        // isRefresh as they are when the reply arrives, not as they were when the request was
        // built.
        getListCollect_Interface glci = new getListCollect_Interface();
        glci.login_name = login_name;
        glci.collect_type = "task";
        glci.page = page;
        glci.dataHandler = communityHandler;
        glci.RunDataAsync();
    }

    /**
     * An arg1 of 0 takes the data path, with obj holding a single_base_info of ShouCangBean; any
     * other arg1 takes the failure path.
     */
    private Handler communityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A reply that arrives after the fragment has been detached is dropped before any view
            // is touched.
            if (getContext() == null) {
                return;
            }
            if (msg.arg1 == 0) { //返回数据成功
                if (msg.obj != null) {
                    single_base_info<ShouCangBean> obj = new single_base_info<>();
                    obj = (single_base_info<ShouCangBean>) msg.obj;
                    // Any status other than "succ" shows obj's message only on page 0; on later
                    // pages such a reply changes nothing on screen.
                    if ("succ".equals(obj.getStatus())) {
                        //成功
                        if (obj.getData().getInfo() == null && page == 0) {
                            // Only a null info list on page 0 shows the empty panel; a null info
                            // on a later page, or an empty list on any page, goes to initSetData
                            // instead.
                            recyview.setVisibility(View.INVISIBLE);
                            wushuju_l.setVisibility(View.VISIBLE);
                            if (obj.getMsg() != null) {
                                tv_mark.setText(obj.getMsg());
                            }
                        } else {
                            LogUtils.e(obj.getData().toString());
                            initSetData(obj.getData());
                        }
                    } else if (page == 0) {
                        wushuju_l.setVisibility(View.VISIBLE);
                        recyview.setVisibility(View.GONE);
                        tv_mark.setText(obj.getMsg());
                    }
                }
            } else {
                // A failure shows the no-network text only on the first page; on later pages the
                // rows already loaded stay as they are and page steps back.
                if (page == 0) {
                    wushuju_l.setVisibility(View.VISIBLE);
                    recyview.setVisibility(View.GONE);
                    tv_mark.setText(getResources().getString(R.string.no_network));
                } else {
                    page--;
                }
            }
        }
    };

    /**
     * Replaces the rows on refresh and appends them on load-more, then redraws, e.g. a refresh
     * with 10 rows leaves 10, and a load-more with 10 more leaves 20.
     */
    private void initSetData(ShouCangBean bean) {
        if (isRefresh) {
            appList.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // The list is made visible only when at least one row came back; a null or empty info
        // leaves visibility unchanged, and on refresh appList has already been emptied.
        if (bean.getInfo() != null && bean.getInfo().size() > 0) {
            recyview.setVisibility(View.VISIBLE);
            wushuju_l.setVisibility(View.GONE);
            appList.addAll(bean.getInfo());
        } else {
            if (isRefresh) {

            } else {

            }
        }
        adapter.notifyDataSetChanged();  // 刷新recyclerview
    }

    /**
     * Stops whichever indicator isRefresh points at when isSucc is false, then shows msg as a
     * toast.
     */
    private void initToast(String msg, boolean isSucc) {
        if (!isSucc) {
            if (isRefresh) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
        }
        Tools.ShowToast(msg);
    }

    public static mem_rwFragment newInstance() {
        mem_rwFragment contentFragment = new mem_rwFragment();
        return contentFragment;
    }


    /**
     * This layout must contain recyview, refresh, wushuju_l and tv_mark, since the binding looks
     * each one up as a required view.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.mem_rw_fragment;
    }

}
