/*
 * Lets the signed-in member pick one of their children from a grid fetched from the server, then
 * opens FriendsInvite with invitation details for that child. onCreate finishes the open
 * member_fragment_activity, registers with EventBus, styles the status bar, finds the views, wires
 * the click handlers and requests the list. typeHandler stores the fetched list in mData and
 * builds the grid adapter through init1. The extras sent to FriendsInvite are the values last
 * received in Event from MessageEvent posts. Leaving by the back key or the top-left button starts
 * member_fragment_activity again, and onDestroy unregisters from EventBus and clears instance.
 */
package com.braleren.zgz.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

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
import com.braleren.zgz.member.activity.invitefamily.FriendsInvite;
import com.braleren.zgz.member.adapter.SelectChildAdapter;
import com.braleren.zgz.member.bean.ReturnSelectChildBean;
import com.braleren.zgz.member.bean.SelectChildBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectChildActivity extends AbstractCwdtActivity implements View.OnClickListener{

    /**
     * Controller and method names put into the request built by getData, along with the member's
     * login name.
     */
    private String ctlname = "memberoffamily_invitation";
    private String method = "getStudentInvitationList";
    //student_id,student_name,invitation_item_id,student_headimage,guardians_relationship,invitation_content
    private String getStudentId,getStudentName,getInvitationitemId,getGuardiansRelationship,getStudentHeadimage,getInvitationContent;
    /**
     * Replaced by the fetched list on a successful reply; init1 always builds the adapter from
     * whatever list this field holds at that moment.
     */
    private ArrayList<SelectChildBean> mData = new ArrayList<SelectChildBean>();

    //GridView 控件
    private GridView gridView;
    private SelectChildAdapter selectChildAdapter = null;

    private TextView txtAction;

    int  selectorPosition = 0;
    public static  SelectChildActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Finishes the member_fragment_activity that opened this screen.
        // member_fragment_activity.instance may be null here, for example after process death,
        // and then nothing is finished.
        if (member_fragment_activity.instance != null) {
            member_fragment_activity.instance.finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_select_child);
        // Other screens reach the live activity through instance. It holds the most
        // recently created one until that one is destroyed.
        instance = this;
        PrepareComponents();//cwdt初始化
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).init();
        ImmersionBar.with(this)                   //初始化，默认透明状态栏和黑色导航栏
                .statusBarColor(R.color.white)     //指定状态栏颜色
                .statusBarDarkFont(true)        //指定状态栏字体颜色深色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme os状态栏字体颜色
                .init();
        SetAppTitle("您要选择哪个孩子？");

        initView();
        initEvent();
        getData();
    }

    @Override
    public void onBackPressed() {
        // The system back behaviour runs first; member_fragment_activity, finished in onCreate, is
        // then started again so the user returns to it.
        super.onBackPressed();
        Intent intent = new Intent(this, member_fragment_activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Must match the register call in onCreate; without it EventBus would keep this destroyed
        // activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points to this activity, so a newer SelectChildActivity created
        // before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView(){
        gridView = (GridView) findViewById(R.id.select);
        txtAction = (TextView) findViewById(R.id.action);


    }

    /**
     * Runs on every successful reply and creates a new adapter and click listener each time,
     * replacing the previous ones on the grid.
     */
    private void init1(){
        //创建适配器
        selectChildAdapter = new SelectChildAdapter(mData,this);

        //绑定适配器
        gridView.setAdapter(selectChildAdapter);

        //注册子项点击监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override()
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped position is handed to the adapter's changeState and also kept in
                // selectorPosition.
                selectChildAdapter.changeState(position);
                selectorPosition = position;
            }

        });
    }

    private void initEvent(){
        txtAction.setOnClickListener(this);
        // Only this button sets Const.Memberoffamily_show to "false"; leaving through the back key
        // reopens member_fragment_activity without changing it.
        btn_TopLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.Memberoffamily_show = "false";
                Intent intent = new Intent(SelectChildActivity.this,member_fragment_activity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    //向服务器请求数据
    private void getData() {
        // The reply is handled by typeHandler.
        getJsonBase jbase = new getJsonBase();
        jbase.optmap.put("login_name", Const.login_name);
        jbase.optmap.put("ctlname", ctlname);
        jbase.optmap.put("method", method);
        jbase.dataHandler = typeHandler;
        jbase.RunDataAsync();
    }

    /**
     * 接收邀请信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if ("student_id".equals(messageEvent.getAction())) {
            getStudentId = messageEvent.getMessage().toString();
        }
        if ("student_name".equals(messageEvent.getAction())) {
            getStudentName = messageEvent.getMessage().toString();
        }
        if ("invitation_item_id".equals(messageEvent.getAction())) {
            getInvitationitemId = messageEvent.getMessage().toString();
        }
        if ("guardians_relationship".equals(messageEvent.getAction())) {
            getGuardiansRelationship = messageEvent.getMessage().toString();
        }
        if ("student_headimage".equals(messageEvent.getAction())) {
            getStudentHeadimage = messageEvent.getMessage().toString();
        }
        if ("invitation_content".equals(messageEvent.getAction())) {
            getInvitationContent = messageEvent.getMessage().toString();
        }
    }

    //处理服务器返回数据
    private Handler typeHandler = new Handler() {
        // Created while the activity is constructed on the main thread, so handleMessage runs
        // there and can change the grid's visibility.
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String jsonString = (String) msg.obj;
                        TypeReference<single_base_info<ReturnSelectChildBean>> JSONtemp
                                = new TypeReference<single_base_info<ReturnSelectChildBean>>() {
                        };
                        single_base_info<ReturnSelectChildBean> typelist = JSON.parseObject(jsonString, JSONtemp);
                        String status = typelist.getStatus();
                        switch (status) {
                            case "succ":
                                ReturnSelectChildBean selectChildBean = typelist.getData();
                                // A missing data object, or one whose text form is "null", hides
                                // the grid; init1 still runs with mData unchanged, the empty
                                // initial list on a first load.
                                if(selectChildBean == null || "null".equals(selectChildBean.toString())){
                                    gridView.setVisibility(View.GONE);
                                }else{
                                    mData = selectChildBean.getList();
                                    gridView.setVisibility(View.VISIBLE);
                                }
                                // Placed after both branches so the adapter is rebuilt whether or
                                // not the grid is shown.
                                init1();
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                            case "e000005":
                                // e000001 to e000005 show the server's own message; e000009 and
                                // unlisted statuses show fixed app strings instead.
                                Tools.ShowToast(typelist.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                }else{
                    // A message whose arg1 is not 0 hides the grid without any toast.
                    gridView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Malformed JSON or any error while handling the reply shows one generic error
                // text.
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Only txtAction is given this listener in initEvent, so clicks reach the default
            // branch only if another view is pointed here.
            case R.id.action:
                Intent intent = new Intent(SelectChildActivity.this, FriendsInvite.class);
                intent.putExtra("student_id", getStudentId);
                intent.putExtra("student_name", getStudentName);
                intent.putExtra("invitation_item_id", getInvitationitemId);
                intent.putExtra("guardians_relationship", getGuardiansRelationship);
                intent.putExtra("student_headimage",getStudentHeadimage);
                intent.putExtra("invitation_content", getInvitationContent);
                // bundle is created empty above, so this call adds no keys beyond the six extras
                // put just before.
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                break;
        }
    }
}
