/*
 * A FrameLayout that shows a fill level as a scrolling wave clipped to a rounded hexagon, with a
 * centred label on top. Each dispatchDraw calls createWaveBitmap. It paints the hexagon from
 * buildWavePath into a cached bitmap, then draws the wave bitmap over it with SRC_ATOP, so the
 * wave shows only inside the outline. The wave's top sits at (1 - percent) of the height. While
 * status is RUNNING, both draw paths post a redraw every 30 ms, and the wave shifts sideways each
 * frame. animateTo raises percent from a background thread; animLock and animThread let a newer
 * call, setStatus or recycle stop an older thread. Any other status shows a fixed label.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MySinkingView extends FrameLayout {
    /**
     * As an Android color int, -1 is 0xFFFFFFFF, so an unset text color draws opaque white.
     */
    private static final int NO_COLOR = -1;

    private double percent;
    private Paint textPaint = new Paint();
    private float waveOffset;
    /**
     * Pixels the wave moves per frame; at one frame per 30 ms that is about 133 px a second.
     */
    private int waveStep = 4;
    private Context context;
    private Bitmap waveBitmap;
    private Bitmap cacheBitmap;
    private Paint bitmapPaint;
    /**
     * Number of wave tiles drawn side by side, recomputed each RUNNING frame in createWaveBitmap.
     */
    private int waveCount = 0;
    private Status status = Status.NONE;
    private int textColor = NO_COLOR;
    private int textSize;
    /**
     * Last value passed to animateTo; the wave is drawn only while this is above 0, and getPersent
     * returns it.
     */
    private double targetPercent;
    private List<Particle> particles = new ArrayList<Particle>();
    private Random random = new Random();
    private boolean bubblesRunning;
    private int cornerWidth = getResources().getDimensionPixelSize(R.dimen.skingview_corner_width);
    private int cornerHeight = getResources().getDimensionPixelSize(R.dimen.skingview_corner_height);
    /**
     * The square root of 3 over 2, times 200, is about 173.2; with scale 0 and HALF_UP this holds
     * 173.
     */
    private BigDecimal hexagonSize = new BigDecimal(String.valueOf(Math.sqrt(3) / 2 * 200)).setScale(0,
            BigDecimal.ROUND_HALF_UP);

    /**
     * In RUNNING the wave scrolls and the label is the live percentage. SETTLED, FINISH, PREPARE
     * and CLEARED each replace the label with fixed text. NONE shows the percentage without
     * animation.
     */
    public static enum Status {
        RUNNING, NONE, PREPARE, FINISH, SETTLED, CLEARED
    }

    public MySinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        waveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wave2);
        textSize = this.context.getResources().getDimensionPixelSize(R.dimen.sinkingview_text_size);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Uses postInvalidate rather than invalidate, so the animation thread can call this off the UI
     * thread. It also forces status back to RUNNING on every call.
     */
    public void setPercent(double percent) {
        status = Status.RUNNING;
        this.percent = percent;
        postInvalidate();
    }

    public double getPersent() {
        return targetPercent;
    }

    /**
     * A later animateTo climbs on from the last level. A target below it starts again from 0.
     */
    private double animPercent = 0.0d;

    /**
     * Only the thread stored in animThread may go on changing percent or status; each running
     * thread checks this under animLock before every step.
     */
    private final Object animLock = new Object();
    private Thread animThread;

    private void cancelAnimation() {
        synchronized (animLock) {
            animThread = null;
        }
    }

    /**
     * A target above 0 starts a thread that adds 0.001 to animPercent every 10 ms. Going from 0 to
     * 0.5 takes about 500 steps, roughly five seconds. It then holds for 2.5 s and sets status to
     * NONE. A target of 0 or less starts no thread, and any running one ends. percent is set
     * directly, but because targetPercent is then not above 0, no wave is drawn.
     */
    public void animateTo(final double percent) {
        targetPercent = percent;
        status = Status.RUNNING;
        final double target = percent;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each step pushes the value before raising it, so the last in-loop frame shows a
                // level just under the target. The call after the loop pushes the final value.
                while (animPercent < target) {
                    synchronized (animLock) {
                        if (animThread != Thread.currentThread()) {
                            return;
                        }
                        setPercent(animPercent);
                        animPercent += 0.001;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                synchronized (animLock) {
                    if (animThread != Thread.currentThread()) {
                        return;
                    }
                    setPercent(animPercent);
                }
                if (animPercent >= target) {
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (animLock) {
                        if (animThread != Thread.currentThread()) {
                            return;
                        }
                        status = Status.NONE;
                        postInvalidate();
                    }
                }
            }
        });
        synchronized (animLock) {
            // Storing the new thread, or null, under the lock is what makes an earlier thread fail
            // its check and return at its next step.
            animThread = percent > 0 ? thread : null;
            if (animPercent > percent) animPercent = 0.0d;
        }
        if (percent > 0)
            thread.start();
        else
            setPercent(percent);

    }

    /**
     * Cancels any animateTo thread first; otherwise that thread would set RUNNING again on its
     * next step. FINISH also swaps in the full wave drawable.
     */
    public void setStatus(Status status) {
        cancelAnimation();
        this.status = status;
        if (status == Status.FINISH) {
            waveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wave);
        }
        invalidate();
    }

    private double rotation = 0.0d;

    /**
     * Takes radians; createWaveBitmap turns them into whole degrees for Canvas.rotate.
     */
    public void setRotation(final double rotation) {
        this.rotation = rotation;
        invalidate();

    }

    /**
     * Stops animation and frees both bitmaps. createWaveBitmap then reads waveBitmap with no null
     * check, and only setStatus(FINISH) loads a new one.
     */
    public void recycle() {
        cancelAnimation();
        status = Status.NONE;
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        if (waveBitmap != null) {
            waveBitmap.recycle();
            waveBitmap = null;
        }
    }

    /**
     * The cache is created once, at the wave bitmap's size, and reused every frame. The width and
     * height arguments only shape the hexagon path. Each frame's hexagon fill paints over the last
     * frame's wave inside the outline.
     */
    private Bitmap createWaveBitmap(int width, int height) {
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(waveBitmap.getWidth(), waveBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(cacheBitmap);

        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }

        Rect rect = new Rect(0, 0, waveBitmap.getWidth(), waveBitmap.getHeight());

        // 背景
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bitmapPaint.setStrokeWidth(1);// 线的宽度
        bitmapPaint.setAntiAlias(true);// 不显示锯齿
        bitmapPaint.setColor(Color.parseColor("#d8e8ed"));
        // The filled hexagon gives the cache opaque pixels; the later SRC_ATOP draws land only on
        // these.
        canvas.drawPath(buildWavePath(width, height, new Path()), bitmapPaint);
        canvas.save();

        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setStrokeWidth(0.1f);// 线的宽度
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(Color.parseColor("#a7cbd9"));

        canvas.drawPath(buildWavePath(width, height, new Path()), bitmapPaint);
        canvas.restore();

        canvas.save();

        // With SRC_ATOP, wave pixels are kept only where the cache already has the hexagon, which
        // clips the wave to the outline.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        if (status == Status.RUNNING) {
            // The width ratio uses integer division. Example: view 600, bitmap 300 gives 2; 2/2 +
            // 0.5 = 1.5, ceil gives 2, plus 1 gives 3. The tiles start at waveOffset - 300,
            // waveOffset and waveOffset + 300, which covers the view for any offset in 0 to 299.
            waveCount = (int) Math.ceil(((double) (getWidth() / waveBitmap.getWidth()) / (double) 2 + .5))
                    + 1;
            // Radians to degrees, truncated: a rotation of π/2 gives 90.
            int ro = (int) (180 * rotation / Math.PI);
            this.getDrawingRect(rect);

            canvas.rotate(ro, rect.width() / 2, rect.height() / 2);
            for (int i = 0; i < waveCount; i++) {
                if (status == Status.RUNNING && targetPercent > 0) {
                    // The wave's top edge is (1 - percent) times the height, raised by
                    // cornerHeight. With percent 0.4, height 300 and cornerHeight 20, it is 0.6 ×
                    // 300 - 20 = 160.
                    canvas.drawBitmap(waveBitmap, waveOffset + (i - 1) * waveBitmap.getWidth(),
                            (float) (1 - percent) * getHeight() - cornerHeight,
                            bitmapPaint);
                }
            }
            waveOffset += waveStep;
            // Resetting after one full bitmap width keeps the tiles seamless, since they repeat
            // every width.
            if (waveOffset >= waveBitmap.getWidth()) {
                waveOffset = 0;
            }

            postInvalidateDelayed(30);
        } else {
            bitmapPaint.setColor(textColor);
            bitmapPaint.setTextSize(textSize);
            bitmapPaint.setStyle(Paint.Style.FILL);

            if (status == Status.FINISH) {
                // The wave is drawn at y = -cornerHeight, so the FINISH drawable fills the whole
                // shape regardless of percent.
                canvas.drawBitmap(waveBitmap, 0, 0.0f * getHeight() - cornerHeight, bitmapPaint);
            } else {
                this.getDrawingRect(rect);
                int ro = (int) (180 * rotation / Math.PI);

                canvas.rotate(ro, rect.width() / 2, rect.height() / 2);
                canvas.drawBitmap(waveBitmap, 0, (float) (1 - percent) * getHeight() - cornerHeight, bitmapPaint);
            }

            canvas.restore();
        }

        return cacheBitmap;
    }

    public Status getStatus() {
        // Maps a null status to NONE for callers.
        return status != null ? status : Status.NONE;
    }

    /**
     * Draws children first, then the hexagon and wave cache, then the label, so the wave and text
     * sit above any child views.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        Bitmap bitmap = createWaveBitmap(getWidth(), getHeight());
        canvas.drawBitmap(bitmap, 0, 0, textPaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        // Values near the ends are clamped for the label. At 0.995 the value is 99.5, which shows
        // "99%". At 0.004 it is 0.4, which shows "1%". Other values use Formatter.roundToInteger.
        if (status == Status.RUNNING) {
            String roundToInteger = Formatter.roundToInteger(String.valueOf(percent * 100));
            String content = roundToInteger + "%";
            if (percent * 100 > 99.00 && percent * 100 < 100) {
                content = "99%";
            } else if (percent * 100 > 100) {
                content = "99%";
            } else if (percent * 100 > 0 && percent * 100 < 1) {
                content = "1%";
            }

            float measureText = textPaint.measureText(content);
            // 显示百分比
            canvas.drawText(content, (getWidth() - measureText) / 2.0f,
                    (getHeight() / 2 + textSize / 2), textPaint);
            postInvalidateDelayed(30);
        } else {
            String roundToInteger = Formatter.roundToInteger(String.valueOf(percent * 100));
            String content = roundToInteger + "%";
            if (percent * 100 > 99.00 && percent * 100 < 100) {
                content = "99%";
            } else if (percent * 100 >= 100) {
                content = "99%";
            } else if (percent * 100 > 0 && percent * 100 < 1) {
                content = "1%";
            }
            // These statuses override the percentage text with a fixed label.
            if (status == Status.SETTLED) {
                content = "收益中";
            } else if (status == Status.FINISH) {
                content = "已售罄";
                // Marks the level as full for later draws.
                percent = 1.00;
            } else if (status == Status.PREPARE) {
                content = "待发售";
            } else if (status == Status.CLEARED) {
                content = "已结清";
            }

            float measureText = textPaint.measureText(content);
            // 显示百分比
            canvas.drawText(content, (getWidth() - measureText) / 2.0f,
                    (getHeight() / 2 + textSize / 2), textPaint);
        }
    }

    /**
     * Starts, once per minute, a CountDownTimer that adds one bubble each second at the bottom
     * centre. Every call then moves each bubble up by its speed and sideways by its drift. A
     * bubble is removed when it would pass the top or touches a side edge; the rest are drawn as
     * faint outlined circles.
     */
    private void drawBubbles(Canvas canvas, final int width, final int height) {
        if (!bubblesRunning) {
            bubblesRunning = true;
            new CountDownTimer(60000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    Particle p = new Particle();
                    // Radius is redrawn until it is not 0, giving 1 to 9.
                    int radius = random.nextInt(10);
                    while (radius == 0) {
                        radius = random.nextInt(10);
                    }

                    float speed = random.nextFloat() * 5;
                    // Speed is redrawn until it is at least 1, so it lies in [1, 5).
                    while (speed < 1) {
                        speed = random.nextFloat() * 5;
                    }

                    p.setRadius(radius);
                    p.setSpeed(speed);
                    p.setCenterX(width / 2);
                    p.setCenterY(height);

                    // Drift is nonzero in (-0.5, 0.5), then doubled to (-1, 1) px per call.
                    float driftX = random.nextFloat() - 0.5f;
                    while (driftX == 0) {
                        driftX = random.nextFloat() - 0.5f;
                    }
                    driftX = driftX * 2;
                    p.setDriftX(driftX);
                    particles.add(p);
                }

                @Override
                public void onFinish() {
                    bubblesRunning = false;
                }
            }.start();
        }

        Paint paint = new Paint();
        paint.reset();
        paint.setColor(0x00FFFFFF);
        paint.setStrokeWidth(2);
        paint.setAlpha(45);
        paint.setStyle(Paint.Style.STROKE);

        // Iterates over a copy so bubbles can be removed from particles inside the loop.
        ArrayList<Particle> clone = new ArrayList<Particle>(particles);
        for (Particle p : clone) {
            if (p.getCenterY() - p.getSpeed() <= 0) {
                particles.remove(p);
                continue;
            } else if (p.getCenterX() - p.getRadius() <= 0) {
                particles.remove(p);
                continue;
            } else if (p.getCenterX() + p.getRadius() >= width) {
                particles.remove(p);
                continue;
            } else {
                int k = particles.indexOf(p);
                if ((p.getCenterX() + p.getDriftX()) <= p.getRadius()) {
                    p.setCenterX(p.getRadius());
                } else if ((p.getCenterX() + p.getDriftX()) >= (width - p.getRadius())) {
                    p.setCenterX(width - p.getRadius());
                } else {
                    p.setCenterX(p.getCenterX() + p.getDriftX());
                }

                p.setCenterY(p.getCenterY() - p.getSpeed());
                p.setRadius(p.getRadius());
                particles.set(k, p);

                canvas.drawCircle(p.getCenterX(), p.getCenterY(), p.getRadius(), paint);
            }
        }
    }

    /**
     * Mutable position, size and motion of one bubble, updated in place by drawBubbles.
     */
    private class Particle {
        private float radius;
        private float speed;
        private float driftX;
        private float centerX;
        private float centerY;

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public float getDriftX() {
            return driftX;
        }

        public void setDriftX(float driftX) {
            this.driftX = driftX;
        }

    }

    /**
     * Traces a hexagon with the top and bottom vertices at the horizontal centre. The vertical
     * sides sit cornerWidth/2 in from each edge, between roughly height/3 and 2·height/3. Each
     * vertex is rounded with a quadratic curve. All coordinates use integer division. Example:
     * with height 300 and cornerWidth and cornerHeight both 20, the path starts at (20, 80).
     */
    private Path buildWavePath(int width, int height, Path path) {
        // 六边形
        path.moveTo(cornerWidth, height / 3 - cornerHeight);// 移动到1
        path.lineTo(width / 2 - cornerWidth * 3 / 4, cornerHeight + cornerHeight / 4);
        path.quadTo(width / 2, cornerHeight * 7 / 8,
                width / 2 + cornerWidth * 3 / 4, cornerHeight + cornerHeight / 4);// 2
        path.lineTo(width - cornerWidth, height / 3 - cornerHeight);// 3
        path.quadTo(width - cornerWidth / 2, height / 3 - cornerHeight / 2,
                width - cornerWidth / 2, height / 3 + cornerHeight);// 4

        path.lineTo(width - cornerWidth / 2, height / 3 * 2 - cornerHeight);// 5

        path.quadTo(width - cornerWidth / 2, height / 3 * 2 + cornerHeight / 2 + 5,
                width - cornerWidth, height / 3 * 2 + cornerHeight);// 6

        path.lineTo(width / 2 + cornerWidth * 3 / 4, height - cornerHeight - cornerHeight / 4);// 7
        path.quadTo(width / 2, height - cornerHeight * 7 / 8,
                width / 2 - cornerWidth * 3 / 4, height - cornerHeight - cornerHeight / 4);// 8

        path.lineTo(cornerWidth, height / 3 * 2 + cornerHeight);// 9
        path.quadTo(cornerWidth / 2, height / 3 * 2 + cornerHeight / 2 + 5, cornerWidth / 2,
                height / 3 * 2 - cornerHeight);// 10

        path.lineTo(cornerWidth / 2, height / 3 + cornerHeight);// 12

        path.quadTo(cornerWidth / 2, height / 3 - cornerHeight / 2, cornerWidth,
                height / 3 - cornerHeight);// 1

        return path;
    }

}
