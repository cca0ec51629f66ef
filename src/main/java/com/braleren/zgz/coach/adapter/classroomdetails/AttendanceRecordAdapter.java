/*
 * Lists attendance records, one row per AttendanceRecordBean, showing a circle-cropped head image,
 * the student's name and the attendance status text. The list passed to the constructor is kept as
 * given and read by position in getCount and getView.
 */
package com.braleren.zgz.coach.adapter.classroomdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.AttendanceRecordBean;

import java.util.ArrayList;

    public class AttendanceRecordAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<AttendanceRecordBean> mData;

        public AttendanceRecordAdapter(Context context, ArrayList<AttendanceRecordBean> data) {
            mData = data;
            mContext = context;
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
            final AttendanceRecordBean attendanceRecordBean = mData.get(position);
            // A new row is inflated on each call. Passing parent with false gives it the parent's
            // layout params without adding it to the parent, since the ListView adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coach_attendance_record_item_fragment, parent, false);

            ImageView image = (ImageView) convertView.findViewById(R.id.student_headimage);
            TextView name = (TextView) convertView.findViewById(R.id.student_name);
            TextView status = (TextView) convertView.findViewById(R.id.attendance_status);

            // Glide loads the head image with a circle crop, and the request is tied to mContext.
            Glide.with(mContext).load(attendanceRecordBean.getStudent_headimage())
                    .apply(new RequestOptions().circleCrop())
                    .into(image);
            // Both texts come straight from the bean with no formatting, so the status shows
            // exactly the string the bean holds.
            name.setText(attendanceRecordBean.getStudent_name());
            status.setText(attendanceRecordBean.getAttendance_status());


            return convertView;
        }
    }
