/*
 * Lists a coach's classes, one row per CoachClassBean, showing the class name, and the open date,
 * address and student count each after a label from string resources, plus the arrange-type text.
 * Each row has an edit button whose click bundles the class's identifiers and starts
 * CoachClassAddEditActivity in edit mode. The adapter reads the list passed to its constructor
 * directly, so getCount and getView reflect that list as it is at each call.
 */
package com.braleren.zgz.coach.adapter.coachclass;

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
import com.braleren.zgz.coach.activity.coachclass.CoachClassAddEditActivity;
import com.braleren.zgz.coach.bean.CoachClassBean;
import com.braleren.zgz.coach.bean.ReturnClassEditBean;

import java.util.ArrayList;
import java.util.Map;

public class CoachClassAdapter extends BaseAdapter {

    private ArrayList<CoachClassBean> mData;
    private Context mContext;
    private ReturnClassEditBean mReturnData;
    private Map<String, Object> baseMap;

    public CoachClassAdapter(Context context, ArrayList<CoachClassBean> data) {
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
        // Each call inflates a fresh row and ignores convertView, so nothing from an earlier
        // position can carry over into this row, at the cost of one inflation per call.
        final CoachClassBean itemData = mData.get(position);
        final View item = LayoutInflater.from(mContext).inflate(R.layout.coach_class_item, parent, false);
        TextView className = item.findViewById(R.id.class_name);
        TextView classOpenDate = item.findViewById(R.id.class_open_date);
        TextView classArrangType = item.findViewById(R.id.class_arrang_type);
        TextView classAddress = item.findViewById(R.id.class_address);
        TextView classStudentCount = item.findViewById(R.id.class_student_count);
        className.setText(itemData.getClass_name());
        // The label and value are joined by string concatenation, so a null start date would show
        // as the text "null" after the label; the same holds for address and student count below.
        classOpenDate.setText(this.mContext.getString(R.string.class_open_date) + itemData.getStart_date());
        classArrangType.setText(itemData.getArrang_type_text());
        classAddress.setText(this.mContext.getString(R.string.class_address) + itemData.getClass_address());
        classStudentCount.setText(this.mContext.getString(R.string.class_student_count) + itemData.getStudent_count());

        //编辑按钮
        TextView editBtn = item.findViewById(R.id.edit_btn);
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives from_type "edit", the class id and the raw arrange type
                // (not the display text) as intent extras.
                String class_id = itemData.getClass_id();
                Bundle bundle = new Bundle();
                bundle.putString("from_type", "edit");
                bundle.putString("class_id", class_id);
                bundle.putString("arrange_type", itemData.getArrang_type());

                //直接跳转至编辑页面
                Intent mIntent = new Intent(mContext, CoachClassAddEditActivity.class);
                mIntent.putExtras(bundle);
                ActivityUtils.startActivity(mIntent);
            }
        });

        // The row's tag carries its bean; since getItem returns null, the tag is the way shown
        // here to get from a row view back to its data.
        item.setTag(itemData);
        return item;
    }


}
