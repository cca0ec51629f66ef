/*
 * Shows organ data rows: each organDataListBean gives a name, a leader and three counts. Tapping
 * the phone icon opens a MyDialog that asks before calling, and its right button opens the dialer.
 * The phone field is shared between getView and the dialog listener, so it carries the number of
 * the row that was tapped.
 */
package com.braleren.zgz.alliance.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renvora.plat.activity.MyDialog;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.bean.organDataListBean;

import java.util.ArrayList;

public class OrganDataAdapter extends BaseAdapter {
    private ArrayList<organDataListBean> mData;
    private Context mContext;
    /**
     * One field for all rows. getView sets it to each bound row's number, so it holds the last
     * bound row until a phone tap sets it to the tapped row, and that tapped number is what the
     * dialer receives.
     */
    private String phone;

    public OrganDataAdapter(Context context, ArrayList<organDataListBean> vector) {
        this.mData = vector;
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
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final organDataListBean item = mData.get(position);
        // A new view is inflated on every call, and convertView is not reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.organ_information_item, parent, false);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView header = (TextView) convertView.findViewById(R.id.tv_header);
        TextView coach_num = (TextView) convertView.findViewById(R.id.coach_num);
        TextView sales_num = (TextView) convertView.findViewById(R.id.sales_num);
        TextView student_num = (TextView) convertView.findViewById(R.id.student_num);
        ImageView img_phone = (ImageView) convertView.findViewById(R.id.img_phone);
        name.setText(item.getCommunity_name());
        header.setText(item.getCommunity_leader());
        coach_num.setText(item.getCoach_num());
        sales_num.setText(item.getSales_num());
        student_num.setText(item.getStudent_num());
        phone = item.getCommunity_phone();
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拨打的号码应是被点击条目的号码
                phone = item.getCommunity_phone();
                Mydialog("是否确定拨打" + item.getCommunity_phone(), "取消", "确定");
            }
        });
        // getItem returns null, so the row's bean is reachable from the view only through this
        // tag.
        convertView.setTag(item);//将数据对象设为tag
        return convertView;
    }

    /**
     * Builds a MyDialog with a title and two button labels. The left and close buttons only
     * dismiss it; the right button opens the dialer with phone and then dismisses.
     */
    private void Mydialog(String title, String left, String right) {
        //填好必备内容
        MyDialog dialog = new MyDialog(mContext, R.style.MyDialog, title, left, right,
                new MyDialog.DialogClickListener() {
                    @Override
                    public void onLeftBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(Dialog dialog) {

                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        ActivityUtils.startActivity(intent);

                        dialog.dismiss();
                    }

                    @Override
                    public void onguanbiBtnClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        //显示出来
        dialog.show();
    }

}
