/*
 * Measures the grid under a huge AT_MOST height so GridView totals every row instead of fitting
 * its parent.
 */
package com.braleren.zgz.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在列表行或 ScrollView 中的 GridView：不自己滚动，撑开显示全部格子。
 */
public class ClassifyGridView extends GridView {
    public ClassifyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode lives in the spec's top two bits, so the size must fit below them; MAX_VALUE >>
        // 2 is the largest size that does.
        int Measurespec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, Measurespec);
    }
}
