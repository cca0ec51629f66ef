/*
 * Lists stored classroom phrases, each row showing a numbered label, the phrase text and a use
 * button. Clicking use passes that row's id and phrase text to the listener registered through
 * setOnItemUseClickListener.
 */
package com.braleren.zgz.coach.adapter.classroomdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braleren.zgz.R;
import com.braleren.zgz.coach.bean.ClassroomDynamicLibraryBean;

import java.util.ArrayList;

public class ClassroomDynamicLibraryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ClassroomDynamicLibraryBean> mData;
    /**
     * Set through setOnItemUseClickListener. It must be set before any use button is clicked,
     * because the click handler calls it directly.
     */
    private onItemUseListener mOnItemUseListener;

    public ClassroomDynamicLibraryAdapter(Context context, ArrayList<ClassroomDynamicLibraryBean> data) {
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
        final ClassroomDynamicLibraryBean classroomDynamicLibraryBean = mData.get(position);
        convertView = LayoutInflater.from(mContext).inflate(R.layout.coach_classroom_dynamic_library_item, parent, false);

        TextView dynamic_number = (TextView) convertView.findViewById(R.id.dynamic_number);
        TextView classroom_dynamic_info = (TextView) convertView.findViewById(R.id.classroom_dynamic_info);
        TextView use = (TextView) convertView.findViewById(R.id.use);

        // The label counts from 1, not from the position. For example, position 0 shows "<1>" and
        // position 4 shows "<5>".
        dynamic_number.setText("<" + (position + 1) + ">");
        classroom_dynamic_info.setText(classroomDynamicLibraryBean.getPhrase_text());
        // The bean is captured as a final local, so each click reports the bean of the row it was
        // bound to, even after other rows are rebuilt.
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击使用
                mOnItemUseListener.onUseClick(classroomDynamicLibraryBean.getId(), classroomDynamicLibraryBean.getPhrase_text());

            }
        });


        return convertView;
    }

    public void setOnItemUseClickListener (onItemUseListener mOnItemUseListener){
        this.mOnItemUseListener = mOnItemUseListener;
    }
    /**
     * Callback for the use button. id and phrase_text are taken unchanged from the clicked row's
     * bean.
     */
    public interface onItemUseListener {
        void onUseClick(String id ,String phrase_text);
    }
}
