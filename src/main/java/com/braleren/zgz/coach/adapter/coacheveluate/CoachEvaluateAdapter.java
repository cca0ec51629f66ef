/*
 * Lists parents' evaluations of a coach: each row shows a round-cropped head image, the class name
 * after the class_goto label, the member name, the creation time and the comment text. A row comes
 * from the base adapter's getCacheView when that returns one and is inflated from
 * coach_evaluate_item otherwise. setList replaces the list, clears that cache and notifies the
 * list, so rows are built again for the new data.
 */
package com.braleren.zgz.coach.adapter.coacheveluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.CoachEvaluateBean;

import java.util.ArrayList;

public class CoachEvaluateAdapter extends CustomListViewAdatpter {

    public ArrayList<CoachEvaluateBean> getList() {
        return list;
    }

    /**
     * The cache is cleared before the notify, so the redraw that follows does not start from rows
     * cached for the old list.
     */
    public void setList(ArrayList<CoachEvaluateBean> list) {
        this.list = list;
        this.clearCacheViews();
        this.notifyDataSetChanged();
    }

    private ArrayList<CoachEvaluateBean> list;

    public CoachEvaluateAdapter(Context context, ArrayList<CoachEvaluateBean> list) {
        super(context);
        this.list = list;
    }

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
        convertView = this.getCacheView(position);
        final CoachEvaluateBean dataSet = list.get(position);
        // Inflating with a null parent drops the layout_ attributes on the XML root, leaving the
        // list to size the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coach_evaluate_item, null);
        }

        //家长头像
        ImageView headImg = convertView.findViewById(R.id.head_img);
        Glide.with(context)
                .load(dataSet.getHead_img())
                .apply(new RequestOptions()
                        .circleCrop())
                .into(headImg);

        TextView className = convertView.findViewById(R.id.class_name);//去上课
        // The label and class name are concatenated, so a null class name would appear as "null"
        // after the label.
        className.setText(context.getString(R.string.class_goto) + dataSet.getClass_name());

        TextView memberName = convertView.findViewById(R.id.member_name);//家长名
        memberName.setText(dataSet.getMember_name());

        TextView createTime = convertView.findViewById(R.id.create_time);//评论时间
        createTime.setText(dataSet.getCreate_time());

        TextView evaluateComment = convertView.findViewById(R.id.evaluate_comment);//评论内容
        evaluateComment.setText(dataSet.getEvaluate_comment());

        // The row's tag carries its bean, matching the object getItem returns for the same
        // position.
        convertView.setTag(dataSet);
        return convertView;
    }

}
