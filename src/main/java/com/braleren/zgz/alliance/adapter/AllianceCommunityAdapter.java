/*
 * Lists community categories, one row per AllianceCommunityTypeBean showing its name and count.
 * Tapping a row's look_community_type view opens RelatedCommunityActivity with that row's cat_id
 * as the "cat_id" extra. The list is held by reference, so whoever owns it changes it and then
 * notifies the adapter.
 */
package com.braleren.zgz.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.RelatedCommunityActivity;
import com.braleren.zgz.alliance.bean.AllianceCommunityTypeBean;

import java.util.ArrayList;

public class AllianceCommunityAdapter extends BaseAdapter {
    private ArrayList<AllianceCommunityTypeBean> mData;
    private Context mContext;
    /**
     * Holds only the view from the row bound most recently. Each click listener captures its own
     * item, so no listener reads this field.
     */
    private LinearLayout look_community_type;

    public AllianceCommunityAdapter(Context context, ArrayList<AllianceCommunityTypeBean> vector) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AllianceCommunityTypeBean item = mData.get(position);
        // A fresh row is inflated on every call, and convertView is never reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.alliance_community_type_item, parent, false);
        TextView type_name = (TextView) convertView.findViewById(R.id.community_cat_type);
        TextView community_num = (TextView) convertView.findViewById(R.id.alliance_community_num);
        type_name.setText(item.getCat_name());
        community_num.setText(item.getCount());
        look_community_type = (LinearLayout) convertView.findViewById(R.id.look_community_type);
        look_community_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final and captured for each row separately, so every row opens its own
                // category.
                Intent intent = new Intent(mContext, RelatedCommunityActivity.class);
                intent.putExtra("cat_id", item.getCat_id());//传递的参数
                ActivityUtils.startActivity(intent);
            }
        });
        return convertView;
    }
}
