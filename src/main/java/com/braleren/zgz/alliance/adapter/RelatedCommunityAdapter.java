/*
 * Lists related communities, filling each row with a community's name, type, leader and origin,
 * plus a call icon and a card area. A tap on the call icon stores that row's phone number in a
 * field shared by all rows and opens a confirm dialog. Confirming opens the dialer with that
 * number. A tap on the card opens OrganCardActivity with the row's login name. The dialog reads
 * the shared field when it is confirmed, so the last value written before that moment decides
 * which number is dialled.
 */
package com.braleren.zgz.alliance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renvora.plat.activity.MyDialog;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.bean.RelatedCommunityBean;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;

import java.util.ArrayList;

public class RelatedCommunityAdapter extends BaseAdapter {
    /**
     * The caller's list is held directly, so the row count follows its size. Changes to it show
     * after the adapter is notified.
     */
    private ArrayList<RelatedCommunityBean> mData;
    private Context mContext;
    /**
     * Only one value exists for all rows. It is written on every bind and on every call-icon tap,
     * and it is read when the dialog is confirmed.
     */
    private String community_phone;

    public RelatedCommunityAdapter(Context context, ArrayList<RelatedCommunityBean> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RelatedCommunityBean itemData = mData.get(position);
        // Each call inflates a new row view from the layout, with parent given for layout params
        // but not attached.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.alliance_related_community_item,parent,false);
        TextView communityName = convertView.findViewById(R.id.community_name);
        TextView communityType = convertView.findViewById(R.id.community_type);
        TextView communityLeader = convertView.findViewById(R.id.community_leader);
        ImageView callPhone = convertView.findViewById(R.id.call_phone);
        TextView origin = convertView.findViewById(R.id.origin);
        LinearLayout communityCard = convertView.findViewById(R.id.community_card);
        communityName.setText(itemData.getCommunity_name());
        communityType.setText(itemData.getCommunity_type());
        communityLeader.setText(itemData.getLeader());
        origin.setText(itemData.getOrigin());
        // Because every bound row writes here, after a scroll the field holds the phone number of
        // whichever row was bound last, not the one on screen under the finger.
        community_phone=itemData.getPhone();
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拨打的号码应为当前点击项的号码
                community_phone = itemData.getPhone();
                // The dialog text shows this row's number, with the cancel label on the left
                // button and the confirm label on the right.
                Mydialog("是否确定拨打"+itemData.getPhone(),"取消","确定");
            }
        });
        communityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrganCardActivity.class);
                // The card screen is told which community to show only through the login_name
                // extra.
                intent.putExtra("login_name",itemData.getLogin_name());
                ActivityUtils.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * 创建对话框
     */
    private void Mydialog(String content,String left,String right) {
        // The left button and the close control only dismiss the dialog. The right button dials
        // the number and then dismisses.
        MyDialog dialog = new MyDialog(mContext, R.style.MyDialog,
                content, left, right,
                new MyDialog.DialogClickListener() {

                    @Override
                    public void onLeftBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(Dialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The field is read at click time, so the value set by the most recent
                        // call-icon tap is used.
                        Uri data = Uri.parse("tel:" + community_phone);
                        intent.setData(data);
                        // ACTION_DIAL opens the dialer with the number filled in. The user still
                        // places the call there.
                        ActivityUtils.startActivity(intent);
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
