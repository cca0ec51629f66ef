/*
 * Adapter for a list view that shows one plan name per row, reading the list the caller passed in.
 */
package com.braleren.zgz.coach.adapter.coachclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.ClassPlanNameBean;

import java.util.ArrayList;

/**
 * Names of a class's course plans on the add/edit class screen, one row each.
 */
public class ClassPlanNameAdapter extends BaseAdapter {

    private ArrayList<ClassPlanNameBean> mData;
    private Context mContext;

    public ClassPlanNameAdapter(Context context, ArrayList<ClassPlanNameBean> data) {
        // The list is kept as given, so changes the caller makes show after notifyDataSetChanged.
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The server may send no plan list at all.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here; a list view asks only for positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call.
        View item = LayoutInflater.from(mContext).inflate(R.layout.coach_class_plan_name_item, parent, false);
        TextView planName = item.findViewById(R.id.plan_name);
        planName.setText(mData.get(position).getPlan_name());
        // The row's tag holds its bean, so a click handler can read the plan from the view.
        item.setTag(mData.get(position));
        return item;
    }
}
