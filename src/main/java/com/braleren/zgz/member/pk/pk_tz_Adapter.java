/*
 * Backs a list whose rows come from the base class's per-position view cache. Only the row at
 * position 0 gets content: a grid fed with the whole challenge list. Every other row is the bare
 * inflated item layout. setList swaps the data, drops cached rows so they are rebuilt, then
 * refreshes.
 */
package com.braleren.zgz.member.pk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.member.adapter.tzListViewAdapter;
import com.braleren.zgz.member.bean.single_challenge_list_info;
import com.braleren.zgz.member.view.ClassifyGridView;

import java.util.ArrayList;

public class pk_tz_Adapter extends CustomListViewAdatpter {

    private Context context;
    private ArrayList<single_challenge_list_info> list;

    public ArrayList<single_challenge_list_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_challenge_list_info> challengeList) {
        this.list = challengeList;
        clearCacheViews();//清除所有的缓存View
        this.notifyDataSetChanged();
    }


    public pk_tz_Adapter(Context context, ArrayList<single_challenge_list_info> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        //保存当前条目的view,并用于下次条目加载时检查利用
        view = this.getCacheView(position);
        final single_challenge_list_info student_Info = list.get(position);
        if (view == null) {
            // This runs only when getCacheView returns null for this position. A cached view is
            // returned unchanged, so new data reaches it only after setList clears the cache.
            view = inflater.inflate(R.layout.pk_tz_list_item, null);
            if (position == 0) {
                ClassifyGridView gv_toolbar = (ClassifyGridView) view.findViewById(R.id.gv_toolbar);
                // Position 0 hands the entire list to one grid adapter instead of binding a single
                // item, and it builds the grid only when the list has items.
                if (list != null && list.size() > 0) {
                    tzListViewAdapter challengegridViewAdapter = new tzListViewAdapter(list, context);
                    gv_toolbar.setAdapter(challengegridViewAdapter);
                    challengegridViewAdapter.notifyDataSetChanged();
                }
            }
        }
        // Every row, cached or new, is tagged with the item at its position.
        view.setTag(student_Info);
        return view;
    }
}
