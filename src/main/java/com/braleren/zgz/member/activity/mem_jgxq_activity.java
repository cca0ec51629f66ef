/*
 * Shows the detail screen for one dynamic post, identified by the "dynamic_id" intent extra. The
 * screen has a header with the author, text, an image grid and an optional video, a paged comment
 * list, and actions for thumbs-up, collecting, commenting, deleting comments and sharing. Almost
 * every action builds a getJsonBase request with "ctlname" and "method" entries in its optmap and
 * runs it with RunDataAsync. The reply goes to a dedicated Handler, which parses the JSON with
 * fastjson and updates the views. The comment list state is held in Plinfo, strCurrentPage and
 * isRefresh; refresh, load-more and the handlers for successful actions reset these together
 * before calling getCommentRequest. Successful actions are announced to other screens as EventBus
 * MessageEvent posts, most of them carrying dynamic_id.
 */
package com.braleren.zgz.member.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.gsyvideoplayer.StandardGSYVideoPlayer;
import com.braleren.zgz.member.adapter.MyPagerAdapter;
import com.braleren.zgz.member.adapter.jgxqGridViewAdapter;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_Comment_info;
import com.braleren.zgz.member.bean.single_dynamicInfo_info;
import com.braleren.zgz.member.bean.single_info_info;
import com.braleren.zgz.member.bean.single_pl_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.member.view.ClassifyGridView;
import com.braleren.zgz.member.view.MyViewPager;
import com.braleren.zgz.member.view.ObservableScrollView;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own scroll listener and as the shared click listener. That one onClick handles both
 * the header buttons and every row of the share popup.
 */
public class mem_jgxq_activity extends AbstractCwdtActivity implements ObservableScrollView.ScrollViewListener,View.OnClickListener {
    private MyViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    private ArrayList<View> aList;
    public LayoutInflater lif;
    /**
     * Read once in onCreate from the intent, then sent as obj_id or dynamic_id in the comment,
     * detail, thumbs-up, collect and share requests and in the EventBus events.
     */
    public String dynamic_id;
    private TextView tvCommentTitle;
    private LinearLayout nodata_l;
    private ObservableScrollView sv_contentView;//滚动视图
    private RelativeLayout include;
    public LinearLayout plView_l;//评论列表
    private ImageView fx_im, dz_im;
    private EditText etComment;//输入框
    private ImageView pfsc_im;//收藏按钮
    public EasyPopup mCirclePop;//底部弹出工具面板
    private RefreshLayout mRefreshLayout;
    /**
     * Only the exact string "0" selects the green thumbs-up icon in initView; null or any other
     * value gives the gray one.
     */
    public String  Thumbsup_status;

    private StandardGSYVideoPlayer detailPlayer1;
    private OrientationUtils orientationUtils;
    /**
     * Set true by the player's prepare callbacks; onDestroy releases the player only when this is
     * true.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Tells RequestgetCommentHandler whether to clear Plinfo before appending the page that
     * arrived (true) or to append to what is already there (false).
     */
    private boolean isRefresh;

