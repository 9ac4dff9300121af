/*
 * Shows toasts by adding a view through WindowManager and runs them one at a time through a static
 * queue shared by all instances. show() enqueues this toast and, when count is 0, sets it to 1 and
 * posts nextRunnable. showNext() peeks at the head, attaches it, then schedules detach and the
 * next round after durationMs. detachView() polls the head once its view is removed, and
 * showNext() drops heads that have no view. An empty queue makes showNext() decrement count, so
 * the next show() restarts the chain.
 */
package com.garvifen.common.toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class WindowToast implements IToast {

	/**
	 * Built with the no-arg constructor, so it is bound to the looper of the thread that first
	 * loads this class; every attach, detach and next step runs there.
	 */
	private static Handler handler = new Handler();
	private Context context;
	private long durationMs;
	private View view;
	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	private static BlockingQueue<WindowToast> queue = new LinkedBlockingQueue<>();
	/**
	 * 0 means no showNext chain is running: show() moves it to 1, and showNext() returns it to 0
	 * when the queue is empty.
	 */
	protected static AtomicInteger count = new AtomicInteger(0);

	public WindowToast(Context context) {
		this.context = context;
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		params = new WindowManager.LayoutParams();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = android.R.style.Animation_Toast;
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle("Toast");
		// The window takes no focus or touch, so input reaches the app beneath, and it keeps the
		// screen on while shown.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
	}

	private final Runnable attachRunnable = new Runnable() {

		@Override
		public void run() {
			attachView();
		}
	};

	private final Runnable detachRunnable = new Runnable() {
		@Override
		public void run() {
			detachView();
		}
	};

	private void attachView() {
		if (view != null) {
			// Removing first avoids adding a view that is already attached to a window.
			if (view.getParent() != null) {
				windowManager.removeView(view);
			}
			windowManager.addView(view, params);
		}
	}

	private void detachView() {

		if (view != null) {
			if (view.getParent() != null) {
				windowManager.removeView(view);
				// Dequeues the head that showNext peeked and attached, so the next round sees the
				// following toast.
				queue.poll();
			}
			view = null;
		}
	}

	private static void showNext() {
		WindowToast next = queue.peek();
		if (next == null) {
			count.decrementAndGet();
			return;
		}
		// A toast whose view was never set or was already detached is discarded, and the chain
		// moves on without waiting.
		if (next.view == null) {
			queue.poll();
			handler.post(nextRunnable);
			return;
		}
		handler.post(next.attachRunnable);
		// Both delayed posts share one delay and are queued in this order on the same handler, so
		// detach runs before showNext peeks again.
		handler.postDelayed(next.detachRunnable, next.durationMs);
		handler.postDelayed(nextRunnable, next.durationMs);
	}

	private static final Runnable nextRunnable = new Runnable() {

		@Override
		public void run() {
			showNext();
		}
	};

	@Override
	@TargetApi(17)
	public IToast setGravity(int gravity, int xOffset, int yOffset) {
		// On API 17+ relative START/END gravity is resolved against the view's layout direction;
		// with no view yet it is stored as given.
		if (android.os.Build.VERSION.SDK_INT >= 17 && view != null) {
			Configuration c = view.getContext().getResources().getConfiguration();
			gravity = Gravity.getAbsoluteGravity(gravity, c.getLayoutDirection());
		}
		params.gravity = gravity;
		// Fill gravities give the window full weight on that axis.
		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
			params.horizontalWeight = 1.0f;
		}
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
			params.verticalWeight = 1.0f;
		}
		params.y = yOffset;
		params.x = xOffset;
		return this;
	}

	@Override
	public IToast setDuration(long duration) {
		// 0 and 1 are read as the platform short and long lengths, 2000 and 3500 ms; any other
		// value, e.g. 5000, is used as milliseconds.
		if (duration < 0) {
			this.durationMs = 0;
		}
		if (duration == 0) {
			this.durationMs = (long) 2000;
		} else if (duration == 1) {
			this.durationMs = (long) 3500;
		} else {
			this.durationMs = duration;
		}
		return this;
	}

	public IToast setView(View vts) {
		this.view = vts;
		return this;
	}

	public IToast setText2(String message) {
		// Borrows the platform toast's default view and sets its message. If no view comes back,
		// view stays null and showNext skips this toast.
		View v = (android.widget.Toast.makeText(context, message, Toast.LENGTH_SHORT))
				.getView();
		if (v != null) {
			((TextView) v.findViewById(android.R.id.message)).setText(message);
			setView(v);
		}
		return this;
	}

	@Override
	public void show() {
		// Every call enqueues; only a call made while no chain is running starts one, and later
		// calls wait in the queue.
		queue.offer(this);
		if (count.get() == 0) {
			count.incrementAndGet();
			handler.post(nextRunnable);
		}
	}
}
