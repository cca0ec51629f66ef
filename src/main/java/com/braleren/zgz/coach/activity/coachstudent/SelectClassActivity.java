/*
 * Shows a paged list of classes fetched from the server and, when a row is tapped, submits either
 * a class transfer or a regrouping for the student named in the launching intent, chosen by the
 * "from_type" extra. onCreate reads the extras, builds the list and requests the first page. The
 * pull-to-refresh and load-more listeners adjust strCurrentPage, isRefresh and loadingType, then
 * call getData again. Each request goes out asynchronously through getJsonBase and is answered on
 * one of three Handlers, which parse the JSON reply with fastjson and switch on its status string.
 * A successful set call closes the screen and broadcasts "action.refreshFriend".
 */
package com.braleren.zgz.coach.activity.coachstudent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.coachstudent.SelectClassAdapter;
import com.braleren.zgz.coach.bean.ReturnSelectClassBean;
import com.braleren.zgz.coach.bean.SelectClassBean;

import java.util.ArrayList;

public class SelectClassActivity extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * These fields are shared by getData and both class-setting requests. A row click overwrites
     * them with the grouping controller and method; getData sets the list's back.
     */
    public String ctlname = "train_community_class";
    public String method = "getClassList";

    private ListView mListView;
    private RefreshLayout mRefreshLayout = null;
    private SelectClassAdapter selectClassAdapter = null;
    /**
     * Backing list for the adapter; the list handler fills it in place and then calls
     * notifyDataSetChanged, so it is created once in PreparePullListView and never reassigned.
     */
    private ArrayList<SelectClassBean> mData = null;
    /**
     * Zero-based page index sent as "page". Load-more increments it before requesting, and the
     * handler steps it back by one when a later page fails, so it keeps pointing at the last page
     * that loaded.
     */
    private int strCurrentPage = 0;
    /**
     * Set only by pull-to-refresh. It tells selectClassHandler to clear mData before adding the
     * reply, so a refresh replaces the rows instead of appending to them.
     */
    private boolean isRefresh = false;
    /**
     * Read from the reply only when page 0 loads. Example: with page_count 2, load-more may
     * request pages 1 and 2, and the step to 3 shows the no-more-data toast instead.
     */
    private int page_count;
    private LinearLayout no_data_region;
    private TextView no_data_describe;

    private Bundle mBundle;
    /**
     * "normal" shows and closes the progress dialog around requests. Both pull listeners set it to
     * "pull" and nothing sets it back, so after the first gesture every later request, including
     * the set calls, runs without a dialog.
     */
    private String loadingType = "normal";

    // 当前班级id
    private String nowClassId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_select_class_activity);

        ImmersionBar.with(this).init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();
        SetAppTitle("选择班级");

        // Later code reads "from_type", "class_id", "student_id" and "order_id" from these extras.
        mBundle = getIntent().getExtras();
        PrepareComponents();
        initView();
        // First fetch: page 0 with loadingType "normal", so the loading dialog is shown.
        getData();
    } // ~onCreate

    protected void initView() {
        PreparePullListView();
    }

    private void PreparePullListView() {
        mListView = (ListView) findViewById(R.id.list);
        //判断调换班级，还是选择班级。
        if ("change_class".equals(mBundle.getString("from_type"))) {
            // nowClassId stays empty unless the screen was opened to change class; it is then
            // handed to the adapter.
            nowClassId = mBundle.getString("class_id");
        }
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        mListView = (ListView) findViewById(R.id.list);
        no_data_region = (LinearLayout) findViewById(R.id.no_data_region);
        no_data_describe = (TextView) findViewById(R.id.no_data_describe);
        mData = new ArrayList<>();
        // The adapter receives mData here, and the handlers later add to that same list object.
        selectClassAdapter = new SelectClassAdapter(this, mData, nowClassId);
        mListView.setAdapter(selectClassAdapter);

        // 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The bean comes from the row view's tag rather than from mData by position, so
                // each row view must carry its SelectClassBean as its tag.
                SelectClassBean classBean = (SelectClassBean) view.getTag();
                String classId = classBean.getClass_id();
                // 来自【更换班级】
                if ("change_class".equals(mBundle.getString("from_type"))) {
                    // Both branches point the shared ctlname and method at the grouping controller
                    // first, because the set methods read these fields rather than taking them as
                    // parameters.
                    ctlname = "train_courseplan_groupingclass";
                    method = "setTransferClass";
                    setTransferClass(classId);
                }
                // 来自【重新分班】
                else {
                    ctlname = "train_courseplan_groupingclass";
                    method = "setGroupingClass";
                    setGroupingClass(classId);
                }
            }
        });

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 0 with isRefresh set, so a successful reply replaces the list.
                // finishRefresh runs as soon as the request is queued, not when the reply arrives.
                isRefresh = true;
                strCurrentPage = 0;
                loadingType = "pull";
                getData();
                refreshlayout.finishRefresh();
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the bound check; if the request then fails,
                // selectClassHandler decrements it again.
                strCurrentPage++;
                ReturnSelectClassBean resultDatas = new ReturnSelectClassBean();
                if (page_count >= strCurrentPage) {
                    isRefresh = false;
                    loadingType = "pull";
                    getData();
                } else {
                    Tools.ShowToast(getResources().getString(R.string.no_more_data));
                }
                refreshlayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Page numbers start at 0.
     */
    private void getData() {
        // Reset here because a row click may have left the shared fields on the grouping
        // controller; without this, a reload after a failed set call would post to the set method.
        ctlname = "train_community_class";
        method = "getClassList";
        if ("normal".equals(loadingType)) {
            showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase getDataJson = new getJsonBase();
        getDataJson.optmap.put("ctlname", ctlname);
        getDataJson.optmap.put("method", method);
        getDataJson.optmap.put("login_name", Const.login_name);
        getDataJson.optmap.put("page", strCurrentPage + "");
        getDataJson.dataHandler = selectClassHandler;
        // Returns at once; the reply is delivered to selectClassHandler, a Handler created with
        // the activity on the main thread, so it may update views directly.
        getDataJson.RunDataAsync();
    }

    @SuppressLint("HandlerLeak")
    Handler selectClassHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) { //查询
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                // A non-zero arg1 goes to the else branch and is shown as no network on page 0; a
                // zero arg1 with a null obj changes nothing beyond closing the dialog.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info getInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnSelectClassBean>>() {
                        });
                        switch (getInfo.getStatus()) {
                            case "succ":
                                ReturnSelectClassBean resultDatas = (ReturnSelectClassBean) getInfo.getData();
                                if (strCurrentPage == 0 && resultDatas != null) {
                                    // Only the first page's reply sets page_count, so later pages
                                    // cannot change the load-more limit.
                                    page_count = resultDatas.getPage_count();
                                }
                                // Clearing happens only after a "succ" reply, so a failed refresh
                                // keeps the rows already shown.
                                if (isRefresh) {
                                    mData.clear();
                                }
                                // The empty-state view is shown only for page 0; an empty later
                                // page leaves the existing rows and list visible.
                                if (getInfo.getData() == null || resultDatas.getClass_list() == null) {
                                    if (strCurrentPage == 0) {
                                        //显示没有结果
                                        no_data_region.setVisibility(View.VISIBLE);
                                        mListView.setVisibility(View.GONE);
                                        // A message equal to the literal string "null" is not
                                        // shown, and the layout's default description stays.
                                        if (!"null".equals(getInfo.getMsg())) {
                                            no_data_describe.setText(getInfo.getMsg());
                                        }
                                    }
                                } else {
                                    no_data_region.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    ArrayList<SelectClassBean> class_list = resultDatas.getClass_list();
                                    // Rows are appended after existing ones; together with the
                                    // clear above, page 0 from a refresh replaces the list, while
                                    // later pages extend it.
                                    if (class_list.size() > 0) {
                                        mData.addAll(class_list);
                                    }
                                }
                                selectClassAdapter.notifyDataSetChanged();
                                break;

                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                if (!"null".equals(getInfo.getMsg())) {
                                    no_data_describe.setText(getInfo.getMsg());
                                }
                                Tools.ShowToast(getInfo.getMsg());
                                break;

                            case "e000009": // token过期
                                Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                break;
                            default:
                                no_data_region.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                        // Steps back only for later pages. Example: load-more to page 2 gets an
                        // error status, the page returns to 1, and the next load-more asks for
                        // page 2 again.
                        if (!"succ".equals(getInfo.getStatus()) && strCurrentPage > 0) {
                            strCurrentPage--;
                        }
                    }
                } else {
                    if (strCurrentPage == 0) {
                        //显示没有结果
                        no_data_region.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                    } else {
                        // A failed later page keeps the current rows visible and only rolls the
                        // page index back.
                        strCurrentPage--;
                    }
                }
            } catch (Exception e) {
                // 显示没有结果
                no_data_region.setVisibility(View.VISIBLE);
                // Any exception in parsing, casting or the switch lands here, shows the generic
                // error view, and leaves strCurrentPage unchanged.
                mListView.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }

        }
    };

    // region ****************************************设置重新分班 Async*******************************************************

    /**
     * @description 设置重新分班
     */
    private void setGroupingClass(String cls_id) {
        // The dialog appears only while loadingType is still "normal", that is, before any pull
        // gesture.
        if ("normal".equals(loadingType)) {
            showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase getDataJson = new getJsonBase();
        getDataJson.optmap.put("ctlname", ctlname);
        getDataJson.optmap.put("method", method);
        getDataJson.optmap.put("login_name", Const.login_name);
        getDataJson.optmap.put("class_id", cls_id);
        // student_id and order_id come straight from the launching extras; regrouping sends
        // order_id, the transfer request does not.
        getDataJson.optmap.put("student_id", mBundle.getString("student_id"));
        getDataJson.optmap.put("order_id", mBundle.getString("order_id"));
        getDataJson.dataHandler = setGroupingClassHandler;
        getDataJson.RunDataAsync();
    }

    @SuppressLint("HandlerLeak")
    Handler setGroupingClassHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                // Only a zero arg1 with a non-null reply is handled; otherwise the dialog is
                // closed and nothing else is shown.
                if (msg.arg1 == 0 && msg.obj != null) {
                    String jsonString = (String) msg.obj;
                    // The reply is parsed with the class-list type, but only its status, msg and
                    // data are used here.
                    single_base_info getInfo = JSON.parseObject(jsonString, new TypeReference<single_base_info<ReturnSelectClassBean>>() {
                    });
                    switch (getInfo.getStatus()) {
                        case "succ":
                            // Both branches show the server message; data being present or absent
                            // does not change the outcome.
                            if (getInfo.getData() == null) {
                                Tools.ShowToast(getInfo.getMsg());
                            } else {
                                Tools.ShowToast(getInfo.getMsg());
                            }
                            // The screen finishes before the broadcast is sent. Any receiver
                            // registered for "action.refreshFriend" can then reload, while this
                            // activity can still send it as a Context.
                            finish();
                            Intent intent = new Intent();
                            intent.setAction("action.refreshFriend");
                            sendBroadcast(intent);
                            break;
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                            // On these statuses the screen stays open, so the user can pick
                            // another class and retry.
                            Tools.ShowToast(getInfo.getMsg());
                            break;
                        case "e000009": // token过期
                            Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                            break;
                        default:
                            Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    // endregion ***************************************设置重新分班 Async*******************************************************


    // region ****************************************设置更换班级 Async*******************************************************

    /**
     * @description 设置更换班级
     */
    private void setTransferClass(String cls_id) {
        // Same dialog rule as setGroupingClass: it is shown only before any pull gesture has
        // changed loadingType.
        if ("normal".equals(loadingType)) {
            showProgressDialog("", getString(R.string.pop_loading));
        }
        getJsonBase getDataJson = new getJsonBase();
        getDataJson.optmap.put("ctlname", ctlname);
        getDataJson.optmap.put("method", method);
        getDataJson.optmap.put("login_name", Const.login_name);
        getDataJson.optmap.put("class_id", cls_id);
        getDataJson.optmap.put("student_id", mBundle.getString("student_id"));
        // Sends class_id and student_id with the shared ctlname and method, which the row click
        // has just set to setTransferClass.
        getDataJson.dataHandler = setTransferClassHandler;
        getDataJson.RunDataAsync();
    }

    @SuppressLint("HandlerLeak")
    Handler setTransferClassHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ("normal".equals(loadingType)) {
                closeProgressDialog();
            }
            try {
                // Mirrors setGroupingClassHandler: a non-zero arg1 or a null reply only closes the
                // dialog.
                if (msg.arg1 == 0 && msg.obj != null) {
                    String jsonString = (String) msg.obj;
                    single_base_info getInfo = JSON.parseObject(jsonString, new TypeReference<single_base_info<ReturnSelectClassBean>>() {
                    });
                    switch (getInfo.getStatus()) {
                        case "succ":
                            if (getInfo.getData() == null) {
                                Tools.ShowToast(getInfo.getMsg());
                            } else {
                                Tools.ShowToast(getInfo.getMsg());
                            }
                            // On success the screen closes and "action.refreshFriend" is
                            // broadcast, the same as after regrouping.
                            finish();
                            Intent intent = new Intent();
                            intent.setAction("action.refreshFriend");
                            sendBroadcast(intent);
                            break;
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                            // Error statuses only show the server message and keep the list open
                            // for another choice.
                            Tools.ShowToast(getInfo.getMsg());
                            break;
                        case "e000009": // token过期
                            Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                            break;
                        default:
                            Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception e) {
                // A parse or cast failure shows the generic error toast and leaves the screen
                // open.
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    // endregion ***************************************设置更换班级 Async*******************************************************
}
