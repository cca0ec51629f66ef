/*
 * Builds rows from mypxr_list_item that show each cost entry's name and description, with a renew
 * label that opens MemberRuTuanActivity. Rows come from the base class cache through getCacheView,
 * and setList replaces the list and clears that cache so rows are rebuilt for the new entries.
 * Each row carries its entry as the view tag.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.MemberRuTuanActivity;
import com.braleren.zgz.member.bean.single_cost_list_info;

import java.util.ArrayList;

public class mypxr_Adapter extends CustomListViewAdatpter {

    private Context context=null;
    private ArrayList<single_cost_list_info> list;

    public ArrayList<single_cost_list_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_cost_list_info> list) {
        this.list = list;
        // The cache is cleared before notifyDataSetChanged, because text is bound only at
        // inflation and old rows would keep the previous entries' text.
        clearCacheViews();
        notifyDataSetChanged();
    }


    public mypxr_Adapter(Context context, ArrayList<single_cost_list_info> list){
        //一定要写在内部，先要继承父类的inflater
        super(context);
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, or a NullPointerException is thrown here.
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
            view = inflater.inflate(R.layout.mypxr_list_item, null);


            TextView cost_name=(TextView)view.findViewById(R.id.cost_name);
            TextView cost_describe=(TextView)view.findViewById(R.id.cost_describe);
            TextView xufei_tv=(TextView)view.findViewById(R.id.xufei_tv);

            // Name and description are set only when the row is inflated, so a view returned by
            // getCacheView keeps the text it was built with.
            cost_name.setText(costinfo.getCost_name());
            cost_describe.setText(costinfo.getCost_describe());
            // The renew label opens MemberRuTuanActivity with no extras.
            xufei_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MemberRuTuanActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        // The tag is set on every call, so a cached row still points at this position's current
        // entry.
        view.setTag(costinfo);
        return view;
    }
}
