/*
 * Feeds a ListView with one row per CoachAttendClassTimeBean, showing its class times and plan
 * name. The list comes from the constructor or from setList, and getView binds each row by
 * position from that same list.
 */
package com.braleren.zgz.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.CoachAttendClassTimeBean;

import java.util.ArrayList;

public class CoachAttendClassTimeAdapter extends CustomListViewAdatpter {
    /**
     * The adapter keeps the caller's list itself rather than a copy, so getCount and getView read
     * whatever it holds at the time they are called.
     */
    private ArrayList<CoachAttendClassTimeBean> list; //ListView上显示的集合
    public ArrayList<CoachAttendClassTimeBean> getList() {
        return list;
    }

    public void setList(ArrayList<CoachAttendClassTimeBean> list) {
        this.list = list;
        // The base class's cached views are cleared before the refresh is announced, so the next
        // getView calls rebuild rows from the new list.
        this.clearCacheViews();
        this.notifyDataSetChanged();
    }
    public CoachAttendClassTimeAdapter(Context context,ArrayList<CoachAttendClassTimeBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view from the base class's cache is tried first, and a new row is inflated only when
        // that returns null. Both text fields are set again either way, and the bean is stored as
        // the row's tag.
        convertView = this.getCacheView(position);
        CoachAttendClassTimeBean bean = list.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coach_class_detail_time_item, null);
        }
        TextView class_times=convertView.findViewById(R.id.class_times);
        class_times.setText(bean.getClass_times());
        TextView plan_name=convertView.findViewById(R.id.plan_name);
        plan_name.setText(bean.getPlan_name());

        // 设置控件相关信息
        convertView.setTag(bean);
        return convertView;
    }

}
