/*
 * Shows toasts by adding their view directly to the WindowManager and plays them one at a time
 * from a static queue. show enqueues and, if no run is active, starts showNext on the shared
 * handler. showNext shows the head, then after its duration posts the hide and showNext again.
 * runningCount marks an active run and returns to zero when the queue empties.
 */
package com.garvifen.framework.toast2;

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

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class WindowToast implements Toaster {
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            addToWindow();
        }
    };
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            removeFromWindow();
        }
    };

    /**
     * Static and shared, so every toast goes through one showNext chain.
     */
    private static final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    private View view;
    private Context context;
    private long duration;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    protected static AtomicInteger runningCount = new AtomicInteger(0);
    /**
     * Created with the looper of the thread that first loads this class; every queue step runs on
     * that thread.
     */
    private static Handler handler = new Handler();
    private static BlockingQueue<WindowToast> queue = new LinkedBlockingQueue<>();

    public WindowToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        // TYPE_TOAST with the not-focusable and not-touchable flags lets touches and key events
        // pass to the app underneath.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        // START and END become LEFT or RIGHT for the view's layout direction, but only once a view
        // is set, as setText2 does before ToastMaker calls this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && view != null) {
            gravity = Gravity.getAbsoluteGravity(gravity, view.getContext().getResources().getConfiguration().getLayoutDirection());
        }
        layoutParams.gravity = gravity;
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
    public Toaster setDuration(long duration) {
        if (duration < 0) {
            this.duration = 0;
        }
        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so 0 maps to 2000 ms and 1 to 3500 ms; any
        // other value, such as 5000, is taken as milliseconds.
        if (duration == Toast.LENGTH_SHORT) {
            this.duration = 2000;
        } else if (duration == Toast.LENGTH_LONG) {
            this.duration = 3500;
        } else {
            this.duration = duration;
        }
        return this;
    }

    public Toaster setView(View view) {
        this.view = view;
        return this;
    }

    public Toaster setText2(String text) {
        // Borrows the platform toast's default view and sets the text on its android.R.id.message
        // TextView; if there is no view, none is set and showNext drops this toast.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        View v = toast.getView();
        if (null != v) {
            TextView tv = (TextView) v.findViewById(android.R.id.message);
            tv.setText(text);
            setView(v);
        }

        return this;
    }

    @Override
    public void show() {
        queue.offer(this);
        if (runningCount.get() == 0) {
            runningCount.incrementAndGet();
            handler.post(nextRunnable);
        }
    }

    private void addToWindow() {
        if (view != null) {
            // A view that still has a parent is removed first, because addView rejects a view that
            // is already added.
            if (view.getParent() != null)
                windowManager.removeView(view);
            windowManager.addView(view, layoutParams);
        }
    }

    private void removeFromWindow() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
                // The head leaves the queue here; showNext itself polls only a head without a view,
                // so this is what advances the queue.
                queue.poll();
            }
            // Cleared even when the view was never attached; showNext then finds no view on this
            // head and polls it.
            view = null;
        }
    }

    private static void showNext() {
        WindowToast toast = queue.peek();
        if (null == toast) {
            runningCount.decrementAndGet();
        } else if (null == toast.view) {
            queue.poll();
            handler.post(nextRunnable);
        } else {
            handler.post(toast.showRunnable);
            // Hide and next share one delay and hide is posted first, so it removes and polls the
            // head before showNext peeks. Example: A at 2000 ms with B queued: A shows, at 2000 ms
            // A is removed and polled, then B shows; after B the queue is empty and runningCount
            // returns to 0.
            handler.postDelayed(toast.hideRunnable, toast.duration);
            handler.postDelayed(nextRunnable, toast.duration);
        }
    }
}
