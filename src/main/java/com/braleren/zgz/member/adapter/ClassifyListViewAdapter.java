/*
 * Shows a list of image URLs as thumbnails and opens a full-size viewer when one is tapped.
 * getView reuses the recycled cell passed in when there is one, loads the URL through Glide and
 * rebinds the click listener so it carries the current position. The viewer gets the whole URL
 * list and the tapped index, so it can start at that image and page through the rest.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.TaskBigImgActivity;

import java.util.ArrayList;

public class ClassifyListViewAdapter extends BaseAdapter {
    private ArrayList<String> mList;
    private Context mContext;

    public ClassifyListViewAdapter(ArrayList<String> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no cells; getView reads mList without
        // this check.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        if (mList != null) {
            return mList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final String url = mList.get(i);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.jigou_grdimg_view, null);
        }
        ImageView v1 = (ImageView) view.findViewById(R.id.img1);
        // Thumbnails are decoded at 240 by 240 and center-cropped, and one drawable fills the cell
        // both while loading and after a failed load.
        RequestOptions options = new RequestOptions()
                .override(240, 240)
                .centerCrop()
                .error(R.drawable.zhanwei_zp)
                .placeholder(R.drawable.zhanwei_zp);
        Glide.with(mContext).load(url).apply(options).into(v1);
        // The listener is set on every bind, not only on inflate, so a recycled cell opens the
        // viewer at its current position rather than at the position it was first built for.
        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", mList);
                intent.putExtra("position", i);
                ActivityUtils.startActivity(intent);
            }
        });

        view.setTag(url);

        return view;
    }
}
