/*
 * Pull-to-refresh frame that, once addPager has been called, lets each gesture be locked as
 * horizontal or vertical. ACTION_DOWN records the start point, moves are compared against the
 * paging touch slop to set the lock, and UP or CANCEL resets it. While intercepting, events go to
 * dispatchTouchEventSupper, otherwise to PtrFrameLayout's own dispatch, so only vertical gestures
 * reach pull handling. The classic header is read by the getter and the update-time setters, which
 * act only while it is non-null.
 */
package com.garvifen.mobile.guar_insu;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

/**
 * PtrFrameLayout that, once pagers are added, sorts each drag as horizontal or vertical.
 * Horizontal drags are passed to dispatchTouchEventSupper(ev) instead of the frame's own dispatch.
 */
public class GuaInsPtrHTFrameLayout extends PtrFrameLayout {

    /**
     * Only the list's emptiness is read: any added view turns direction locking on, and its
     * elements are never inspected.
     */
    private ArrayList<ViewGroup> pagers = new ArrayList<>();                 //ViewPager数组
    private boolean              directionLocked;                            //方向锁
    private boolean              intercepting;                               //拦截锁
    /**
     * Set on the first addPager; dispatch returns before using it while the list is empty, so its
     * zero default is never compared.
     */
    private int                  touchSlop;                                  //最小滑动距离
    private float                downX;                                      //按下的x坐标
    private float                downY;                                      //按下的y坐标

    private PtrClassicDefaultHeader header;

    public GuaInsPtrHTFrameLayout(Context context) {
        super(context);
    }

    public GuaInsPtrHTFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuaInsPtrHTFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler((PtrUIHandler) header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }

    /**
     * No-op while header is null; initHeader is the only place it is assigned.
     */
    public void setLastUpdateTimeKey(String key) {
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object obj) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(obj);
        }
    }

    public void addPager(ViewGroup viewPager) {
        if (viewPager == null) {
            throw new IllegalArgumentException("viewPager can not be null");
        }
        pagers.add(viewPager);
        // Recomputed on each add, giving the same value from the same context.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pagers.isEmpty()) {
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
                // Once locked, later moves skip this block and keep the intercepting value chosen
                // at lock time.
                if (!directionLocked) {
                    // Until the direction is locked, every move goes to dispatchTouchEventSupper(ev). This includes the
                    // equal-offset case, which breaks out still intercepting.
                    intercepting = true;
                    float nowY = ev.getY();
                    float nowX = ev.getX();
                    float differenceX = Math.abs(nowX - downX);
                    float differenceY = Math.abs(nowY - downY);
                    // Example: down at (100,100), move to (130,130) gives 30 and 30, so the move
                    // breaks out unlocked and still intercepting.
                    if (differenceX == differenceY) {//对角45度的情况进行特殊处理
                        break;
                    }
                    // Example with a slop of 16: dx 20, dy 5 locks horizontal and keeps
                    // intercepting; dx 5, dy 20 locks vertical and hands events to the frame; dx
                    // 10, dy 5 exceeds neither and stays unlocked and intercepting.
                    if (differenceX > touchSlop && differenceX > differenceY) {    //水平方向满足滑动距离，锁定为水平滑动
                        intercepting = true;
                        directionLocked = true;
                    } else {//竖直方向满足滑动距离，锁定为竖直滑动
                        if (differenceY > touchSlop) {
                            intercepting = false;
                            directionLocked = true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting here makes the next gesture start unlocked and sends this UP or CANCEL
                // to the frame's own dispatch.
                intercepting = false;
                directionLocked = false;
                break;

            default:
                break;
        }
        return intercepting ? dispatchTouchEventSupper(ev) : super.dispatchTouchEvent(ev);
    }
}
