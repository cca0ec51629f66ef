/*
 * Lists students for roll call, showing each student's name, a second line chosen by flage, and
 * either a roll-call button or a status label chosen by the bean's status code. Pressing the
 * button opens NamingPopupActivity with the student's id and name, the row position and the
 * arrange_detail_id given at construction. Nothing in the adapter changes mData itself.
 */
package com.braleren.zgz.coach.adapter.classroomdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.classroomdetails.NamingPopupActivity;
import com.braleren.zgz.coach.bean.NamingBean;

import java.util.ArrayList;

    public class NamingAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<NamingBean> mData;
        /**
         * flage picks the second text line. "this_class" shows the mobile number, "other_class"
         * shows the class name, and any other value leaves the layout's own text.
         */
        private String flage;
        /**
         * Passed unchanged into the bundle of every popup launched from this list.
         */
        private String arrange_detail_id;

        public NamingAdapter(Context context, ArrayList<NamingBean> data, String flage, String arrange_detail_id) {
            mData = data;
            mContext = context;
            this.flage = flage;
            this.arrange_detail_id = arrange_detail_id;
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

        /**
         * position is final so the click listener created below can put it into the bundle.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final NamingBean namingBean = mData.get(position);
            // A new row is inflated on every call, so the visibility of naming and class_state
            // starts from the layout each time and is never left over from another student.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coach_naming_item_fragment, parent, false);

            TextView name = (TextView) convertView.findViewById(R.id.student_name);
            TextView mobile = (TextView) convertView.findViewById(R.id.mobile);
            TextView naming = (TextView) convertView.findViewById(R.id.naming);
            TextView class_state = (TextView) convertView.findViewById(R.id.class_state);

            name.setText(namingBean.getStudent_name());
            if ("this_class".equals(flage)) {
                mobile.setText(namingBean.getMobile());
            }
            if ("other_class".equals(flage)) {
                mobile.setText(namingBean.getClass_name());
            }

            // Status "0" shows the naming button. "1", "2" and "3" hide it and show class_state
            // with a fixed label for each code. Any other code leaves both views as the layout
            // defines them.
            if ("0".equals(namingBean.getStatus())) {
                naming.setVisibility(View.VISIBLE);
            }
            if ("1".equals(namingBean.getStatus())) {
                class_state.setText("请假");
                class_state.setVisibility(View.VISIBLE);
                naming.setVisibility(View.GONE);
            }
            if ("2".equals(namingBean.getStatus())) {
                class_state.setText("到课");
                class_state.setVisibility(View.VISIBLE);
                naming.setVisibility(View.GONE);
            }
            if ("3".equals(namingBean.getStatus())) {
                class_state.setText("缺课");
                class_state.setVisibility(View.VISIBLE);
                naming.setVisibility(View.GONE);
            }
            // The listener is set on every row, even when the button is hidden, and it acts only
            // when the button is visible.
            naming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击打开点名弹窗，选择点名状态
                    Bundle bundle = new Bundle();
                    bundle.putString("student_id", namingBean.getStudent_id());
                    bundle.putString("student_name", namingBean.getStudent_name());
                    // The index in mData of the row as it was when bound, so it matches the list
                    // only while the list is not reordered.
                    bundle.putInt("position", position);
                    bundle.putString("arrange_detail_id", arrange_detail_id);
                    // The Intent carries all four values as extras. The popup is started through
                    // ActivityUtils rather than directly through mContext.
                    Intent intent = new Intent(mContext, NamingPopupActivity.class);
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            });

            return convertView;
        }
    }
