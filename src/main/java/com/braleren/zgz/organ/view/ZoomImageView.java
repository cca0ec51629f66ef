/*
 * Shows its drawable through one shared Matrix. fitCenter resets that matrix to fit and center the
 * image whenever the drawable or the view size changes. After that, pinch gestures scale the
 * matrix about the focus point and one-finger moves translate it, each change applied through
 * setImageMatrix.
 */
package com.braleren.zgz.organ.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 图片先居中适配，可双指缩放、单指拖动的 ImageView。
 */
public class ZoomImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type the image matrix would be ignored, and none of the
        // gestures would show.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale compounds with the current matrix, so two pinches of factor 1.5 give
                // 2.25 times the fitted scale.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size refits the image and throws away any zoom or pan done so far.
        fitCenter();
    }

    //图片缩放到视图中居中
    private void fitCenter() {
        Drawable d = getDrawable();
        // Before layout the width is 0, and a drawable such as a plain color reports no intrinsic
        // size. Either case leaves the matrix unchanged, and the later onSizeChanged call fits the
        // image once the view has a size.
        if (getWidth() == 0 || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Only single-pointer moves pan, and never while the scale detector reports a pinch in
        // progress. Each pan adds the distance moved since the previous event.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // The position is stored on every event, DOWN included, so the first MOVE of a new gesture
        // measures from the touch point and not from where the last gesture ended.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
