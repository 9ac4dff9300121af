/*
 * FrameLayout that serves as a gesture listener for the mall home screen. Each callback logs under
 * the tag "mall_gesture", and only onFling acts. When the fling is a mostly horizontal swipe to
 * the right, it finishes the activity stored through setMallHomeActivity.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.garvifen.mobile.mall.activity.MallHomeActivity;

public class MallHomeLayout extends FrameLayout implements GestureDetector.OnGestureListener{

    GestureDetector gestureDetector;
    private MallHomeActivity mallHomeActivity;


    public MallHomeActivity getMallHomeActivity() {
        return mallHomeActivity;
    }

    /**
     * Must be called before a qualifying fling arrives, because onFling calls finish() on this
     * field without a null check.
     */
    public void setMallHomeActivity(MallHomeActivity mallHomeActivity) {
        this.mallHomeActivity = mallHomeActivity;
    }

    public MallHomeLayout(Context context) {
        super(context);
        init();
    }

    public MallHomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MallHomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /*
     * 用户按下触摸屏、快速移动后松开即触发这个事件 e1：第1个ACTION_DOWN MotionEvent e2：最后一个ACTION_MOVE
     * MotionEvent velocityX：X轴上的移动速度，像素/秒 velocityY：Y轴上的移动速度，像素/秒
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        Log.d("mall_gesture","MallHomeLayout onFling");

        boolean flag = false;
        // The swipe qualifies only if it moves right by more than 100 px, drifts under 100 px
        // vertically, and has velocityX above 100 px/s with |velocityY| under 1600. For example, x
        // 50→300 (−250), y 400→430, vx 900 and vy 200 closes the activity. A leftward swipe never
        // does.
        if (e1.getX() - e2.getX() < -100 && Math.abs(e1.getY()-e2.getY())<100 && velocityX > 100 && Math.abs(velocityY)<1600) {
            mallHomeActivity.finish();
            flag = true;
        }
        return flag;
    }

    /*
     * 用户按下触摸屏，并拖动，由1个ACTION_DOWN, 多个ACTION_MOVE 触发
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        Log.d("mall_gesture","onScroll");
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.d("mall_gesture","onDown");
        // Returning true marks the down event as consumed, which a view needs in order to keep
        // getting the later events a fling is built from.
        return true;
    }

    /*
     * 用户按下触摸屏，尚未松开或拖动时触发
     */
    @Override
    public void onShowPress(MotionEvent e) {
        Log.d("mall_gesture","onShowPress");
    }


    /*
     * 用户（轻触触摸屏后）松开，由一个1个ACTION_UP触发
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d("mall_gesture","onSingleTapUp");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.d("mall_gesture", "onLongPress");

    }



}
