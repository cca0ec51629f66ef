/*
 * Shows a child's family team: six fixed slots for the leading members and a scrolling list of
 * other invitations, each filled by its own server request. onCreate fires getData, whose reply in
 * typeHandler fills mData and draws the slots through init1 and drawingPages, and getOtherMembers,
 * whose reply in otherMembersHandler fills mInfo and builds the list in PreparePullListView. Empty
 * slots open InviteFamliy with that slot's details, list items open ReintiveFamily, and
 * pull-to-refresh repeats both requests. While registered with EventBus, between onCreate and
 * onDestroy, four event actions also trigger both reloads.
 */
package com.braleren.zgz.member.activity.invitefamily;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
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
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.MemberFamilyActivity;
import com.braleren.zgz.member.activity.invitefamily.adapter.OtherMembersListAdapter;
import com.braleren.zgz.member.activity.invitefamily.bean.MemberFamilyTeamBean;
import com.braleren.zgz.member.activity.invitefamily.bean.ReturnMemberFamilyTeamBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberFamilyTeamActivity extends AbstractCwdtActivity {

    /**
     * Holds the most recently created instance; it is set in onCreate and cleared in onDestroy.
     */
    public static MemberFamilyTeamActivity instance = null;
    private RefreshLayout mRefreshLayout = null;
    private ListView PhraseList;
    private OtherMembersListAdapter mOtherMembersListAdapter = null;
    /**
     * Leading members for the six slots, replaced by each successful getData reply and read at
     * indexes 0 to 5 by init1.
     */
    private ArrayList<MemberFamilyTeamBean> mData = new ArrayList<>();
    /**
     * Invitation list handed to the adapter; PreparePullListView points this field at a new empty
     * list right after giving the filled one away.
     */
    private ArrayList<MemberFamilyTeamBean> mInfo = new ArrayList<>();

    private LinearLayout invite_family_members;
    private boolean isRefresh = false;
    /**
     * Last getData reply; supplies student_id for slot taps and, once set, for list taps.
     */
    private ReturnMemberFamilyTeamBean returnData;
    private TextView subbutton;
    /**
     * "normal" shows a progress dialog around getOtherMembers and "pull" skips it. Once a pull
     * sets it, nothing in this class sets it back, so later reloads, event-driven ones included,
     * also run without the dialog.
     */
    private String loadingType = "normal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_family_team);
        // Paired with unregister in onDestroy; while registered, Event reloads on matching actions
        // even when this screen is in the background.
        EventBus.getDefault().register(this);
        PrepareComponents();
        instance = this;
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("家庭成员");
        initView();
        //家庭成员信息
        getData();
        getOtherMembers();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the static reference only when it still points at this instance, so destroying an
        // older copy does not drop a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        invite_family_members = (LinearLayout) findViewById(R.id.invite_family_members);
        invite_family_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened without extras, so InviteFamliy starts with its default relationship
                // label.
                Intent intent = new Intent(MemberFamilyTeamActivity.this, InviteFamliy.class);
                startActivity(intent);
            }
        });
        subbutton = (TextView) findViewById(R.id.subbutton);
        subbutton.setText("成员管理");
        subbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MemberFamilyTeamActivity.this, MemberFamilyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Draws mData positions 0 to 5 into the views whose ids end in 1 to 6. mData needs at least
     * six entries: a shorter list makes drawingPages throw partway, after the earlier slots are
     * drawn, and typeHandler's catch shows the error toast.
     */
    private void init1() {
        int position = 0;
        TextView guardians_relationship = (TextView) findViewById(R.id.guardians_relationship1);
        RelativeLayout head_image = (RelativeLayout) findViewById(R.id.head_image1);
        ImageView headImg = (ImageView) findViewById(R.id.head_img1);
        ImageView corner_marker = (ImageView) findViewById(R.id.corner_marker1);
        drawingPages(position, guardians_relationship, headImg, corner_marker, head_image);
        position = 1;
        guardians_relationship = (TextView) findViewById(R.id.guardians_relationship2);
        head_image = (RelativeLayout) findViewById(R.id.head_image2);
        headImg = (ImageView) findViewById(R.id.head_img2);
        corner_marker = (ImageView) findViewById(R.id.corner_marker2);
        drawingPages(position, guardians_relationship, headImg, corner_marker, head_image);
        position = 2;
        guardians_relationship = (TextView) findViewById(R.id.guardians_relationship3);
        head_image = (RelativeLayout) findViewById(R.id.head_image3);
        headImg = (ImageView) findViewById(R.id.head_img3);
        corner_marker = (ImageView) findViewById(R.id.corner_marker3);
        drawingPages(position, guardians_relationship, headImg, corner_marker, head_image);
        position = 3;
        guardians_relationship = (TextView) findViewById(R.id.guardians_relationship4);
        head_image = (RelativeLayout) findViewById(R.id.head_image4);
        headImg = (ImageView) findViewById(R.id.head_img4);
        corner_marker = (ImageView) findViewById(R.id.corner_marker4);
        drawingPages(position, guardians_relationship, headImg, corner_marker, head_image);
        position = 4;
        guardians_relationship = (TextView) findViewById(R.id.guardians_relationship5);
        head_image = (RelativeLayout) findViewById(R.id.head_image5);
        headImg = (ImageView) findViewById(R.id.head_img5);
        corner_marker = (ImageView) findViewById(R.id.corner_marker5);
        drawingPages(position, guardians_relationship, headImg, corner_marker, head_image);
        position = 5;
        guardians_relationship = (TextView) findViewById(R.id.guardians_relationship6);
        head_image = (RelativeLayout) findViewById(R.id.head_image6);
        headImg = (ImageView) findViewById(R.id.head_img6);
        corner_marker = (ImageView) findViewById(R.id.corner_marker6);
        drawingPages(position, guardians_relationship, headImg, corner_marker, head_image);
    }

    /**
     * A slot with no invitation_item_id is empty: it gets the placeholder avatar, an add badge and
     * a tap that opens the invite screen. Otherwise the member's head_img is loaded as a circle,
     * and a manager badge shows only for the type "managing_parents".
     */
    private void drawingPages(final int position, TextView guardians_relationship, ImageView headImg, ImageView corner_marker, RelativeLayout head_image) {
        guardians_relationship.setText(mData.get(position).getGuardians_relationship());
        // Hidden first so each redraw starts without a badge; the branches below turn it back on
        // where they need it.
        corner_marker.setVisibility(View.GONE);
        if (mData.get(position).getInvitation_item_id() == null) {
            corner_marker.setVisibility(View.VISIBLE);
            if ("1".equals(mData.get(position).getSex())) {
                headImg.setImageDrawable(getResources().getDrawable(R.drawable.zhanwei_touxiang));
            } else {
                headImg.setImageDrawable(getResources().getDrawable(R.drawable.zhanwei_touxiang));
            }
            corner_marker.setImageDrawable(getResources().getDrawable(R.drawable.invition_add));
            head_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final, so each listener keeps the slot index it was built for.
                    jumpPage(position);
                }
            });
        } else {
            RequestOptions options = new RequestOptions()
                    .circleCrop();
            Glide.with(this).load(mData.get(position).getHead_img()).apply(options).into(headImg);
            if ("managing_parents".equals(mData.get(position).getMember_of_family_type())) {
                corner_marker.setVisibility(View.VISIBLE);
                corner_marker.setImageDrawable(getResources().getDrawable(R.drawable.manager));
            }
        }
    }

    /**
     * Packs the slot's details and the reply's student_id; InviteFamliy, as shown, reads only
     * guardians_relationship from them to preset its label. returnData is already set here because
     * slots are only drawn after a successful getData reply.
     */
    private void jumpPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("guardians_relationship", mData.get(position).getGuardians_relationship());
        bundle.putString("phone", mData.get(position).getPhone());
        bundle.putString("invitation_item_id", mData.get(position).getInvitation_item_id());
        bundle.putString("invitation_status_text", mData.get(position).getInvitation_status_text());
        bundle.putString("head_img", mData.get(position).getHead_img());
        bundle.putString("student_id", returnData.getStudent_id());
        Intent intent1 = new Intent(MemberFamilyTeamActivity.this, InviteFamliy.class);
        intent1.putExtras(bundle);
        startActivity(intent1);
    }

    /**
     * Fetches the leading-member list for the shared student_id; the reply goes to typeHandler.
     */
    private void getData() {
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "memberoffamily_invitation_item");
        getJsonBase.optmap.put("method", "getleadingMemberList");
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.dataHandler = typeHandler;
        getJsonBase.RunDataAsync();
    }

    private Handler typeHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 != 0) {
                    // On a failed request the invitation list is hidden. PhraseList is assigned
                    // only in PreparePullListView, so before the first successful list reply this
                    // call throws and the catch shows the error toast instead.
                    PhraseList.setVisibility(View.GONE);
                } else if (msg.obj != null) {
                    String jsonString = (String) msg.obj;
                    single_base_info<ReturnMemberFamilyTeamBean> mBack;
                    mBack = JSON.parseObject(jsonString, new TypeReference<single_base_info<ReturnMemberFamilyTeamBean>>() {
                    });
                    switch (mBack.getStatus()) {
                        case "succ":
                            returnData = mBack.getData();
                            // Redraws only when the reply has data whose toString is not the text
                            // "null"; otherwise the slots keep their last content.
                            if (returnData != null && !"null".equals(returnData.toString())) {
                                mData = returnData.getList();
                                init1();
                            }
                            break;
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000004":
                        case "e000005":
                            //接口报错信息
                            Tools.ShowToast(mBack.getMsg());
                            break;
                        case "e000009":
                            Tools.ShowToast(MemberFamilyTeamActivity.this.getResources().getString(R.string.pop_loading));
                            break;
                        default:
                            //未知错误
                            Tools.ShowToast(MemberFamilyTeamActivity.this.getResources().getString(R.string.pop_unknown));
                            break;
                    }
                }
            } catch (Exception ex) {
                Tools.ShowToast(MemberFamilyTeamActivity.this.getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /*列表初始化*/
    private void PreparePullListView() {
        // Runs on each successful getInvitationList reply and builds a new adapter and new
        // listeners over the list just stored in mInfo. Pull-to-refresh therefore only works after
        // the first such reply.
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        PhraseList = (ListView) findViewById(R.id.naming_list);
        mOtherMembersListAdapter = new OtherMembersListAdapter(this, mInfo);
        PhraseList.setAdapter(mOtherMembersListAdapter);
        // The adapter keeps the list passed to it above. This line only repoints the field, and
        // the next reply assigns mInfo again before rebuilding.
        mInfo = new ArrayList<>();
        //跳转分页
        mOtherMembersListAdapter.setOnItemUseClickListener(new OtherMembersListAdapter.onItemUseListener() {
            @Override
            public void onUseClick(String head_img, String guardians_relationship, String invitation_status_text, String phone, String invitation_item_id) {
                Bundle bundle = new Bundle();
                bundle.putString("head_img", head_img);
                bundle.putString("guardians_relationship", guardians_relationship);
                bundle.putString("invitation_status_text", invitation_status_text);
                bundle.putString("phone", phone);
                bundle.putString("invitation_item_id", invitation_item_id);
                // returnData comes from the getData reply. The list can appear before that reply;
                // until then the shared student_id, which getData sends, is passed instead.
                bundle.putString("student_id", returnData != null ? returnData.getStudent_id() : (String) GlobalData.getSharedData("student_id"));
                Intent intent = new Intent(MemberFamilyTeamActivity.this, ReintiveFamily.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Both requests are re-sent with loadingType "pull". finishRefresh runs at once, before
        // the async replies arrive.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                loadingType = "pull";
                getData();
                getOtherMembers();
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Fetches the invitation list for the shared student_id; the reply goes to
     * otherMembersHandler.
     */
    private void getOtherMembers() {
        if("normal".equals(loadingType)){
            showProgressDialog("",getString(R.string.pop_loading));
        }
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", "memberoffamily_invitation_item");
        getJsonBase.optmap.put("method", "getInvitationList");
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.dataHandler = otherMembersHandler;
        getJsonBase.RunDataAsync();
    }

    /*加载网络信息*/
    private Handler otherMembersHandler = new Handler() {
        public void handleMessage(Message msg) {

            // Repeats the check made when the request was sent, so the dialog is closed only in
            // the mode that opened it.
            if("normal".equals(loadingType)){
                closeProgressDialog();
            }

            try {
                // A failed request, with a non-zero arg1, is ignored here without any message.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String jsonString = (String) msg.obj;
                        single_base_info<ReturnMemberFamilyTeamBean> mBack;
                        mBack = JSON.parseObject(jsonString, new TypeReference<single_base_info<ReturnMemberFamilyTeamBean>>() {
                        });
                        switch (mBack.getStatus()) {
                            case "succ":
                                // This local shadows the field mData: it is the whole reply bean,
                                // and the slot list is left untouched.
                                ReturnMemberFamilyTeamBean mData = mBack.getData();
                                if (mData != null && !"null".equals(mData.toString())) {
                                    // A reply without a list keeps the current adapter and mInfo.
                                    if (mData.getList() != null) {
                                        mInfo = mData.getList();
                                        PreparePullListView();
                                    }
                                }
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                            case "e000005":
                                //接口报错信息
                                Tools.ShowToast(mBack.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(MemberFamilyTeamActivity.this.getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                //未知错误
                                Tools.ShowToast(MemberFamilyTeamActivity.this.getResources().getString(R.string.pop_unknown));
                                break;

                        }
                    }
                }
            } catch (Exception ex) {
                Tools.ShowToast(MemberFamilyTeamActivity.this.getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * Delivered on the main thread. Each of the four actions, including "invite_families" posted
     * by InviteFamliy after a successful invite, reloads both lists, and any other action is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if("preservation".equals(event.getAction())){
            getOtherMembers();
            getData();
        }
        if("delete_families".equals(event.getAction())){
            getOtherMembers();
            getData();
        }
        if("invite_families".equals(event.getAction())){
            getOtherMembers();
            getData();
        }
        if("invite_again".equals(event.getAction())){
            getOtherMembers();
            getData();
        }
    }


}
