/*
 * Builds the rows of a student list from StudentBean items, each inflated from member_student and
 * showing the student's name, sex and a round avatar loaded with Glide. The adapter only displays
 * data: it sets no click listeners and keeps the caller's list by reference.
 */
package com.braleren.zgz.member.activity.invitefamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.invitefamily.bean.StudentBean;

import java.util.ArrayList;

public class StudentMembersListAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller's later changes show up once the adapter is told to redraw.
     */
    private ArrayList<StudentBean> mData;

    private Context mContext;

    public StudentMembersListAdapter(Context context, ArrayList<StudentBean> datas) {
        mData = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when items are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        StudentBean itemData = mData.get(i);
        // A new row is inflated for each call and convertView is not reused, so every scroll
        // inflates again.
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_student, viewGroup, false);

        ImageView head_img = (ImageView) view.findViewById(R.id.head_img);
        ImageView corner_marker = (ImageView) view.findViewById(R.id.corner_marker);
        TextView student_name = (TextView) view.findViewById(R.id.student_name);
        TextView student_sex = (TextView) view.findViewById(R.id.student_sex);
        LinearLayout parting_line = (LinearLayout) view.findViewById(R.id.parting_line);
        LinearLayout list_item = (LinearLayout) view.findViewById(R.id.list_item);
        if (mData.size() > 0) {
            parting_line.setVisibility(View.VISIBLE);
        }
        student_name.setText(itemData.getStudent_name());
        student_sex.setText(itemData.getStudent_sex());
        // circleCrop makes the student's image round, matching the family-member rows.
        Glide.with(mContext).load(itemData.getStudent_img()).apply(new RequestOptions().circleCrop()).into(head_img);


        // The bean is stored as the tag, so a caller holding the row view can get the student
        // back.
        view.setTag(itemData);
        return view;
    }

}
