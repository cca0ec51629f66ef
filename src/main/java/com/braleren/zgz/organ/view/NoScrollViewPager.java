/*
 * A ViewPager whose swiping can be switched off. setScroll only forwards to setScanScroll of
 * CustomViewPager, so what the flag does is decided in that base class.
 */
package com.braleren.zgz.organ.view;

import android.content.Context;
import android.util.AttributeSet;

import com.braleren.zgz.base.util.CustomViewPager;

/**
 * 可关闭手势滑动的 ViewPager，即 base.util.CustomViewPager（setScroll 同 setScanScroll）。
 */
public class NoScrollViewPager extends CustomViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        setScanScroll(scroll);
    }
}
