/*
 * Keeps GridLayoutManager's layout and spans but reports that it cannot scroll vertically, leaving
 * that to the enclosing parent; horizontal scrolling is unchanged from the base class.
 */
package com.braleren.zgz.organ.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 中的表格布局：不自己滚动，随内容撑开全部行。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
