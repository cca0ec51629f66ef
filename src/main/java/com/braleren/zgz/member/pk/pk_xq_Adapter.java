/*
 * Renders comment rows in one of two layouts, chosen by the global Const.iCtype. With "1" a row
 * shows only avatar and name; otherwise it also shows content, time and a delete button that
 * reports back through ClickListener. Each row is built once per position and kept in the base
 * class's view cache. setList and remove change the data, clear that cache and refresh, so rows
 * are rebuilt against the new positions. setClickListener may be called before or after rows
 * exist, because the click handler reads the field only when clicked.
 */
package com.braleren.zgz.member.pk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public class pk_xq_Adapter extends CustomListViewAdatpter {
    /**
     * This stays null until setClickListener is called, and delete clicks are ignored while it is
     * null.
     */
    private ClickListener listener;
    private Context context;
    private ArrayList<single_pl_info> list;

    public ArrayList<single_pl_info> getList() {
        return list;
    }

    public void setList(ArrayList<single_pl_info> list) {
        this.list = list;
        clearCacheViews();//清除所有的缓存View
        this.notifyDataSetChanged();
    }


    public pk_xq_Adapter(Context context, ArrayList<single_pl_info> list) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        //保存当前条目的view,并用于下次条目加载时检查利用
        view = this.getCacheView(position);
        single_pl_info student_Info = list.get(position);
        // Only a missing cached view is built and bound here. A cached row is returned without
        // rebinding, which is why every data change clears the cache.
        if (view == null) {
            // Const.iCtype is read each time a row is built, so a change to it affects only rows
            // built after the next cache clear.
            if ("1".equals(Const.iCtype)) {
                view = inflater.inflate(R.layout.pk_dz_list_item, null);

                ImageView head_image = view.findViewById(R.id.head_image);
                TextView name = view.findViewById(R.id.name);


                name.setText(student_Info.getName());
                // Avatars are circle-cropped and show the placeholder image both while loading and
                // when loading fails.
                RequestOptions mRequestOptions2 = new RequestOptions();
                mRequestOptions2 = mRequestOptions2
                        .bitmapTransform(new CircleCrop())//圆形
                        .error(R.drawable.zhanwei_touxiang)
                        .placeholder(R.drawable.zhanwei_touxiang);


                Glide.with(context).load(student_Info.getHead_image())
                        .apply(mRequestOptions2).into(head_image);

            } else {
                view = inflater.inflate(R.layout.dzview_list_views, null, false);

                ImageView head_image = view.findViewById(R.id.head_image);
                TextView content = view.findViewById(R.id.content);
                TextView create_time = view.findViewById(R.id.create_time);
                TextView name = view.findViewById(R.id.name);

                content.setText(student_Info.getContent());
                // This makes the comment body selectable so its text can be copied.
                content.setTextIsSelectable(true);
                create_time.setText(student_Info.getCreate_time());
                name.setText(student_Info.getName());
                RequestOptions mRequestOptions2 = new RequestOptions();
                mRequestOptions2 = mRequestOptions2
                        .bitmapTransform(new CircleCrop())//圆形
                        .error(R.drawable.zhanwei_touxiang)
                        .placeholder(R.drawable.zhanwei_touxiang);

                Glide.with(content).load(student_Info.getHead_image())
                        .apply(mRequestOptions2).into(head_image);

                ImageButton deleteComment = view.findViewById(R.id.ib_deleteComment);
                // The delete button shows only for items that allow deletion; when hidden it uses
                // GONE, so it takes no space.
                if (student_Info.isCanDeleteComment()) {
                    deleteComment.setVisibility(View.VISIBLE);
                    deleteComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // This passes the position captured when the row was built. remove
                                // and setList clear all cached rows, so that position matches the
                                // current list.
                                listener.onDeleteCommentClick(position, student_Info);
                            }
                        }
                    });
                } else {
                    deleteComment.setVisibility(View.GONE);
                }

            }

        }
        view.setTag(student_Info);
        return view;
    }

    /**
     * For example, with five items, remove(1) drops the second item and items 2 to 4 move to
     * positions 1 to 3 before the refresh.
     */
    public void remove(int position) {
        this.list.remove(position);
        clearCacheViews();//清除所有的缓存View
        this.notifyDataSetChanged();
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * The caller implements this to act on a delete request; the adapter removes nothing itself
     * until remove is called.
     */
    public interface ClickListener {
        void onDeleteCommentClick(int position, single_pl_info student_Info);
    }
}
