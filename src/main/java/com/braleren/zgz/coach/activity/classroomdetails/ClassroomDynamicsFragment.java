/*
 * Shows a paged list of classroom dynamics for one class, plays their videos inline and opens a
 * share popup for a chosen dynamic. Requests go out through getJsonBase with a parameter map, and
 * the replies come back as messages to one of two Handlers, which parse the JSON with fastjson and
 * update the views. The page counter strCurrentPage, the isRefresh flag and the dynamicInfo list
 * are shared by pull-to-refresh, load-more, the list handler and the EventBus subscriber, so each
 * request path sets isRefresh and the page before it calls getDynamicRequest. EventBus actions can
 * trigger a reload, change like and comment counts in place, or start the share flow. The video
 * helper keeps the playing item in a normal or a small floating window as the list scrolls.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.member.activity.mem_fazhuangtai_activity;
import com.braleren.zgz.member.adapter.dongtai_Adapter;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_dynamicInfo_info;
import com.braleren.zgz.member.bean.single_jigou_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onActivityCreated and unregisters in onDestroy, so actions are
 * received only between those two calls.
 */
public class ClassroomDynamicsFragment extends BaseLazyFragment implements View.OnClickListener {

    private LinearLayout add_classroom_dynamic;
    private String dynamicType = "";
    ///下拉刷新
    private RefreshLayout mRefreshLayout;
    private ListView Policylist;
    private dongtai_Adapter jigouAdapter;
    /**
     * Zero-based page index sent as the "page" parameter. It is reset to 0 for a full reload and
     * raised before load-more. The list handler lowers it again when a request fails or a later
     * page comes back empty, so the next load-more asks for the same page again.
     */
    public int strCurrentPage = 0;
    /**
     * Total page count from the last successful reply. Load-more sends a request only while it is
     * greater than the already raised page index: with page_count 3 and strCurrentPage 2, the
     * index becomes 3, 3 > 3 is false, and only the toast is shown.
     */
    private int page_count;
    /**
     * 没有数据时显示的区域
     */
    private LinearLayout no_data_region;
    /**
     * 没有数据时的提示文字
     */
    private TextView no_data_describe;
    /**
     * 不同的请求加载控制变量
     */
    private boolean isRefresh;//判断是否刷新
    /**
     * This same instance is handed to the adapter, so the list is always changed in place and then
     * followed by notifyDataSetChanged instead of being replaced.
     */
    public ArrayList<single_dynamicInfo_info> dynamicInfo = new ArrayList<>();
    /**
     * 分享弹窗
     */
    public EasyPopup mCirclePop;
    /**
     * Extras of the host activity's intent. They supply class_id and arrange_detail_id to every
     * list request and are passed on when the add screen is opened.
     */
    private Bundle mBundle;
    /**
     * Can be set by the "arrange_detail_id1" event, but getDynamicRequest overwrites it with the
     * bundle's value whenever the bundle holds a non-empty one.
     */
    private String arrange_detail_id = "";

    //GSYVideoPlayer
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Written by the scroll listener and read by onQuitSmallWidget to decide whether the playing
     * row is still on screen.
     */
    int lastVisibleItem, firstVisibleItem;

    SharePlatform sharePlatform = new SharePlatform(getActivity());

    /**
     * Replaced by each successful share-info reply. The share buttons in onClick read it, so it
     * must be set before the popup opens.
     */
    private single_shareruleInfo_info shareruleInfo = new single_shareruleInfo_info();
    /**
     * Anchor view in the activity layout where the share popup is shown.
     */
    private View cj_l;

