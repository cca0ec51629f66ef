/*
 * Builds rows from mydy_list_item for a list of cost entries, and a tap on a row's cy_tv label
 * opens mem_mcy_activity. Rows come from the base class cache when getCacheView has one, and
 * setList replaces the list and clears that cache before redrawing. Each row carries its entry as
 * the view tag.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.mem_mcy_activity;
import com.braleren.zgz.member.bean.single_cost_list_info;

import java.util.ArrayList;

public class mydy_Adapter extends CustomListViewAdatpter {

    private Context context=null;
    private ArrayList<single_cost_list_info> list;
    public ArrayList<single_cost_list_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_cost_list_info> list) {
        // Cached rows are dropped before the redraw so no position reuses a view made for the old
        // list.
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }

    public mydy_Adapter (Context context, ArrayList<single_cost_list_info> list){
        //一定要写在内部，先要继承父类的inflater
        super(context);
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since a null here throws a NullPointerException.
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
        View view = getCacheView(position);
        final single_cost_list_info costinfo = list.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.mydy_list_item, null);


            ImageView head_img=(ImageView)view.findViewById(R.id.head_img);
            TextView jieshaor_tv=(TextView)view.findViewById(R.id.jieshaor_tv);
            TextView cy_tv=(TextView)view.findViewById(R.id.cy_tv);
            // The listener is attached only when the row is inflated. The intent carries no
            // extras, so the opened screen gets nothing about which row was tapped.
            cy_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,mem_mcy_activity.class);
                    context.startActivity(intent);
                }
            });

        }
        // The tag is refreshed on every call, including for rows returned from the cache.
        view.setTag(costinfo);
        return view;
    }
}
