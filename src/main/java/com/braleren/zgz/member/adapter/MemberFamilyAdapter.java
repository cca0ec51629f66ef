/*
 * Lists a user's family members with buttons to edit or delete each one. Every row is newly
 * inflated and shows a round avatar and the relationship. A managing parent's row hides the delete
 * button and shows a manager icon instead. Tapping delete stores that row's invitation id in a
 * field and asks for confirmation in a dialog. On confirm the adapter sends a delInvitationMember
 * request, and the reply goes to a Handler. On success the Handler posts two EventBus events. When
 * the list held a single member it also closes the family screens and opens
 * member_fragment_activity.
 */
package com.braleren.zgz.member.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.MemberFamilyActivity;
import com.braleren.zgz.member.activity.MemberFamilyEditActivity;
import com.braleren.zgz.member.activity.invitefamily.MemberFamilyTeamActivity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.bean.MemberFamilyBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MemberFamilyAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MemberFamilyBean> mData;
    private LinearLayout member_family_del;
    /**
     * Set to "del" when a getView call sees a one-item list, and cleared when it sees a larger
     * list.
     */
    private String positions = "";
    /**
     * Invitation id of the row whose delete button was tapped last. The dialog's confirm button
     * reads it, so it must be set before the dialog opens.
     */
    private String delInvitation_item_id;

    public MemberFamilyAdapter(ArrayList<MemberFamilyBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows read their bean straight from mData.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MemberFamilyBean memberFamilyBean = mData.get(i);
        // Recomputed on every bind from the current size. For example, when mData.size() is 1 it
        // becomes "del", and a successful delete then also leaves the family screens. With two or
        // more members it is cleared. It holds the size seen at the last bind, not the size at the
        // time of the request.
        if (mData.size()==1) {
            positions="del";
        } else {
            positions="";
        }
        // The recycled view is ignored and a new row is inflated each time, so the visibility
        // changes below never carry over from another member's row.
        view = LayoutInflater.from(mContext).inflate(R.layout.member_family_item, viewGroup, false);
        ImageView head_img = (ImageView) view.findViewById(R.id.head_img);
        TextView guardians_relationship = (TextView) view.findViewById(R.id.guardians_relationship);
        ImageView edit = (ImageView) view.findViewById(R.id.edit);
        ImageView delete = (ImageView) view.findViewById(R.id.delete);
        ImageView manager_img = (ImageView) view.findViewById(R.id.manager_img);
        Glide.with(mContext).load(memberFamilyBean.getHead_img()).apply(new RequestOptions().circleCrop()).into(head_img);
        guardians_relationship.setText(memberFamilyBean.getGuardians_relationship());
        // Only managing parents get these changes; other rows keep the layout's own visibility for
        // both icons.
        if ("managing_parents".equals(memberFamilyBean.getMember_of_family_type())) {
            delete.setVisibility(View.GONE);
            manager_img.setVisibility(View.VISIBLE);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MemberFamilyEditActivity.class);
                intent.putExtra("invitation_item_id", memberFamilyBean.getInvitation_item_id());
                intent.putExtra("phone", memberFamilyBean.getPhone());
                intent.putExtra("member_of_family_type", memberFamilyBean.getMember_of_family_type());
                intent.putExtra("guardians_relationship", memberFamilyBean.getGuardians_relationship());
                intent.putExtra("head_img", memberFamilyBean.getHead_img());
                mContext.startActivity(intent);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before the dialog opens, so the confirm callback deletes this row and not
                // one tapped earlier.
                delInvitation_item_id = memberFamilyBean.getInvitation_item_id();
                String qu = "取消";
                String que = "确定";
                Mydialog("确定要删除么？", qu, que);
            }
        });
        return view;
    }

    /**
     * The left button and the close icon only dismiss the dialog. The right button sends the
     * delete request for delInvitation_item_id and then dismisses.
     */
    private void Mydialog(String sm, String qu, String que) {
        new MyDialog(mContext, R.style.MyDialog, sm, qu, que, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                getupdateRequest(delInvitation_item_id);
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void getupdateRequest(String delInvitation_item_id) {
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("ctlname", "memberoffamily_invitation");
        getJsonBase.optmap.put("method", "delInvitationMember");
        //invitation_item_id  需要删除数据的id
        getJsonBase.optmap.put("invitation_item_id", delInvitation_item_id);
        getJsonBase.dataHandler = getupdateRequestMemberHandler;
        getJsonBase.RunDataAsync();
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * adapter. An arg1 of 0 means a reply arrived, with the JSON text in msg.obj. Any other arg1,
     * or an exception while parsing, shows the same system error toast. An arg1 of 0 with a null
     * obj shows nothing.
     */
    private Handler getupdateRequestMemberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        String result = (String) msg.obj;
                        single_base_info<String> signResult = JSON.parseObject(result, new TypeReference<single_base_info<String>>() {
                        });

                        // Any status other than "succ" shows the server's msg text instead.
                        if ("succ".equals(signResult.getStatus())) {
                            // This branch runs only when the list held one member and the adapter
                            // lives in MemberFamilyActivity. Both family screens are then finished
                            // through their static instances, member_fragment_activity is started
                            // and the current screen closes.
                            if ("del".equals(positions)){
                                if (MemberFamilyActivity.class.isInstance(mContext)) {
                                    Intent intent = new Intent(mContext, member_fragment_activity.class);
                                    // A static instance is null once its screen is destroyed.
                                    if (member_fragment_activity.instance != null) {
                                        member_fragment_activity.instance.finish();
                                    }
                                    if (MemberFamilyTeamActivity.instance != null) {
                                        MemberFamilyTeamActivity.instance.finish();
                                    }
                                    ActivityUtils.startActivity(intent);
                                    //activity栈中pop删除的activity
                                    ((MemberFamilyActivity) mContext).finish();
                                }
                            }
                            //刷新标记
                            EventBus.getDefault().post(new MessageEvent("", "sx"));
                            // Both events are posted on every success, whether or not the screens
                            // above were closed.
                            EventBus.getDefault().post(new MessageEvent("", "delete_families"));
                            Tools.ShowToast("删除成功");
                        } else {
                            Tools.ShowToast(signResult.getMsg());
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
}
