/*
 * Shows a paged list of tasks fetched from the server and auto-plays the inline video of a fully
 * visible row once scrolling settles. initData registers on EventBus, reads catId and requests
 * page 0, and RequestCommunityHandler parses the reply into arrPolicy, which pk_adapter displays.
 * Pull-to-refresh resets paging and releases videos, while load-more advances strCurrentPage as
 * long as it stays below the server's page count. The scroll listener records visibleCount, starts
 * a fully shown player on idle or at the list end, and releases playback once the playing row
 * scrolls away. EventBus messages change focus_onclick, cat_refresh and pk_focus and rebuild the
 * list.
 */
package com.braleren.zgz.member.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.gsyvideoplayer.SampleCoverVideo;
import com.braleren.zgz.gsyvideoplayer.StandardGSYVideoPlayer;
import com.braleren.zgz.member.adapter.pk_adapter;
import com.braleren.zgz.member.bean.single_pk_info;
import com.braleren.zgz.member.bean.single_task_list_info;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class pk_fragment extends BaseLazyFragment implements View.OnClickListener {


    /**
     * Backing rows shared with the adapter; the reply handler clears or appends to it and then
     * notifies the adapter.
     */
    private ArrayList<single_task_list_info> arrPolicy = new ArrayList<single_task_list_info>();
    private ListView Policylist;
    private pk_adapter PolicyAdapter;
    /**
     * Zero-based page index sent as "page"; load-more increments it, refresh resets it to 0, and a
     * failed parse rolls it back by one.
     */
    public int strCurrentPage = 0;
    private String catId;
    /**
     * Server page count kept as text; load-more and onScroll pass it to Integer.parseInt, so a
     * non-numeric value would throw there.
     */
    private String pages = "0";
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition = 0;
    private int first = 0;
    private boolean scrollFlag = false;
    private RefreshLayout mRefreshLayout;
    /**
     * Set by pull-to-refresh so the next successful reply replaces the rows instead of appending;
     * load-more clears it.
     */
    private boolean isRefresh;
    private StandardGSYVideoPlayer detailPlayer1;
    private OrientationUtils orientationUtils;

    /**
     * Becomes "1" when load-more finds no further page and "0" again on refresh.
     */
    private String push = "0";


    public int firstVisible = 0;



    /**
     * Row count last reported by onScroll; autoPlayVideo and the end-of-list check walk this many
     * children.
     */
    public int visibleCount = 1;
    public int totalCount = 0;

    private SampleCoverVideo videoPlayerStandard;
    private SampleCoverVideo videoPlayerStandard1;

    public AbsListView view;

    int toppoint = 0;

    /**
     * "1" marks a category switch: the next reply replaces the rows, and autoPlayVideo releases
     * videos at the first row that is not fully visible, then resets it to "0".
     */
    public String cat_refresh = "0";
    public String pk_focus = "0";


    /**
     * Position received with a "focus_onclick" event, -1 meaning none; end-of-list autoplay runs
     * only when it is -1 or equals the total row count, and a fling resets it to -1.
     */
    public int focus_onclick = -1;


    /**
     * 处理延时开始播放视频的消息
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 999 is posted by autoPlayVideo's delay thread; the player field is read only
            // now, so a later autoPlayVideo within the delay changes which player starts.
            if (msg.what == 999) {
                videoPlayerStandard1.startPlayLogic();
            }
        }
    };

    /**
     * The bundle becomes the fragment arguments, from which initData reads "catId".
     */
    public static pk_fragment newInstance(@NonNull Bundle tdBundle) {
        pk_fragment fragment = new pk_fragment();
        if (tdBundle != null) {
            fragment.setArguments(tdBundle);
        }

        return fragment;
    }


    @Override
    protected void initData() {
        // EventBus throws on a second registration of the same subscriber, so registration is
        // skipped when already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to "-1", which getCommunityRequest treats like "0" by sending no cat_id.
            catId = bundle.getString("catId", "-1");
        } else {
            catId = "-1";
        }
        getCommunityRequest();
    }

    @Override
    protected void initView() {
        PreparePullListView();
    }

    /**
     * 准备列表
     */
    private void PreparePullListView() {
        // Also run again from EventBus events; each run builds a new adapter over the same
        // arrPolicy and replaces all listeners.
        mRefreshLayout = (RefreshLayout) mRootView.findViewById(R.id.changjingrefresh);

        Policylist = (ListView) mRootView.findViewById(R.id.lv_policylist);
        PolicyAdapter = new pk_adapter(getActivity(), arrPolicy);
        Policylist.setAdapter(PolicyAdapter);
        Policylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                single_task_list_info info = new single_task_list_info();
                info = (single_task_list_info) view.getTag();

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Back to page 0 with isRefresh set so the reply replaces the rows; videos are
                // released first so no player stays bound to a row being replaced. finishRefresh
                // runs right away, not when the reply arrives.
                isRefresh = true;
                strCurrentPage = 0;
                push = "0";
                GSYVideoManager.releaseAllVideos();
                getCommunityRequest();

                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The page counter advances even when nothing is requested. With pages "3" and
                // page 1, it becomes 2 and page 2 is fetched; the next pull makes it 3, 3 > 3
                // fails, and push becomes "1".
                strCurrentPage = strCurrentPage + 1;
                isRefresh = false;
                cat_refresh = "0";
                if (Integer.parseInt(pages) > strCurrentPage) {
                    getCommunityRequest();
                } else {
                    push = "1";
                }


                refreshlayout.finishLoadmore();
            }
        });
        //列表监听事件
        Policylist.setOnScrollListener(new AbsListView.OnScrollListener() {

            int point = 0;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle triggers autoplay; a fling also resets focus_onclick so the end-of-list
                // autoplay in onScroll can run again.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        autoPlayVideo(view);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING:
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        scrollFlag = true;
                        focus_onclick = -1;
                        break;
                }
            }


            /**
             * 自动播放视频
             * @param view
             */
            void autoPlayVideo(AbsListView view) {
                Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);
                /**
                 * visibleCount 是可视区域可见item数目，遍历可见item，如果item显示视频，
                 * 并且条目显示完全，i 需加上firstVisiblePos 才是整个Listview里的网络item
                 */
                for (int i = 0; i < visibleCount; i++) {
                    if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.video_item_player) == null) {
                        GSYVideoManager.releaseAllVideos();
                        continue;
                    }
                    videoPlayerStandard1 = view.getChildAt(i).findViewById(
                            R.id.video_item_player);
                    Rect rect = new Rect();
                    videoPlayerStandard1.getLocalVisibleRect(rect);
                    int videoheight = videoPlayerStandard1.getHeight();
                    Log.e("videoTest", "i=" + i + "===rect.top:"
                            + rect.top + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                    //如果视频完整可见则开始播放视频
                    if (rect.top == 0 && rect.bottom == videoheight && rect.bottom != 0) {
                        // A start is requested only for current state 0 or 7; a player in any
                        // other state is left as it is.
                        if (videoPlayerStandard1.getCurrentState() == 0
                                ||
                                videoPlayerStandard1.getCurrentState() == 7) {
                            Log.e("videoTest", videoPlayerStandard1.getCurrentState() + "======================performClick======================");
                            // The start is delayed 300 ms on a background thread, which posts 999
                            // so startPlayLogic runs on the main thread through the handler.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(300);
                                        Message msg = new Message();
                                        msg.what = 999;
                                        handler.sendMessage(msg);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }

                        // Stops at the first fully visible player, so at most one start is
                        // requested per idle.
                        return;
                    } else {
                        // Videos are released here only after a category switch, and the flag is
                        // cleared at the first row that isn't fully visible.
                        if ("1".equals(cat_refresh))
                            GSYVideoManager.releaseAllVideos();
                        cat_refresh = "0";
                    }

                }
                Log.e("videoTest", "======================releaseAllVideos=====================");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // One past the last visible row: first 5 with 3 visible gives 8, which equals a
                // total of 8 when the last row is on screen.
                int lastItemPosition = firstVisibleItem + visibleItemCount;

                visibleCount = visibleItemCount;

                boolean visibleBottom = view.hasOnClickListeners();


                // Runs when the last row is shown, the list is not at its top, there is more than
                // one row, no further page remains, and no other row holds focus. With pages "2"
                // and page 1, 2 <= 2 holds.
                if (lastItemPosition == totalItemCount
                        && firstVisibleItem != 0
                        && totalItemCount != 1 && Integer.parseInt(pages) <= strCurrentPage + 1
                        && (focus_onclick == totalItemCount || focus_onclick == -1)) {


                    // Walks the children bottom-up, but only the bottom child (i == visibleCount -
                    // 1) can start. It starts at once, without the delay used on idle, and the
                    // return skips the release check below.
                    for (int i = visibleCount - 1; i >= 0; i--) {
                        int viewType = Policylist.getAdapter().getItemViewType(i);
                        if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.video_item_player) == null) {
                            continue;
                        }
                        SampleCoverVideo videoPlayerStandard = view.getChildAt(i).findViewById(
                                R.id.video_item_player);
                        Rect rect = new Rect();
                        videoPlayerStandard.getLocalVisibleRect(rect);
                        int videoheight = videoPlayerStandard.getHeight();
                        //最后一个可见条目的视频完整可见时开始播放
                        if (rect.top == 0 && rect.bottom == videoheight && rect.bottom != 0 && i == visibleCount - 1) {

                            if (videoPlayerStandard.getCurrentState() == 0
                                    ||
                                    videoPlayerStandard.getCurrentState() == 7) {
                                videoPlayerStandard.startPlayLogic();
                            }
                            return;
                        }
                    }

                }

