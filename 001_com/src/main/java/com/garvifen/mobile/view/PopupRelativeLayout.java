package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout shown as a bubble pointing at a point of the screen; {@link PopupLayoutBuilder}
 * holds how it is placed and drawn.
 */
public class PopupRelativeLayout extends RelativeLayout {
    private final PopupBubble bubble = new PopupBubble(this);

    public PopupRelativeLayout(Context context) {
        super(context);
    }

    public PopupRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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

    public void setmBorderWidth(int width) {
        bubble.borderWidth = width;
    }

    public void setMBgColor(int color) {
        bubble.bgColor = color;
    }

    public void setAnimationStyle(int animationStyle) {
        bubble.animationStyle = animationStyle;
    }

    /** Whether a touch closes the bubble. */
    public void setDismissAfterTouch(boolean dismissAfterTouch) {
        bubble.dismissAfterTouch = dismissAfterTouch;
    }

    public void show() {
        bubble.show();
    }

    public void dismiss() {
        bubble.dismiss();
    }

    /**
     * Placement and look of the bubble. Offsets are added to the anchor point; padding is the
     * space around the layout inside the bubble.
     */
    public class PopupLayoutBuilder {
        private int paddingX;
        private int paddingY;
        private int anchorXOffset;
        private int anchorYOffset;
        private int borderColor = 0xffdddddd;
        private int borderWidth = 1;
        private int bgColor = 0xffffffff;
        private int animationStyle;

        public PopupLayoutBuilder(Context context) {
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            paddingX = padding;
            paddingY = padding;
        }

        /** Horizontal offset of the arrow from the anchor's left edge. */
        public PopupLayoutBuilder setShareLabelRes(int anchorXOffset) {
            this.anchorXOffset = anchorXOffset;
            return this;
        }

        /** Background colour of the bubble. */
        public PopupLayoutBuilder isZero(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /** Border width of the bubble, in px. */
        public PopupLayoutBuilder setArrowIcon(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /** Vertical offset of the arrow's tip from the anchor's top edge. */
        public PopupLayoutBuilder setRightTextRes(int anchorYOffset) {
            this.anchorYOffset = anchorYOffset;
            return this;
        }

        /** Animation style (a style resource) of the popup window. */
        public PopupLayoutBuilder setBackgroundColor(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public int getPaddingX() {
            return paddingX;
        }

        public int getPaddingY() {
            return paddingY;
        }

        public int getAnchorXOffset() {
            return anchorXOffset;
        }

        public int getAnchorYOffset() {
            return anchorYOffset;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public int getBgColor() {
            return bgColor;
        }

        public int getAnimationStyle() {
            return animationStyle;
        }
    }
}
