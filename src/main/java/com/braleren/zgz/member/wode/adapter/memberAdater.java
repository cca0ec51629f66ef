/*
 * Turns a list of member-group records into list rows, each showing a circular head image, an
 * introducer line, the group name and a member count. Tapping the count opens a detail screen for
 * that group. getView first asks the base adapter for a cached row for the position and builds and
 * binds a new row only when none comes back. So setList must clear that cache before notifying, or
 * rows bound to the old list would keep showing.
 */
package com.braleren.zgz.member.wode.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.member.wode.bean.single_member_list_info;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.info.LeaguerInfoActivity;

import java.util.ArrayList;

public class memberAdater extends CustomListViewAdatpter {
    private Context context;
    /**
     * Held by reference, not copied; getCount and getView read it directly, so it must be
     * non-null.
     */
    private ArrayList<single_member_list_info> list;

    public ArrayList<single_member_list_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_member_list_info> list) {
        this.list = list;
        // getView never rebinds a cached row, so the cached rows are dropped here before the
        // refresh.
        this.clearCacheViews();
        this.notifyDataSetChanged();
    }

    public memberAdater(Context context, ArrayList<single_member_list_info>list) {
        super(context);
        this.context=context;
        this.list=list;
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
    public View getView(int position, View view, ViewGroup parent) {
        // Any view passed in by the list is ignored; only the base adapter's cached view for this
        // position is used.
        view=getCacheView(position);
        final single_member_list_info single=list.get(position);
        if(view==null){
            view=this.inflater.inflate(R.layout.mydy_list_item, null);
            ImageView head_img=(ImageView) view.findViewById(R.id.head_img);
            RequestOptions options = new RequestOptions();
            // Crops the image to a circle and shows the same drawable while loading and when the
            // load fails.
            options =  RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
            Glide.with(context).load(single.getRegimentHeadimg()).apply(options).into(head_img);
            TextView jieshaor_tv=(TextView) view.findViewById(R.id.jieshaor_tv);
            TextView regiment_name=(TextView) view.findViewById(R.id.regiment_name);
            jieshaor_tv.setText("介绍人："+single.getIntroducerName());
            regiment_name.setText(single.getRegimentName());
            TextView cy_tv=(TextView) view.findViewById(R.id.cy_tv);
            // getMemberCount returns a String, so this sets literal text rather than looking up a
            // string resource.
            cy_tv.setText(single.getMemberCount());
            cy_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent = new Intent(context, LeaguerInfoActivity.class);
                        intent.putExtra("login_name", single.getLogin_name());
                        // The detail screen's title is the group name followed by a suffix meaning
                        // "'s members".
                        intent.putExtra("name", single.getRegimentName()+"的成员");
                        context.startActivity(intent);
                }
            });
        }
        // Set on every call, for cached and new rows alike, so the tag always holds the record for
        // the current position.
        view.setTag(single);
        return view;
    }

}