//划出屏幕的视频条目的位置
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    String tag = "ListNormalAdapterPK";
                    if (!"".equals(tag)) {
                        int position = GSYVideoManager.instance().getPlayPosition();
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapterPK")
                                && (position < firstVisibleItem || position > lastItemPosition)) {

                            if (GSYVideoManager.isFullState(getActivity())) {
                                return;
                            }
                            GSYVideoManager.releaseAllVideos();
//首先释放所有视频，再更新适配器
                            PolicyAdapter.notifyDataSetChanged();
                            PolicyAdapter.clearCacheViews();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment不可见时暂停当前视频的播放
        if (!isVisibleToUser) {

            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }


    @Override
    public void onDestroy() {
        // Releases players and the orientation listener before the fragment is torn down.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        switch (id) {

        }
    }

    /**
     * Delivered on the main thread, so handlers can touch views and rebuild the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent mes) {
        if ("focus_onclick".equals(mes.getAction())) {
            this.pk_focus = "0";

            // The message text must be numeric; anything else makes parseInt throw.
            focus_onclick = Integer.parseInt(mes.getMessage().toString());

        }
        if ("Fullscreen".equals(mes.getAction())) {
            this.pk_focus = "0";
            // The previous orientation listener is released first, so only one stays active.
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            orientationUtils = new OrientationUtils(getActivity(), detailPlayer1);

        }
        if ("pk_focus".equals(mes.getAction())) {
            this.pk_focus = "0";
            focus_onclick = 0;
            // Rebuilds the list with focus_onclick set to 0, which blocks end-of-list autoplay
            // until a fling or a matching row count.
            PreparePullListView();

        }

        if ("other_focus".equals(mes.getAction())) {
            // Releases all videos and the orientation listener by calling onDestroy directly while
            // the fragment stays attached.
            onDestroy();
        }

        // pk_focus ends as "1", and cat_refresh "1" makes the next reply replace the rows; no
        // request is sent here.
        if ("cat_focus".equals(mes.getAction())) {
            this.pk_focus = "0";
            focus_onclick = 0;
            this.pk_focus = "1";
            cat_refresh = "1";
            PreparePullListView();

        }
        if ("cat_focus1".equals(mes.getAction())) {
            focus_onclick = 0;
            cat_refresh = "1";
            this.pk_focus = "1";
            PreparePullListView();

        }

    }


    @Override
    public void onResume() {
        super.onResume();


        // The root view takes focus so it receives key events. Back first returns the video to
        // portrait and is consumed only when a window fullscreen was exited.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                    if (GSYVideoManager.backFromWindowFull(getActivity())) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }


    /**
     * Builds the listTask request: login_name only when non-empty, cat_id only for a real
     * category, page from strCurrentPage. The reply comes back through RequestCommunityHandler.
     */
    private void getCommunityRequest() {
        getJsonBase pDataProvider = new getJsonBase();

        if (Const.login_name != null && !"".equals(Const.login_name)) {
            pDataProvider.optmap.put("login_name", Const.login_name);
        }
        pDataProvider.optmap.put("ctlname", "task_task");
        pDataProvider.optmap.put("method", "listTask");
        pDataProvider.optmap.put("page", strCurrentPage + "");
        if (!catId.equals("0") && !catId.equals("-1")) {
            pDataProvider.optmap.put("cat_id", catId);
        }

        pDataProvider.dataHandler = RequestCommunityHandler;
        pDataProvider.RunDataAsync();
    }

    private Handler RequestCommunityHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A reply can arrive after the view is gone; it is then dropped before any view
            // lookup.
            if (getView() == null) {
                return;
            }
            try {
                // arg1 0 takes the parse path; any other value shows the background image and an
                // error toast.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<single_pk_info> jsonresult = JSON.parseObject(
                                (String) msg.obj, new TypeReference<single_base_info<single_pk_info>>() {
                                });
                        // On "succ", pages is updated even when the list is empty. A non-empty
                        // list replaces or appends rows and hides iv_bg; an empty one leaves rows
                        // and background unchanged.
                        if ("succ".equals(jsonresult.getStatus())) {
                            single_pk_info single = jsonresult.getData();
                            pages = single.getPage_count();
                            ArrayList<single_task_list_info> arr = new ArrayList<>();
                            arr = single.getTask_list();
                            if (arr != null && arr.size() > 0) {

                                if (isRefresh || "1".equals(cat_refresh)) {
                                    arrPolicy.clear();
                                }
                                arrPolicy.addAll(arr);
                                getView().findViewById(R.id.iv_bg).setVisibility(View.GONE);

                            }


                        } else {
                            Tools.ShowToast(jsonresult.getMsg());
                            getView().findViewById(R.id.iv_bg).setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    getView().findViewById(R.id.iv_bg).setVisibility(View.VISIBLE);
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                // Any exception while parsing rolls the page back, so the next load-more asks
                // again: a failed page 2 leaves 1, and the next pull requests 2.
                strCurrentPage = strCurrentPage - 1;
                Tools.ShowToast("系统错误");
                getView().findViewById(R.id.iv_bg).setVisibility(View.VISIBLE);
            }
            // Reached on every path once the view exists, so the list redraws and cached views are
            // cleared even after errors.
            PolicyAdapter.notifyDataSetChanged();
            PolicyAdapter.clearCacheViews();
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.whole_pk_fragment;
    }


}
