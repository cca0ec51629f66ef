/*
 * Draws five equal stars in a row: first all hollow, then the filled stars clipped to the width of
 * the mark, so a fractional mark such as 2.5 fills two and a half stars. A touch sets a whole mark
 * from its x position.
 */
package com.braleren.zgz.organ.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：按分数画实心星（可半星），点击或滑动按位置给整数分。
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Drawable starOn;
    private final Drawable starOff;
    private final int starSize;
    private float starMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starOn = context.getResources().getDrawable(android.R.drawable.star_big_on);
        starOff = context.getResources().getDrawable(android.R.drawable.star_big_off);
        // Each star is a 24 dp square, and the density turns that into pixels. For example, 24 dp
        // is 72 px at density 3.
        starSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public void setStarMark(float mark) {
        // Clamps the mark to 0..5, so a touch left of the view gives 0 and a drag past the right
        // end gives 5. invalidate then redraws with the new mark.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            starOff.setBounds(i * starSize, 0, (i + 1) * starSize, starSize);
            starOff.draw(canvas);
        }
        //实心部分按分数裁出
        canvas.save();
        // The clip width is the mark times the star size. For example, mark 2.5 with 72 px stars
        // shows the filled drawable up to x = 180.
        canvas.clipRect(0, 0, starMark * starSize, starSize);
        for (int i = 0; i < STAR_COUNT; i++) {
            starOn.setBounds(i * starSize, 0, (i + 1) * starSize, starSize);
            starOn.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ceil rounds up to a whole star: x = 100 with 72 px stars gives 1.39, so 2, and x = 0
        // gives 0. Moves update the mark as well, and returning true keeps the rest of the gesture
        // coming here.
        setStarMark((float) Math.ceil(event.getX() / starSize));
        return true;
    }
}
