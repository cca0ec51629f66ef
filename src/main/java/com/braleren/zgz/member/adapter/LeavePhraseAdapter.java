/*
 * Binds a list of leave reason phrases to text rows. getView takes a view from getCacheView for
 * the position and inflates a row only when that returns null. It then shows the phrase text and
 * tags the row with its bean, so a click handler can read the bean back.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.member.bean.LeaveBean;

import java.util.ArrayList;

public class LeavePhraseAdapter extends CustomListViewAdatpter {

    private ArrayList<LeaveBean.ReasonBean> list;

    public ArrayList<LeaveBean.ReasonBean> getList() {
        return list;
    }

    public void setList(ArrayList<LeaveBean.ReasonBean> list) {
        this.list = list;
        // clearCacheViews runs before notifyDataSetChanged, so the redraw that follows starts with
        // the cache already cleared.
        clearCacheViews();
        notifyDataSetChanged();
    }

    public LeavePhraseAdapter(Context context, ArrayList<LeaveBean.ReasonBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor or to setList must be non-null, because its size is
        // read here without a check.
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
        convertView =getCacheView(position);
        LeaveBean.ReasonBean phraseBean = list.get(position);
        phraseBean = list.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coach_send_phrase_item,null);
        }
        TextView mPhraseItem = (TextView) convertView.findViewById(R.id.phrase_item);
        mPhraseItem.setText(phraseBean.getPhrase_text());
        convertView.setTag(phraseBean);
        return convertView;
    }
}
