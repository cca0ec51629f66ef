/*
 * Shows the students attending one arranged class session, identified by the "arrange_detail_id"
 * intent extra. onCreate reads that id and calls getOtherMembers, which sends an asynchronous
 * request to the "train_community" controller. otherMembersHandler parses the JSON reply. When the
 * status is "succ" and a student list is present, PreparePullListView binds that list to the
 * ListView and installs a pull-to-refresh listener that sends the same request again. The handler
 * and the refresh listener share loadingType: after the first pull it stays "pull", and the
 * handler then skips closeProgressDialog.
 */
package com.braleren.zgz.member.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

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
import com.braleren.zgz.member.activity.invitefamily.adapter.StudentMembersListAdapter;
import com.braleren.zgz.member.activity.invitefamily.bean.ReturnStudentBean;
import com.braleren.zgz.member.activity.invitefamily.bean.StudentBean;

import java.util.ArrayList;

public class ClassParticipantsActivity extends AbstractCwdtActivity {

    /**
     * Assigned in onCreate to the most recently created activity. It is cleared in onDestroy.
     */
    public static ClassParticipantsActivity instance = null;
    private RefreshLayout mRefreshLayout = null;
    private StudentMembersListAdapter mStudentMembersListAdapter = null;
    private ArrayList<StudentBean> mData = new ArrayList<>();
    private boolean isRefresh = false;
    /**
     * "normal" for the first load and "pull" once the refresh listener has run. Nothing sets it
     * back, so every later reply skips closing the progress dialog.
     */
    private String loadingType = "normal";
    private ReturnStudentBean returnData;
    private String arrange_detail_id;
    private ListView PhraseList;//显示数据
    /**
     * Holds the server's student list only until PreparePullListView hands it to a new adapter. It
     * is then replaced with an empty list, so the adapter keeps the old list while this field no
     * longer refers to it.
     */
    private ArrayList<StudentBean> mInfo = new ArrayList<>();
    //获取到课学员 回调
    private Handler otherMembersHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //先关闭进度框
            if (loadingType.equals("normal")) {
                closeProgressDialog();
            }
            try {
                // Any arg1 other than 0, or a null obj, is ignored without a toast and the list
                // stays as it was.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // A reply that cannot be parsed, or one with a null status, throws here or
                        // at the switch (a switch on a null String throws NullPointerException).
                        // The catch then shows the generic error toast.
                        single_base_info<ReturnStudentBean> base_info = JSON.parseObject((String) msg.obj,
                                new TypeReference<single_base_info<ReturnStudentBean>>() {
                                });
                        String str = base_info.getStatus();
                        switch (str) {
                            case "succ"://获取到课学员
                                ReturnStudentBean returnData = base_info.getData();
                                // Rejects data whose toString yields the literal text "null" as
                                // well as real null, so neither case touches the list.
                                if (returnData != null && !"null".equals(returnData.toString())) {
                                    if (returnData.getClassStudent() != null) {
                                        mInfo = returnData.getClassStudent();
                                        // Each successful reply builds a new adapter and registers
                                        // the refresh listener again, rather than updating the
                                        // existing adapter.
                                        PreparePullListView();//ListView初始化数据显示
                                    }
                                }
                                break;
                            // e000009 shows the local pop_loading text, e000001 to e000005 show
                            // the server's own message, and any other status shows pop_unknown.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                            case "e000005":
                                Tools.ShowToast(base_info.getMsg());
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }

                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_participants);
        PrepareComponents();
        instance = this;

        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("到课学员");

        // If the extra is missing this is null, and it is still sent as the request parameter.
        arrange_detail_id = getIntent().getStringExtra("arrange_detail_id");
        initView();
        getOtherMembers();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this activity, so an older
        // instance being destroyed cannot wipe a newer one's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
    }

    //接口请求
    private void getOtherMembers() {

        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "train_community");
        getJsonBase.optmap.put("method", "getClassStudent");
        getJsonBase.optmap.put("arrange_detail_id", arrange_detail_id);
        getJsonBase.dataHandler = otherMembersHandler;
        getJsonBase.RunDataAsync();
    }

    //获取信息成功 数据显示
    private void PreparePullListView() {
        //下拉刷新
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh);

        PhraseList = (ListView) findViewById(R.id.naming_list);

        mStudentMembersListAdapter = new StudentMembersListAdapter(this, mInfo);
        PhraseList.setAdapter(mStudentMembersListAdapter);
        mInfo = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                loadingType = "pull";
                getOtherMembers();//刷新加载
                // The refresh indicator is stopped right after the request starts, before any
                // reply arrives. The list changes later, when the handler rebuilds the adapter.
                refreshlayout.finishRefresh();
            }
        });
    }
}
