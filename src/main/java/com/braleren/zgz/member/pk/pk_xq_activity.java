/*
 * Shows a detail screen for one item identified by the "rule_id" intent extra, and lets the user
 * like, collect, comment on, share and delete comments on it. getTaskRequest fetches the task
 * info, which iniData uses to fill the header, the title, the like and collect icons, and an image
 * or a video player for both the task and the rule part. getdata loads a paged list into the
 * single ViewPager page, and RequestgetCommentHandler appends those rows or replaces them with
 * them. Every request goes through getJsonBase.RunDataAsync with a Handler that reads a result
 * code from msg.arg1 and JSON from msg.obj, and accepts a reply only when its status is "succ".
 * List requests and their handler share strCurrentPage, isRefresh and iCurrentRoll, so those three
 * must be set before each list request is sent.
 */
package com.braleren.zgz.member.pk;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.adapter.CustomViewPagersAdapter;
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
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.gsyvideoplayer.StandardGSYVideoPlayer;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_pkdzpl_info;
import com.braleren.zgz.member.bean.single_pl_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.member.bean.single_task_info;
import com.braleren.zgz.member.bean.single_video_info;
import com.braleren.zgz.member.view.MyViewPager;
import com.braleren.zgz.member.view.NoScrollListview;
import com.braleren.zgz.member.view.ObservableScrollView;
import com.braleren.zgz.member.view.RoundAngleImageView;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Each server reply arrives on one of the Handler fields below, each paired with the method that
 * sends its request, and the list, paging and popup fields are shared between those handlers and
 * the click callbacks.
 */
public class pk_xq_activity extends AbstractCwdtActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {
    /**
     * Holds one inflated page per pager index; iCurrentRoll indexes viewList, arrayAppLists and
     * appListadapters together.
     */
    public ArrayList<View> viewList;
    public NoScrollListview listView;
    public ArrayList<pk_xq_Adapter> appListadapters;
    /**
     * Zero-based page number sent as "page". Load-more raises it before sending, and the list
     * handler lowers it again when that page comes back empty or fails. For example, if page 2
     * returns no rows, it drops back to 1, so the next load-more asks for page 2 again.
     */
    public int strCurrentPage = 0;
    public ArrayList<ArrayList<single_pl_info>> arrayAppLists = new ArrayList<ArrayList<single_pl_info>>();
    SharePlatform sharePlatform=new SharePlatform(this);
    protected int oldPosition = 0;
    public LayoutInflater inflater;
    private MyViewPager view_pager;
    /**
     * Current pager index, and the value getdata switches on: 0 requests comments, and any other
     * index requests thumbs-up entries.
     */
    protected int iCurrentRoll = 0;
    private CustomViewPagersAdapter pagesAdapter;
    private int topHeight;
    private ObservableScrollView sv_contentView;
    private RelativeLayout include;
    private LinearLayout nodata_l;
    private ImageView pkdz_im, pfsc_im, pkfx_im;
    private StandardGSYVideoPlayer detailPlayer2;
    private ImageView head_img;
    private TextView task_time, member_name, task_title, task_title_tv, rule_title_tv;

