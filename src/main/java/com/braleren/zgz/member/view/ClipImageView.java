/*
 * Draws a square frame over a zoomable image and copies the image part under it into a new bitmap;
 * clipRect is recomputed on each call, so drawing and copying use the same frame.
 */
package com.braleren.zgz.member.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.braleren.zgz.organ.view.ZoomImageView;

/**
 * 裁剪图片用的 ImageView：图片可缩放拖动，中间方框里的部分由 rectangleClip() 取出。
 */
public class ClipImageView extends ZoomImageView {
    private final Paint paint = new Paint();

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    //中间的正方形裁剪框，边长为视图短边的 4/5
    private Rect clipRect() {
        // For a 500x800 view: size 400, left 50, top 200, giving the rect (50, 200, 450, 600).
        int size = Math.min(getWidth(), getHeight()) * 4 / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the frame stays on top of the image.
        canvas.drawRect(clipRect(), paint);
    }

    //框内的图片，没有图片时为 null
    public Bitmap rectangleClip() {
        Rect rect = clipRect();
        // The rect is empty while the view has no size yet; createBitmap rejects a zero width.
        if (getDrawable() == null || rect.isEmpty()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the frame's corner to the bitmap origin, then applies the image matrix so the
        // image sits as on screen; uncovered parts stay transparent.
        canvas.translate(-rect.left, -rect.top);
        canvas.concat(getImageMatrix());
        getDrawable().draw(canvas);
        return bitmap;
    }
}
