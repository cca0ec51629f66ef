/*
 * Lists classes to choose from, each row showing the class name, its student count and a radio
 * image. A row shows radio_checked only when its class_id equals nowClassId, the id given at
 * construction; all other rows keep the layout's own radio look.
 */
package com.braleren.zgz.coach.adapter.coachstudent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.SelectClassBean;

import java.util.ArrayList;

public class SelectClassAdapter extends BaseAdapter {
    private ArrayList<SelectClassBean> mData;
    private String nowClassId;
    private Context mContext;

    /**
     * nowClassId must not be null, since getView calls equals on it for every row.
     */
    public SelectClassAdapter(Context context, ArrayList<SelectClassBean> data,String nowClassId) {
        mData = data;
        mContext = context;
        this.nowClassId=nowClassId;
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
        final SelectClassBean itemData = mData.get(position);
        // A new row is inflated on every call, so a row that does not match needs no reset of its
        // radio background.
        final View item = LayoutInflater.from(mContext).inflate(R.layout.coach_select_class_activity_item, parent, false);
        TextView className = item.findViewById(R.id.class_name);
        TextView studentCount = item.findViewById(R.id.student_count);
        ImageView radioButton = item.findViewById(R.id.radio_button);
        className.setText(itemData.getClass_name());
        studentCount.setText(itemData.getStudent_count());
        String class_id=itemData.getClass_id();
        if(nowClassId.equals(class_id)){
            radioButton.setBackgroundResource(R.drawable.radio_checked);
        }

        // The bean is kept as the row's tag, since getItem returns null.
        item.setTag(itemData);
        return item;
    }
}
