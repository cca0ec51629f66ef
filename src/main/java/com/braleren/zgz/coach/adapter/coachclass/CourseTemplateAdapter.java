/*
 * Renders the course template choices as rows, each showing the template name and a radio image.
 * Which row looks selected depends on shared state: when Const.CLASS_TEMPLATE_DATA holds a
 * "plan_id", that id alone decides, and otherwise each bean's own checked_status does. Every
 * getView inflates a new row and sets the radio background in every branch.
 */
package com.braleren.zgz.coach.adapter.coachclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.coach.bean.CourseTemplateBean;

import java.util.ArrayList;

public class CourseTemplateAdapter extends BaseAdapter {
    private ArrayList<CourseTemplateBean> mData;
    private Context mContext;

    public CourseTemplateAdapter(Context context, ArrayList<CourseTemplateBean> data) {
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
        final CourseTemplateBean itemData = mData.get(position);
        final View item = LayoutInflater.from(mContext).inflate(R.layout.coach_class_course_plan_template_item, parent, false);

        TextView arrangeName = item.findViewById(R.id.arrange_plan_name);
        ImageView radio = item.findViewById(R.id.radio);
        arrangeName.setText(itemData.getCoursemould_name());
        //已选中的模板id
        String checkedId = Const.CLASS_TEMPLATE_DATA.get("plan_id");
        // With no stored plan_id, only the exact string "0" means unchecked, so any other
        // checked_status, including null, shows the row as checked. Example: with plan_id "5"
        // stored, only the row whose id is "5" shows radio_checked and all others radio_white,
        // whatever their checked_status.
        if (checkedId == null) {
            //是否初始化默认选中
            if ("0".equals(itemData.checked_status)) {
                radio.setBackgroundResource(R.drawable.radio_white);
            } else {
                radio.setBackgroundResource(R.drawable.radio_checked);
            }
        } else {
            //比较id
            if (checkedId.equals(itemData.getId())) {
                //选中
                radio.setBackgroundResource(R.drawable.radio_checked);
            } else {
                radio.setBackgroundResource(R.drawable.radio_white);
            }
        }
        // The bean is kept as the row's tag, since getItem returns null.
        item.setTag(itemData);
        return item;
    }


}
