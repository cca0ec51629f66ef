/*
 * List video player that shows a cover image before playback, loaded by Glide into its own
 * ImageView registered as the player's thumbnail.
 */
package com.braleren.zgz.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 带封面的列表播放器：封面取自 url（视频地址时取其画面），加载中或失败时显示 res。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private final ImageView mCoverImage;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Registering the view as the thumbnail is what makes the player show it.
        setThumbImageView(mCoverImage);
    }

    public void loadCoverImage(String url, int res) {
        // The application context ties the load to the app's lifecycle rather than to a screen;
        // frameOf takes microseconds, so 1000000 picks the frame at one second.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().frameOf(1000000).centerCrop().error(res).placeholder(res))
                .into(mCoverImage);
    }
}
