/*
 * Builds a PopupWindow in steps. setContentView inflates the layout and stores the size, the other
 * setters store options, and apply creates the window from all of them. So apply must run after
 * the setters and before showAtAnchorView. showAtAnchorView turns the two gravities into offsets,
 * shows the window below the anchor shifted by them, and dims the activity window. The dismiss
 * listener set in apply restores full opacity.
 */
package com.braleren.zgz.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗：内容布局、背景变暗，按 YGravity / XGravity 显示在锚点旁。
 */
public class EasyPopup {
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private int width;
    private int height;
    private boolean dimEnable;
    /**
     * The fraction the window is darkened by: alpha becomes 1 - dimValue, so 0.7 leaves the
     * activity at 0.3 opacity.
     */
    private float dimValue = 0.7f;
    private int animationStyle;
    /**
     * One flag drives both focusable and outside-touchable. When true, together with the
     * background set in apply, a touch outside closes the popup.
     */
    private boolean focusAndOutside = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId, int width, int height) {
        this.context = context;
        // Inflating with a null parent drops the layout params of the layout's root view, so the
        // width and height stored here size the window instead.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        this.width = width;
        this.height = height;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutside = enable;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutside);
        popupWindow.setOutsideTouchable(focusAndOutside);
        // A transparent background drawable is what lets the window react to outside touches and
        // the back key by dismissing.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether by dismiss, an outside touch or back, and puts
                // the activity back at full opacity.
                setDim(1.0f);
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, @YGravity int yGravity, @XGravity int xGravity) {
        // Measuring with UNSPECIFIED gives the wrap-content size before the window exists. That
        // size is used only where the stored width or height is not positive.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A MATCH_PARENT width becomes the root view's width. Any other non-positive width, such
        // as WRAP_CONTENT, falls back to the measured width. Height has no MATCH_PARENT case.
        int w = width > 0 ? width : (width == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth() : contentView.getMeasuredWidth());
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int x = 0;
        int y = 0;
        // showAsDropDown places the popup's top-left at the anchor's bottom-left, so x and y are
        // offsets from that point. For example, CENTER with a 100 px anchor and a 60 px popup
        // gives x = 20. Any other gravity keeps x = 0, left edges aligned.
        switch (xGravity) {
            case XGravity.LEFT:
                x = -w;
                break;
            case XGravity.RIGHT:
                x = anchor.getWidth();
                break;
            case XGravity.ALIGN_RIGHT:
                x = anchor.getWidth() - w;
                break;
            case XGravity.CENTER:
                x = (anchor.getWidth() - w) / 2;
                break;
            default:
                break;
        }
        // Negative y moves the popup up from the anchor's bottom. ABOVE with a 40 px anchor and an
        // 80 px popup gives -120, putting the popup's bottom at the anchor's top. CENTER gives
        // -60, lining up both centers.
        switch (yGravity) {
            case YGravity.ABOVE:
                y = -(anchor.getHeight() + h);
                break;
            case YGravity.ALIGN_TOP:
                y = -anchor.getHeight();
                break;
            case YGravity.CENTER:
                y = -(anchor.getHeight() + h) / 2;
                break;
            case YGravity.ALIGN_BOTTOM:
                y = -h;
                break;
            default:
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
        // Dimming comes after the window is shown, and only if dimming was enabled.
        if (dimEnable) {
            setDim(1.0f - dimValue);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void setDim(float alpha) {
        // Dimming works through the activity window, so a context that is not an Activity leaves
        // the screen undimmed.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
