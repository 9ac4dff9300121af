/*
 * Horizontal layout that keeps its parent chain from intercepting mostly horizontal drags. On
 * touch-down, and while a drag leans horizontal, it asks the parent not to intercept. It withdraws
 * that request otherwise and when the gesture ends, and leaves its own interception to
 * LinearLayout.
 */
package com.garvifen.mobile.inscurrent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class RulerWheelLayout extends LinearLayout{

    private float downX;
	private float downY;
	
	public RulerWheelLayout(Context context) {
		super(context);
	}
    
	public RulerWheelLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	public RulerWheelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
	    switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			 downX = event.getX();
			 downY = event.getY();
			 getParent().requestDisallowInterceptTouchEvent(true);
			 break;
        case MotionEvent.ACTION_MOVE:
        	float upX = event.getX();
			float upY = event.getY();
			float dx = Math.abs(upX - downX);
			float dy = Math.abs(upY - downY);
			// The distances are measured from the down point, not from the last move: dx 30 with
			// dy 10 keeps the parent out, while dx 5 with dy 20, or a tie, lets it intercept.
			if (dx > dy) {
		         getParent().requestDisallowInterceptTouchEvent(true);
			} else {
			      getParent().requestDisallowInterceptTouchEvent(false);
			 }
			break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
		     getParent().requestDisallowInterceptTouchEvent(false);
        }
	    return super.onInterceptTouchEvent(event);
	}
}
