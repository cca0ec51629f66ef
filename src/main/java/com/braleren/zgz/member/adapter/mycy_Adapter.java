/*
 * Builds rows from mycy_list_item for a list of cost entries. Views are taken from the base class
 * cache through getCacheView, and setList replaces the list and clears that cache before
 * redrawing. Each returned row carries its entry as the view tag.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.member.bean.single_cost_list_info;

import java.util.ArrayList;

public class mycy_Adapter extends CustomListViewAdatpter {

    private Context context=null;
    private ArrayList<single_cost_list_info> list;
    public ArrayList<single_cost_list_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_cost_list_info> list) {
        // Clearing the cache before notifyDataSetChanged keeps old rows from being handed back for
        // new positions.
        this.list = list;
        clearCacheViews();
        notifyDataSetChanged();
    }

    public mycy_Adapter (Context context, ArrayList<single_cost_list_info> list){
        //一定要写在内部，先要继承父类的inflater
        super(context);
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, or this throws a NullPointerException.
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
        // convertView is not used, and a row is inflated only when the cache has none for this
        // position.
        View view = getCacheView(position);
        final single_cost_list_info costinfo = list.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.mycy_list_item, null);

            ImageView head_img=(ImageView)view.findViewById(R.id.head_img);
            TextView name_tv=(TextView)view.findViewById(R.id.name_tv);


        }
        // The tag is set on every call, so even a cached row points at the current entry.
        view.setTag(costinfo);
        return view;
    }
}
