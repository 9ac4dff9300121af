/*
 * A GestureDetector subclass built only through two factories. Each factory wraps an
 * OnFlingListener in a listener that turns a fling into a direction code: 1 for left, 2 for right,
 * and 3 for up in the swipe variant only. createSwipe requires a mostly horizontal move over 100
 * px with limited vertical drift and speed. createSimple accepts either distance or velocity when
 * the horizontal part dominates.
 */
package com.garvifen.mobile.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureDetector extends GestureDetector {

    public static SwipeGestureDetector createSimple(OnFlingListener listener) {
        SimpleFlingListener simpleFlingListener = new SimpleFlingListener(listener);
        return new SwipeGestureDetector(simpleFlingListener);
    }
    public static SwipeGestureDetector createSwipe(OnFlingListener listener) {
        SwipeFlingListener swipeFlingListener = new SwipeFlingListener(listener);
        return new SwipeGestureDetector(swipeFlingListener);
    }



    /**
     * Private, so instances come only from createSimple and createSwipe.
     */
    private SwipeGestureDetector(OnGestureListener listener) {
        super(listener);
    }


    //左右滑动回调左右方向（2为右，1为左），向上滑动回调3
    private static final class SwipeFlingListener extends SimpleOnGestureListener
    {
        private OnFlingListener listener;

        public SwipeFlingListener(OnFlingListener listener)
        {
            this.listener = listener;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // e1 can be null when the down event was not delivered; the fling is then reported as
            // unhandled.
            if (e1 != null)
            {
                // Example: x moving from 50 to 250 gives -200, under -100. It is a right swipe
                // only if vertical drift is under 100 px, velocityX exceeds 100 px/s and the
                // vertical speed magnitude stays under 1600.
                if ((e1.getX() - e2.getX() < -100 && Math.abs((e1.getY() - e2.getY())) < 100)
                        && velocityX > 100 && Math.abs(velocityY) < 1600)
                {
                    if (listener != null)
                    {
                        listener.onFling(2);
                        return true;
                    }
                }
                else if ((e1.getX() - e2.getX() > 100 &&  Math.abs((e1.getY() - e2.getY())) < 100)
                        && velocityX < -100 && Math.abs(velocityY) < 1600)
                {
                    listener.onFling(1);
                    return true;
                }
                else if(e1.getY() - e2.getY() > 100)//向上滑动
                {
                    listener.onFling(3);
                    return true;
                }
            }

            return false;
        }
    }

    //横向滑动距离或横向速度超过阈值时回调左右方向（2为右，1为左）
    private static final class SimpleFlingListener extends SimpleOnGestureListener
{
    private OnFlingListener listener;

    public SimpleFlingListener(OnFlingListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if (e1 != null)
        {
            // Either condition suffices. Example: a 30 px flick with velocityX 800 and velocityY
            // 200 still counts as right, by velocity.
            if ((e1.getX() - e2.getX() < -100 && Math.abs((e1.getX() - e2.getX())) > Math.abs((e1.getY() - e2.getY())))
                    || (velocityX > 50 && Math.abs(velocityX) > Math.abs(velocityY)))
            {
                if (listener != null)
                {
                    listener.onFling(2);
                    return true;
                }
            }
            else if ((e1.getX() - e2.getX() > 100 &&  Math.abs((e1.getX() - e2.getX())) > Math.abs((e1.getY() - e2.getY())))
                    || (velocityX < -50 && Math.abs(velocityX) > Math.abs(velocityY)))
            {
                listener.onFling(1);
                return true;
            }
        }

        // Returning false leaves the fling unconsumed.
        return false;
    }
}


    }