    /**
     * Built during field initialization, so it receives this activity before onCreate has run.
     */
    SharePlatform sharePlatform = new SharePlatform(this);//分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_jgxq_activity);
        PrepareComponents();//准备好各种组件
        ImmersionBar.with(this).statusBarColor(R.color.green_bg).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("动态详情");
        lif = getLayoutInflater();
        Intent intent = getIntent();
        dynamic_id = intent.getStringExtra("dynamic_id");
        Thumbsup_status = intent.getStringExtra("Thumbsup_status");
        // Must come after dynamic_id and Thumbsup_status are read, because initView immediately
        // sends requests with dynamic_id and picks the thumbs-up icon from Thumbsup_status.
        initView();

    }

    /**
     * Zero-based page index sent as "page". Load-more increments it before its request, and failed
     * replies step it back so the same page is asked for again next time.
     */
    public int strCurrentPage=0;//页数
    /**
     * Comments from every page loaded so far. RequestgetCommentHandler redraws the whole list from
     * this list each time new items arrive.
     */
    private ArrayList<single_pl_info> Plinfo=new ArrayList<>();
    private ArrayList<single_info_info> dzinfo = new ArrayList<>() ;
    private int isno = 0;
    private View cj_l;
    /**
     * Builds the single page for the ViewPager and keeps its plView_l container for the comment
     * rows. It also captures cj_l from the activity layout; the share click later shows cj_l and
     * uses it as the popup anchor, so this must run before any share tap.
     */
    private View SetplView() {//评论列表
        cj_l = findViewById(R.id.d_l);
        View view = lif.inflate(R.layout.dzview_list_view, null, false);
        plView_l = view.findViewById(R.id.plView_l);
        return view;
    }
    /**
     * Written by a row's delete button and read by the confirmation dialog's right button. If a
     * second row is tapped before confirming, the later id wins.
     */
    public String comment_id;
    /**
     * Inflates one comment row, binds the text fields and avatar, and appends the row to pl_l.
     * Rows appear in call order. The delete button is shown and wired only when the comment says
     * it can be deleted; otherwise it is GONE, so it takes no space.
     */
    private void setdataPl(LinearLayout pl_l, single_pl_info member) {
        final View view = lif.inflate(R.layout.dzview_list_views, null, false);
        ImageView head_image = view.findViewById(R.id.head_image);
        TextView content_tx = view.findViewById(R.id.content);
        TextView create_time_tx = view.findViewById(R.id.create_time);
        TextView name_tx = view.findViewById(R.id.name);
        ImageButton ib_deleteComment = view.findViewById(R.id.ib_deleteComment);//删除按钮
        if (member.isCanDeleteComment()) {
            ib_deleteComment.setVisibility(View.VISIBLE);
            ib_deleteComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is kept in a field rather than passed on, because the dialog callback
                    // runs later and has no reference to this member.
                    comment_id=member.getComment_id();
                    Mydialog("确定要删除么？","取消","确定");
                }
            });
        } else {
            ib_deleteComment.setVisibility(View.GONE);
        }
        content_tx.setText(member.getContent());
        // Lets the reader select and copy the comment text.
        content_tx.setTextIsSelectable(true);
        create_time_tx.setText(member.getCreate_time());
        name_tx.setText(member.getName());
        // Circle-cropped avatar; the same placeholder image is used while loading and on error.
        RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
        Glide.with(mem_jgxq_activity.this).load(member.getHead_image()).apply(options1).into(head_image);
        pl_l.addView(view);
    }
    @SuppressLint("HandlerLeak")
    private void deleteComment(LinearLayout pl_l, final View view, single_pl_info member) {
        getJsonBase mode=new getJsonBase();
        mode.optmap.put("login_name",Const.login_name);
        mode.optmap.put("ctlname","userextend_interact_comment");//目录级类名
        mode.optmap.put("method","deleteComment");//方法名
        mode.optmap.put("comment_id",member.getComment_id());
        mode.dataHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try{
                    if(msg.obj!=null){
                        if(JSON.parseObject(msg.obj.toString()).getString("status").equals("succ")){//删除成功
                            EventBus.getDefault().post(new MessageEvent(dynamic_id,"delComment"));
                            pl_l.removeView(view);
                            if(Plinfo.size()==1){
                                nodata_l.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }catch(Exception e){
                    // A reply that fails to parse steps the page counter back by one and hides the
                    // empty notice.
                    strCurrentPage --;
                    nodata_l.setVisibility(View.GONE);
                }
                // Clears anything still queued on this per-call handler once the first reply has
                // been handled.
                removeCallbacksAndMessages(null);
            }
        };
        mode.RunDataAsync();
    }
    /**
     * Inflates an avatar-and-name row, loads the avatar circle-cropped with the same placeholder
     * as comment rows, and appends it to dz_l.
     */
    private void setdataDz(LinearLayout dz_l, single_info_info member) {
        final View view = lif.inflate(R.layout.plview_list_views, null, false);
        ImageView head_image = view.findViewById(R.id.head_image);
        TextView name_tx = view.findViewById(R.id.name);
        name_tx.setText(member.getName());
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
        Glide.with(mem_jgxq_activity.this).load(member.getHead_image()).apply(options).into(head_image);
        dz_l.addView(view);
    }

    /**
     * Looks up the views, installs the pager, the refresh and load-more listeners and the collect
     * button, then starts loading. It sends the comment request first, draws the header at once
     * from a "dynamicInfo" intent extra when one was passed, and then requests fresh detail, which
     * redraws the header when it arrives.
     */
    private void initView() {
        nodata_l = findViewById(R.id.nodata_l);
        tvCommentTitle = findViewById(R.id.tv_commentTitle);
        sv_contentView = findViewById(R.id.sv_contentView);
        sv_contentView.setScrollViewListener(this);
        include = findViewById(R.id.include_r);
        fx_im = findViewById(R.id.fx_im);//分享
        fx_im.setOnClickListener(this);
        dz_im = findViewById(R.id.dz_im);//点赞
        dz_im.setOnClickListener(this);
        etComment = findViewById(R.id.et_comment);
        pfsc_im = findViewById(R.id.pfsc_im);//收藏
        detailPlayer1 = findViewById(R.id.detail_player);
        mRefreshLayout = findViewById(R.id.yhkrefresh);
        aList = new ArrayList<>();
        aList.add(SetplView());
        mAdapter = new MyPagerAdapter(aList);
        mViewPager = findViewById(R.id.viewpager_im);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one alive; with the single page in
        // aList, that page is never destroyed.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageSelected(int position) {
                // Uses the pager's current item rather than the callback argument.
                position = mViewPager.getCurrentItem();
                setTab(position);
            }
        });
        setSelect(0);//设置选中项
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, clears the rows at once, and sets isRefresh so the
                // handler discards the old Plinfo before adding page 0.
                isRefresh=true;
                strCurrentPage=0;
                plView_l.removeAllViews();
                getCommentRequest();
                // The refresh indicator is finished right after the request is queued, not when
                // the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested with isRefresh false, so its items are appended to
                // Plinfo. For example, after pages 0 and 1 with 10 items each, a third page of 10
                // yields 30 rows.
                strCurrentPage++;
                isRefresh=false;
                getCommentRequest();
                refreshLayout.finishLoadmore();
            }
        });
        pfsc_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty login_name means no user is signed in; the login screen opens instead
                // of sending the collect request.
                if ("".equals(Const.login_name)) {
                    Intent intent = new Intent(mem_jgxq_activity.this, login_activity.class);
                    startActivity(intent);
                } else {
                    setShouChang();
                }
            }
        });
        // The comment and detail requests run concurrently, and their replies may come back in
        // either order.
        getCommentRequest();
        //动态详情首页
        Intent intent = getIntent();
        // Lets the header show without waiting for the network. getDynamicRequest below overwrites
        // it with the server's copy.
        single_dynamicInfo_info dynamicInfo = (single_dynamicInfo_info) intent.getSerializableExtra("dynamicInfo");
        if(dynamicInfo!=null){
            SetDataTop(dynamicInfo);
        }
        getDynamicRequest();//请求网络
        if("0".equals(Thumbsup_status)) {
            dz_im.setBackgroundResource(R.drawable.dianzan_grenn);
        }else{
            dz_im.setBackgroundResource(R.drawable.dianzan_hui);
        }

    }


    /**
     * Updates the tab state first, then switches the pager page without animation.
     */
    private void setSelect(int position) {
        setTab(position);//选中对应项
        mViewPager.setCurrentItem(position, false);//设置当前显示的界面

    }
    private void setTab(int id) {
        resetImgs();
         switch (id){
             case 0:
                 break;
         }
    }

    /*功能-请求网络-评论列表*/
    private void getCommentRequest() {
        // Asks for page strCurrentPage of the comments whose obj_id is this post and whose type is
        // "dynamic"; the reply goes to RequestgetCommentHandler.
        getJsonBase  json = new getJsonBase();
        json.optmap.put("login_name",Const.login_name);
        json.optmap.put("ctlname","userextend_interact_comment");//目录级类名
        json.optmap.put("method","listComment");//方法名
        json.optmap.put("obj_id",dynamic_id);
        json.optmap.put("type","dynamic");
        json.optmap.put("page",""+ strCurrentPage);//页数
        json.dataHandler = RequestgetCommentHandler;
        json.RunDataAsync();
    }
    /**
     * arg1 == 0 means the network call succeeded. When a page has items, they are appended to
     * Plinfo, all rows are removed, and the whole list is rebuilt. An empty page shows the no-data
     * notice only when Plinfo is also empty, and removes the rows only when the server's
     * page_count is 0. Other outcomes hide the notice and toast the server message or undo the
     * page step.
     */
    private Handler RequestgetCommentHandler = new Handler() {//评论列表
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the waiting dialog before parsing, so it closes even when parsing throws.
            closeProgressDialog();//等待对话框取消
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null ) {
                        String  result_str = (String) msg.obj;
                        // The generic TypeReference lets fastjson turn the "data" field into a
                        // single_Comment_info instead of a plain JSON object.
                        TypeReference entityType = new TypeReference<single_base_info<single_Comment_info>>() {};
                        single_base_info base_info = (single_base_info) JSON.parseObject(result_str,entityType );
                        if ("succ".equals(base_info.getStatus())) {
                            if (base_info.getData() != null && !"".equals(base_info.getData())) {
                                single_Comment_info strb_regular = (single_Comment_info) base_info.getData();
                                // On load-more the old entries stay, and the new page is appended
                                // after them.
                                if(isRefresh){
                                    Plinfo.clear();
                                }
                                if(strb_regular.getInfo() != null && strb_regular.getInfo().size()>0){
                                    Plinfo.addAll(strb_regular.getInfo());
                                    plView_l.removeAllViews();
                                    nodata_l.setVisibility(View.GONE);
                                    for (int i=0;i<Plinfo.size();i++) {
                                        setdataPl(plView_l, Plinfo.get(i));
                                    }
                                }else{
                                    if(Plinfo.size() == 0) {
                                        nodata_l.setVisibility(View.VISIBLE);
                                    }
                                    if(strb_regular.getPage_count() == 0) {
                                        plView_l.removeAllViews();
                                    }
                                }
                            }else{
                                nodata_l.setVisibility(View.GONE);
                                Tools.ShowToast(base_info.getMsg());
                            }
                        }else{
                            nodata_l.setVisibility(View.GONE);
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                }else{
                    // Undoes the load-more increment but never goes below zero. For example, a
                    // failed request for page 2 leaves strCurrentPage at 1, so the next load-more
                    // asks for page 2 again.
                    if (strCurrentPage > 0) strCurrentPage -- ;
                    nodata_l.setVisibility(View.GONE);
                }
            }catch(Exception e){
                if (strCurrentPage > 0) strCurrentPage -- ;
                nodata_l.setVisibility(View.GONE);
            }
        }
    };
    /*功能-请求网络  动态详情 */
    private void getDynamicRequest(){
        // Besides dynamic_id, this sends the current user's student_id read from GlobalData shared
        // data, plus the current comment page. The reply goes to RequestgetDynamicHandler.
        getJsonBase json = new getJsonBase();
        json.optmap.put("login_name",Const.login_name);
        json.optmap.put("student_id",(String)GlobalData.getSharedData("student_id"));//学员id
        json.optmap.put("ctlname","train_dynamic");//目录级类名
        json.optmap.put("method","getDynamic");//方法名
        json.optmap.put("dynamic_id",dynamic_id);
        json.optmap.put("page",""+ strCurrentPage);
        json.dataHandler = RequestgetDynamicHandler;
        json.RunDataAsync();
    }
    /**
     * On success it redraws the header and sets the collect icon: "1" gives btn_pkfav, "0" gives
     * btn_pkfaved, and any other value leaves the icon as it was. Missing data, a server error, a
     * network failure or a parse exception each produce a toast.
     */
    private Handler RequestgetDynamicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null ) {
                        String  result_str = (String) msg.obj;
                        TypeReference entityType = new TypeReference<single_base_info<single_dynamicInfo_info>>() {};
                        single_base_info  base_info = (single_base_info) JSON.parseObject(result_str,entityType );
                        if ("succ".equals(base_info.getStatus())) {
                            if (base_info.getData() != null && !"".equals(base_info.getData())) {
                                single_dynamicInfo_info DynamicInfo = (single_dynamicInfo_info) base_info.getData();
                                if(DynamicInfo != null && !"".equals(DynamicInfo)){
                                    SetDataTop(DynamicInfo);
                                        if("1".equals(DynamicInfo.getCollect_status())){//收藏状态
                                            pfsc_im.setBackgroundResource(R.drawable.btn_pkfav);
                                        }else if("0".equals(DynamicInfo.getCollect_status())){
                                            pfsc_im.setBackgroundResource(R.drawable.btn_pkfaved);
                                        }
                                }
                            }else {
                                Tools.ShowToast(base_info.getMsg());
                            }
                        }else {
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            }catch(Exception e){
                Tools.ShowToast("系统错误");
            }
        }
    };
    @SuppressLint("SetTextI18n")
    private void SetDataTop(single_dynamicInfo_info DynamicInfo){
        LinearLayout imgs_l =  findViewById(R.id.imgs_l);
        LinearLayout shipi_r = findViewById(R.id.shipi_r);
        if(DynamicInfo.getVideo().getVideo_url() == null || "".equals(DynamicInfo.getVideo().getVideo_url())){
            shipi_r.setVisibility(View.GONE);
        }else {
            shipi_r.setVisibility(View.VISIBLE);

            // Each call with a video rebuilds the player options and replaces the OrientationUtils,
            // releasing the earlier one's listener.
            init(DynamicInfo.getVideo().getVideo_url());
        }
        ImageView member_img = findViewById(R.id.member_img);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
        Glide.with(mem_jgxq_activity.this).load(DynamicInfo.getMember_img()).apply(options).into(member_img);
        TextView nickname = findViewById(R.id.nickname);
        nickname.setText(DynamicInfo.getNickname());

        TextView create_time = findViewById(R.id.create_time);
        create_time.setText(DynamicInfo.getCreate_time());

        TextView dynamic_detail = findViewById(R.id.dynamic_detail);
        // Two leading tab characters indent the first line of the post text.
        dynamic_detail.setText("\t\t" + DynamicInfo.getDynamic_detail());

        ClassifyGridView gv_toolbar =  findViewById(R.id.gv_toolbar);
        if(DynamicInfo.getDynamic_image() != null && DynamicInfo.getDynamic_image().size()>0){
            jgxqGridViewAdapter ToolbarAdapter = new jgxqGridViewAdapter(DynamicInfo.getDynamic_image(), mem_jgxq_activity.this);
            gv_toolbar.setAdapter(ToolbarAdapter);
        }else {
            imgs_l.setVisibility(View.GONE);
        }
    }
    /**
     * Prepares the detail player for one video URL. It creates a cover image from a frame of the
     * video and hides the player's title and back button. It then replaces the OrientationUtils,
     * starting with rotation disabled, builds the player options into detailPlayer1, and makes the
     * fullscreen button rotate the screen before entering window fullscreen.
     */
    private void init(String videoUrl) {//动态视频
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide's frameOf takes microseconds, so 6000 selects the frame about 6 ms into the video.
        loadVideoScreenshot(this,videoUrl,imageView,6000);
        detailPlayer1.getTitleTextView().setVisibility(View.GONE);
        detailPlayer1.getBackButton().setVisibility(View.GONE);
        //初始化不打开外部的旋转
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, detailPlayer1);
        // Rotation stays off until onPrepared turns it on, so tilting the device before playback
        // starts does nothing.
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Enables touch gestures, turns off automatic rotation, lets fullscreen choose its
        // orientation from the video size, requires the lock in fullscreen, and plays without
        // caching.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        isPlay = true;
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if(orientationUtils != null) {
                            // Returns the screen to portrait when the user leaves fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {//锁定时禁止旋转
                    if (orientationUtils != null) {
                        // Locking the player disables rotation, and unlocking it enables rotation
                        // again.
                        orientationUtils.setEnable(!lock);
                    }
                }
                }).build(detailPlayer1);

        detailPlayer1.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全屏
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer1.startWindowFullscreen(mem_jgxq_activity.this, true, true);
            }
        });

    }


    /**
     * Dismisses any earlier popup, so only one share panel exists at a time. It then builds a
     * full-width panel 260 dp tall with a 0.5 dimmed background that closes on an outside tap,
     * wires its rows, and shows it against the anchor view.
     */
    private void openFenXiangPopupWindow(View cj_l) {//打开工具面板
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        mCirclePop = EasyPopup.create().setContentView(this, R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(260f))
                //允许背景变灰色
                .setBackgroundDimEnable(true)
                //背景变暗的透明度
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }

    /**
     * Routes every share row, the cancel row and the report row to this activity's onClick. The
     * report row is hidden in the layout until it is made visible here.
     */
    private void setFenXiangOnPopupViewClick(EasyPopup mCirclePop) {
        mCirclePop.findViewById(R.id.weixin_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.pengyou_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qq_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qz_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.ll_report).setVisibility(View.VISIBLE);
        mCirclePop.findViewById(R.id.ll_report).setOnClickListener(this);
    }

    /**
     * The share and thumbs-up buttons start requests. The popup rows read shareruleInfo, which is
     * filled by ShareInfoHandler just before the popup opens. Every share row, copy and cancel
     * dismisses the popup; the report row opens ReportActivity with dynamic_id and leaves the
     * popup open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fx_im://分享
                // cj_l is made visible before the share info is requested, because it becomes the
                // anchor when ShareInfoHandler opens the popup.
                cj_l.setVisibility(View.VISIBLE);
                getShareInfo(dynamic_id);
                break;
            case R.id.dz_im://点赞
                getCommunityRequest(dynamic_id,"dynamic");
                break;
            case R.id.weixin_l:
                // Each share row passes the same four shareruleInfo fields (rule name, default
                // text, default icon, share URL) and differs only in the channel key string.
                sharePlatform.share("weixin",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.pengyou_l:
                sharePlatform.share("pengyou",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.ll_report:
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("dynamic_id", dynamic_id);
                startActivity(intent);
                break;
            case R.id.qq_l:
                sharePlatform.share("qq",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qz_l:
                sharePlatform.share("QZone",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.fuzhi_l://复制链接
                // Puts the share URL on the system clipboard.
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(shareruleInfo.getShare_url());
                Toast.makeText(this, "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao:
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;
            case R.id.btn_sendComment://发表评论
                setPlData();
                break;
            default:
                break;
        }
    }

    /**
     * Left and close buttons only dismiss the dialog. The right button sends the delete request
     * for the comment_id stored by the row's delete button.
     */
    private void Mydialog(String tx, String btn1, String btn2) {
        MyDialog dialog = new MyDialog(this, R.style.MyDialog, tx, btn1, btn2, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onRightBtnClick(Dialog dialog) {
                deleteCommentRequest(comment_id);
                dialog.dismiss();
            }
            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * On success it reloads the comments from page 0 with isRefresh set, posts a "delete" event
     * with an empty id and a "delComment" event with dynamic_id, and shows a success toast.
     */
    private Handler deleteHandler = new Handler() {

        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();// 等待对话框取消
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String result_str = (String) msg.obj;
                        TypeReference entityType = new TypeReference<single_base_info<String>>() {
                        };
                        single_base_info base_info = (single_base_info) JSON.parseObject(result_str, entityType);
                        if ("succ".equals(base_info.getStatus())) {// 删除成功，刷新评论列表
                            isRefresh=true;
                            strCurrentPage=0;
                            getCommentRequest();
                            EventBus.getDefault().post(new MessageEvent("","delete"));
                            EventBus.getDefault().post(new MessageEvent(dynamic_id,"delComment"));
                            Tools.ShowToast("删除成功");
                        } else {
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                Tools.ShowToast("系统错误");
                }
        }
    };
    /**
     * Sends deleteComment for the given comment id; the reply goes to deleteHandler.
     */
    private void deleteCommentRequest(String mid) {//删除评论
        getJsonBase  json = new getJsonBase();
        json.optmap.put("login_name",Const.login_name);
        json.optmap.put("ctlname","userextend_interact_comment");//目录级类名
        json.optmap.put("method","deleteComment");//方法名
        json.optmap.put("comment_id",mid);//id
        json.dataHandler = deleteHandler;
        json.RunDataAsync();
    }
    /**
     * On success it reloads the comments from page 0, switches the icon to green and posts a "dz"
     * event with dynamic_id. Failures only show a toast, leaving the icon unchanged.
     */
    private Handler RequestHandler = new Handler() {//点赞

        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();//等待对话框取消
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null ) {
                        String  result_str = (String) msg.obj;
                        TypeReference entityType = new TypeReference<single_base_info>() {};
                        single_base_info  base_info = (single_base_info) JSON.parseObject(result_str,entityType );

                        if ("succ".equals(base_info.getStatus())) {//点赞成功，刷新评论列表
                            isRefresh=true;
                            strCurrentPage=0;
                            plView_l.removeAllViews();
                            getCommentRequest();
                            dz_im.setBackgroundResource(R.drawable.dianzan_grenn);
                            EventBus.getDefault().post(new MessageEvent(dynamic_id,"dz"));
                            Tools.ShowToast("点赞成功");
                        } else {
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            }catch(Exception e){
                Tools.ShowToast("系统错误");
            }
        }
    };
    /**
     * Sends saveThumbsup for the object zan_id of type thtype; this screen always passes the post
     * id and "dynamic".
     */
    private void getCommunityRequest(String zan_id,String thtype) {//点赞
        getJsonBase  json = new getJsonBase();
        json.optmap.put("login_name",Const.login_name);
        json.optmap.put("ctlname","userextend_interact_thumbsup");//目录级类名
        json.optmap.put("method","saveThumbsup");//方法名
        json.optmap.put("obj_id",zan_id);
        json.optmap.put("th_type",thtype);
        json.dataHandler = RequestHandler;
        json.RunDataAsync();
    }
    /**
     * Hides the keyboard before checking the result, so it closes on both success and failure. On
     * success the list reloads from page 0, an "addComment" event is posted, and the input is
     * cleared.
     */
    private Handler PlHandler = new Handler() {//发表评论

        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();//等待对话框取消
            hideInput();//隐藏输入法
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null ) {
                        String  result_str = (String) msg.obj;
                        TypeReference entityType = new TypeReference<single_base_info>() {};
                        single_base_info  base_info = (single_base_info) JSON.parseObject(result_str,entityType );
                        if ("succ".equals(base_info.getStatus())) {//评论成功，刷新评论列表
                            isRefresh=true;
                            strCurrentPage=0;
                            plView_l.removeAllViews();
                            getCommentRequest();
                            EventBus.getDefault().post(new MessageEvent(dynamic_id,"addComment"));
                            Tools.ShowToast("评论成功");
                            etComment.setText("");
                        } else {
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            }catch(Exception e){
                Tools.ShowToast("系统错误");
            }
        }
    };
    private void setPlData(){//发表评论
        // TextUtils.isEmpty checks only length, so whitespace such as "  " (length 2) still passes
        // and is sent as the comment content.
        if(TextUtils.isEmpty(etComment.getText().toString())){
            Tools.ShowToast("评论不能为空！");
            return;
        }
        getJsonBase  json = new getJsonBase();
        json.optmap.put("login_name",Const.login_name);
        json.optmap.put("ctlname","userextend_interact_comment");//目录级类名
        json.optmap.put("method","saveComment");//方法名
        json.optmap.put("obj_id",dynamic_id);
        json.optmap.put("type","dynamic");
        // The content is read again at send time; PlHandler clears the field only after a
        // successful reply.
        json.optmap.put("content",etComment.getText().toString());
        json.dataHandler = PlHandler;
        json.RunDataAsync();
    }

    //显示软键盘
    public void showInput(EditText et) {
        // The view is made focusable and given focus first, because the input method shows only
        // for the focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }
    //隐藏软件盘
    protected void hideInput() {
        // Sets the window to keep the keyboard hidden, then closes any keyboard attached to the
        // comment input's window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }
    /**
     * Starts as an empty object. ShareInfoHandler replaces it before opening the popup, so the
     * rows read the server's values.
     */
    private single_shareruleInfo_info shareruleInfo =new single_shareruleInfo_info();
    /*功能-获取分享信息*/
    private void getShareInfo(String dynamic_id){
        // Requests the share rule for this post with sharerule_type "0"; the reply goes to
        // ShareInfoHandler.
        getJsonBase  json = new getJsonBase();
        json.optmap.put("login_name",Const.login_name);
        json.optmap.put("ctlname","app_base");//目录级类名
        json.optmap.put("method","getShareInfo");//方法名
        json.optmap.put("sharerule_type","0");
        json.optmap.put("dynamic_id",dynamic_id);
        json.dataHandler = ShareInfoHandler;
        json.RunDataAsync();
    }
    @SuppressWarnings("unused")
    private Handler ShareInfoHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();//等待对话框取消
            try{
                if(msg.arg1== 0){//等于0表示数据成功从网络端获取
                    if(msg.obj!=null){
                        String result_str = (String) msg.obj;
                        TypeReference entityType = new TypeReference<single_base_info<singe_fx_info>>() {};
                        single_base_info base_info = (single_base_info) JSON.parseObject(result_str,entityType );
                        if("succ".equals(base_info.getStatus())){//存在数据
                            singe_fx_info data_info = (singe_fx_info) base_info.getData();
                            // The field is replaced before the popup is built, because the row
                            // click handlers read it when tapped.
                            shareruleInfo = data_info.getShareruleInfo();
                            openFenXiangPopupWindow(cj_l);

                        }
                    }
                }
            }catch(Exception e){Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));}
        }
    };
    /**
     * Loads one still frame of the video at frameTimeMicros into imageView, using the nearest
     * frame rather than the nearest key frame. The frame passes through an identity transform, so
     * the bitmap is returned unchanged.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // 请求选项
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.error(R.drawable.zhanwei_zp).placeholder(R.drawable.zhanwei_zp);
        // 在MediaMetadataRetriever.OPTION_CLOSEST处解码（这对于缩略图是很慢的，但我们只是提取一个静态图像，所以没关系）
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION,
                MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The disk cache key mixes in the package name plus a fixed suffix, so frames
                    // stored under this transform get their own cache entries.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                //原图返回，不做变换
                return toTransform;
            }
        });
        //请求创建
        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        int mTitleCommentY = location[1];
        if (mTitleCommentY <= topHeight) {
            Log.e("**********", topHeight + "---" + mTitleCommentY);
        }
    }
    private int topHeight;
    @Override
    public void onBackPressed() {

        // Puts the screen back in portrait first. If the player was in window fullscreen,
        // backFromWindowFull closes it and the back press stops there; otherwise the activity
        // closes normally.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The video is paused before the base class pauses, and is resumed before the base class
        // resumes.
        detailPlayer1.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer1.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isPlay is set once the player starts preparing, so a player that never started is not released here.
        if (isPlay) {
            // Releases the current player only if preparation ever started.
            detailPlayer1.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
    private void resetImgs() {
    }
    /**
     * Sends saveCollect for this post with collect_type "dynamic". On "succ", ShouChangHandler
     * switches the icon to btn_pkfaved, the same image the detail handler shows for collect status
     * "0".
     */
    private void setShouChang(){//收藏
        getJsonBase mode=new getJsonBase();
        mode.optmap.put("login_name",Const.login_name);
        mode.optmap.put("ctlname","userextend_interact_collect");//目录级类名
        mode.optmap.put("method","saveCollect");//方法名
        mode.optmap.put("obj_id", dynamic_id);
        mode.optmap.put("collect_type","dynamic");//动态
        mode.dataHandler = ShouChangHandler;
        mode.RunDataAsync();
    }
    private Handler ShouChangHandler =new Handler(){//收藏
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();//等待对话框取消
            try{
                if(msg.arg1== 0){//等于0表示数据成功从网络端获取
                    if(msg.obj!=null){
                        String result_str = (String) msg.obj;
                        TypeReference entityType = new TypeReference<single_base_info>() {};
                        single_base_info base_info = (single_base_info) JSON.parseObject(result_str,entityType );
                        if("succ".equals(base_info.getStatus())){//收藏成功
                            // Only the success path changes the icon; a server error shows its
                            // message and a network failure or parse error shows the generic
                            // toast.
                            pfsc_im.setBackgroundResource(R.drawable.btn_pkfaved);
                            Tools.ShowToast("收藏成功");
                        }else{
                            Tools.ShowToast(base_info.getMsg());
                        }
                    }
                }else{
                    Tools.ShowToast("系统错误");
                }
            }catch(Exception e){
                Tools.ShowToast("系统错误");
            }
        }
    };
}
