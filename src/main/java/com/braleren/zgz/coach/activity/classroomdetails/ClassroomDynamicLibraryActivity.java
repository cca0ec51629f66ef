/*
 * Shows a list of classroom dynamic phrases fetched from the server and hands the chosen phrase
 * back to the screen that opened it. onCreate sets up the window and views, then getData sends a
 * request built from ctlname, method and type. The answer arrives on typeHandler, which parses it
 * and either rebuilds the list through PreparePullListView or shows the no-data region with a
 * message. arrPolicy is the list shared between the handler and the adapter. Pulling down sends
 * the same request again, and tapping use on a row sets the result and closes the screen.
 */
package com.braleren.zgz.coach.activity.classroomdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.activity.sendlesson.CoachSendLessonActivity;
import com.braleren.zgz.coach.adapter.classroomdetails.ClassroomDynamicLibraryAdapter;
import com.braleren.zgz.coach.bean.ClassroomDynamicLibraryBean;

import java.util.ArrayList;

/**
 * @ Description: 课堂动态库
 */
public class ClassroomDynamicLibraryActivity extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * These three values go into the request map in getData and select which server list is
     * fetched, so changing one changes the query for both the first load and every pull refresh.
     */
    public String ctlname = "userextend_interact_phrase";
    public String method = "getInteractPhraseList";
    public String type = "dynamic";
    private ListView PhraseList;
    private TextView no_data_describe;
    private LinearLayout no_data_region;
    //课堂动态库Adapter
    private ClassroomDynamicLibraryAdapter classroomDynamicLibraryAdapter = null;
    //课堂动态库ArrayList对象
    private ArrayList<ClassroomDynamicLibraryBean> arrPolicy = new ArrayList<ClassroomDynamicLibraryBean>();
    //下拉刷新对象
    private RefreshLayout mRefreshLayout = null;
    /**
     * The pull-refresh listener sets these to true and "pull"; the first load leaves them at false
     * and "normal".
     */
    private boolean isRefresh = false;
    private String loadingType = "normal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is shown as a floating window, a touch outside it closes the screen.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.coach_classroom_dynamic_library_activity);
        ImmersionBar.with(this).init();
        // The second ImmersionBar call gives a white status bar with dark icons and also sets the
        // library's separate font colour option to black.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("课堂动态库");
        PrepareComponents();

        initView();
        // initView runs before getData so the views that typeHandler updates already exist when
        // the reply comes back.
        getData();
    }


    private void initView() {
        PreparePullListView();
    }

    /**
     * 初始化页面控件
     */
    private void PreparePullListView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        PhraseList = (ListView) findViewById(R.id.list);
        no_data_region = (LinearLayout) findViewById(R.id.no_data_region);
        no_data_describe = (TextView) findViewById(R.id.no_data_describe);
        // Each call builds a new adapter around whatever arrPolicy holds at that moment and
        // registers both listeners again; the handler relies on this by putting the server list
        // into arrPolicy before calling here.
        classroomDynamicLibraryAdapter = new ClassroomDynamicLibraryAdapter(ClassroomDynamicLibraryActivity.this, arrPolicy);
        PhraseList.setAdapter(classroomDynamicLibraryAdapter);

        // This runs after the adapter has taken the current list, so the adapter keeps that list
        // object while the field now points at a new empty list until the next reply replaces it.
        arrPolicy = new ArrayList<ClassroomDynamicLibraryBean>();
        classroomDynamicLibraryAdapter.setOnItemUseClickListener(new ClassroomDynamicLibraryAdapter.onItemUseListener() {
            @Override
            public void onUseClick(String id, String phrase_text) {
                Intent i = new Intent(ClassroomDynamicLibraryActivity.this, CoachSendLessonActivity.class);
                i.putExtra("id", id);
                i.putExtra("phrase_text", phrase_text);
                // The chosen row's id and text go back to the caller in the result intent, and the
                // caller gets them only if it started this screen for a result.
                setResult(Activity.RESULT_OK, i);
                finish();
            }

        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                loadingType = "pull";
                getData();
                // The refresh indicator closes as soon as the request starts, while the progress
                // dialog from getData stays up until the handler runs.
                refreshlayout.finishRefresh();
            }
        });


    }


    /**
     * 获取课堂动态库
     */
    private void getData() {
        // A loading dialog is shown for every request, and closing it is the first thing
        // typeHandler does, whatever the outcome.
        this.showProgressDialog("", getString(R.string.pop_loading));
        getJsonBase jt = new getJsonBase();
        jt.optmap.put("ctlname", ctlname);
        jt.optmap.put("method", method);
        jt.optmap.put("type", type);
        // The async call reports back through typeHandler, so the reply is handled on the thread
        // that created the Handler, which is the main thread where views may be changed.
        jt.dataHandler = typeHandler;
        jt.RunDataAsync();
    }

    /**
     * 回调函数
     */
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                // An arg1 of 0 means a reply body arrived, and any other value is treated as a
                // network failure. A 0 with a null body leaves the screen as it was.
                switch (msg.arg1) {
                    case 0:
                        if (msg.obj != null) {
                            // This parses the body into a wrapper whose data is a list of beans. A
                            // malformed body or a failed cast goes to the catch below, which shows
                            // the generic error text.
                            single_base_info baseInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ArrayList<ClassroomDynamicLibraryBean>>>() {
                            });
                            switch (baseInfo.getStatus()) {
                                case "succ":
                                    if (baseInfo.getData() == null) {
                                        no_data_region.setVisibility(View.VISIBLE);
                                        PhraseList.setVisibility(View.GONE);
                                        // The message is copied into the empty-state text unless
                                        // the server sent the literal string "null", but it is
                                        // shown as a toast either way.
                                        if (!"null".equals(baseInfo.getMsg())) {
                                            no_data_describe.setText(baseInfo.getMsg());
                                        }
                                        Tools.ShowToast(baseInfo.getMsg());
                                    } else {
                                        no_data_region.setVisibility(View.GONE);
                                        PhraseList.setVisibility(View.VISIBLE);
                                        // Visibility is switched first. Then the returned list
                                        // becomes arrPolicy and the adapter is rebuilt around it.
                                        arrPolicy = (ArrayList<ClassroomDynamicLibraryBean>) baseInfo.getData();
                                        //用返回的LIST重建列表
                                        PreparePullListView();
                                    }
                                    break;
                                case "e000001":
                                case "e000002":
                                case "e000003":
                                case "e000004":
                                    no_data_region.setVisibility(View.VISIBLE);
                                    PhraseList.setVisibility(View.GONE);
                                    if (!"null".equals(baseInfo.getMsg())) {
                                        no_data_describe.setText(baseInfo.getMsg());
                                    }
                                    Tools.ShowToast(baseInfo.getMsg());
                                    break;
                                case "e000009":
                                    // A token error only shows a toast and leaves the list and the
                                    // empty region as they were.
                                    Tools.ShowToast(getResources().getString(R.string.pop_err_token));
                                    break;
                                default:
                                    no_data_region.setVisibility(View.VISIBLE);
                                    PhraseList.setVisibility(View.GONE);
                                    no_data_describe.setText(getResources().getString(R.string.pop_unknown));
                                    break;
                            }
                        }
                        break;
                    default:
                        no_data_region.setVisibility(View.VISIBLE);
                        PhraseList.setVisibility(View.GONE);
                        no_data_describe.setText(getResources().getString(R.string.no_network));
                        break;
                }
            } catch (Exception ex) {
                no_data_region.setVisibility(View.VISIBLE);
                PhraseList.setVisibility(View.GONE);
                no_data_describe.setText(getResources().getString(R.string.pop_err_wrong));
            }
        }

    };


    @Override
    public void onClick(View v) {

    }
}