    /**
     * The isRegistered check keeps this from registering twice when the activity is recreated,
     * because EventBus throws on a duplicate registration.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
    }

    /**
     * mBundle must be read first, because the click listener and every list request use it.
     * initView itself sends no list request; the list fills on pull-to-refresh or on the "sx" and
     * "arrange_detail_id1" events.
     */
    @Override
    protected void initView() {
        mBundle = getActivity().getIntent().getExtras();
        PreparePullListView();
        setData();
        cj_l = getActivity().findViewById(R.id.cj_l);
        add_classroom_dynamic = (LinearLayout) findActivityViewById(R.id.add_classroom_dynamic);
        // For the "member" role the add button is hidden, so only other roles can open the add
        // screen.
        if (GlobalData.getSharedData("userRole").equals("member")) {//会员端
            add_classroom_dynamic.setVisibility(View.GONE);
        }

        add_classroom_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker key is written into mBundle itself, so it also stays in the extras
                // sent with later launches from this fragment.
                mBundle.putString("classroomDynamic", "classroomDynamic");
                Intent intent = new Intent(getActivity(), mem_fazhuangtai_activity.class);
                intent.putExtras(mBundle);
                startActivity(intent);

            }
        });

    }

    /**
     * Runs on the main thread, so the list and adapter are only changed there. Each action is
     * checked with its own if and not else-if, so a message is compared against every action
     * string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if ("dtfx".equals(messageEvent.getAction())) {
            // The message is a dynamic id. The popup opens only later, when ShareInfoHandler gets
            // a successful reply.
            getShareInfo(messageEvent.getMessage().toString());
        }
        // Full reload: the next reply replaces dynamicInfo instead of appending to it.
        if ("sx".equals(messageEvent.getAction())) {
            isRefresh = true;
            strCurrentPage = 0;
            getDynamicRequest();
        }
        // Every row whose dynamic_id equals the message gets thumbsup_status "0" and a like count
        // one higher, for example "12" becomes "13". The count is a string, so it is parsed and
        // written back.
        if ("dz".equals(messageEvent.getAction())) {

            for (int i = 0; i < dynamicInfo.size(); i++) {
                if (((String) messageEvent.getMessage()).equals(dynamicInfo.get(i).getDynamic_id())) {
                    dynamicInfo.get(i).setThumbsup_status("0");
                    int num = Integer.parseInt(dynamicInfo.get(i).getThumbsup_num());
                    num = num + 1;
                    dynamicInfo.get(i).setThumbsup_num(num + "");
                    jigouAdapter.notifyDataSetChanged();
                }
            }

        }
        // Adds one to the comment count of each matching row, e.g. "4" becomes "5".
        if ("addComment".equals(messageEvent.getAction())) {

            for (int i = 0; i < dynamicInfo.size(); i++) {
                if (((String) messageEvent.getMessage()).equals(dynamicInfo.get(i).getDynamic_id())) {
                    int num = Integer.parseInt(dynamicInfo.get(i).getComment_num());
                    num = num + 1;
                    dynamicInfo.get(i).setComment_num(num + "");
                    jigouAdapter.notifyDataSetChanged();
                }
            }

        }
        // Takes one off the comment count but never goes below zero: "0" gives -1, which is set to
        // 0.
        if ("delComment".equals(messageEvent.getAction())) {

            for (int i = 0; i < dynamicInfo.size(); i++) {
                if (((String) messageEvent.getMessage()).equals(dynamicInfo.get(i).getDynamic_id())) {
                    int num = Integer.parseInt(dynamicInfo.get(i).getComment_num());
                    num = num - 1;
                    if (num <= 0) {
                        num = 0;
                    }
                    dynamicInfo.get(i).setComment_num(num + "");
                    jigouAdapter.notifyDataSetChanged();
                }
            }

        }

        if ("arrange_detail_id1".equals(messageEvent.getAction())) {

            // A new arrangement reloads from page 0 and replaces the whole list.
            arrange_detail_id = messageEvent.getMessage().toString();
            isRefresh = true;
            strCurrentPage = 0;
            getDynamicRequest();

        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.coach_classroom_dynamics_fragment;
    }

    private void setData() {

    }

    /**
     * Wires the video helper, finds the list, refresh and empty-state views in the activity
     * layout, binds the adapter, and installs the refresh, load-more and scroll listeners.
     */
    private void PreparePullListView() {

        smallVideoHelper = new GSYVideoHelper(getContext());
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());

                    }

                    // When the small window is closed and the playing row is outside the visible
                    // range from the scroll listener, the player is released and the list is
                    // redrawn so that row is drawn again without the player.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("ListNormalAdapter22")) {

                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                jigouAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        // The builder is attached again here, after all its options and callbacks are set, so the
        // helper uses the configured builder.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        //侦听刷新
        mRefreshLayout = (RefreshLayout) getActivity().findViewById(R.id.refresh);
        Policylist = (ListView) getActivity().findViewById(R.id.classroom_dynamic_list);
        no_data_region = (LinearLayout) getActivity().findViewById(R.id.no_data_region);
        no_data_describe = (TextView) getActivity().findViewById(R.id.no_data_describe);


        // The adapter shares dynamicInfo, so all later changes go through that list.
        jigouAdapter = new dongtai_Adapter(getActivity(), dynamicInfo);
        Policylist.setAdapter(jigouAdapter);

        //实现listview中的item点击响应函数
        Policylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                single_dynamicInfo_info clickedItem = (single_dynamicInfo_info) view.getTag();

            }


        });
        //设置下拉刷新的View
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // finishRefresh is called at once, so the refresh indicator stops before the reply
            // arrives.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                getDynamicRequest();
                refreshlayout.finishRefresh();
            }
        });
        //设置上拉加载的View
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            // The index is raised before the check, and the request then asks for that new page.
            // If no request is sent, the index stays raised.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                strCurrentPage++;
                isRefresh = false;
                if (page_count > strCurrentPage) {
                    getDynamicRequest();
                } else {
                    Tools.ShowToast("没有更多数据了");
                }
                refreshlayout.finishLoadmore();
            }
        });
        ///listview的滚动监听
        Policylist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // When the playing row leaves the visible range and is not yet small, it moves into a
            // 150dp square floating window. When the row comes back into view, the small window
            // returns to normal size.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem1, int visibleItemCount, int totalItemCount) {


                // This is the last visible row. With first 3 and count 4 it gives 6.
                firstVisibleItem = firstVisibleItem1;
                lastVisibleItem = firstVisibleItem1 + visibleItemCount - 1;
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("ListNormalAdapter22")) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是时候
                    if ((position < firstVisibleItem1 || position > lastVisibleItem)) {
                        if (!smallVideoHelper.isSmall()) {
                            //小窗口
                            int size;
                            size = CommonUtil.dip2px(getActivity(), 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), false, true);
                        }
                    } else {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });

    }


    /**
     * Sends one async page request for the current class and arrangement. The reply goes to
     * RequestgetDynamicHandler, and isRefresh, set by the caller, decides whether that reply
     * replaces the list or is added to it.
     */
    private void getDynamicRequest() {

        // A non-empty arrange_detail_id in the bundle wins over a value set earlier by an event.
        if (!"".equals(mBundle.getString("arrange_detail_id")) && mBundle.getString("arrange_detail_id") != null) {
            arrange_detail_id = mBundle.getString("arrange_detail_id");
        }
        getJsonBase getjsonBase = new getJsonBase();
        getjsonBase.optmap.put("login_name", Const.login_name);
        getjsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getjsonBase.optmap.put("ctlname", "train_community");
        getjsonBase.optmap.put("method", "getDynamic");
        getjsonBase.optmap.put("dynamicType", "classRoom");
        getjsonBase.optmap.put("class_id", mBundle.getString("class_id"));
        getjsonBase.optmap.put("arrange_detail_id", arrange_detail_id);
        getjsonBase.optmap.put("page", strCurrentPage + "");
        getjsonBase.dataHandler = RequestgetDynamicHandler;
        getjsonBase.RunDataAsync();
    }

    //课堂动态列表请求的回调
    private Handler RequestgetDynamicHandler = new Handler() {
        // arg1 0 is taken as a received reply. Any other value is treated as a network failure: on
        // the first page the empty area shows the no_network text, and the page index is lowered.
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // With no context the fragment is detached, so it returns before touching any views or
            // resources.
            if (getContext() == null) {
                return;
            }

            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<single_jigou_info> data = JSON.parseObject((String) msg.obj,
                                new TypeReference<single_base_info<single_jigou_info>>() {
                                });
                        if ("succ".equals(data.getStatus())) {
                            // A missing data object, or an empty string in its place, means there
                            // is nothing to show for this page.
                            if (data.getData() == null || "".equals(data.getData())) {
                                // This takes back the increment made for an empty later page. The
                                // empty area replaces the list only when the first page itself
                                // came back empty.
                                if (strCurrentPage == 0) {
                                    no_data_region.setVisibility(View.VISIBLE);
                                    Policylist.setVisibility(View.GONE);
                                    if (data.getMsg() != null) {
                                        no_data_describe.setText(data.getMsg());
                                    }
                                } else {
                                    strCurrentPage -= 1;
                                }
                                Tools.ShowToast(data.getMsg());
                                return;
                            } else {
                                no_data_region.setVisibility(View.GONE);
                                Policylist.setVisibility(View.VISIBLE);
                            }

                            single_jigou_info results = data.getData();
                            ArrayList<single_jigou_info> placesList = new ArrayList<single_jigou_info>();
                            // Each reply refreshes the page count. Text that is not a number
                            // throws and lands in the catch block.
                            page_count = Integer.parseInt(results.getDynamicPages());
                            ArrayList<single_dynamicInfo_info> item = results.getDynamicInfo();
                            // On a reload the old rows are cleared just before the new ones are
                            // added, so the list does not show an empty state while the request is
                            // running.
                            if (isRefresh) {
                                dynamicInfo.clear();
                            }
                            if (item != null) {
                                dynamicInfo.addAll(item);
                            }

                            jigouAdapter.notifyDataSetChanged();

                            // When the first page has no items, the now empty list is hidden and
                            // the empty area shows the server message instead.
                            if (item == null || item.size() == 0) {
                                if (strCurrentPage == 0) {
                                    no_data_region.setVisibility(View.VISIBLE);
                                    Policylist.setVisibility(View.GONE);
                                    if (data.getMsg() != null) {
                                        no_data_describe.setText(data.getMsg());
                                    }
                                }
                            }

                        } else {
                            // A status other than "succ" rolls the page index back and shows the
                            // server message as a toast.
                            strCurrentPage -= 1;
                            Tools.ShowToast(data.getMsg());
                        }
                    }
                } else {
                    if (strCurrentPage == 0) {
                        no_data_region.setVisibility(View.VISIBLE);
                        Policylist.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    }
                    strCurrentPage -= 1;
                }
            } catch (Exception ex) {
                // Any exception in parsing or updating hides the list, even if rows were loaded
                // before, shows the error text and rolls the page index back.
                no_data_region.setVisibility(View.VISIBLE);
                Policylist.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
                strCurrentPage -= 1;
            }
        }

    };

    /**
     * Dismisses any popup that is already open and builds a new one each time, full width (-1) and
     * 200dp high, with the background dimmed and closing on an outside touch. Its buttons are
     * wired before it is shown.
     */
    private void openFenXiangPopupWindow(View cj_l) {
        closeProgressDialog();
        //创建并显示popWindow
        if (mCirclePop != null) {//防止重复加载
            mCirclePop.dismiss();
        }
        mCirclePop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.view_fenxiang, -1, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                //设置是否允许点击PopupWindow之外的地方自动消失
                .setFocusAndOutsideEnable(true)
                .apply();
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }

    /**
     * All six buttons send their clicks to this fragment's onClick, which tells them apart by view
     * id.
     */
    private void setFenXiangOnPopupViewClick(EasyPopup mCirclePop) {
        mCirclePop.findViewById(R.id.weixin_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.pengyou_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qq_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qz_l).setOnClickListener(this);
    }

    /**
     * Each share button passes the platform key and the name, text, icon and link from
     * shareruleInfo to SharePlatform. The copy button puts only the link on the clipboard. Every
     * branch closes the popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fuzhi_l:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareruleInfo.getShare_url());
                Toast toast = android.widget.Toast.makeText(getActivity(), "复制成功，可以发给朋友们了", android.widget.Toast.LENGTH_LONG);
                toast.show();
                mCirclePop.dismiss();
                break;
            case R.id.pengyou_l:
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao:
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;
            case R.id.weixin_l:
                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qz_l:
                sharePlatform.share("Qzone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
        }
    }

    /**
     * 获取分享信息的handler
     */
    private Handler ShareInfoHandler = new Handler() {
        // Opens the popup only on a reply with status "succ". Other statuses and non-zero arg1 do
        // nothing apart from closing the progress dialog.
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (getContext() == null) {
                return;
            }
            try {
                // The popup opens only on "succ". Any exception shows an error toast.
                if (msg.arg1 == 0 && msg.obj != null) {
                    single_base_info<singe_fx_info> data = JSON.parseObject((String) msg.obj,
                            new TypeReference<single_base_info<singe_fx_info>>() {
                            });
                    if ("succ".equals(data.getStatus())) {
                        singe_fx_info results = data.getData();
                        // shareruleInfo is replaced before the popup opens, so the buttons use the
                        // data for the dynamic just requested.
                        shareruleInfo = results.getShareruleInfo();
                        openFenXiangPopupWindow(cj_l);
                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * Asks for the share data of one dynamic. The reply goes to ShareInfoHandler, which opens the
     * popup.
     */
    private void getShareInfo(String dynamic_id) {
        getJsonBase getjsonBase = new getJsonBase();
        getjsonBase.optmap.put("login_name", Const.login_name);
        getjsonBase.optmap.put("ctlname", "app_base");
        getjsonBase.optmap.put("method", "getShareInfo");
        getjsonBase.optmap.put("sharerule_type", "0");
        getjsonBase.optmap.put("dynamic_id", dynamic_id);
        getjsonBase.dataHandler = ShareInfoHandler;
        getjsonBase.RunDataAsync();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the shared video player together with the fragment's lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

}
