/*
 * Shows toasts by adding a view directly to the WindowManager, one at a time, through a static
 * queue and a shared Handler. show() enqueues the toast and, if the loop is idle, posts
 * dismissRunnable. processQueue shows the head, then schedules its hide and the next processQueue
 * pass after the toast's duration. handleHide detaches the view and dequeues the head, so the next
 * pass moves on. cancel() acts only on the head and swaps the pending step for an immediate hide
 * followed by processQueue.
 */
package com.garvifen.framework.toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.framework.toast.miui.DensityUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("ALL")
public class MIUIToast implements ToastApi {
    /**
     * Text is set before gravity so that the borrowed view exists when setGravity resolves
     * relative gravity; the toast sits 64dp above the bottom edge.
     */
    public static ToastApi makeText(final Context context, final String text, final long duration) {
        return new MIUIToast(context).setText(text).setDuration(duration).setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 64.0F));
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, and
     * every show, hide and queue step runs there.
     */
    private static Handler mainHandler = new Handler();
    /**
     * The head is the toast on screen or about to be. It leaves the queue in handleHide, once its
     * view is detached, or in processQueue when it has no view.
     */
    private static BlockingQueue<MIUIToast> toastQueue = new LinkedBlockingQueue<>();
    /**
     * Works as a running flag for the queue loop: show() raises it from 0 to 1 to start the loop,
     * and processQueue drops it back to 0 once the queue is empty, so the next show() restarts the
     * loop.
     */
    protected static AtomicInteger showCount = new AtomicInteger(0);

    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View toastView;
    private long duration;


    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            handleShow();
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            handleHide();
        }
    };

    /**
     * A single shared instance lets cancel() drop the pending queue step with removeCallbacks.
     */
    private static final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            MIUIToast.processQueue();
        }
    };

    public MIUIToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        // TYPE_TOAST with the not-focusable and not-touchable flags keeps the window from taking
        // input, so touches reach whatever lies below.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        // START and END become LEFT or RIGHT from the view's layout direction, which needs API 17
        // and a view already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && toastView != null) {
            gravity = Gravity.getAbsoluteGravity(gravity,
                    toastView.getContext().getResources().getConfiguration().getLayoutDirection());
        }
        layoutParams.gravity = gravity;
        // FILL gravity on an axis gets weight 1 so the window stretches along that axis.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.y = yOffset;
        layoutParams.x = xOffset;
        return this;
    }

    @Override
    public ToastApi setDuration(long duration) {
        if (duration < Toast.LENGTH_SHORT) { //Wrong parameter value is passed
            this.duration = Toast.LENGTH_SHORT;
        }
        // LENGTH_SHORT and LENGTH_LONG map to 2000 and 3500 ms; any other value is taken as
        // milliseconds, so 5000 shows the toast for five seconds.
        if (duration == Toast.LENGTH_SHORT) {
            this.duration = 2000L; //ms
        } else if (duration == Toast.LENGTH_LONG) {
            this.duration = 3500L; //ms
        } else {
            this.duration = duration;
        }
        return this;
    }

    @Override
    public ToastApi setView(View view) {
        this.toastView = view;
        return this;
    }

    @Override
    public ToastApi setMargin(float horizontalMargin, float verticalMargin) {
        layoutParams.horizontalMargin = horizontalMargin;
        layoutParams.verticalMargin = verticalMargin;
        return this;
    }

    @Override
    public ToastApi setText(String text) {
        // Borrows the platform toast's default layout and writes the text into its
        // android.R.id.message TextView; if no view comes back, none is set and processQueue skips
        // this toast.
        View contentView = Toast.makeText(context, text, Toast.LENGTH_SHORT).getView();
        if (contentView != null) {
            TextView messageView = (TextView) contentView.findViewById(android.R.id.message);
            messageView.setText(text);
            this.setView(contentView);
        }
        return this;
    }

    @Override
    public void show() {
        toastQueue.offer(this);
        // Only the first show() while the loop is idle starts it; later calls just wait in the
        // queue.
        if (showCount.get() == 0) {
            showCount.incrementAndGet();
            mainHandler.post(dismissRunnable);
        }
    }

    @Override
    public void cancel() {
        if (showCount.get() != 0 || !toastQueue.isEmpty()) {
            // Only the head can be cancelled. The delayed processQueue is dropped, then hide and
            // processQueue are posted in that order. The earlier delayed hide stays posted, but it
            // finds toastView null and does nothing.
            if (this == toastQueue.peek()) {
                mainHandler.removeCallbacks(dismissRunnable);
                mainHandler.post(hideRunnable);
                mainHandler.post(dismissRunnable);
            }
        }
    }

    private void handleShow() {
        if (toastView != null) {
            if (toastView.getParent() != null) {
                windowManager.removeView(toastView);
            }
            windowManager.addView(toastView, layoutParams);
        }
    }

    private void handleHide() {
        if (toastView != null) {
            // The head leaves the queue only if its view was attached; otherwise, clearing
            // toastView lets processQueue drop it as a view-less toast on its next pass.
            if (toastView.getParent() != null) {
                windowManager.removeView(toastView);
                toastQueue.poll();
            }
            toastView = null;
        }
    }

    private static void processQueue() {
        MIUIToast toast = toastQueue.peek();
        if (toast == null) {
            showCount.decrementAndGet();
        } else if (toast.toastView == null) {
            toastQueue.poll();
            mainHandler.post(dismissRunnable);
        } else {
            mainHandler.post(toast.showRunnable);
            // Hide and the next step share the same delay. Hide is posted first, so it runs first
            // and the head is gone before processQueue peeks again.
            mainHandler.postDelayed(toast.hideRunnable, toast.duration);
            mainHandler.postDelayed(dismissRunnable, toast.duration);
        }
    }
}
