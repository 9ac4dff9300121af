package com.garvifen.mobile.inscurrent.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Helper class for implementing horizontal views
 */
public class FlingScrollHelper {
	public static final int DEFAULT_DURATION = 400; // scroll duration by
													// default
	public static final int MIN_SCROLL_DELTA = 1;

	private ScrollListener listener;

	private Scroller scroller;
	private Context context;

	private boolean scrolling;
	private int lastOffset;
	private float lastTouchX;

	private GestureDetector gestureDetector;
	private final int MSG_FLING = 0;
	private final int MSG_SETTLE = 1;

	/**
	 * Each message advances the scroller one step and re-posts itself until the scroller finishes.
	 * MSG_FLING then runs onFlingEnd, and MSG_SETTLE reports scroll stop.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currX = scroller.getCurrX();
			// The listener receives the step delta with its sign reversed. For example, moving
			// from currX 10 to 30 reports -20.
			int diff = lastOffset - currX;
			lastOffset = currX;
			if (diff != 0) {
				listener.onScrolled(diff);
			}
			// Within one pixel of the target it snaps to the final position and finishes, so the
			// loop always terminates.
			if (Math.abs(currX - scroller.getFinalX()) < 1) {
				lastOffset = scroller.getFinalX();
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				handler.sendEmptyMessage(msg.what);
			} else if (msg.what == MSG_FLING) {
				onFlingEnd();
			} else {
				notifyScrollStop();
			}
			return true;
		}
	});

	public FlingScrollHelper(Context context, ScrollListener listener) {
		this.gestureDetector = new GestureDetector(context, this.gestureListener);
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
		this.scroller.setFriction(0.05f);
		this.listener = listener;
		this.context = context;
	}

	/**
	 * Sets scrolling interpolator
	 * 
	 * @param interpolator
	 *            the interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		// The old scroller is stopped before the swap. The replacement does not get the friction
		// set in the constructor.
		scroller.forceFinished(true);
		scroller = new Scroller(this.context, interpolator);
	}

	/**
	 * Scrolls horizontally by the given distance
	 * 
	 * @param desX
	 *            the distance to scroll
	 * @param duration
	 *            the duration, or 0 for the default duration
	 */
	public void scrollBy(int desX, int duration) {
		scroller.forceFinished(true);
		// startScroll begins at 0, so lastOffset must also be 0 or the first delta would include a
		// stale offset.
		lastOffset = 0;
		scroller.startScroll(0, 0, desX, 0, duration != 0 ? duration : DEFAULT_DURATION);
		scheduleMessage(MSG_FLING);
		notifyScrollStart();
	}

	public void stopScroll() {
		scroller.forceFinished(true);
	}

	/**
	 * Handles touch event to let helper decide whether it should scroll
	 * 
	 * @param event
	 *            the touch event
	 * @return true if the event is consumed by helper
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Touch-down stops any running fling or settle so the finger takes over at once.
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			scroller.forceFinished(true);
			cancelMessages();
			break;

		case MotionEvent.ACTION_MOVE:
			// Truncated to whole pixels. lastTouchX only advances when a nonzero delta was
			// reported, so sub-pixel moves add up until they reach a full pixel.
			int distanceX = (int) (event.getX() - lastTouchX);
			if (distanceX != 0) {
				notifyScrollStart();
				listener.onScrolled(distanceX);
				lastTouchX = event.getX();
			}
			break;
		}

		// If the detector does not consume the up event, no fling has started and the settle
		// begins right away. A fling instead settles after MSG_FLING completes.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			onFlingEnd();
		}
		// Every event is consumed, whatever happened above.
		return true;
	}

	/**
	 * Schedules the message
	 * 
	 * @param messageId
	 *            the message ID
	 */
	private void scheduleMessage(int messageId) {
		cancelMessages();
		handler.sendEmptyMessage(messageId);
	}

	/**
	 * Cancels previously scheduled messages
	 */
	private void cancelMessages() {
		handler.removeMessages(MSG_FLING);
		handler.removeMessages(MSG_SETTLE);
	}

	/**
	 * On fling finished
	 */
	private void onFlingEnd() {
		listener.onFlingStop();
		scheduleMessage(MSG_SETTLE);
	}

	/**
	 * Emits scrolling start event
	 */
	private void notifyScrollStart() {

		// Start and stop are each reported once per scroll session.
		if (!scrolling) {
			scrolling = true;
			listener.onScrollStart();
		}
	}

	/**
	 * Emits scrolling stop event
	 */
	void notifyScrollStop() {
		if (scrolling) {
			listener.onScrollStop();
			scrolling = false;
		}
	}

	/**
	 * Class for listening scroller events
	 */
	public interface ScrollListener {
		/**
		 * Notified when scrolling started
		 */
		void onScrollStart();

		/**
		 * Notified when scrolling finished
		 */
		void onScrollStop();

		void onScrolled(int mOffset);

		void onFlingStop();
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		// Returning true only marks the event consumed. Movement is reported from onTouchEvent.
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastOffset = 0;
			// Velocity is negated so the reversed delta in the handler matches the finger's
			// direction. X is unbounded and Y cannot move.
			scroller.fling(0, lastOffset, (int) -velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
			scheduleMessage(MSG_FLING);
			return true;
		}
	};
}
