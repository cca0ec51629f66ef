/*
 * Shows the user's collected items, fetched with collect_type "works", in a three-column grid
 * inside a pull-to-refresh layout, and opens pk_xq_activity for a tapped cell. initGetList sends a
 * fresh getListCollect_Interface, saveCommunityHandler reads the reply, and initSetData fills
 * appList. The listeners and the handler share page and isRefresh: refresh resets page to 0 and
 * replaces the cells, and load-more increments page and appends. The handler stops the indicators
 * on every reply that reaches it while the fragment is attached.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.braleren.zgz.member.pk.pk_xq_activity;
import com.braleren.zgz.member.wode.bean.ShouCangBean;
import com.braleren.zgz.member.wode.my_interface.getListCollect_Interface;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class mem_rwzpFragment extends BaseLazyFragment {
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
     * Cells the adapter reads; initSetData is the only place that clears or appends to it.
     */
    private List<ShouCangBean.InfoBean> appList = new ArrayList<>();
    /**
     * Zero-based page index read by initGetList; only page 0 shows the wushuju_l panel for empty
     * or failed replies.
     */
    int page = 0;
    /**
     * Tells the handler and initSetData whether the pending reply replaces the cells or appends to
     * them, and which indicator to stop.
     */
    private boolean isRefresh = true;
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is not finished here; the handler finishes it when the
                // reply arrives.
                isRefresh = true;
                page = 0;
                initGetList();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before the request is built so the next page is asked for, e.g.
                // from 0 the first load-more asks for 1.
                page++;
                isRefresh = false;
                initGetList();
            }
        });

        // Three cells per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        recyview.setLayoutManager(manager);
        adapter = new CommonAdapter<ShouCangBean.InfoBean>(mActivity, R.layout.mrwzp_list_item, appList) {
            @Override
            protected void convert(ViewHolder holderr, final ShouCangBean.InfoBean bean, int position) {
                ImageView view = holderr.getView(R.id.rw_im);
                // shenhe_tv is hidden in every cell; tapping a cell sends obj_id under the key
                // "rule_id".
                holderr.setVisible(R.id.shenhe_tv, false).setOnClickListener(R.id.re_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), pk_xq_activity.class);
                        intent.putExtra("rule_id", bean.getObj_id());
                        startActivity(intent);
                    }
                });
                // Here the video URL is preferred, and the image URL is used only when there is no
                // video URL; a bean with neither starts no load.
                if (bean.getVideo() != null && bean.getVideo().getVideo_url() != null) {
                    LogUtils.e("----------------" + bean.getVideo().getVideo_url());
                    Glide.with(mContext).load(bean.getVideo().getVideo_url()).apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp)).into(view);
                } else if (bean.getImage() != null) {
                    LogUtils.e("----------------" + bean.getImage());
                    Glide.with(mContext).load(bean.getImage()).apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp)).into(view);
                }

            }
        };
        recyview.setAdapter(adapter);
        // The first page is requested right after the adapter is set, with page 0 and isRefresh
        // true from the field defaults.
        initGetList();
    }

    @Override
    protected void initData() {
        // saveCommunityHandler closes this dialog on the first reply of any kind.
        showProgressDialog("", "");
    }


    /**
     * 网络请求
     * 获取收藏的作品列表
     */
    private void initGetList() {
        // Builds a new request for the current page; saveCommunityHandler later reads page and
        // isRefresh as they are when the reply arrives.
        getListCollect_Interface glci = new getListCollect_Interface();
        glci.login_name = login_name;
        glci.collect_type = "works";
        glci.page = page;
        glci.dataHandler = saveCommunityHandler;
        glci.RunDataAsync();
    }

    private Handler saveCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A reply that arrives after the fragment is detached is dropped before any view or
            // indicator is touched.
            if (getContext() == null) {
                return;
            }
            // Stopping the indicator before checking the reply means it stops on failures and on
            // non-"succ" statuses too; initSetData calls the same finish method again when data
            // arrives.
            if (isRefresh) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
            if (msg.arg1 == 0) { //返回数据成功
                if (msg.obj != null) {
                    single_base_info<ShouCangBean> obj = new single_base_info<>();
                    obj = (single_base_info<ShouCangBean>) msg.obj;
                    // Any status other than "succ" shows obj's message only on page 0; on later
                    // pages it leaves the grid unchanged.
                    if ("succ".equals(obj.getStatus())) {
                        //成功
                        if (obj.getData().getInfo() == null && page == 0) {
                            // Only a null info on page 0 shows the empty panel; a null info on a
                            // later page, or an empty list, goes to initSetData.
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
                //请求异常
                if (page == 0) {
                    wushuju_l.setVisibility(View.VISIBLE);
                    recyview.setVisibility(View.GONE);
                    tv_mark.setText(getResources().getString(R.string.no_network));
                } else {
                    // A failed load-more steps page back so the next pull retries it, e.g. page 2
                    // fails, page becomes 1, and the next load-more asks for 2 again.
                    page--;
                }
            }

        }
    };


    /**
     * Clears appList on refresh and appends on load-more, then redraws, e.g. 9 cells plus a
     * load-more of 9 gives 18.
     */
    private void initSetData(ShouCangBean bean) {
        if (isRefresh) {
            appList.clear();
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        // The grid is shown only when at least one cell came back; otherwise visibility stays as
        // it was.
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
     * Stops the indicator isRefresh points at only when isSucc is false, then shows msg as a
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

    public static mem_rwzpFragment newInstance() {
        mem_rwzpFragment contentFragment = new mem_rwzpFragment();
        return contentFragment;
    }

    @Override
    protected int setLayoutId() {
        // This layout must contain recyview, refresh, wushuju_l and tv_mark, which the binding
        // looks up as required views.
        return R.layout.mem_rwzp_fragment;
    }

}
