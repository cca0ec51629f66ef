/*
 * Lists the students of a class: each row shows name, phone, the reduce_classes value and a
 * round-cropped avatar loaded with Glide. A row comes from the base adapter's getCacheView when
 * that returns one and is inflated otherwise; either way every field is filled again. setList
 * swaps the backing list, clears the base class's view cache and then notifies the list, so the
 * next getView calls work from the new data.
 */
package com.braleren.zgz.coach.adapter.coachclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.CoachStudentListBean;

import java.util.ArrayList;

public class CoachClassDetailAdapter extends CustomListViewAdatpter {

    /**
     * Returns the same list object the adapter reads, so a caller that changes it must notify the
     * adapter itself.
     */
    public ArrayList<CoachStudentListBean> getList() {
        return list;
    }

    public void setList(ArrayList<CoachStudentListBean> list) {
        this.list = list;
        this.clearCacheViews();
        this.notifyDataSetChanged();
    }

    private ArrayList<CoachStudentListBean> list;

    public CoachClassDetailAdapter(Context context, ArrayList<CoachStudentListBean> list) {
        super(context);
        this.list = list;
    }

    /**
     * The list must not be null from construction on, since getCount and getView use it directly.
     */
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
        // A reused row is refilled exactly like a new one, so each text and image is set on every
        // call and nothing from another position stays visible.
        convertView = this.getCacheView(position);
        final CoachStudentListBean dataSet = list.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coach_class_detail_student_item, null);
        }
        TextView name = convertView.findViewById(R.id.student_name);//学生名称
        name.setText(dataSet.getStudent_name());
        TextView phone = convertView.findViewById(R.id.phone);//手机号码
        phone.setText(dataSet.getPhone());
        TextView reduceClass = convertView.findViewById(R.id.reduce_classes);//减课节数
        reduceClass.setText(dataSet.getReduce_classes());

        //设置头像
        ImageView imgHead = convertView.findViewById(R.id.student_headimage);
        // Glide loads the image into the ImageView asynchronously; circleCrop gives the avatar a
        // round shape.
        Glide.with(context)
                .load(dataSet.getStudent_headimage())
                .apply(new RequestOptions()
                        .circleCrop())
                .into(imgHead);

        convertView.setTag(dataSet);
        return convertView;
    }

}
