/*
 * Fills a list of challenge entries; each cell shows its rank number and a picture, and tapping
 * the picture opens pk_xq_activity. getView reuses or inflates tz_grdimg_view and writes the rank.
 * It then loads either the entry's task image or, when there is none, a frame grabbed from its
 * task video through loadVideoScreenshot. The count and item lookups tolerate a null list by
 * reporting zero rows and a null item.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.braleren.zgz.R;
import com.braleren.zgz.member.bean.single_challenge_list_info;
import com.braleren.zgz.member.pk.pk_xq_activity;

import java.security.MessageDigest;
import java.util.ArrayList;

public class tzListViewAdapter extends BaseAdapter {

    private ArrayList<single_challenge_list_info> mList;
    private Context mContext;
    public tzListViewAdapter(ArrayList<single_challenge_list_info> mList, Context mContext){
        this.mList = mList;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        // A null list reports no rows, so the ListView never calls getView and the mList.get there
        // is not reached.
        if(mList == null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if(mList == null){
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final single_challenge_list_info itemData = mList.get(position);


        // Only a missing cell is inflated. A recycled convertView is bound again with this
        // position's rank, image and detail page.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tz_grdimg_view, null);
        }
        ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);
        TextView no = (TextView) convertView.findViewById(R.id.no);
        // The rank is one-based: position 0 shows 1 and position 4 shows 5.
        no.setText((position+1)+"");


        // Only a null image selects the video frame, while an empty image string still goes to
        // Glide. The frame is taken at 1000 microseconds, one millisecond into the video.
        if(itemData.getTask_image() == null){
            loadVideoScreenshot(mContext, itemData.getTask_video().getVideo_url() , img1, 1000);
        }else {
            // The same drawable shows while loading and again if the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.zhanwei_zp)
                    .placeholder(R.drawable.zhanwei_zp);
            Glide.with(mContext)  .load(itemData.getTask_image()) .apply(requestOptions) .into(img1);
        }

        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the entry's receive id under the key rule_id.
                Intent intent = new Intent(mContext, pk_xq_activity.class);
                intent.putExtra("rule_id",itemData.getReceive_id());
                mContext.startActivity(intent);
            }
        });
        //保存当前项的数据
        convertView.setTag(itemData);
        return convertView;
    }
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // Works the same way as the helper in pk_adapter1: frame time in microseconds, the closest
        // frame, and a pass-through transformation whose only effect is a package-specific disk
        // cache key.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.error(R.drawable.zhanwei_zp);
        requestOptions.placeholder(R.drawable.zhanwei_zp);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }
}
