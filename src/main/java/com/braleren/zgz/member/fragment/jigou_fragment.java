/*
 * Drives the community home tab. It checks network and login, asks the server for an
 * initialization state, then loads the community info and pages of that community's dynamic posts
 * into a list with a header. Requests go out through getJsonBase and come back on Handler fields,
 * which update the shared fields Community_info, dynamicInfo, strCurrentPage and isRefresh and
 * then the views. The community reply builds the list and its header before setCommunityData fills
 * that header and asks for the first dynamic page, so the list exists before any page is appended.
 * EventBus messages from other screens trigger reloads, the share popup and in-place like and
 * comment count changes, and a header video player is handled through GSYVideoManager during
 * scrolling, back presses and teardown.
 */
package com.braleren.zgz.member.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.RelatedCommunityActivity;
import com.braleren.zgz.alliance.exchangecommunity.activity.ExchangeCommunityActivity;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.gsyvideoplayer.SampleCoverVideo;
import com.braleren.zgz.gsyvideoplayer.StandardGSYVideoPlayer;
import com.braleren.zgz.member.activity.MemberRuTuanActivity;
import com.braleren.zgz.member.activity.chaxunjigou_activity;
import com.braleren.zgz.member.activity.jl_kcb_activity;
import com.braleren.zgz.member.activity.mem_communit_jieshao_activity;
import com.braleren.zgz.member.activity.mem_dongtai_activity;
import com.braleren.zgz.member.activity.mem_fazhuangtai_activity;
import com.braleren.zgz.member.activity.mem_kcb_activity;
import com.braleren.zgz.member.activity.mem_mypxr_activity;
import com.braleren.zgz.member.activity.mem_qjxjsq_activity;
import com.braleren.zgz.member.activity.mem_sellteam_activity;
import com.braleren.zgz.member.adapter.jigou_adapter;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_Community_info;
import com.braleren.zgz.member.bean.single_dynamicInfo_info;
import com.braleren.zgz.member.bean.single_homeInitialization_info;
import com.braleren.zgz.member.bean.single_jigou_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.member.bean.single_video_info;
import com.braleren.zgz.organ.my_organ.sell_team.SellTeamActivity;
import com.braleren.zgz.organ.schedule.ScheduleActivity;
import com.braleren.zgz.organ.util.NetworkUtil;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the share popup items, which setFenXiangOnPopupViewClick
 * wires to onClick.
 */
