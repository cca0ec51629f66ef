/*
 * Shows a coach's students in one of two row layouts chosen by group status. A status of "0" gives
 * the waiting row with a set_class button; any other value gives the assigned row with class,
 * remaining classes, expiry and learning status, plus a change_class button. Whichever button
 * applies is held in setClass, labelled with the group status text and given a click handler that
 * opens SelectClassActivity. The handler branches on the clicked view's id, so the extras it sends
 * follow from the layout that was kept.
 */
package com.braleren.zgz.coach.adapter.coachstudent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.coachstudent.SelectClassActivity;
import com.braleren.zgz.coach.bean.CoachStudentBean;

import java.util.ArrayList;

public class CoachStudentAdapter extends BaseAdapter {

    private ArrayList<CoachStudentBean> mData;
    private Context mContext;

    public CoachStudentAdapter(Context context, ArrayList<CoachStudentBean> data) {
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
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        final CoachStudentBean itemData = mData.get(position);
        // The waiting layout is inflated first; for an assigned student it is replaced, and
        // setClass is repointed to the new layout's change_class view. A null group_status_id is
        // not "0", so it takes the assigned branch.
        View item = LayoutInflater.from(mContext).inflate(R.layout.coach_student_item_waitclass, parent, false);

        //布局视图
        TextView setClass = item.findViewById(R.id.set_class);

        //视图处理
        if (!"0".equals(itemData.getGroup_status_id())) {
            //已分班 item
            item = LayoutInflater.from(mContext).inflate(R.layout.coach_student_item_hasclass, parent, false);
            TextView learningStatus = item.findViewById(R.id.learning_status);
            TextView className = item.findViewById(R.id.class_name);
            TextView remainClass = item.findViewById(R.id.remain_class);
            TextView expireTime = item.findViewById(R.id.expire_time);
            remainClass.setText(this.mContext.getString(R.string.remain_class) + itemData.getRemaining_classes());
            expireTime.setText(this.mContext.getString(R.string.expire_time) + itemData.getExpire_time());
            learningStatus.setText(itemData.getLearning_status());
            className.setText(this.mContext.getString(R.string.attend_class) + itemData.getClass_name());

            TextView changeClass = item.findViewById(R.id.change_class);
            setClass = changeClass;
            // Learning status id "1" hides the change button; it still gets its text and listener
            // below but cannot be tapped while gone.
            if ("1".equals(itemData.getLearning_status_id())) {
                //正常
                changeClass.setVisibility(View.GONE);
            }
        }
        // These are looked up on whichever layout was kept, so both layouts must contain name and
        // phone views.
        TextView name = item.findViewById(R.id.name);
        TextView phone = item.findViewById(R.id.phone);
        name.setText(itemData.getStudent_name());
        phone.setText(itemData.getPhone());

        //按钮点击事件
        setClass.setText(itemData.getGroup_status());
        setClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // student_id is always sent; change_class adds the current class_id and set_class
                // adds order_id, each with a matching from_type.
                bundle.putString("student_id", itemData.getStudent_id());
                int id = v.getId();
                if (id == R.id.change_class) {
                    //转班
                    bundle.putString("class_id", itemData.getClass_id());
                    bundle.putString("from_type", "change_class");
                } else if (id == R.id.set_class) {
                    //编班
                    bundle.putString("order_id", itemData.getOrder_id());
                    bundle.putString("from_type", "set_class");
                } else {
                    //出现异常
                    Tools.ShowToast(CoachStudentAdapter.this.mContext.getString(R.string.pop_unknown));
                    return;
                }
                //跳转至班级选择页面
                Intent mIntent = new Intent(CoachStudentAdapter.this.mContext, SelectClassActivity.class);
                mIntent.putExtras(bundle);
                ActivityUtils.startActivity(mIntent);
            }
        });

        // The bean rides on the row's tag, since getItem returns null.
        item.setTag(itemData);
        return item;
    }


}
