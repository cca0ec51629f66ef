/*
 * Feeds a ListView with one row per CoachStudentListBean, showing name, phone, the reduce_classes
 * value and a round head image loaded by Glide. The list comes from the constructor or from
 * setList, and getView binds each row by position from that list.
 */
package com.braleren.zgz.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.CoachAttendClassTimeBean;
import com.braleren.zgz.coach.bean.CoachStudentListBean;

import java.util.ArrayList;

public class CoachStudentListAdapter extends CustomListViewAdatpter {
    private ArrayList<CoachAttendClassTimeBean> list1;
    /**
     * Rows come only from this list. getCount, getItem and getView index into it directly, so it
     * must be non-null before the ListView asks for rows.
     */
    private ArrayList<CoachStudentListBean> list; //ListView上显示的集合
    public ArrayList<CoachStudentListBean> getList() {
        return list;
    }

    public void setList(ArrayList<CoachStudentListBean> list) {
        this.list = list;
        // Cached views are dropped before the refresh so rows are rebuilt from the new list rather
        // than the old one.
        this.clearCacheViews();
        this.notifyDataSetChanged();
    }
    public CoachStudentListAdapter(Context context,ArrayList<CoachStudentListBean> list) {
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
        // Uses a cached view for this position when the base class has one, and otherwise inflates
        // the student item layout. All three text fields and the image are set again in both
        // cases.
        convertView = this.getCacheView(position);
        CoachStudentListBean bean = list.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coach_class_detail_student_item, null);
        }
        TextView student_name=convertView.findViewById(R.id.student_name);
        student_name.setText(bean.getStudent_name());
        TextView phone=convertView.findViewById(R.id.phone);
        phone.setText(bean.getPhone());
        TextView reduce_classes=convertView.findViewById(R.id.reduce_classes);
        reduce_classes.setText(bean.getReduce_classes());
        ImageView student_headimage=convertView.findViewById(R.id.student_headimage);
        // The head image is circle-cropped, and img_place is shown while loading and again if the
        // load fails.
        RequestOptions requestOptions =  RequestOptions.circleCropTransform()
                .error(R.drawable.img_place)
                .placeholder(R.drawable.img_place);
        Glide.with(context)
                .load(bean.getStudent_headimage())
                .apply(requestOptions)
                .into(student_headimage);

        // 设置控件相关信息
        convertView.setTag(bean);
        // The returned row carries its bean as its tag, so code holding only the view can reach
        // the student's data.
        return convertView;
    }

}
