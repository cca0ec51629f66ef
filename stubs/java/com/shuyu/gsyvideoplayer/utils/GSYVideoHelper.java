// Stand-in for GSYVideoPlayer (not served): a list helper that owns one player and knows which
// list row (tag and position) that player was given, none at first, and whether it is shown as a
// small window.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {

    private final StandardGSYVideoPlayer gsyVideoPlayer;
    private boolean small;

    public GSYVideoHelper(Context context) {
        gsyVideoPlayer = new StandardGSYVideoPlayer(context);
    }

    /** Applies the options to the helper's player; a null builder leaves it as it is. */
    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        if (builder != null) {
            builder.build(gsyVideoPlayer);
        }
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return gsyVideoPlayer;
    }

    public int getPlayPosition() {
        return gsyVideoPlayer.getPlayPosition();
    }

    public String getPlayTAG() {
        return gsyVideoPlayer.getPlayTag();
    }

    public boolean isSmall() {
        return small;
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        small = true;
    }

    public void smallVideoToNormal() {
        small = false;
    }

    public void releaseVideoPlayer() {
        small = false;
        gsyVideoPlayer.release();
        gsyVideoPlayer.setPlayPosition(-1);
        gsyVideoPlayer.setPlayTag("");
    }

    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            return this;
        }
    }
}
