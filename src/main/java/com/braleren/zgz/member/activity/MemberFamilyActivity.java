/*
 * Lists the logged-in member's family members and reloads the list when other screens report
 * changes. onCreate registers with EventBus, finds the ListView and calls getData, which requests
 * the families list for Const.login_name with type "all". typeHandler parses the reply and, on
 * success, replaces mData and builds a new adapter through init. Event runs on the main thread and
 * calls getData again for the "preservation" or "delete_families" actions, such as the
 * "preservation" event MemberFamilyEditActivity posts after a save. onDestroy unregisters, so
 * events stop reaching a destroyed activity.
 */
package com.braleren.zgz.member.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.adapter.MemberFamilyAdapter;
import com.braleren.zgz.member.bean.MemberFamilyBean;
import com.braleren.zgz.member.bean.ReturnMemberFamilyBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员家庭 成员
 */
public class MemberFamilyActivity extends AbstractCwdtActivity {
    /**
     * The controller and method names are sent with every getData request to select the
     * server-side list call.
     */
    private String ctlname = "memberoffamily_families";
    private String method = "getFamiliesList";
    private ArrayList<MemberFamilyBean> mData = new ArrayList<>();
    private ListView listView;
    private MemberFamilyAdapter memberFamilyAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_family);
        // Registration must be matched by the unregister in onDestroy. Without it, EventBus would
        // keep delivering reload events to this instance.
        EventBus.getDefault().register(this);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("家庭成员");
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listview);
    }

    /**
     * Builds a new adapter over whatever mData holds at that moment, so it must run after mData is
     * replaced. Only the success branch of typeHandler calls it.
     */
    private void init() {
        memberFamilyAdapter = new MemberFamilyAdapter(mData, MemberFamilyActivity.this);
        listView.setAdapter(memberFamilyAdapter);
    }

    private void getData() {
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("type", "all");
        getJsonBase.optmap.put("ctlname", ctlname);
        getJsonBase.optmap.put("method", method);
        getJsonBase.dataHandler = typeHandler;
        getJsonBase.RunDataAsync();
    }

    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<ReturnMemberFamilyBean> base_info = JSON.parseObject((String) msg.obj,
                                new TypeReference<single_base_info<ReturnMemberFamilyBean>>() {
                                });
                        String str = base_info.getStatus();
                        switch (str) {
                            case "succ":
                                ReturnMemberFamilyBean returnMemberBean = base_info.getData();
                                // Null data, or data whose toString is "null", hides the list
                                // instead of showing an empty adapter.
                                if (returnMemberBean == null || "null".equals(returnMemberBean.toString())) {
                                    listView.setVisibility(View.GONE);
                                } else {
                                    // The server list replaces mData rather than being merged with
                                    // it. A reload after an event therefore shows exactly the
                                    // latest list.
                                    mData = returnMemberBean.getList();
                                    listView.setVisibility(View.VISIBLE);
                                    init();
                                }
                                break;
                            // e000009 shows the local pop_loading text, e000001 to e000005 show
                            // the server message, and other statuses show pop_unknown. In all of
                            // these the list visibility is left unchanged.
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
                } else {
                    // A failed request (arg1 not 0) hides the list entirely.
                    listView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * ThreadMode.MAIN delivers the event on the UI thread whatever thread posted it, so getData
     * and the later list updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Both actions lead to the same full reload of the list.
        if ("preservation".equals(messageEvent.getAction())) {
            getData();
        }
        if ("delete_families".equals(messageEvent.getAction())) {
            getData();

        }
    }
}
