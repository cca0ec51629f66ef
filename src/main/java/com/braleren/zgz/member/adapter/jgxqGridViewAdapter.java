/*
 * Fills a grid with images from a list of URL strings, one cell per URL, loaded through Picasso.
 * Images as wide as the screen or wider are scaled down to the screen width with their aspect
 * ratio kept; narrower ones pass through unchanged.
 */
package com.braleren.zgz.member.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.braleren.zgz.R;

import java.util.ArrayList;

public class jgxqGridViewAdapter extends BaseAdapter {

    private ArrayList<String> mList;
    private Context mContext;

    public jgxqGridViewAdapter(ArrayList<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView is not asked for any position.
        return mList == null ? 0 : mList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        String url = mList.get(i);
        // Only a missing view is inflated. A view passed in is loaded and tagged again for this
        // position.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.jgxq_grdimg_view, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.img1);
        Picasso.get().load(url)
                .placeholder(R.mipmap.img_propagate)
                .error(R.mipmap.img_propagate)
                .config(Bitmap.Config.RGB_565)
                .transform(transformation)
                .into(imageView);
        // The tag is set to the URL shown, so each view reports the image it was last loaded with.
        view.setTag(url);
        return view;
    }

    /**
     * For a 1080-pixel screen, a 2160x1440 bitmap has ratio 0.667 and becomes 1080x720, while an
     * 800-wide bitmap is returned as is. The source is recycled only when a new bitmap was made,
     * as Picasso expects of a transformation that replaces its input.
     */
    Transformation transformation = new Transformation() {
        public Bitmap transform(Bitmap bitmap) {
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            if (bitmap.getWidth() == 0) {
                return bitmap;
            }
            if (bitmap.getWidth() < screenWidth) {
                return bitmap;
            } else {
                double aspectRatio = (double) bitmap.getHeight() / (double) bitmap.getWidth();
                int targetHeight = (int) (screenWidth * aspectRatio);
                if (targetHeight != 0 && screenWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(bitmap, screenWidth, targetHeight, false);
                    if (result != bitmap) {
                        bitmap.recycle();
                    }
                    return result;
                } else {
                    return bitmap;
                }
            }
        }

        public String key() {
            // Picasso adds this key to its cache key; it is fixed, so it does not change with
            // screen width.
            return "transformation desiredWidth";
        }
    };
}
