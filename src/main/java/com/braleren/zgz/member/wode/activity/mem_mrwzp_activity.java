/*
 * Shows the user's task works in a three-column grid with pull-to-refresh and load-more, and lets
 * approved or rejected works be deleted. onCreate finds the views, builds the adapter over
 * arrPolicy and sends the first page request through gettaskRequest. RequestgetDynamicHandler
 * receives an already typed reply and hands non-empty pages to initSetData, which replaces or
 * appends rows depending on isRefresh. A delete stores receiveid, asks for confirmation, sends
 * deleteWorks from the dialog, and getupdateRequestDynamicHandler reloads page 0 on success.
 * strCurrentPage and isRefresh are set before each request and read by the handlers.
 */
package com.braleren.zgz.member.wode.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.pk.pk_xq_activity;
import com.braleren.zgz.member.wode.bean.ListChallengeBean;
import com.braleren.zgz.member.wode.my_interface.getListChallenge_Interface;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class mem_mrwzp_activity extends AbstractCwdtActivity {

    private RecyclerView recyclerView;
    private CommonAdapter<ListChallengeBean.ChallengeListBean> adapter;
    private ArrayList<ListChallengeBean.ChallengeListBean> arrPolicy = new ArrayList<>();
    /**
     * Besides the binding annotation, initView also assigns this field with findViewById.
     */
    @BindView(R.id.wushuju_l)
    LinearLayout wushuju_l;
    @BindView(R.id.tv_mark)
    TextView tv_mark;

    //控制刷新加载的
    private SmartRefreshLayout refresh;
    private boolean isRefresh = true;

    //当前页数
    public int strCurrentPage = 0;
    private String img_id = "";
    /**
     * Holds the receive id of the work chosen for deletion between opening the confirmation dialog
     * and pressing its confirm button.
     */
    private String receiveid ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_mrwzp_activity);
        PrepareComponents();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("我的任务作品");
        // initView must run before setMokuaiaGridView, because the grid setup uses recyclerView,
        // which initView assigns. The first request is sent last, so the adapter already exists
        // when its reply reaches initSetData.
        initView();
        setMokuaiaGridView();
        gettaskRequest();
    }

    private void initView() {
        refresh = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyview);
        wushuju_l = (LinearLayout) findViewById(R.id.wushuju_l);
        tv_mark = (TextView) findViewById(R.id.tv_mark);

        // The spinner is stopped whenever a reply arrives, whatever it carries.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                gettaskRequest();

            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No page limit is checked here; a later page that comes back empty leaves the
                // rows as they are.
                strCurrentPage++;
                isRefresh = false;
                gettaskRequest();
            }
        });
    }


    private void setMokuaiaGridView() {
        showProgressDialog("", "");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CommonAdapter<ListChallengeBean.ChallengeListBean>(this, R.layout.mrwzp_list_item, arrPolicy) {
            @Override
            protected void convert(ViewHolder holder, final ListChallengeBean.ChallengeListBean bean, int position) {
                TextView shenhe_tv = holder.getView(R.id.shenhe_tv);
                ImageView rw_im = holder.getView(R.id.rw_im);
                ImageView delete_im = holder.getView(R.id.delete_im);
                // Grid cells are recycled, so the image click is cleared first; otherwise a cell
                // reused from an approved work would keep opening that work's detail screen.
                rw_im.setOnClickListener(null);
                // Examine status "0" means pending review and hides delete. "1" means approved:
                // the image opens the detail screen and delete is shown. "2" means rejected and
                // shows delete.
                if (bean.getExamine_status() != null) {
                    if (bean.getExamine_status().equals("0")) {
                        shenhe_tv.setText("待审核");
                        delete_im.setVisibility(View.GONE);
                    } else if (bean.getExamine_status().equals("1")) {
                        shenhe_tv.setText("");

                        rw_im.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mem_mrwzp_activity.this, pk_xq_activity.class);
                                // The detail screen receives the work's receive id under the extra
                                // key rule_id.
                                intent.putExtra("rule_id", bean.getReceive_id());
                                startActivity(intent);
                            }
                        });


                        delete_im.setVisibility(View.VISIBLE);
                    } else if (bean.getExamine_status().equals("2")) {
                        shenhe_tv.setText("审核不通过");
                        delete_im.setVisibility(View.VISIBLE);
                    }
                }
                holder.setOnClickListener(R.id.re_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setOnClickListener(R.id.delete_im, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initDeleteIntroductiong(bean.getReceive_id());
                    }
                });

                // The video URL is preferred and the task image is the fallback. Both loads use
                // zhanwei_zp as placeholder and error image, and getTask_video() must return an
                // object for every item.
                if (bean.getTask_video().getVideo_url() != null) {
                    LogUtils.e("----------------" + bean.getTask_video().getVideo_url());
                    Glide.with(mContext)
                            .load(bean.getTask_video().getVideo_url())
                            .apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp))
                            .into(rw_im);
                } else if (bean.getTask_image() != null) {
                    LogUtils.e("----------------" + bean.getTask_image());
                    Glide.with(mContext)
                            .load(bean.getTask_image())
                            .apply(new RequestOptions().centerCrop().error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp))
                            .into(rw_im);
                }

            }

        };
        recyclerView.setAdapter(adapter);
    }


    /**
     * Called only with a non-empty challenge list. On a refresh it replaces the grid contents; on
     * load-more it appends the new page.
     */
    private void initSetData(ListChallengeBean list) {
        if (isRefresh) {
            arrPolicy.clear();
            // 当前页刷新，刷新控件
            refresh.finishRefresh();
        } else {
            refresh.finishLoadmore();
        }
        if (list.getChallenge_list() != null && list.getChallenge_list().size() > 0) {
            arrPolicy.addAll(list.getChallenge_list());
            recyclerView.setVisibility(View.VISIBLE);
            wushuju_l.setVisibility(View.GONE);
        } else {
            if (isRefresh) {
            }
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * ***************************************************任务请求*********************************************************
     */

    /**
     * 任务内容列表
     */
    private Handler RequestgetDynamicHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // The matching spinner is stopped before the reply is examined, so it stops on
            // failures and empty pages too.
            if (isRefresh) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
            try {
                if (msg.arg1 != 0) {
                    // A failed first page shows the empty panel; a failed later page leaves the
                    // grid unchanged without stepping strCurrentPage back.
                    if (strCurrentPage == 0) {
                        wushuju_l.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }

                if (msg.obj != null) {
                    single_base_info<ListChallengeBean> single_base = new single_base_info<>();
                    // Unlike the delete reply, msg.obj here is already a deserialized
                    // single_base_info, so it is cast rather than parsed.
                    single_base = (single_base_info<ListChallengeBean>) msg.obj;
                    if ("succ".equals(single_base.getStatus())) {
                        // getData() is dereferenced directly; a null data object throws and lands
                        // in the catch below.
                        if (single_base.getData().getChallenge_list() == null || single_base.getData().getChallenge_list().size() == 0 || "".equals(single_base.getData().getChallenge_list())) {
                            if (strCurrentPage == 0) {
                                recyclerView.setVisibility(View.INVISIBLE);
                                wushuju_l.setVisibility(View.VISIBLE);
                                if (single_base.getMsg() != null) {
                                    tv_mark.setText(single_base.getMsg());
                                }
                            }
                        } else {
                            //有数据
                            LogUtils.e(single_base.getData().toString());
                            initSetData(single_base.getData());

                        }
                    } else if (strCurrentPage == 0) {
                        //获取服务器异常
                        wushuju_l.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        tv_mark.setText(single_base.getMsg());
                    }
                }
            } catch (Exception ee) {
                wushuju_l.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_mark.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }

    };

    private void gettaskRequest() {
        String login_Name = Const.login_name;
        // getListChallenge_Interface carries the user and page number and sends its reply to
        // RequestgetDynamicHandler through RunDataAsync.
        getListChallenge_Interface deleteFriendStruct = new getListChallenge_Interface();
        deleteFriendStruct.login_name = login_Name;
        deleteFriendStruct.page = strCurrentPage;
        deleteFriendStruct.dataHandler = RequestgetDynamicHandler;
        deleteFriendStruct.RunDataAsync();
    }

//****************************************************theEnd****************************************


    /**
     * 删除作品
     */
    private void initDeleteIntroductiong(String img_id) {
        this.receiveid = img_id;
        // Nothing is deleted yet; the request is sent only from the dialog's right-hand button.
        Mydialog_wuwang("确定要删除么？", "取消", "确定");
    }


    private Handler getupdateRequestDynamicHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 != 0) {
                    //查询失败
                    Tools.ShowToast("系统错误");
                    return;
                }
                if (msg.obj != null) {
                    // The delete reply arrives as raw JSON text and is parsed here into a wrapper
                    // whose data is a String.
                    single_base_info<String> single_base = JSON.parseObject((String) msg.obj,
                            new TypeReference<single_base_info<String>>() {
                            });

                    if ("succ".equals(single_base.getStatus())) {
                        //刷新数据
                        isRefresh = true;
                        strCurrentPage = 0;
                        gettaskRequest();
                        Tools.ShowToast("删除成功");

                    } else {
                        Tools.ShowToast(single_base.getMsg());
                    }
                }

            } catch (Exception ee) {
                Tools.ShowToast("系统错误");
            }
        }


    };


    /**
     * 弹出框是否删除
     */
    private void Mydialog_wuwang(String centent, String left, String right) {
        // The left button and the close button only dismiss the dialog; the right button sends the
        // delete and then dismisses it.
        MyDialog dlg = new MyDialog(this, R.style.MyDialog, centent, left, right, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                getJsonBase getJsonBase = new getJsonBase();
                getJsonBase.optmap.put("login_name", Const.login_name);
                getJsonBase.optmap.put("ctlname", "task_task_challenge");
                getJsonBase.optmap.put("method", "deleteWorks");
                // receiveid is the value stored by initDeleteIntroductiong when the dialog was
                // opened.
                getJsonBase.optmap.put("receive_id", receiveid);
                getJsonBase.dataHandler = getupdateRequestDynamicHandler;
                getJsonBase.RunDataAsync();

                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dlg.show();
    }

}
