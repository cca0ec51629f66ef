/*
 * Lists children to pick from and marks one as selected by position. changeState stores the
 * position and redraws. Whenever getView binds the selected row, it copies that child's fields
 * into the adapter and posts each one on EventBus under its own tag. Rows are newly inflated on
 * every bind.
 */
package com.braleren.zgz.member.adapter;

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
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.member.bean.SelectChildBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectChildAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SelectChildBean> mData;
    private String student_id;
    private String student_name;
    private String invitation_item_id;
    private String guardians_relationship;
    private String student_headimage;
    private String invitation_content;
    /**
     * Defaults to 0, so the first child shows as selected, and its fields are posted, before
     * changeState is ever called.
     */
    private int selectorPosition;

    public SelectChildAdapter(ArrayList<SelectChildBean> data, Context context) {
        mData = data;
        mContext = context;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the selection is reported through EventBus, not through
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final SelectChildBean selectChildBean = mData.get(i);
        view = LayoutInflater.from(mContext).inflate(R.layout.member_select_item, viewGroup, false);
        ImageView student_headimage = (ImageView) view.findViewById(R.id.student_headimage);
        ImageView select_image = (ImageView) view.findViewById(R.id.select_image);
        TextView student_name = (TextView) view.findViewById(R.id.student_name);
        Glide.with(mContext).load(selectChildBean.getStudent_headimage()).apply(new RequestOptions().circleCrop()).into(student_headimage);
        student_name.setText(selectChildBean.getStudent_name());
        // The events are posted each time the selected row is bound, not only when the choice
        // changes, so subscribers can get the same values again. For example, changeState(2)
        // followed by a scroll that rebinds row 2 posts its six events twice.
        if (selectorPosition == i) {
            select_image.setVisibility(View.VISIBLE);
            student_headimage.setBackground(mContext.getResources().getDrawable(R.drawable.select_child_bg));
            student_id = selectChildBean.getStudent_id();
            this.student_name = selectChildBean.getStudent_name();
            invitation_item_id = selectChildBean.getInvitation_item_id();
            guardians_relationship = selectChildBean.getGuardians_relationship();
            this.student_headimage = selectChildBean.getStudent_headimage();
            invitation_content = selectChildBean.getInvitation_content();
            EventBus.getDefault().post(new MessageEvent(student_id, "student_id"));
            EventBus.getDefault().post(new MessageEvent(this.student_name, "student_name"));
            EventBus.getDefault().post(new MessageEvent(invitation_item_id, "invitation_item_id"));
            EventBus.getDefault().post(new MessageEvent(guardians_relationship, "guardians_relationship"));
            EventBus.getDefault().post(new MessageEvent(invitation_content, "invitation_content"));
            EventBus.getDefault().post(new MessageEvent(this.student_headimage, "student_headimage"));

        } else {
            student_headimage.setBackground(mContext.getResources().getDrawable(R.color.bg_line_white));
            select_image.setVisibility(View.GONE);
        }
        view.setTag(selectChildBean);
        return view;
    }

    /**
     * 更新列表方法
     */
    public void changeState(int pos) {
        // A pos outside 0 to getCount() minus 1 marks no row, so the redraw posts no events.
        selectorPosition = pos;

        notifyDataSetChanged();
    }
}
