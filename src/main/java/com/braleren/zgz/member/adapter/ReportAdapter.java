/*
 * Shows report reasons as rows with a radio button. A row is checked exactly when its id equals
 * the global Const.JVBAOID. Tapping the button or the row stores that id, calls the listener set
 * through setOnItemUseClickListener, and redraws every row so the checks follow the new value.
 * Rows come from getCacheView when it returns one and are inflated otherwise.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.member.bean.ReportBean;

import java.util.ArrayList;

public class ReportAdapter extends CustomListViewAdatpter {
    private ArrayList<ReportBean> list;

    public ArrayList<ReportBean> getList() {
        return list;
    }

    /**
     * Replaces the data and refreshes, with clearCacheViews run before notifyDataSetChanged.
     */
    public void setList(ArrayList<ReportBean> list) {
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }

    public ReportAdapter(Context context, ArrayList<ReportBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = getCacheView(position);
        final ReportBean reportBean = list.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.report_list_item, null);
        }

        LinearLayout use = (LinearLayout) convertView.findViewById(R.id.use);
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        final RadioButton tv_operation = (RadioButton) convertView.findViewById(R.id.tv_operation);

        tv_type.setText(reportBean.getPhrase_text());
        // Both states are set explicitly because a cached row may still show its check from an
        // earlier bind. For example, with JVBAOID equal to "3", only the row whose id is "3" ends
        // up checked.
        if (!reportBean.getId().equals(Const.JVBAOID)) {
            tv_operation.setChecked(false);
        } else if (reportBean.getId().equals(Const.JVBAOID)) {
            tv_operation.setChecked(true);
        }
        tv_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store the choice globally, tell the screen as a row tap does, then rebind every
                // row so only this one shows as checked.
                Const.JVBAOID = reportBean.getId();
                mOnItemUseListener.onUseClick(reportBean.getId(), reportBean.getPhrase_text());
                notifyDataSetChanged();
            }
        });
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row toggles the button. The listener fires only when turning it on,
                // and then Const.JVBAOID is stored and every row rebound. mOnItemUseListener must
                // be set before the first such tap.
                if (!tv_operation.isChecked()) {
                    tv_operation.setChecked(true);
                    Const.JVBAOID = reportBean.getId();
                    mOnItemUseListener.onUseClick(reportBean.getId(), reportBean.getPhrase_text());
                    notifyDataSetChanged();
                } else {
                    // Unchecking from the row changes only this button and leaves Const.JVBAOID
                    // and the listener alone, so the next redraw checks it again.
                    tv_operation.setChecked(false);
                }
            }
        });
        convertView.setTag(reportBean);
        return convertView;
    }

    /**
     * Null until setOnItemUseClickListener is called, and both click paths call it without a
     * check.
     */
    private onItemUseListener mOnItemUseListener;

    public interface onItemUseListener {
        /**
         * 点击使用
         */
        void onUseClick(String id, String mText);
    }

    /**
     * 设置监听使用
     */
    public void setOnItemUseClickListener(onItemUseListener onItemUseListener) {
        mOnItemUseListener = onItemUseListener;
    }

}
