/*
 * Zooms ViewPager pages by their offset from the centre, so the current page shows at 1.2x and its
 * neighbours shrink toward 1x.
 */
package com.braleren.zgz.member.wode.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 1.2f;
    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) {
            // Scale falls linearly with distance: position 0 gives 1.2, ±0.5 gives 1.1, ±1 gives
            // 1.0, and -2 gives 0.8.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // Shifts neighbouring pages about two pixels toward the centre page. The centred
                // page, at position 0, keeps its translation.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
