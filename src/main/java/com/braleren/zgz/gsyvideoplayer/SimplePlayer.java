/*
 * Activity that plays one video from the Intent and passes its own lifecycle on to the player:
 * pause in onPause, resume in onResume and release in onDestroy.
 */
package com.braleren.zgz.gsyvideoplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.braleren.zgz.R;

/**
 * 全屏播放 extra "url" 的视频，返回键关闭。
 */
public class SimplePlayer extends AppCompatActivity {
    private StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_play);
        videoPlayer = findViewById(R.id.video_player);
        // Sets the source lazily without a cache path, extra headers or title; playback begins
        // with startPlayLogic below.
        videoPlayer.setUpLazy(getIntent().getStringExtra("url"), true, null, null, "");
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentPlayer targets the full-screen player when one is showing, and this view
        // otherwise.
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.getCurrentPlayer().release();
    }
}
