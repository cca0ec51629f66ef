/*
 * Scales ViewPager pages between 0.9 and 1.1 by their distance from the centre, and nudges each
 * neighbour slightly inward. The setScaleX and setTranslationX calls exist from API 11, which the
 * annotation declares.
 */
package com.braleren.zgz.member.wode.activity;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

@TargetApi(11)
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_SCALE = 1.1f;
    @Override
    public void transformPage(View view, float position) {
        if (position <= 1) {// [-Infinity,1]
            // Example values: position 0 gives 1.1, ±0.5 gives 1.0, and ±1 gives 0.9. Pages
            // further left keep shrinking, so -2 gives 0.7.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        } else {
            // (1,+Infinity]
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
