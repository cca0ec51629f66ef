/*
 * App-side subclass of GSY's standard player that adds nothing, giving layouts and
 * SampleCoverVideo one class in this package to build on.
 */
package com.braleren.zgz.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 应用的视频播放器视图，即 GSY 的标准播放器。
 */
public class StandardGSYVideoPlayer extends com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
