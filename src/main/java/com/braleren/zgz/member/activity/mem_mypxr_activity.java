/*
 * Shows the current student's profile header (avatar, name, remaining classes, expiry) above a
 * list of their cost records, and opens a rules article when the rule row is tapped. onCreate
 * wires the views, then starts two independent asynchronous requests, getData for the student
 * information and setData for the cost records. Each request has its own Handler, so the replies
 * may arrive in either order. The cost reply fills the list and stores the rule id that onClick
 * later passes to StarWeb. Pull-to-refresh repeats both requests.
 */
package com.braleren.zgz.member.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.adapter.mypxr_Adapter;
import com.braleren.zgz.member.bean.single_cost_list_info;
import com.braleren.zgz.member.bean.single_train_info;
import com.braleren.zgz.member.bean.studentClassTimeInfo;
import com.braleren.zgz.organ.star.StarWeb;

import java.util.ArrayList;

public class mem_mypxr_activity extends AbstractCwdtActivity implements View.OnClickListener {

    //强制刷新  上拉下拉
    private boolean isRefresh;
    public int strCurrentPage = 0;
    private RefreshLayout mRefreshLayout;

    private ListView Policylist;
    private mypxr_Adapter mypxr_Adapter;
    public ArrayList<single_cost_list_info> cost_list;

    /**
     * Replaced by each successful cost reply; its rule id is copied into rule_id.
     */
    public single_train_info trainInfo = new single_train_info();
    /**
     * Replaced by each successful student-information reply and used to fill the header views.
     */
    private studentClassTimeInfo studentInfo = new studentClassTimeInfo();

    public ImageView head_image;
    public TextView nickname_tv;
    public TextView keci_tv;
    public TextView time_tv;//有效期

    /**
     * Id of the rule article opened from rule_into. It is null until the first successful cost
     * reply sets it.
     */
    private String rule_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_mypxr_activity);
        PrepareComponents();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)  //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black) //修改flyme OS状态栏字体颜色
                .init();

        SetAppTitle("我的培训日");
        initView();
        // Both requests start one after the other, and neither waits for the other.
        getData();
        setData();

    }


    private void initView() {

        head_image = findViewById(R.id.head_image);
        nickname_tv = findViewById(R.id.nickname_tv);
        keci_tv = findViewById(R.id.keci_tv);
        time_tv = findViewById(R.id.time_tv);

        // rule_into is the only click target that onClick below handles.
        LinearLayout rule_into = findViewById(R.id.rule_into);
        rule_into.setOnClickListener(this);

        // cost_list is the adapter's backing list. It is created once here and later cleared and
        // refilled in place.
        cost_list = new ArrayList<>();
        mRefreshLayout = (RefreshLayout) findViewById(R.id.jigou_refresh);
        Policylist = findViewById(R.id.policylist);
        mypxr_Adapter = new mypxr_Adapter(this, cost_list);
        Policylist.setAdapter(mypxr_Adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                strCurrentPage = 0;
                setData();
                getData();
                // The spinner stops as soon as both requests are sent, before either reply
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
    }

    private void setData() {
        // Only this request shows the progress dialog, and only RequestCommunityHandler closes it.
        // The student-information request runs without a dialog.
        showProgressDialog("", "");
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.optmap.put("ctlname", "train_student_cost");
        getJsonBase.optmap.put("method", "getCost");
        getJsonBase.dataHandler = RequestCommunityHandler;
        getJsonBase.RunDataAsync();
    }

    private void getData() {
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("ctlname", "train_student_information");
        getJsonBase.optmap.put("method", "getStudentinfo");
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.dataHandler = getStudentInfoHandler;
        getJsonBase.RunDataAsync();
    }


    /**
     * Handles the cost reply on the activity's thread. An arg1 of 0 with a body means a JSON
     * string, parsed as single_base_info of single_train_info. A "succ" status replaces the list
     * contents and refreshes rule_id; any other status shows the server's message.
     */
    private Handler RequestCommunityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info baseInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_train_info>>() {
                        });

                        if ("succ".equals(baseInfo.getStatus())) {
                            cost_list.clear();
                            trainInfo = (single_train_info) baseInfo.getData();
                            // A null cost list leaves the list empty after the clear above.
                            if (trainInfo.getCost_list() != null) {
                                cost_list.addAll(trainInfo.getCost_list());
                            }

                            rule_id = trainInfo.getRule_id();
                            mypxr_Adapter.notifyDataSetChanged();
                        } else {
                            Tools.ShowToast(baseInfo.getMsg());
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
     * Handles the student-information reply in the same way, parsing the body as single_base_info
     * of studentClassTimeInfo. On success it fills the header views; otherwise it shows the
     * server's message or a generic "system error" toast.
     */
    private Handler getStudentInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info baseInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<studentClassTimeInfo>>() {
                        });

                        if ("succ".equals(baseInfo.getStatus())) {
                            studentInfo = (studentClassTimeInfo) baseInfo.getData();

                            RequestOptions options = new RequestOptions();
                            // The avatar is circle-cropped, and the same placeholder drawable is
                            // shown while it loads and if the load fails.
                            options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
                            Glide.with(mem_mypxr_activity.this).load(studentInfo.getHead_img()).apply(options).into(head_image);

                            nickname_tv.setText(studentInfo.getStudent_name());
                            // The labels read "remaining classes:" and "valid until:", followed by
                            // the raw server values.
                            keci_tv.setText("剩余课次：" + studentInfo.getRemaining_classes());
                            time_tv.setText("有效期：" + studentInfo.getExpire_time());

                        } else {
                            Tools.ShowToast(baseInfo.getMsg());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rule_into:
                // Passes whatever rule_id the latest cost reply set to StarWeb to open the
                // article.
                StarWeb.getStarWeb(mem_mypxr_activity.this).initArticle(rule_id);
                break;
        }
    }
}
