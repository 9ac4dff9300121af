package com.garvifen.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a view as a speech bubble in a popup window: a rounded box with an arrow pointing at an
 * anchor point on the screen, placed above the point ({@code anchorYUp}) or below it
 * ({@code anchorYDown}). Shared by {@link PopupTextView} and {@link PopupRelativeLayout}.
 */
class PopupBubble {
    private final View content;
    private final float density;
    int anchorX;
    int anchorYUp;
    int anchorYDown;
    boolean showDown = true;
    int borderColor = 0xffdddddd;
    int borderWidth = 1;
    int bgColor = 0xffffffff;
    int animationStyle;
    boolean dismissAfterTouch = true;
    PopupWindow.OnDismissListener dismissListener;
    private PopupWindow window;

    PopupBubble(View content) {
        this.content = content;
        this.density = content.getResources().getDisplayMetrics().density;
    }

    private int arrowHeight() {
        return (int) (8 * density);
    }

    void show() {
        Context context = content.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        View root = ((Activity) context).getWindow().getDecorView();
        int arrow = arrowHeight();
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + (showDown ? arrow : 0),
                content.getPaddingRight(), content.getPaddingBottom() + (showDown ? 0 : arrow));
        int screenWidth = root.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int widthSpec = params != null && params.width > 0
                ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchorX - width / 2, screenWidth - width));
        int y = showDown ? anchorYDown : anchorYUp - height;
        content.setBackgroundDrawable(new BubbleDrawable(anchorX - x, arrow));

        window = new PopupWindow(content, width, height, false);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(null);
        if (animationStyle != 0) {
            window.setAnimationStyle(animationStyle);
        }
        window.setOnDismissListener(dismissListener);
        if (dismissAfterTouch) {
            window.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismiss();
                    }
                    return false;
                }
            });
        }
        window.showAtLocation(root, Gravity.NO_GRAVITY, x, y);
    }

    void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /** The box with its border, and the arrow at {@code arrowX} on the side facing the anchor. */
    private class BubbleDrawable extends Drawable {
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int arrowX;
        private final int arrow;

        BubbleDrawable(int arrowX, int arrow) {
            this.arrowX = arrowX;
            this.arrow = arrow;
            fill.setColor(bgColor);
            stroke.setColor(borderColor);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(borderWidth);
        }

        @Override
        public void draw(Canvas canvas) {
            float inset = borderWidth / 2f;
            float w = getBounds().width();
            float h = getBounds().height();
            float radius = 4 * density;
            RectF box = showDown ? new RectF(inset, arrow, w - inset, h - inset)
                    : new RectF(inset, inset, w - inset, h - arrow);
            float tipX = Math.max(radius + arrow, Math.min(arrowX, w - radius - arrow));
            Path path = new Path();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            Path tip = new Path();
            if (showDown) {
                tip.moveTo(tipX - arrow, box.top + inset);
                tip.lineTo(tipX, 0);
                tip.lineTo(tipX + arrow, box.top + inset);
            } else {
                tip.moveTo(tipX - arrow, box.bottom - inset);
                tip.lineTo(tipX, h);
                tip.lineTo(tipX + arrow, box.bottom - inset);
            }
            tip.close();
            canvas.drawPath(path, fill);
            canvas.drawPath(path, stroke);
            canvas.drawPath(tip, fill);
        }

        @Override
        public void setAlpha(int alpha) {
            fill.setAlpha(alpha);
            stroke.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
            stroke.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
