/*
 * Shows a coach's class records, one row per CoachRecordBean: class name, date, start and end
 * time, and class size next to max_student.
 */
package com.braleren.zgz.coach.adapter.recordclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.CoachRecordBean;

import java.util.ArrayList;

public class CoachRecordAdapter extends CustomListViewAdatpter {
    private ArrayList<CoachRecordBean> list;

    public ArrayList<CoachRecordBean> getList() {
        return list;
    }

    /**
     * Clearing the cached row views first keeps rows built for the old beans from being shown
     * again.
     */
    public void setList(ArrayList<CoachRecordBean> list) {
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }

    public CoachRecordAdapter(Context context, final ArrayList<CoachRecordBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must not be null here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view cached for this position is reused and only refilled. convertView is ignored.
        View view = getCacheView(position);
        final CoachRecordBean itemData = list.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.coach_record_item, null);
        }
        TextView class_name = view.findViewById(R.id.class_name);
        class_name.setText(itemData.getClass_name());
        TextView class_date = view.findViewById(R.id.class_date);
        class_date.setText(itemData.getClass_date());
        TextView class_stime = view.findViewById(R.id.class_stime);
        class_stime.setText(itemData.getClass_stime());
        TextView class_etime = view.findViewById(R.id.class_etime);
        // End time, class size and max_student each get a string resource in front. A null value
        // appears as the text "null", because string concatenation writes null that way.
        class_etime.setText(context.getString(R.string.dash) + itemData.getClass_etime());
        TextView class_size = view.findViewById(R.id.class_size);
        class_size.setText(context.getString(R.string.student_goto) + itemData.getClass_size());
        TextView max_student = view.findViewById(R.id.max_student);
        max_student.setText(context.getString(R.string.slant_line) + itemData.getMax_student());
        view.setTag(itemData);
        return view;
    }
}
