/*
 * Supplies list rows for single_pl_info items and picks one of two row layouts from the global
 * Const.iCtype flag. Rows are built once per position and kept in the view cache of the parent
 * CustomListViewAdatpter. getView fills a row only when it first creates it, then stores the item
 * as the view's tag. setList swaps in new data and empties that cache, so rows are rebuilt for the
 * new items.
 */
package com.braleren.zgz.member.pk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomListViewAdatpter;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.member.bean.single_pl_info;

import java.util.ArrayList;

public class pk_tiaozhan_Adapter extends CustomListViewAdatpter {
    /**
     * Used as the Glide context in the first layout branch.
     */
    private Context context;
    private ArrayList<single_pl_info> list;

    public ArrayList<single_pl_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_pl_info> list) {
        this.list = list;
        // The cache is looked up by position, so it is cleared before notifying. Otherwise rows
        // built for the old items would be reused for the new ones.
        clearCacheViews();
        this.notifyDataSetChanged();
    }

    public pk_tiaozhan_Adapter(Context context, ArrayList<single_pl_info> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, whether passed to the constructor or to setList, makes this throw.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id names a different item after setList changes the data.
        return i;
    }

    @Override
    public View getView(int position, View contextView, ViewGroup parent) {
        // A non-null cached view skips the whole binding block below, and only its tag is updated.
        View view = getCacheView(position);
        ImageView headImage;
        TextView content, create_time, name;
        single_pl_info singlePlInfo;
        RequestOptions options;

        singlePlInfo = list.get(position);
        if (null == view) {
            // "1".equals tolerates a null flag. For "1" the row shows only the name and a circular
            // avatar, and any other value uses the fuller layout with content and create time.
            if ("1".equals(Const.iCtype)) {
                view = inflater.inflate(R.layout.pk_dz_list_item, null);
                headImage = (ImageView) view.findViewById(R.id.head_image);
                name = (TextView) view.findViewById(R.id.name);
                name.setText(singlePlInfo.getName());
                options = new RequestOptions();
                options = options.bitmapTransform(new CircleCrop())
                        .error(R.drawable.zhanwei_touxiang)
                        .placeholder(R.drawable.zhanwei_touxiang);
                Glide.with(context).load(singlePlInfo.getHead_image())
                        .apply(options).into(headImage);
            } else {
                view = inflater.inflate(R.layout.dzview_list_views, null,
                        false);
                headImage = (ImageView) view.findViewById(R.id.head_image);
                content = (TextView) view.findViewById(R.id.content);
                create_time = (TextView) view.findViewById(R.id.create_time);
                name = (TextView) view.findViewById(R.id.name);
                content.setText(singlePlInfo.getContent());
                create_time.setText(singlePlInfo.getCreate_time());
                name.setText(singlePlInfo.getName());
                options = new RequestOptions();
                options = options.bitmapTransform(new CircleCrop())
                        .error(R.drawable.zhanwei_touxiang)
                        .placeholder(R.drawable.zhanwei_touxiang);
                // Glide.with(View) ties this load to the lifecycle around the content TextView
                // rather than to the adapter's Context.
                Glide.with(content).load(
                        singlePlInfo.getHead_image()).apply(options)
                        .into(headImage);
            }
        }
        view.setTag(singlePlInfo);
        return view;
    }
}