    public EasyPopup mCirclePop;
    private RoundAngleImageView pkxq_im,pkxq_rule_img;
    private TextView tvCommentTitle;
    private EditText xpl_et,etComment;
    /**
     * Used as obj_id or receive_id in every request, so it must be read from the intent before the
     * first request is sent in onCreate.
     */
    private String rule_id = "";
    /**
     * comment_id and position1 are written by the adapter's delete callback and read only when the
     * confirm dialog's right button fires.
     */
    protected String comment_id;
    private StandardGSYVideoPlayer detailPlayer1;
    /**
     * Set to true once either player starts preparing; onDestroy releases the players only when it
     * is true.
     */
    private boolean isPlay, isPause;
    private OrientationUtils orientationUtils, orientationUtils2;
    /**
     * These start as empty instances and are replaced by each successful task response before
     * iniData reads them.
     */
    private single_video_info task_video = new single_video_info(), rule_video = new single_video_info();
    private single_task_info task_info = new single_task_info();
    private View cj_l;
    private RefreshLayout mRefreshLayout;
    /**
     * When true, the next list response clears the current list before adding rows, so the list is
     * replaced. Load-more sets it to false, so rows are appended. The list handler itself never
     * resets it.
     */
    private boolean isRefresh;
    /**
     * Filled by ShareInfoHandler before the share popup opens, and read by the share buttons in
     * onClick.
     */
    private single_shareruleInfo_info shareruleInfo=new single_shareruleInfo_info();
    protected int position1;
    /**
     * Adapter of the one list page. deleteComment removes rows through it directly, not through
     * appListadapters.
     */
    private pk_xq_Adapter tmpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PrepareComponents runs right after the layout is set, and rule_id is read next because
        // both requests below put it in their parameters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_tianzhan_activity);
        this.PrepareComponents();
        rule_id = getIntent().getStringExtra("rule_id");
        ImmersionBar.with(this).statusBarColor(R.color.green_bg).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        // The task and first-page requests are sent before initView runs, while their handlers use
        // the views, lists and adapters that initView creates.
        getTaskRequest();
        getdata(0);
        initView();
        // iCurrentRoll is still 0 here, so this selects the only page.
        view_pager.setCurrentItem(iCurrentRoll);
    }

    /**
     * Binds the views, builds the pager page with its list and adapter, and attaches the refresh,
     * load-more, delete, collect and share handlers.
     */
    private void initView() {
        sv_contentView = findViewById(R.id.sv_contentView);
        sv_contentView.setScrollViewListener(this);
        include = findViewById(R.id.include_r);
        nodata_l = findViewById(R.id.nodata_l);
        tvCommentTitle = findViewById(R.id.tv_commentTitle);
        pkxq_im = findViewById(R.id.pkxq_im);
        pkxq_rule_img=findViewById(R.id.pkxq_rule_img);
        pkdz_im = findViewById(R.id.pkdz_im);
        pfsc_im = findViewById(R.id.pfsc_im);
        pkfx_im = findViewById(R.id.pkfx_im);
        detailPlayer1 = findViewById(R.id.detail_player1);
        detailPlayer2 = findViewById(R.id.detail_player2);
        cj_l = findViewById(R.id.d_l);
        head_img = findViewById(R.id.head_img);
        task_time = findViewById(R.id.task_time);
        member_name = findViewById(R.id.member_name);
        task_title = findViewById(R.id.task_title);
        task_title_tv = findViewById(R.id.task_title_tv);
        rule_title_tv = findViewById(R.id.rule_title_tv);
        mRefreshLayout = findViewById(R.id.jigou_refresh);
        viewList = new ArrayList<>();
        appListadapters = new ArrayList<>();
        // The loop runs once, so there is exactly one page, at index 0. The refresh and load-more
        // listeners are set on the shared mRefreshLayout from inside the loop.
        for (int i = 0; i < 1; ++i) {
            View view = getLayoutInflater().inflate(R.layout.layout_pktiaozhan_listview, null);
            NoScrollListview listview = view.findViewById(R.id.policylist);
            listview.setTag(i);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh restarts at page 0 in replace mode and re-fetches the task
                    // too, so the icons and media are refreshed along with the list.
                    isRefresh = true;
                    strCurrentPage = 0;
                    getTaskRequest();
                    getdata(iCurrentRoll);
                    // finishRefresh and finishLoadmore are called right after the requests are
                    // sent, not when their responses arrive.
                    refreshLayout.finishRefresh();
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The page is raised before sending, and the list handler undoes the increment
                    // if this page turns out empty or fails.
                    strCurrentPage = strCurrentPage + 1;
                    isRefresh = false;
                    getdata(iCurrentRoll);
                    refreshLayout.finishLoadmore();
                }
            });
            // The same new list is stored in arrayAppLists and handed to the adapter; the list
            // handler adds rows to the stored list and then notifies this adapter.
            ArrayList<single_pl_info> arraylist = new ArrayList<>();
             tmpAdapter = new pk_xq_Adapter(this, arraylist);

            // Deletion is two-step: this stores the row position and comment id in fields and
            // shows a confirm dialog, whose right button calls deleteComment with them.
            tmpAdapter.setClickListener(new pk_xq_Adapter.ClickListener() {
                @Override
                public void onDeleteCommentClick(final int position, single_pl_info item) {
                   position1=position;
                   comment_id=item.getComment_id();
                    Mydialog("确定要删除么？", "取消","确定");
                }
            });
            listview.setAdapter(tmpAdapter);
            arrayAppLists.add(arraylist);
            appListadapters.add(tmpAdapter);
            viewList.add(view);
        }
        // Points listView at the ListView of the current page; onPageSelected updates it the same
        // way.
        listView = viewList.get(iCurrentRoll).findViewById(R.id.policylist);
        view_pager = findViewById(R.id.view_pager);
        view_pager.setOnPageChangeListener(onpgchange);
        pagesAdapter = new CustomViewPagersAdapter(viewList);
        view_pager.setAdapter(pagesAdapter);
        pfsc_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collecting requires a login name; an empty Const.login_name opens login_activity
                // instead of sending saveCollect.
                if ("".equals(Const.login_name)) {
                    Intent intent = new Intent(pk_xq_activity.this, login_activity.class);
                    startActivity(intent);
                } else
                    setShouChang();
            }
        });
        pkfx_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(Const.login_name)) {
                    Intent intent = new Intent(pk_xq_activity.this, login_activity.class);
                    startActivity(intent);
                } else
                    getShareInfo(rule_id);

            }
        });
        // Read once here during onCreate; onScrollChanged compares against this value.
        topHeight = include.getHeight();
        etComment = findViewById(R.id.et_comment);

    }

    /**
     * Switching pages restarts paging at 0 in replace mode and loads the list for the new index.
     * Any exception is caught and ignored.
     */
    private ViewPager.OnPageChangeListener onpgchange = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageSelected(int arg0) {
            try {
                isRefresh = true;
                strCurrentPage = 0;
                iCurrentRoll = arg0;
                listView = viewList.get(iCurrentRoll).findViewById(R.id.policylist);
                setCurrentbtnbg(iCurrentRoll);
                oldPosition = arg0;
                getdata(iCurrentRoll);
            } catch (Exception e) {


            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    };

    /**
     * Records the index as a string in Const.iCtype and picks the list request. For example, i = 0
     * sets Const.iCtype to "0" and sends listComment, while i = 1 sets "1" and sends listThumbsup.
     * Both replies go to RequestgetCommentHandler.
     */
    private void getdata(int i) {
        Const.iCtype = i + "";
        switch (i) {
            case 0:
                getCommentRequest();
                break;
            default:
                getDynamicRequest();


                break;

        }

    }

    /**
     * Requests the list for the given index, then calls resetImgs; the switch cases take no
     * action.
     */
    protected void setCurrentbtnbg(int iCurrentRoll2) {
        getdata(iCurrentRoll2);
        resetImgs();
        switch (iCurrentRoll2) {
            case 0:

                break;
            case 1:
            case 2:

                break;
            case 3:

                break;

        }


    }

    /**
     * Asks for the thumbs-up list of rule_id at the current page. Its reply uses the same handler
     * as comments and is parsed into the same single_pl_info rows.
     */
    private void getDynamicRequest() {
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "userextend_interact_thumbsup");
        jsonBase.optmap.put("method", "listThumbsup");
        jsonBase.optmap.put("obj_id", rule_id);
        jsonBase.optmap.put("th_type", "works");
        jsonBase.optmap.put("page", strCurrentPage + "");
        jsonBase.dataHandler = RequestgetCommentHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * Handles both list kinds. msg.arg1 == 0 and status "succ" are required before rows are used.
     * Every failure after a load-more lowers strCurrentPage to undo its increment, and a null msg.obj
     * changes nothing but the empty-view state.
     */
    private Handler RequestgetCommentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (null != msg.obj) {
                        String json = (String) msg.obj;
                        single_base_info<single_pkdzpl_info> single_base_info = JSON.parseObject(json, new TypeReference<single_base_info<single_pkdzpl_info>>() {
                        });
                        if ("succ".equals(single_base_info.getStatus())) {
                            // A "succ" reply with no data shows the server message and steps the
                            // page back. On a refresh at page 0 this leaves strCurrentPage at -1,
                            // so the next load-more asks for page 0.
                            if (single_base_info.getData() == null || "".equals(single_base_info.getData())) {
                                strCurrentPage = strCurrentPage - 1;
                                Tools.ShowToast(single_base_info.getMsg());
                            } else {
                                ArrayList<single_pl_info> datalistInfo = single_base_info.getData().getInfo();
                                // Replace mode empties the list and notifies the adapter before
                                // new rows are added. If the reply holds no rows, the list stays
                                // empty.
                                if (isRefresh) {
                                    arrayAppLists.get(iCurrentRoll).clear();
                                    appListadapters.get(iCurrentRoll).notifyDataSetChanged();
                                }
                                if (datalistInfo != null && datalistInfo.size() > 0) {
                                    arrayAppLists.get(iCurrentRoll).addAll(datalistInfo);
                                    appListadapters.get(iCurrentRoll).notifyDataSetChanged();
                                } else {
                                    // A successful but empty page only undoes the load-more
                                    // increment; existing rows stay, and no toast is shown.
                                    strCurrentPage = strCurrentPage - 1;
                                }
                            }

                        } else {
                            strCurrentPage = strCurrentPage - 1;
                            Tools.ShowToast(single_base_info.getMsg());
                        }

                    }
                } else {
                    // On a transport failure or a parse exception, the page is stepped back only
                    // for load-more, because a refresh had already set it to 0.
                    if (!isRefresh)
                        strCurrentPage = strCurrentPage - 1;
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception err) {
                if (!isRefresh)
                    strCurrentPage = strCurrentPage - 1;
                Tools.ShowToast("系统错误");
            }
            // Runs after every outcome, including failures, so the empty view always matches the
            // current list size.
            if (arrayAppLists.get(iCurrentRoll).size() == 0)
                nodata_l.setVisibility(View.VISIBLE);
            else
                nodata_l.setVisibility(View.GONE);
        }
    };

    /**
     * On "succ", replaces the task info and both video records and redraws everything through
     * iniData. On any failure it shows a toast and keeps the previously shown data.
     */
    private Handler RequestTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {

                    if (null != msg.obj) {
                        String json = (String) msg.obj;
                        single_base_info<single_task_info> single_base_info = JSON.parseObject(json, new TypeReference<single_base_info<single_task_info>>() {
                        });
                        if ("succ".equals(single_base_info.getStatus())) {
                            task_info = single_base_info.getData();
                            task_video = task_info.getTask_video();
                            rule_video = task_info.getRule_video();
                            iniData();
                        } else {
                            Tools.ShowToast(single_base_info.getMsg());
                        }

                    }
                } else {
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception err) {
                Tools.ShowToast("系统错误");
            }
        }
    };

    /**
     * Fetches the task by rule_id sent as receive_id. It is re-sent after refresh, like, and
     * comment so the status icons and media stay current.
     */
    private void getTaskRequest() {
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "task_task_challenge");
        jsonBase.optmap.put("method", "getChallenge");
        jsonBase.optmap.put("receive_id", rule_id);
        jsonBase.dataHandler = RequestTaskHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * Redraws the whole header from task_info. It runs again on every successful task response,
     * which is why init_one and init_two release their previous orientation helpers.
     */
    private void iniData() {
        RequestOptions mRequestOptions = new RequestOptions();
        RequestOptions requestOptions = mRequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.zhanwei_touxiang)
                .placeholder(R.drawable.zhanwei_touxiang);
        // The avatar is circle-cropped, and the placeholder drawable is shown while loading and on
        // error.
        Glide.with(this).load(task_info.getHead_img()).apply(requestOptions).into(head_img);
        member_name.setText(task_info.getMember_name());
        task_time.setText(task_info.getTask_time());
        // Two tab characters are prefixed to indent the first line of the title.
        task_title.setText("\t\t" + task_info.getTask_title());
        SetAppTitle(task_info.getRule_title());
        task_title_tv.setText(task_info.getMember_name());
        rule_title_tv.setText(task_info.getRule_title());
        // Only thumbsup_status "0" shows the green icon; any other value, including null, shows
        // the grey one.
        if ("0".equals(task_info.getThumbsup_status())) {
            pkdz_im.setBackgroundResource(R.drawable.dianzan_grenn);

        } else {
            pkdz_im.setBackgroundResource(R.drawable.dianzan_hui);
        }
        // Collect status "1" and "0" select the two drawables; any other value leaves the icon
        // unchanged.
        if ("1".equals(task_info.getCollect_status())) {
            pfsc_im.setBackgroundResource(R.drawable.btn_pkfav);

        } else if ("0".equals(task_info.getCollect_status())) {
            pfsc_im.setBackgroundResource(R.drawable.btn_pkfaved);
        }
        // A non-null task image shows the image and hides the player; otherwise the player is set
        // up with task_video's URL and shown.
        if (task_info.getTask_image() != null) {
            detailPlayer1.setVisibility(View.GONE);
            pkxq_im.setVisibility(View.VISIBLE);
            Glide.with(this).load(task_info.getTask_image()).into(pkxq_im);
        } else {
            init_one(task_video.getVideo_url());
            detailPlayer1.setVisibility(View.VISIBLE);
            pkxq_im.setVisibility(View.GONE);
        }
        if (task_info.getRule_image() != null) {
            detailPlayer2.setVisibility(View.GONE);
            pkxq_rule_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(task_info.getRule_image()).into(pkxq_rule_img);
        } else {
            // init_two uses its own orientation helper, orientationUtils2, so the callbacks and
            // fullscreen handler of each player act on the helper bound to that player.
            init_two(rule_video.getVideo_url());
            detailPlayer2.setVisibility(View.VISIBLE);
            pkxq_rule_img.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses whatever popup mCirclePop holds, since the comment and share popups share that
     * field. It then shows a full-width, 200dp-tall, dimmed popup anchored to cj_l.
     */
    private void openPingLunPopupWindow(View view) {
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.view_pinglun, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                .setFocusAndOutsideEnable(true)
                .apply();
        setPinglunOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }

    /**
     * Binds the popup's input field, and routes its fs_l button to this activity's onClick.
     */
    private void setPinglunOnPopupViewClick(EasyPopup mCirclePop) {
        xpl_et = mCirclePop.findViewById(R.id.xpl_et);

        mCirclePop.findViewById(R.id.fs_l).setOnClickListener(this);
    }

    /**
     * Reads etComment, not the popup's xpl_et. Blank text shows a toast and returns without
     * sending anything.
     */
    private void setPlData() {
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            Tools.ShowToast("评论不能为空！");
            return;

        }
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "userextend_interact_comment");
        jsonBase.optmap.put("method", "saveComment");
        jsonBase.optmap.put("obj_id", rule_id);
        jsonBase.optmap.put("type", "works");
        jsonBase.optmap.put("content", etComment.getText().toString());
        jsonBase.dataHandler = PlHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * Hides the keyboard first. Every outcome, whether success, server error, transport error or
     * exception, reloads the task and the list from page 0. Only success shows a toast and clears
     * the input, so failed text stays for a retry. A null body with arg1 0 does nothing more.
     */
    private Handler PlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideKeyboard();
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {

                    if (null != msg.obj) {
                        String json = (String) msg.obj;
                        single_base_info single_base_info = JSON.parseObject(json, new TypeReference<single_base_info>() {
                        });
                        if ("succ".equals(single_base_info.getStatus())) {
                            isRefresh = true;
                            strCurrentPage = 0;
                            getTaskRequest();
                            getdata(iCurrentRoll);
                            Tools.ShowToast("评论成功");
                            etComment.setText("");

                        } else {
                            isRefresh = true;
                            strCurrentPage = 0;
                            getTaskRequest();
                            getdata(iCurrentRoll);
                        }

                    }
                } else {
                    isRefresh = true;
                    strCurrentPage = 0;
                    getTaskRequest();
                    getdata(iCurrentRoll);
                }
            } catch (Exception err) {
                isRefresh = true;
                strCurrentPage = 0;
                getTaskRequest();
                getdata(iCurrentRoll);
            }
        }
    };

    /**
     * Sends a thumbs-up for rule_id; RequestHandler handles the reply.
     */
    private void getCommunityRequest() {
        getJsonBase jsonBase = new getJsonBase();

        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "userextend_interact_thumbsup");
        jsonBase.optmap.put("method", "saveThumbsup");
        jsonBase.optmap.put("obj_id", rule_id);
        jsonBase.optmap.put("th_type", "works");
        jsonBase.dataHandler = RequestHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * A server-side failure shows the server message. Transport failures and parse exceptions are
     * ignored without feedback.
     */
    private Handler RequestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {

                    if (null != msg.obj) {
                        String json = (String) msg.obj;
                        single_base_info single_base_info = JSON.parseObject(json, new TypeReference<single_base_info>() {
                        });
                        // Re-fetching the task updates the thumbs-up icon from thumbsup_status.
                        // The list is reloaded from page 0 as well.
                        if ("succ".equals(single_base_info.getStatus())) {
                            isRefresh = true;
                            strCurrentPage = 0;
                            getTaskRequest();
                            getdata(iCurrentRoll);
                            Tools.ShowToast("点赞成功");
                        } else {
                            Tools.ShowToast(single_base_info.getMsg());
                        }

                    }
                }
            } catch (Exception err) {

            }
        }
    };

    /**
     * Sets the window's soft-input mode to always hidden, then closes the keyboard using
     * etComment's window token.
     */
    private void hideKeyboard() {
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }

    private void resetImgs() {

    }

    /**
     * Sends a collect request for rule_id; the reply goes to ShouChangHandler.
     */
    private void setShouChang() {
        getJsonBase jsonBase = new getJsonBase();

        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "userextend_interact_collect");
        jsonBase.optmap.put("method", "saveCollect");
        jsonBase.optmap.put("obj_id", rule_id);
        jsonBase.optmap.put("collect_type", "works");
        jsonBase.dataHandler = ShouChangHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * On "succ", sets the collected icon directly instead of re-fetching the task. Server failures
     * show a toast; transport failures and exceptions are ignored.
     */
    private Handler ShouChangHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {

                    if (null != msg.obj) {
                        String json = (String) msg.obj;
                        single_base_info single_base_info = JSON.parseObject(json, new TypeReference<single_base_info>() {
                        });
                        if ("succ".equals(single_base_info.getStatus())) {
                            // This drawable is the same one iniData shows for collect_status "0".
                            pfsc_im.setBackgroundResource(R.drawable.btn_pkfaved);
                            Tools.ShowToast("收藏成功");
                        } else {
                            Tools.ShowToast(single_base_info.getMsg());
                        }

                    }
                }
            } catch (Exception err) {

            }
        }
    };

    /**
     * Dispatches clicks from the layout and from the share popup by view id. Like and send-comment
     * require a login name, as collect and share do. Each share id passes the platform key and the
     * stored shareruleInfo fields to SharePlatform, then dismisses the popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pkdz_im:
                if ("".equals(Const.login_name)) {
                    Intent intent = new Intent(this, login_activity.class);
                    startActivity(intent);
                } else
                    getCommunityRequest();
                break;
            case R.id.btn_sendComment:
                if ("".equals(Const.login_name)) {
                    Intent intent = new Intent(this, login_activity.class);
                    startActivity(intent);
                } else
                    setPlData();
                break;
            case R.id.qz_l:
                // mCirclePop is non-null here because the share ids get this listener only in
                // setFenXiangOnPopupViewClick, which runs after the popup is assigned.
                sharePlatform.share("Qzone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.weixin_l:
                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.pengyou_l:
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.fuzhi_l:
                // Copies only the share URL to the clipboard, then confirms with a long toast.
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareruleInfo.getShare_url());
                Toast.makeText(this, "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao:
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
        }
    }

    /**
     * Builds the share popup with the same size, dim and animation as the comment popup, replacing
     * any popup already open.
     */
    private void openFenXiangPopupWindow(View view) {
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                .setFocusAndOutsideEnable(true)
                .apply();
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }

    /**
     * Sets the popup title and routes all six share buttons to onClick.
     */
    private void setFenXiangOnPopupViewClick(EasyPopup mCirclePop) {
        TextView title = mCirclePop.findViewById(R.id.title);
        title.setText("分享作品");
        mCirclePop.findViewById(R.id.weixin_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.pengyou_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qq_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qz_l).setOnClickListener(this);
    }

    /**
     * Requests share data for the given id as receive_id, with sharerule_type "3". The reply is
     * handled by ShareInfoHandler.
     */
    private void getShareInfo(String id) {
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "app_base");
        jsonBase.optmap.put("method", "getShareInfo");
        jsonBase.optmap.put("sharerule_type", "3");
        jsonBase.optmap.put("receive_id", id);
        jsonBase.dataHandler = ShareInfoHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * The popup opens only after shareruleInfo is replaced by this reply, so its buttons use the
     * fresh data. A non-"succ" status does nothing, and an exception shows the error string
     * resource.
     */
    private Handler ShareInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {

                    if (null != msg.obj) {
                        String json = (String) msg.obj;
                        single_base_info<singe_fx_info> single_base_info = JSON.parseObject(json, new TypeReference<single_base_info<singe_fx_info>>() {
                        });
                        if ("succ".equals(single_base_info.getStatus())) {
                            singe_fx_info data = single_base_info.getData();
                            shareruleInfo = data.getShareruleInfo();
                            openFenXiangPopupWindow(cj_l);


                        }
                    }

                }
            } catch (Exception err) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * Sets up detailPlayer1 for url, with a cover taken from the video frame nearest 6000
     * microseconds (frameOf's unit). Orientation handling stays disabled until onPrepared, and the
     * lock button turns it off while the player is locked.
     */
    private void init_one(String url) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadVideoScreenshot(this, url, imageView, 6000);
        detailPlayer1.getTitleTextView().setVisibility(View.GONE);
        detailPlayer1.getBackButton().setVisibility(View.GONE);

        // iniData can call this again after each task re-fetch, so the old helper's listener is
        // released before a new one replaces it.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        orientationUtils = new OrientationUtils(this, detailPlayer1);
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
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
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer1);

        // The fullscreen button first lets the orientation helper rotate the screen, then opens
        // the player's window fullscreen with action bar and status bar hidden.
        detailPlayer1.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();

                detailPlayer1.startWindowFullscreen(pk_xq_activity.this, true, true);

            }
        });
    }

    /**
     * Works exactly like init_one, but for detailPlayer2 and orientationUtils2. Both players set
     * the shared isPlay flag.
     */
    private void init_two(String url) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadVideoScreenshot(this, url, imageView, 6000);
        detailPlayer2.getTitleTextView().setVisibility(View.GONE);
        detailPlayer2.getBackButton().setVisibility(View.GONE);

        if (orientationUtils2 != null)
            orientationUtils2.releaseListener();
        orientationUtils2 = new OrientationUtils(this, detailPlayer2);
        orientationUtils2.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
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
                        orientationUtils2.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils2 != null) {
                            orientationUtils2.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils2 != null) {
                    orientationUtils2.setEnable(!lock);
                }
            }
        }).build(detailPlayer2);

        detailPlayer2.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils2.resolveByClick();

                detailPlayer2.startWindowFullscreen(pk_xq_activity.this, true, true);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both helpers are returned to portrait before the fullscreen check. backFromWindowFull
        // returns true when a player was fullscreen, and the back press ends there.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (orientationUtils2 != null) {
            orientationUtils2.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        // Both players are paused even when hidden, since iniData only sets them GONE and they are
        // always bound.
        detailPlayer1.getCurrentPlayer().onVideoPause();
        detailPlayer2.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes both players with false as the argument, then records the resumed state after
        // super.onResume.
        detailPlayer1.getCurrentPlayer().onVideoResume(false);
        detailPlayer2.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    /**
     * Players are released only if some video started preparing, which is what sets isPlay.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay) {
            detailPlayer1.getCurrentPlayer().release();
            detailPlayer2.getCurrentPlayer().release();

        }
        // Helpers are released independently of isPlay, because they exist only if init_one or
        // init_two ran.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (orientationUtils2 != null)
            orientationUtils2.releaseListener();
    }

    /**
     * Loads one video frame as a still into imageView. frameOf takes microseconds, and
     * OPTION_CLOSEST picks the frame nearest that time. The transformation returns the bitmap
     * unchanged, but its cache-key bytes make these frames cache under their own key.
     */
    public static void loadVideoScreenshot(final Context context, String url, ImageView imageView, long frameTimeInus) {

        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeInus);
        requestOptions.error(R.drawable.zhanwei_zp)
                .placeholder(R.drawable.zhanwei_zp);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Requests the comment list for rule_id at the current page. Its reply goes to
     * RequestgetCommentHandler, the same handler the thumbs-up list uses.
     */
    private void getCommentRequest() {
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "userextend_interact_comment");
        jsonBase.optmap.put("method", "listComment");
        jsonBase.optmap.put("obj_id", rule_id);
        jsonBase.optmap.put("type", "works");
        jsonBase.optmap.put("page", strCurrentPage + "");
        jsonBase.dataHandler = RequestgetCommentHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * Only logs; it changes no state.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int location[] = new int[2];
        int locationY = location[1];
        if (locationY <= topHeight) {
            Log.e("**********", topHeight + "---" + locationY);
        }

    }

    @SuppressLint("HandlerLeak")
    private void deleteComment(final int position, String id) {
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "userextend_interact_comment");
        jsonBase.optmap.put("method", "deleteComment");
        jsonBase.optmap.put("comment_id", id);

        jsonBase.dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {

                    if (msg.obj != null) {
                        JSONObject json = JSON.parseObject(msg.obj.toString());
                        String status = json.getString("status");
                        // On "succ", the row is removed through tmpAdapter, and the empty view is
                        // shown when no rows are left. A non-"succ" status gives no feedback.
                        if (status.equals("succ")) {
                            tmpAdapter.remove(position);

                            if (tmpAdapter.getCount() == 0) {
                                nodata_l.setVisibility(View.VISIBLE);
                            }


                        }

                    }

                } catch (Exception err) {
                    // A parse exception lowers strCurrentPage and hides the empty view.
                    strCurrentPage = strCurrentPage - 1;
                    nodata_l.setVisibility(View.GONE);
                }
                // Clears any pending messages on this one-off handler after it has handled its
                // reply.
                this.removeCallbacksAndMessages(null);

            }
        };
        jsonBase.RunDataAsync();
    }

    /**
     * Shows a confirm dialog with the given text and button labels. The left and close buttons
     * only dismiss it, while the right button deletes using position1 and comment_id from the
     * latest delete tap and then dismisses.
     */
    private void Mydialog(String text, String cancel, String define) {
        MyDialog dialog = new MyDialog(this, R.style.MyDialog,
                text, cancel, define, new MyDialog.DialogClickListener() {

            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                deleteComment(position1, comment_id);
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
