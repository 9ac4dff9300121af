package com.garvifen.mobile.home_optization;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * PtrFrameLayout holding a horizontal pager: once the pager is set, each drag is sorted as
 * horizontal or vertical, and a horizontal drag goes to dispatchTouchEventSupper(ev) so the pull
 * to refresh does not take it from the pager.
 */
public class PtrHTFrameLayout extends PtrFrameLayout {

    private ViewPager viewPager;
    private boolean directionLocked;
    private boolean intercepting;
    private int touchSlop;
    private float downX;
    private float downY;

    public PtrHTFrameLayout(Context context) {
        super(context);
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (viewPager == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                intercepting = false;
                directionLocked = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!directionLocked) {
                    intercepting = true;
                    float differenceX = Math.abs(ev.getX() - downX);
                    float differenceY = Math.abs(ev.getY() - downY);
                    if (differenceX == differenceY) {
                        break;
                    }
                    if (differenceX > touchSlop && differenceX > differenceY) {
                        intercepting = true;
                        directionLocked = true;
                    } else if (differenceY > touchSlop) {
                        intercepting = false;
                        directionLocked = true;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepting = false;
                directionLocked = false;
                break;

            default:
                break;
        }
        return intercepting ? dispatchTouchEventSupper(ev) : super.dispatchTouchEvent(ev);
    }
}