public class jigou_fragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Assigned in PreparePullListView, so it stays null until the first successful community
     * reply; the scroll listener and HeadView depend on that assignment.
     */
    private ListView Policylist;
    private jigou_adapter jigouAdapter;
    /**
     * Found in initView; its refresh and load-more listeners are attached in PreparePullListView.
     */
    private RefreshLayout mRefreshLayout; //刷新view
    /**
     * Hidden for the alliance role; otherwise opens mem_fazhuangtai_activity.
     */
    private RelativeLayout fabu_r;
    private View cj_l; //分享
    /**
     * Shown in logged-in content states and hidden whenever a placeholder panel covers the page.
     */
    private View dibu_r;
    /**
     * Shown whenever the page cannot show community content: no network, logged out, a failed
     * request or a blocking initialization state.
     */
    private View ll_background; //没有班级班级背景图片
    private TextView tv_dengluinfo;
    private TextView tv_denglu;
    /**
     * Toggled together with ll_background, but not always the same way: it shows alongside the
     * background when logged out and is hidden for the noClassTimes state.
     */
    private View ll_yincang;
    private TextView tv_mark; //没有网络上标记
    private LinearLayout phon_l; //手机号
    private LinearLayout exchange_community;
    private LinearLayout chengyukeci_l; //成鱼课次
    /**
     * Shown for the noPay, noExamine and noCommunity states and hidden again on a join or on
     * logout.
     */
    private LinearLayout yzfwsh_l; //验证服务审核
    /**
     * Panel shown only for the noClassTimes state; hidden again on a join or on logout.
     */
    private LinearLayout kchj_l;
    private TextView jrxst_tv;
    private TextView ljxf_tv;
    /**
     * Its text is set only for the noCommunity state.
     */
    private TextView tipsword;
    private ImageView shuaxin_im;
    /**
     * Used only by the Fullscreen event to build a new OrientationUtils.
     */
    private StandardGSYVideoPlayer detailPlayer1;
    /**
     * Holds at most one helper: each replacement releases the previous listener first, and
     * onDestroy releases the last one.
     */
    private OrientationUtils orientationUtils;

    /**
     * true before a pull-to-refresh load so the dynamic handler clears the list first; false for
     * load-more, so a page is appended and an empty page rolls strCurrentPage back.
     */
    private boolean isRefresh;//用来区分上下拉刷新
    //分享
    SharePlatform sharePlatform;
    /**
     * Flips to "1" once HeadView has added the header, so later HeadView calls never add a second
     * header.
     */
    private String ishead = "0"; //头部标记
    /**
     * Zero-based page index sent as the page parameter: reset to 0 on refresh, raised by one on
     * load-more and lowered by one when a request fails or brings no rows.
     */
    public int strCurrentPage = 0; //当前页数量
    /**
     * Backing list handed to jigou_adapter. Handlers and events change it in place, never replace
     * it, and then call notifyDataSetChanged.
     */
    public ArrayList<single_dynamicInfo_info> dynamicInfo = new ArrayList<>();
    /**
     * Starts as an empty object and is replaced by each successful community reply; header clicks,
     * the phone dialog and the noJoinCommunity check read it at the time they run.
     */
    private single_Community_info Community_info = new single_Community_info(); //机构信息
    private TextView chengyukeci_tv; //成鱼课次
    private TextView shetuan_title_tv;

    /**
     * Last id received with an "fx" event and passed to getShareInfo.
     */
    private String dynamic_id = "";  //动态id
    /**
     * Replaced by each successful share info reply and read by every popup share action.
     */
    private single_shareruleInfo_info shareruleInfo = new single_shareruleInfo_info();

    /**
     * Set from Community_info when the header shows a video.
     */
    private single_video_info propagate_video;  //视频播放数据
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers only if not yet registered, because EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void initData() {
        //判断是否有网络
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            // With no network, the placeholder shows the network message and the content and
            // bottom areas are hidden. Any progress dialog is closed, since no reply will arrive
            // to close it.
            ll_background.setVisibility(View.VISIBLE);
            ll_yincang.setVisibility(View.GONE);
            dibu_r.setVisibility(View.GONE);
            tv_mark.setText("网络异常请稍后重试");
            closeProgressDialog();
            return;
        }

        // A non-null, non-empty token counts as logged in. Only then is community info requested,
        // and that reply later builds the list.
        if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {  //登录
            ll_background.setVisibility(View.GONE);
            dibu_r.setVisibility(View.VISIBLE);
            ll_yincang.setVisibility(View.VISIBLE);
            getCommunityRequest();
        } else {
            // Logged out: the placeholder shows with ll_yincang visible and the bottom area
            // hidden.
            ll_background.setVisibility(View.VISIBLE);
            ll_yincang.setVisibility(View.VISIBLE);
            dibu_r.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // All lookups go through the activity, so the fragment's layout must already be in the
        // activity's view hierarchy; a missing id leaves a null field that the visibility calls
        // below would reach.
        sharePlatform = new SharePlatform(getContext());
        yzfwsh_l = getActivity().findViewById(R.id.yzfwsh_l);
        kchj_l = getActivity().findViewById(R.id.kchj_l);

        jrxst_tv = getActivity().findViewById(R.id.jrxst_tv);
        ljxf_tv = getActivity().findViewById(R.id.ljxf_tv);
        tipsword = getActivity().findViewById(R.id.tipsword);
        shuaxin_im = getActivity().findViewById(R.id.shuaxin_im);

        mRefreshLayout = getActivity().findViewById(R.id.jigou_refresh);
        fabu_r = getActivity().findViewById(R.id.fabu_r);
        cj_l = getActivity().findViewById(R.id.cj_l);
        dibu_r = getActivity().findViewById(R.id.dibu_r);
        ll_background = getActivity().findViewById(R.id.ll_background);
        tv_dengluinfo = getActivity().findViewById(R.id.tv_dengluinfo);
        tv_denglu = getActivity().findViewById(R.id.tv_denglu);
        ll_yincang = getActivity().findViewById(R.id.ll_yincang);
        tv_mark = getActivity().findViewById(R.id.tv_mark);
        // The bottom area starts hidden until initData or a handler decides the page state.
        dibu_r.setVisibility(View.GONE);
        // Null-tolerant role check, because the constant is on the left.
        if ("alliance".equals(GlobalData.getSharedData("userRole"))) {
            fabu_r.setVisibility(View.GONE);
        }
        tv_denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the button's current text, which the handlers set (initError sets
                // the join text). Text that matches no case does nothing.
                String tag = tv_denglu.getText().toString().trim();
                switch (tag) {
                    case "立即登录": {
                        Intent intent = new Intent(getActivity(), login_activity.class);
                        startActivity(intent);
                    }
                    break;
                    case "立即加入": {
                        Intent intent = new Intent(getActivity(), chaxunjigou_activity.class);
                        startActivity(intent);
                    }
                    break;
                    case "立即续费": {
                        Intent intent = new Intent(getActivity(), mem_mypxr_activity.class);
                        startActivity(intent);
                    }
                    break;
                }
            }
        });

        fabu_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), mem_fazhuangtai_activity.class);
                startActivity(intent);
            }

        });
        ljxf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MemberRuTuanActivity.class);
                startActivity(intent);

            }
        });
        jrxst_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), chaxunjigou_activity.class);
                startActivity(intent);

            }
        });
        // Manual retry: reruns the initialization request, which does nothing unless the role is
        // member or alliance and a token is present.
        shuaxin_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                train_community();
            }
        });

        // Logged-in users get the initialization request right away, and its handler decides which
        // panel or content to show.
        if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {  //首页初始化
            train_community();
        }

        //注册
        EventBus.getDefault().register(this);
    }

    //首页布局
    private void PreparePullListView() {
        // Runs on every successful community reply, so each call builds a new adapter over the
        // same dynamicInfo list and attaches the listeners again.
        Policylist = getActivity().findViewById(R.id.jigou_policylist);
        jigouAdapter = new jigou_adapter(getActivity(), dynamicInfo); //参数二，是列表类
        Policylist.setAdapter(jigouAdapter);//返回给控件数据
        Policylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {  //下拉刷新时调用
                //判断是否有网络
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    // An offline refresh shows the network placeholder and sends nothing; paging
                    // state is left as it was.
                    ll_background.setVisibility(View.VISIBLE);
                    ll_yincang.setVisibility(View.GONE);
                    dibu_r.setVisibility(View.GONE);
                    tv_mark.setText("网络异常请稍后重试");
                    closeProgressDialog();
                    return;
                }
                // Paging is reset before the request chain. The community reply leads to
                // setCommunityData, which asks for page 0 unless remaining classes is "0", and
                // isRefresh makes that page replace the list.
                isRefresh = true;
                strCurrentPage = 0;
                getCommunityRequest();
                // The spinner is stopped as soon as the request is sent, not when its reply is
                // handled.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {  //上拉加载结束时调用
                //判断是否有网络
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ll_background.setVisibility(View.VISIBLE);
                    ll_yincang.setVisibility(View.GONE);
                    dibu_r.setVisibility(View.GONE);
                    tv_mark.setText("网络异常请稍后重试");
                    closeProgressDialog();
                    return;
                }
                // The page is raised first so the request asks for the next one, and the handler
                // lowers it again if the page fails or comes back empty. Example: page 2 becomes
                // 3, and an empty reply brings it back to 2.
                strCurrentPage = strCurrentPage + 1;
                isRefresh = false;
                getDynamicRequest();
                refreshLayout.finishLoadmore();
            }
        });
        Policylist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastItem is one past the last visible list position.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter22")) {
                        //列表有头部，位置加一
                        position += 1;
                        //如果滑出去了上面和下面就释放
                        if (position < firstVisibleItem || position >= lastItem) {
                            //全屏时不释放
                            if (GSYVideoManager.isFullState(getActivity())) {
                                return;
                            }
                            // Stops all players, then notifies the adapter and calls its
                            // clearCacheViews so the rows are redrawn.
                            GSYVideoManager.releaseAllVideos();
                            jigouAdapter.notifyDataSetChanged();
                            jigouAdapter.clearCacheViews();
                        }
                    }
                }

            }
        });
        // The header is set up from Community_info, so this call must follow the assignment in the
        // community handler.
        HeadView(); //头部
    }

    /**
     * Inflates a fresh header on each call and wires its buttons, but only the first call attaches
     * it to the list. Later calls set up a view that is not shown, and setCommunityData updates
     * the attached header through activity lookups.
     */
    private void HeadView() {
        View view = getLayoutInflater().inflate(R.layout.jigou_layout_header, null);
        ImageView headImg = (ImageView) view.findViewById(R.id.head_img);
        LinearLayout jgjsLayout = (LinearLayout) view.findViewById(R.id.jgjs_l); //机构介绍
        LinearLayout wddyLayout = (LinearLayout) view.findViewById(R.id.wddy_l); //我的队员
        LinearLayout zkcbLayout = (LinearLayout) view.findViewById(R.id.zkcb_l); //课程表
        LinearLayout ktfcLayout = (LinearLayout) view.findViewById(R.id.ktfc_l); //课堂风采
        LinearLayout kqqjLayout = (LinearLayout) view.findViewById(R.id.kqqj_l); //请假销假
        LinearLayout gljgLayout = (LinearLayout) view.findViewById(R.id.gljg_l); //关联机构
        LinearLayout lunfanLayout = (LinearLayout) view.findViewById(R.id.lunfan_l);
        LinearLayout headVideoLayout = (LinearLayout) view.findViewById(R.id.head_video);
        // Calls equals on the stored role, so a role must already be stored. Non-members lose
        // kqqj_l, and alliance also shows gljg_l and hides the timetable entry.
        if (!GlobalData.getSharedData("userRole").equals("member")) {
            kqqjLayout.setVisibility(View.GONE);  //只有会员显示请假销假
            if (GlobalData.getSharedData("userRole").equals("alliance")) {
                gljgLayout.setVisibility(View.VISIBLE);
                zkcbLayout.setVisibility(View.GONE);
            }
        }
        jgjsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //机构介绍
                Intent intent = new Intent(getActivity(), mem_communit_jieshao_activity.class);
                // The extras come from Community_info at click time, not from when the header was
                // built.
                intent.putExtra("remaining_classes", Community_info.getRemaining_classes());
                intent.putExtra("phone", Community_info.getPhone());
                startActivity(intent);
            }
        });
        zkcbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //课程表

                // The timetable target depends on the role in Const.userrole_info: community and
                // sales go to ScheduleActivity, coach goes to jl_kcb_activity, and any other
                // value, including null, goes to mem_kcb_activity.
                if ("community".equals(Const.userrole_info.getUserRole())) {  //跳转到日程页台
                    Intent intent = new Intent(getActivity(), ScheduleActivity.class);
                    startActivity(intent);
                } else if ("coach".equals(Const.userrole_info.getUserRole())) {
                    Intent intent = new Intent(getActivity(), jl_kcb_activity.class);
                    startActivity(intent);
                } else if ("sales".equals(Const.userrole_info.getUserRole())) {
                    Intent intent = new Intent(getActivity(), ScheduleActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), mem_kcb_activity.class);
                    startActivity(intent);
                }

            }
        });
        wddyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //我的队员
                // This check reads the role from GlobalData, while the timetable reads
                // Const.userrole_info. Only community goes to SellTeamActivity.
                if("community".equals(GlobalData.getSharedData("userRole"))){
                    startActivity(new Intent(mActivity, SellTeamActivity.class));
                }else{
                    startActivity(new Intent(mActivity, mem_sellteam_activity.class));
                }
            }
        });
        ktfcLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //课堂风采
                // Opens mem_dongtai_activity with the "coach" dynamic type, while this page itself
                // requests the "community" type.
                Intent intent = new Intent(getActivity(), mem_dongtai_activity.class);
                intent.putExtra("title", "课堂风采");
                intent.putExtra("dynamicType", "coach");
                startActivity(intent);
            }
        });
        kqqjLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //请假销假
                startActivity(new Intent(mActivity, mem_qjxjsq_activity.class));
            }
        });
        gljgLayout.setOnClickListener(new View.OnClickListener() {  //关联机构
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, RelatedCommunityActivity.class));
            }
        });
        //加载图片
        Glide.with(getActivity()).load(Community_info.getPropagate_image()).into(headImg);
        // An is_open of "1" hides all header media. Otherwise, a propagate_type of "1" picks the
        // video, a non-null propagate_image picks the image with lunfan_l, and anything else hides
        // all three. The image is loaded above in every case.
        if ("1".equals(Community_info.getIs_open())) {
            headImg.setVisibility(View.GONE);  //头部不显示
            lunfanLayout.setVisibility(View.GONE);
            headVideoLayout.setVisibility(View.GONE);
        } else {
            //判断是否有图片，有则显示，没有则不显示
            if ("1".equals(Community_info.getPropagate_type())) {  //显示视频
                lunfanLayout.setVisibility(View.GONE);
                headImg.setVisibility(View.GONE);
                //视频播放
                ViewHolder holder = new ViewHolder();
                // The holder only carries the player so the anonymous fullscreen listener can
                // reach it.
                holder.gsyVideoPlayer = (SampleCoverVideo) view.findViewById(R.id.head_video_player);
                propagate_video = Community_info.getPropagate_video();
                // The video area is shown only when the video has a url.
                if (propagate_video.getVideo_url() == null) {
                    headVideoLayout.setVisibility(View.GONE);
                } else {
                    headVideoLayout.setVisibility(View.VISIBLE);
                }

                // The video url serves both as the cover image source and as the playback source.
                String thumUrl = propagate_video.getVideo_url();
                holder.gsyVideoPlayer.loadCoverImage(thumUrl, R.drawable.demo);
                holder.gsyVideoPlayer.setUpLazy(thumUrl, true, null, null, null);
                holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                //设置返回键
                holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                //设置全屏按键功能
                holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one OrientationUtils lives at a time: the old listener is released
                        // before a new helper is bound to this player, and the back key handler in
                        // onResume uses it to return to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.releaseListener();
                        }
                        orientationUtils = new OrientationUtils(getActivity(), holder.gsyVideoPlayer);
                        holder.gsyVideoPlayer.startWindowFullscreen(getActivity(), false, true);
                    }
                });
                holder.gsyVideoPlayer.setAutoFullWithSize(true);
                //音频焦点冲突时是否释放
                holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
                //全屏动画
                holder.gsyVideoPlayer.setShowFullAnimation(true);
                //小屏时不触摸滑动
                holder.gsyVideoPlayer.setIsTouchWiget(false);
            } else if (Community_info.getPropagate_image() != null) {
                lunfanLayout.setVisibility(View.VISIBLE);
                headImg.setVisibility(View.VISIBLE);
                headVideoLayout.setVisibility(View.GONE);
            } else {
                lunfanLayout.setVisibility(View.GONE);
                headImg.setVisibility(View.GONE);
                headVideoLayout.setVisibility(View.GONE);
            }
        }

        //列表的头只添加一次
        if ("0".equals(ishead)) {
            ishead = "1";
            // addHeaderView shifts every adapter row down by one list position, which the scroll
            // listener accounts for.
            Policylist.addHeaderView(view);

        }
    }

    /**
     * Fills the header already attached to the list by looking up its views through
     * findActivityViewById, so HeadView must have attached one first. It also starts the first
     * dynamic page.
     */
    private void setCommunityData() {
        ImageView headImg =(ImageView)findActivityViewById(R.id.head_img);
        LinearLayout jgjsLayout = (LinearLayout)findActivityViewById(R.id.jgjs_l); //机构介绍
        LinearLayout wddyLayout = (LinearLayout)findActivityViewById(R.id.wddy_l); //我的队员
        LinearLayout zkcbLayout = (LinearLayout)findActivityViewById(R.id.zkcb_l); //课程表
        LinearLayout ktfcLayout = (LinearLayout)findActivityViewById(R.id.ktfc_l); //课堂风采
        LinearLayout kqqjLayout = (LinearLayout)findActivityViewById(R.id.kqqj_l); //请假销假
        LinearLayout gljgLayout = (LinearLayout)findActivityViewById(R.id.gljg_l); //关联机构
        LinearLayout lunfanLayout = (LinearLayout)findActivityViewById(R.id.lunfan_l);
        LinearLayout headVideoLayout = (LinearLayout)findActivityViewById(R.id.head_video);
        phon_l = (LinearLayout) findActivityViewById(R.id.phon_l); //手机号
        exchange_community = (LinearLayout) findActivityViewById(R.id.exchange_community); //切换机构
        chengyukeci_l = (LinearLayout) findActivityViewById(R.id.chengyukeci_l); //成鱼课次
        // Role trace: a member keeps both rows; another non-alliance role hides chengyukeci_l and
        // phon_l; alliance hides them here, then chengyukeci_l becomes INVISIBLE below, so it
        // keeps its space.
        if (!GlobalData.getSharedData("userRole").equals("member")) {
            chengyukeci_l.setVisibility(View.GONE);
            phon_l.setVisibility(View.GONE);
        }
        if (GlobalData.getSharedData("userRole").equals("alliance")) {
            chengyukeci_l.setVisibility(View.INVISIBLE);
            exchange_community.setVisibility(View.VISIBLE);
            gljgLayout.setVisibility(View.VISIBLE);
            zkcbLayout.setVisibility(View.GONE);
        }
        chengyukeci_tv = (TextView)findActivityViewById(R.id.chengyukeci_tv);
        shetuan_title_tv = (TextView)findActivityViewById(R.id.shetuan_title_tv);
        if (Community_info != null&& !"".equals(Community_info)) {
            chengyukeci_tv.setText(Community_info.getRemaining_classes());
            shetuan_title_tv.setText(Community_info.getCommunity_name());
            // A remaining class count of "0" skips the dynamic request, so the list keeps what it
            // had. Any other value, including null, requests page strCurrentPage.
            if(!"0".equals(Community_info.getRemaining_classes())){
                getDynamicRequest();
            }

        }
        //成鱼课次
        chengyukeci_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), mem_mypxr_activity.class);
                startActivity(intent);
            }
        });
        //切换机构
        exchange_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // startActivity returns at once, so the three calls below rerun with the
                // Community_info already held, and setCommunityData sets these same listeners
                // again.
                Intent intent = new Intent(getActivity(), ExchangeCommunityActivity.class);
                startActivity(intent);
                setCommunityData();
                HeadView(); //头部
                initData();
            }
        });
        //手机号
        phon_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //电话
                // Confirmation dialog whose right button dials the phone number in Community_info.
                Mydialog("是否确定拨打" + Community_info.getPhone(), "取消", "确定");
            }
        });
        //加载图片
        Glide.with(getActivity()).load(Community_info.getPropagate_image()).into(headImg);
        // Same media selection as HeadView, applied to the header that is attached to the list.
        if ("1".equals(Community_info.getIs_open())) {
            headImg.setVisibility(View.GONE);  //头部不显示
            lunfanLayout.setVisibility(View.GONE);
            headVideoLayout.setVisibility(View.GONE);
        } else {
            //判断是否有图片，有则显示，没有则不显示
            if ("1".equals(Community_info.getPropagate_type())) {  //显示视频
                lunfanLayout.setVisibility(View.GONE);
                headImg.setVisibility(View.GONE);
                //视频播放
                ViewHolder holder = new ViewHolder();
                // Looks up the player in the attached header, so this sets up the player that is
                // actually on screen.
                holder.gsyVideoPlayer = (SampleCoverVideo) findActivityViewById(R.id.head_video_player);
                propagate_video = Community_info.getPropagate_video();
                if (propagate_video.getVideo_url() == null) {
                    headVideoLayout.setVisibility(View.GONE);
                } else {
                    headVideoLayout.setVisibility(View.VISIBLE);
                }

                String thumUrl = propagate_video.getVideo_url();
                holder.gsyVideoPlayer.loadCoverImage(thumUrl, R.drawable.demo);
                holder.gsyVideoPlayer.setUpLazy(thumUrl, true, null, null, null);
                holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                //设置返回键
                holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                //设置全屏按键功能
                holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orientationUtils != null) {
                            orientationUtils.releaseListener();
                        }
                        orientationUtils = new OrientationUtils(getActivity(), holder.gsyVideoPlayer);
                        holder.gsyVideoPlayer.startWindowFullscreen(getActivity(), false, true);
                    }
                });
                holder.gsyVideoPlayer.setAutoFullWithSize(true);
                //音频焦点冲突时是否释放
                holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
                //全屏动画
                holder.gsyVideoPlayer.setShowFullAnimation(true);
                //小屏时不触摸滑动
                holder.gsyVideoPlayer.setIsTouchWiget(false);
            } else if (Community_info.getPropagate_image() != null) {
                lunfanLayout.setVisibility(View.VISIBLE);
                headImg.setVisibility(View.VISIBLE);
                headVideoLayout.setVisibility(View.GONE);
            } else {
                lunfanLayout.setVisibility(View.GONE);
                headImg.setVisibility(View.GONE);
                headVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the not-joined prompt and sets the button text to "立即加入", which the tv_denglu handler
     * sends to chaxunjigou_activity. The community and initialization handlers also call this on
     * transport or parse failure, so their failures show this same join prompt.
     */
    private void initError() {
        tv_dengluinfo.setText("尚未加入机构，不能查看机构信息");
        tv_denglu.setText("立即加入");
        // ll_yincang is not touched, so it keeps the visibility the last state gave it.
        ll_background.setVisibility(View.VISIBLE);
        dibu_r.setVisibility(View.GONE);
    }

    //机构信息请求数据
    private Handler RequestCommunityHandler = new Handler() {
        // The no-argument Handler uses the looper of the thread that created the fragment. Only
        // arg1 0 with a non-null string body gets parsed; a null body does nothing.
        public void handleMessage(Message msg) {
            //隐藏等待
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if ((String) msg.obj != null) {
                        single_base_info baseInfo = JSON
                                .parseObject(
                                        (String) msg.obj,
                                        new TypeReference<single_base_info<single_Community_info>>() {
                                        });
                        if ("succ".equals(baseInfo.getStatus())) {
                            // Order matters: Community_info must be set before PreparePullListView
                            // builds the header and setCommunityData fills it and requests the
                            // first page.
                            Community_info = (single_Community_info) baseInfo.getData();
                            PreparePullListView();
                            setCommunityData();
                        } else {
                            //直接显示错误提示信息.
                            initError();
                        }
                    }
                } else {
                    // A transport failure or a parse exception shows the join prompt through
                    // initError.
                    initError();
                }
            } catch (Exception e) {
                initError();
            }
        }
    };

    /**
     * Sends login_name and the stored student_id to train_community/getCommunityInfo, with the
     * reply going to RequestCommunityHandler. Paging fields are not reset here, so callers that
     * want a fresh list set isRefresh and strCurrentPage first.
     */
    private void getCommunityRequest() {
        getJsonBase g_Json = new getJsonBase();
        g_Json.optmap.put("login_name", Const.login_name);
        g_Json.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        g_Json.optmap.put("ctlname", "train_community");
        g_Json.optmap.put("method", "getCommunityInfo");
        g_Json.dataHandler = RequestCommunityHandler;
        g_Json.RunDataAsync();
    }

    //请求动态数据
    private Handler RequestgetDynamicHandler = new Handler() {
        // Every path ends by notifying the adapter and calling clearCacheViews, so the list
        // redraws even after a failure.
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if ((String) msg.obj != null) {
                        single_base_info baseInfo = JSON
                                .parseObject(
                                        (String) msg.obj,
                                        new TypeReference<single_base_info<single_jigou_info>>() {
                                        });
                        if ("succ".equals(baseInfo.getStatus())) {
                            // Status "succ" with null or empty data, or an empty page on a
                            // load-more, counts as no more pages: the page goes back by one and
                            // the server message is shown, and the list is left unchanged.
                            if ( baseInfo.getData() == null|| "".equals(baseInfo.getData()) || (!isRefresh && ((single_jigou_info) baseInfo.getData()).getDynamicInfo().isEmpty())) {  //为空调用
                                strCurrentPage=strCurrentPage-1;
                                Tools.ShowToast(baseInfo.getMsg());
                            } else {
                                single_jigou_info jigou_info= (single_jigou_info) baseInfo.getData();
                                ArrayList<single_dynamicInfo_info> Info = new ArrayList<>();
                                Info =jigou_info.getDynamicInfo();
                                // On refresh the list is cleared here, after the reply arrives, so
                                // the old rows stay visible while loading. Example: a refresh that
                                // returns 0 rows clears the list and leaves it empty, since the
                                // empty-page rule applies only to load-more.
                                if (isRefresh) {  //下拉刷新清空返回
                                    dynamicInfo.clear();
                                }

                                dynamicInfo.addAll(Info);
                                //及时刷新数据
                                jigouAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Non-succ status: the page goes back by one and the server message is
                            // shown.
                            strCurrentPage=strCurrentPage-1;
                            Tools.ShowToast(baseInfo.getMsg());
                        }
                    }
                } else {
                    // Transport failure: the page goes back by one and no message is shown.
                    strCurrentPage=strCurrentPage-1;
                }

            } catch (Exception e) {
                // A parse or cast exception also rolls the page back by one.
                strCurrentPage=strCurrentPage-1;
            }
            jigouAdapter.notifyDataSetChanged();
            jigouAdapter.clearCacheViews();
        }
    };

    /**
     * Asks getDynamic for the "community" dynamic type at page strCurrentPage. The handler
     * appends, replaces or rolls back depending on isRefresh and the reply.
     */
    private void getDynamicRequest() {
        getJsonBase g_Json = new getJsonBase();
        g_Json.optmap.put("login_name", Const.login_name);
        g_Json.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        g_Json.optmap.put("ctlname", "train_community");
        g_Json.optmap.put("method", "getDynamic");
        g_Json.optmap.put("dynamicType", "community");
        g_Json.optmap.put("page", strCurrentPage + "");
        g_Json.dataHandler = RequestgetDynamicHandler;
        g_Json.RunDataAsync();
    }

    //分享
    public EasyPopup mCirclePop;
    /**
     * On "succ", keeps the share rule and opens the popup at the share view. Any other status does
     * nothing. Transport or parse failure shows a network error toast.
     */
    private Handler ShareInfoHandler = new Handler() {
        public void handleMessage(Message msg) {
            //隐藏等待
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if ((String) msg.obj != null) {
                        single_base_info baseInfo = JSON
                                .parseObject(
                                        (String) msg.obj,
                                        new TypeReference<single_base_info<singe_fx_info>>() {
                                        });
                        if ("succ".equals(baseInfo.getStatus())) {
                            singe_fx_info fx_info=(singe_fx_info) baseInfo.getData();
                            shareruleInfo=fx_info.getShareruleInfo();
                            // The popup opens only after the rule is stored, so its buttons share
                            // with the latest rule.
                            openFenXiangPopupWindow(cj_l);
                        }
                    }
                } else {
                    Tools.ShowToast("网络异常请稍后重试");
                }
            } catch (Exception e) {
                Tools.ShowToast("网络异常请稍后重试");
            }
        }
    };

    //分享弹出框
    private void openFenXiangPopupWindow(View view) {
        // Any popup already open is dismissed first, so mCirclePop holds at most one share popup.
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        //弹出分享弹窗
        mCirclePop = EasyPopup.create()
                .setContentView(getContext(), R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                //允许背景变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.5f)
                //弹出动画
                .setAnimationStyle(R.style.PopupWindow)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        // Listeners are set on the new popup's views before it is shown, and each points at this
        // fragment's onClick.
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }
    /**
     * 为自定义的弹窗设置点击事件
     */
    private void setFenXiangOnPopupViewClick(EasyPopup FenxiangPopup) {
        FenxiangPopup.findViewById(R.id.weixin_l).setOnClickListener(this);
        FenxiangPopup.findViewById(R.id.pengyou_l).setOnClickListener(this);
        FenxiangPopup.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        FenxiangPopup.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        FenxiangPopup.findViewById(R.id.qq_l).setOnClickListener(this);
        FenxiangPopup.findViewById(R.id.qz_l).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles only the six popup ids. Each branch dismisses mCirclePop, so it relies on a
        // popup having been created.
        switch (v.getId()) {
            case R.id.weixin_l: { //微信
                // Each share passes its target string together with the name, default word, icon
                // and url from shareruleInfo.
                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            }
            case R.id.pengyou_l: { //朋友圈
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            }
            case R.id.qq_l: { //QQ弹出
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            }
            case R.id.qz_l: { //qq空间
                sharePlatform.share("QZone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            }
            // Cancel only shows a toast and closes the popup.
            case R.id.tv_quxiao: {
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
            }
            break;
            case R.id.fuzhi_l: {  //复制链接
                // Copies only the share url into the system clipboard as text.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareruleInfo.getShare_url());
                Toast.makeText(getContext(), "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
            }
            break;

        }
    }

    private void Mydialog(String content, String text_quxiao, String text_send) {
        // Shows a two-button dialog with the content and button labels given by the caller; the
        // only caller passes the community phone.
        new MyDialog(
                getActivity(), R.style.MyDialog, content,
                text_quxiao, text_send,
                new MyDialog.DialogClickListener() {
                    /**
                     * 左侧按钮点击事件
                     * @param dialog 当前dialog
                     */
                    @Override
                    public void onLeftBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(Dialog dialog) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call. The number is read from Community_info when the button
                        // is pressed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + Community_info.getPhone());
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    /**
                     * 关闭按钮点击事件
                     * @param dialog 当前dialog
                     */
                    @Override
                    public void onguanbiBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Delivered on the main thread, so the view and list changes below run on the UI thread.
     * Actions are tested one after another, not with else-if, so every matching block runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {

        if ("fx".equals(event.getAction())) {  //分享
            // The message is turned into the dynamic id with toString, and the share rule for it
            // is requested; the popup opens when that reply arrives.
            dynamic_id=event.getMessage().toString();
            getShareInfo(dynamic_id);
        }
        if ("sx".equals(event.getAction())) {  //刷新接口
            // Full reload: recheck network and login, rerun initialization, then reset paging so
            // the community reply rebuilds the list from page 0.
            initData();
            train_community();
            isRefresh = true;
            strCurrentPage = 0;
            getCommunityRequest();
        }
        //成功删除动态时使用通知
        if ("minedeleteSucc".equals(event.getAction())) {
            // Same full reload as for "sx" after a post is deleted.
            initData();
            train_community();
            isRefresh = true;
            strCurrentPage = 0;
            getCommunityRequest();
        }
        //判断是否置顶
        if ("stick".equals(event.getAction())) {
            // Same full reload as for "sx", so the new order comes from the server.
            initData();
            train_community();
            isRefresh = true;
            strCurrentPage = 0;
            getCommunityRequest();
        }
        if ("dz".equals(event.getAction())) {  //点赞
            // Updates every row whose dynamic id equals the message; if nothing matches, nothing
            // changes.
            for (int i=0;i<dynamicInfo.size();i++){
                if(event.getMessage().equals(dynamicInfo.get(i).getDynamic_id())){
                     // 点过赞
                    dynamicInfo.get(i).setThumbsup_status("0");
                    // The count is parsed as a decimal integer and raised by one, e.g. "7" becomes
                    // "8"; a non-numeric count makes parseInt throw.
                    int num= Integer.parseInt(dynamicInfo.get(i).getThumbsup_num())+1;
                    dynamicInfo.get(i).setThumbsup_num(num+"");
                    jigouAdapter.notifyDataSetChanged();
                    jigouAdapter.clearCacheViews();
                }
            }
        }
        if ("addComment".equals(event.getAction())) {
            for (int i=0;i<dynamicInfo.size();i++){
                if(event.getMessage().equals(dynamicInfo.get(i).getDynamic_id())){
                    // The comment count of the matching row goes up by one, e.g. "2" becomes "3".
                    int num= Integer.parseInt(dynamicInfo.get(i).getComment_num())+1;
                    dynamicInfo.get(i).setComment_num(num+"");
                    jigouAdapter.notifyDataSetChanged();
                    jigouAdapter.clearCacheViews();
                }
            }

        }
        if ("delComment".equals(event.getAction())) {
            for (int i=0;i<dynamicInfo.size();i++){
                if(event.getMessage().equals(dynamicInfo.get(i).getDynamic_id())){
                    // Lowered by one and clamped at zero: "1" becomes "0", and "0" would give -1,
                    // so it stays "0".
                    int num= Integer.parseInt(dynamicInfo.get(i).getComment_num())-1;
                    if(num<=0){ num=0;/*评论数不小于零*/}
                    dynamicInfo.get(i).setComment_num(num+"");
                    jigouAdapter.notifyDataSetChanged();
                    jigouAdapter.clearCacheViews();
                }
            }

        }
        if ("tuichu".equals(event.getAction())) {  //登录状态变化时刷新
            // Logs the message cast to String, so the event message must be a String here.
            Log.e("***机构页刷新 ****", (String) event.getMessage());//获取发送信息；
            // Re-evaluates login: logged in shows the content and reloads community info; logged
            // out shows the placeholder and also hides both state panels.
            if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {  //登录
                ll_background.setVisibility(View.GONE);
                dibu_r.setVisibility(View.VISIBLE);
                ll_yincang.setVisibility(View.VISIBLE);
                getCommunityRequest();
            } else {
                yzfwsh_l.setVisibility(View.GONE);
                kchj_l.setVisibility(View.GONE);
                ll_background.setVisibility(View.VISIBLE);
                ll_yincang.setVisibility(View.VISIBLE);
                dibu_r.setVisibility(View.GONE);
            }
            if ("xq".equals(event.getAction())) {

            }
        }
        //设置全屏
        if ("Fullscreen".equals(event.getAction())) {
            // Rebuilds the orientation helper for detailPlayer1, releasing the previous listener
            // first.
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            orientationUtils = new OrientationUtils(getActivity(), detailPlayer1);
        }
        if ("updatepage".equals(event.getAction())) {  //请求刷新课次
            // Only rechecks network and login and reloads community info; paging fields are left
            // as they are.
            initData();
        }

    }

    /**
     * Requests app_base/getShareInfo with sharerule_type "0" and the dynamic id, and
     * ShareInfoHandler opens the popup on success.
     */
    private void getShareInfo(String dynamic_id) {
        getJsonBase g_Json = new getJsonBase();
        g_Json.optmap.put("login_name", Const.login_name);
        g_Json.optmap.put("ctlname", "app_base");
        g_Json.optmap.put("method", "getShareInfo");
        g_Json.optmap.put("sharerule_type", "0");
        g_Json.optmap.put("dynamic_id", dynamic_id);
        g_Json.dataHandler = ShareInfoHandler;
        g_Json.RunDataAsync();
    }

    private void train_community() { //首页初始化
        // Calls equals on the stored role, so a null role would throw here. Roles other than
        // member and alliance return before any request is sent.
        if (!GlobalData.getSharedData("userRole").equals("member")&&!GlobalData.getSharedData("userRole").equals("alliance")) {
            return;
        }
        if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {  //登录

            // The progress dialog opened here is closed by the handler on every path, since
            // closeProgressDialog is its first step.
            showProgressDialog("", "");
            getJsonBase g_Json = new getJsonBase();
            g_Json.optmap.put("login_name", Const.login_name);
            g_Json.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
            g_Json.optmap.put("ctlname", "train_community");
            g_Json.optmap.put("method", "homeInitialization");
            g_Json.dataHandler = train_communityHandler;
            g_Json.RunDataAsync();
        }
    }

    //首页初始化请求数据
    private Handler train_communityHandler = new Handler() {
        // Maps the server's initialization state to the panel that shows. Only an unlisted state
        // or a non-succ status goes on to load the community and its list.
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if ((String) msg.obj != null) {
                        single_base_info baseInfo = JSON
                                .parseObject(
                                        (String) msg.obj,
                                        new TypeReference<single_base_info<single_homeInitialization_info>>() {
                                        });
                        if ("succ".equals(baseInfo.getStatus())) {
                            single_homeInitialization_info homeInitialization = (single_homeInitialization_info) baseInfo.getData();
                            // noClassTimes shows the kchj_l panel and hides the content areas.
                            if("noClassTimes".equals(homeInitialization.getInitializationState())){  //没有班级班级
                                ll_background.setVisibility(View.VISIBLE);
                                kchj_l.setVisibility(View.VISIBLE);
                                ll_yincang.setVisibility(View.GONE);
                                dibu_r.setVisibility(View.GONE);
                            }else if("noPay".equals(homeInitialization.getInitializationState())){  //组织设置了已验证服务
                                ll_background.setVisibility(View.VISIBLE);
                                yzfwsh_l.setVisibility(View.VISIBLE);
                                ll_yincang.setVisibility(View.GONE);
                                dibu_r.setVisibility(View.GONE);
                            }else if("noExamine".equals(homeInitialization.getInitializationState())){ //缴费审核
                                ll_background.setVisibility(View.VISIBLE);
                                yzfwsh_l.setVisibility(View.VISIBLE);
                                ll_yincang.setVisibility(View.GONE);
                                dibu_r.setVisibility(View.GONE);
                            }else if("noCommunity".equals(homeInitialization.getInitializationState())){  //暂无关联机构
                                ll_background.setVisibility(View.VISIBLE);
                                yzfwsh_l.setVisibility(View.VISIBLE);
                                // noCommunity reuses yzfwsh_l with its own tip text.
                                tipsword.setText("暂无关联机构，请稍后重试");
                                ll_yincang.setVisibility(View.GONE);
                                dibu_r.setVisibility(View.GONE);
                            }else if("noJoinCommunity".equals(homeInitialization.getInitializationState())){  //尚未加入机构
                                ll_background.setVisibility(View.VISIBLE);
                                dibu_r.setVisibility(View.GONE);
                                // For members the result depends on whether community info has
                                // been loaded: a null remaining class count shows the join prompt,
                                // and anything else shows the content.
                                if (GlobalData.getSharedData("userRole").equals("member")) {
                                    if((Community_info!=null&&Community_info.getRemaining_classes()==null)){  //没有机构

                                        ll_background.setVisibility(View.VISIBLE);
                                        ll_yincang.setVisibility(View.VISIBLE);
                                        dibu_r.setVisibility(View.GONE);
                                        tv_dengluinfo.setText("尚未加入机构，不能查看机构信息");
                                        tv_denglu.setText("立即加入");
                                        return;
                                    }else{
                                        ll_background.setVisibility(View.GONE);
                                        ll_yincang.setVisibility(View.GONE);
                                        dibu_r.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    ll_background.setVisibility(View.GONE);
                                    ll_yincang.setVisibility(View.GONE);
                                    // phon_l and chengyukeci_l are assigned only in
                                    // setCommunityData, so they may still be null here and are
                                    // checked first.
                                    if (phon_l != null) phon_l.setVisibility(View.GONE);
                                    if (chengyukeci_l != null) chengyukeci_l.setVisibility(View.GONE);
                                    dibu_r.setVisibility(View.VISIBLE);
                                }
                            }else{  //成功加入机构
                                yzfwsh_l.setVisibility(View.GONE);
                                kchj_l.setVisibility(View.GONE);
                                dibu_r.setVisibility(View.VISIBLE);
                                ll_background.setVisibility(View.GONE);
                                ll_yincang.setVisibility(View.GONE);
                                // Joined: the content shows, then initData and a paging reset lead
                                // to the community request that rebuilds the list from page 0.
                                initData();
                                isRefresh = true;
                                strCurrentPage = 0;
                                getCommunityRequest();
                            }
                        }else{
                            // A non-succ status still shows the content and loads the community,
                            // after showing the server message.
                            yzfwsh_l.setVisibility(View.GONE);
                            kchj_l.setVisibility(View.GONE);
                            dibu_r.setVisibility(View.VISIBLE);
                            Tools.ShowToast(baseInfo.getMsg());
                            initData();
                            isRefresh = true;
                            strCurrentPage = 0;
                            getCommunityRequest();
                        }
                    }
                } else {
                    // A transport failure or parse error shows the join prompt.
                    initError();
                }

            } catch (Exception e) {
                initError();
            }
        }
    };

    /**
     * 对用户可见时触发设置（处理ViewPager）
     * 如果只是HOME键退出应用的话，是不会触发这个方法的。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses GSY playback each time the fragment becomes visible; becoming hidden does nothing
        // here.
        if (isVisibleToUser)   //对用户可见时暂停视频播放
        {
            GSYVideoManager.onPause();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.whole_jigou_fragment;
    }

    @Override
    public void onDestroy() {
        // Releases every player and the orientation listener and unregisters from EventBus before
        // the base teardown, so no later event is delivered to this fragment.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    //事件侦听
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, so focus is requested
        // on each resume.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On a back press the player first returns to portrait. The press is consumed only
                // when GSYVideoManager leaves a full-screen window; otherwise false lets normal
                // back handling run.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    //回到竖屏
                    if (orientationUtils != null)
                        orientationUtils.backToProtVideo();
                    //退出全屏
                    if (GSYVideoManager.backFromWindowFull(getActivity())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Holds only the header player so the anonymous fullscreen listener can reach it.
     */
    class ViewHolder {
        SampleCoverVideo gsyVideoPlayer; //视频播放器
    }

}
