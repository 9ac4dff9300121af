package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text shown as a bubble pointing at a point of the screen (a tip for a field or a figure).
 */
public class PopupTextView extends TextView {
    private final PopupBubble bubble = new PopupBubble(this);

    public PopupTextView(Context context) {
        super(context);
    }

    public PopupTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Below the anchor point (true) or above it. */
    public void setShowDown(boolean showDown) {
        bubble.showDown = showDown;
    }

    public void setAnchorX(int anchorX) {
        bubble.anchorX = anchorX;
    }

    public void setAnchorYUp(int anchorYUp) {
        bubble.anchorYUp = anchorYUp;
    }

    public void setAnchorYDown(int anchorYDown) {
        bubble.anchorYDown = anchorYDown;
    }

    public void setmBorderColor(int color) {
        bubble.borderColor = color;
    }

    public void setMBgColor(int color) {
        bubble.bgColor = color;
    }

    public void setAnimationStyle(int animationStyle) {
        bubble.animationStyle = animationStyle;
    }

    public void setOnDissmissListener(PopupWindow.OnDismissListener listener) {
        bubble.dismissListener = listener;
    }

    /** A fixed bubble width in px. */
    @Override
    public void setWidth(int pixels) {
        super.setWidth(pixels);
        setLayoutParams(new ViewGroup.LayoutParams(pixels, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        bubble.show();
    }

    public void dismiss() {
        bubble.dismiss();
    }
}
