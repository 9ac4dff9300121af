package com.garvifen.mobile.view.slideback.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.garvifen.mobile.view.slideback.SlideConfig;
import com.garvifen.mobile.view.slideback.callback.SlideListener;

/**
 * Holds a screen's content and lets the user drag it to the right; let go past the configured
 * part of the width, the screen slides out and the activity finishes, otherwise it slides back.
 */
public class SlideBackLayout extends FrameLayout {
    private Activity activity;
    private final View content;
    private final SlideConfig config;
    private SlideListener listener;
    private final int touchSlop;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x44000000, 0x00000000});
    private float downX;
    private float downY;
    private boolean dragging;

    public SlideBackLayout(Activity activity, View content, SlideConfig config, SlideListener listener) {
        super(activity);
        this.activity = activity;
        this.content = content;
        this.config = config;
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        setWillNotDraw(false);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean inEdge(float x) {
        return !config.isEdgeOnly() || x <= getWidth() * config.getEdgePercent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (config.isLock() || activity == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (inEdge(downX) && dx > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0f, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean close = content.getTranslationX() > getWidth() * config.getSlideOutPercent();
                settle(close);
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        content.setTranslationX(x);
        invalidate();
        if (listener != null && getWidth() > 0) {
            listener.onSlide(Math.min(1f, x / getWidth()));
        }
    }

    private void settle(final boolean close) {
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), close ? getWidth() : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (close) {
                    if (listener != null) {
                        listener.onClose();
                    }
                    if (activity != null) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                } else if (listener != null) {
                    listener.onOpen();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int left = (int) content.getTranslationX();
        if (left > 0) {
            int shadowWidth = (int) (16 * getResources().getDisplayMetrics().density);
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }

    /** Lets go of the activity and the listener (the screen is being destroyed). */
    public void release() {
        activity = null;
        listener = null;
    }
}
