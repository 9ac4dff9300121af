/*
 * Draws a progress arc with one mark per schedule entry and animates the progress up to a target
 * derived from a DetailModel. setInfo picks the arc angles for the entry count, computes the
 * target in degrees and starts a worker thread. That thread posts each degree to progressHandler,
 * which applies it through setProgress and invalidate. Every dispatchDraw then rebuilds an
 * off-screen bitmap in renderToBuffer, whose helpers draw the track, progress arc, caps, marker,
 * marks and text in a fixed order, and the bitmap is drawn shifted left. Touches released near the
 * progress point reach the registered listener through handleClick.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.model.DetailModel;

import java.lang.ref.WeakReference;

/** Arc shaped progress view drawn through an off-screen bitmap. */
public class ArcProgressbar extends View {
    private Context context;
    private int bgStrokeWidth;
    private int barStrokeWidth;
    private int bigTextSize;
    private int smallTextSize;

    private Paint trackPaint;
    private Paint progressPaint;
    private final int grayColor = Color.GRAY;
    private final int redColor = Color.RED;

    /**
     * Swept angle of the progress arc in degrees, not a percentage; the constructors move it from
     * -1 to 0.
     */
    private int progress = -1;
    /**
     * Absolute angle of the progress head, kept equal to startAngle plus progress by setProgress.
     */
    private double progressAngle = 280;
    /**
     * Angles follow Canvas.drawArc, in degrees clockwise from three o'clock; the defaults match
     * the 31-entry case of setupAngle.
     */
    private int startAngle = 280;
    private int sweepAngle = 155;
    private int pointCount = 31;

    private int transferX;

    private int proCircleWidth;
    private int transfer;
    private DetailModel info;

    private int dateXOffset;
    private int dateYOffset;
    private int infoXOffset;
    private int infoYOffset;
    private int xOff;
    private int yOff;

    /** Angle covered by one entry of the arc */
    private int angleStep;
    /**
     * arcSize and viewHeight are both reset to the view height at the start of every render.
     */
    int arcSize;
    private int trackLength;
    private RectF arcRect = null;
    /** Off-screen bitmap the arc is rendered into */
    private WeakReference<Bitmap> bitmapRef;
    private Canvas bufferCanvas = null;
    private Paint basePaint = null;
    private Paint textPaint = null;
    int viewHeight;

    /**
     * Written by the worker threads of setInfo and animateTransfer to vary each step's delay;
     * setInfo restarts it at 2.1.
     */
    private float overshootTension = 2.0f;

    /**
     * Target swept angle in degrees, which stays -1 until setInfo sees a non-empty entry list; the
     * marker and today text are drawn only once progress equals it.
     */
    private int targetProgress = -1;
    /** The progress thread of the latest setInfo; an older one stops and its steps are dropped */
    private volatile Thread progressThread;
    /** Applies the animation steps posted by the worker threads */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Steps from any thread other than the current progressThread are dropped, so a
                // replaced animation cannot overwrite the new one. Reaching the target recycles
                // the buffer, and the redraw queued by setProgress allocates a new one.
                if (msg.obj != progressThread) {
                    return;
                }
                setProgress(msg.arg1);
                if (msg.arg1 == targetProgress) {
                    recycleBitmap();
                }
            } else if (msg.what == 2) {
                // Unlike progress steps, width and offset steps are applied whichever thread
                // posted them.
                setProCircleWidth(msg.arg1);
            } else if (msg.what == 3) {
                setTransfer(msg.arg1);
            }
        };
    };

    public ArcProgressbar(Context context) {
        super(context);
        this.context = context;
        trackColor = Color.parseColor("#d1d8e2");
        loadDimensions();
    }

    public ArcProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        trackColor = Color.parseColor("#d1d8e2");
        loadDimensions();
    }

    private void loadDimensions() {
        barStrokeWidth = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_barStrokeWidth);
        smallTextSize = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_small_text_size);
        bigTextSize = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_big_text_size);
        xOff = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_x_off);
        yOff = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_y_off);
        bgStrokeWidth = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_bgStrokeWidth);
        dateXOffset = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_date_x_offset);
        dateYOffset = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_date_y_offset);
        infoXOffset = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_info_x_offset);
        infoYOffset = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_info_y_offset);
        transferX = getResources().getDimensionPixelOffset(R.dimen.user_center_arc_transfer_x);
        // The paints read barStrokeWidth and smallTextSize, so they are created only after those
        // are loaded.
        initPaints();
        setProgress(0);
    }

    private void initPaints() {
        trackColor = Color.parseColor("#d1d8e2");
        basePaint = new Paint();
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#453c33"));
        textPaint.setTextSize(smallTextSize);
        textPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Style.STROKE);
        trackPaint.setStrokeWidth(barStrokeWidth);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeWidth(barStrokeWidth);
        progressPaint.setColor(redColor);

        bufferCanvas = new Canvas();
    }

    public void resetProgress() {
        setProgress(0);
    }

    public void recycleBitmap() {
        // Recycling and clearing together leave bitmapRef empty, which makes renderToBuffer
        // allocate a fresh bitmap on the next draw.
        if (bitmapRef != null && bitmapRef.get() != null) {
            if (!bitmapRef.get().isRecycled()) {
                bitmapRef.get().recycle();
                bitmapRef.clear();
            }

        }
        System.gc();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn until setInfo has supplied a model.
        if (info != null) {
            renderToBuffer();

            // The reference is weak, so the bitmap is checked again before it is drawn.
            if (bitmapRef != null && bitmapRef.get() != null) {
                // The bitmap is twice the height wide and the circle centre sits at half the
                // height. It is drawn shifted left by a quarter of the width plus transferX, the
                // same offset handleClick subtracts, so for width 1080 and transferX 20 it lands
                // at x -290.
                canvas.drawBitmap(bitmapRef.get(), -getWidth() / 4 - transferX, 0, basePaint);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private Paint pointPaint;

    /** Draws the round caps at the start and the end of the arc */
    private void drawProgressHead(Canvas canvas, int cx, int cy, int r) {
        // Takes cx, cy, r in that order, unlike the other helpers that take r first. Each cap has
        // radius barStrokeWidth/2, half the stroke, so it rounds off an arc end.
        if (progress >= 0) {
            if (progress > 0) {
                // Once progress is positive, the start cap uses the same gradient as the progress
                // arc, running from the canvas origin to the head point; the start cap is shifted
                // up by xOff.
                Shader mShader = new LinearGradient(0, 0, (float) (cx + r * Math.cos(progressAngle * Math.PI / 180)),
                        (float) (cy + r * Math.sin(progressAngle * Math.PI / 180)), Color.parseColor("#38cbb2"), Color.parseColor("#30abdf"),
                        TileMode.MIRROR);
                pointPaint.setShader(mShader);
                canvas.drawCircle((float) (cx + r * Math.cos(startAngle * Math.PI / 180)), (float) (cy - xOff + r * Math.sin(startAngle * Math.PI / 180)),
                        barStrokeWidth / 2, pointPaint);
            } else {
                if (progress >= sweepAngle) {
                    pointPaint.setColor(Color.parseColor("#30abdf"));
                } else {
                    // At zero progress the start cap is plain track color; the shader is cleared
                    // because a shader overrides the paint color.
                    pointPaint.setShader(null);
                    pointPaint.setColor(trackColor);
                    canvas.drawCircle((float) (cx + r * Math.cos(startAngle * Math.PI / 180)), (float) (cy - xOff + r * Math.sin(startAngle * Math.PI / 180)),
                            barStrokeWidth / 2, pointPaint);
                }

            }
            pointPaint.setShader(null);
            // The end cap turns blue once progress is within one step of the sweep, or at or past
            // it; for sweep 155 and step 5 that is from 150 on. It is shifted down by yOff.
            if (sweepAngle - progress <= angleStep) {
                pointPaint.setColor(Color.parseColor("#30abdf"));
            } else {
                pointPaint.setColor(trackColor);
            }
            canvas.drawCircle((float) (cx + r * Math.cos((startAngle + sweepAngle) * Math.PI / 180)),
                    (float) (yOff + cy + r * Math.sin((startAngle + sweepAngle) * Math.PI / 180)), barStrokeWidth / 2, pointPaint);

        }
    }

    private void drawTrack(Canvas canvas) {
        // The track paint is reset on every draw because drawPeriodMarks leaves it as a white
        // fill.
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Style.STROKE);
        trackPaint.setStrokeWidth(barStrokeWidth);
        trackPaint.setColor(trackColor);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);
    }

    private void drawProgressArc(Canvas canvas, int r, int cx, int cy) {
        int p = 0;
        // At zero progress only the track is drawn.
        if (progress > 0) {
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Style.STROKE);
            progressPaint.setStrokeWidth(barStrokeWidth);
            progressPaint.setColor(redColor);
            Shader mShader = new LinearGradient(0, 0, (float) (cx + r * Math.cos(progressAngle * Math.PI / 180)),
                    (float) (cy + r * Math.sin(progressAngle * Math.PI / 180)), Color.parseColor("#38cbb2"), Color.parseColor("#30abdf"),
                    TileMode.MIRROR);
            progressPaint.setShader(mShader);
            int progressTemp = progress;
            // Close to the end of the arc the progress is extended by one step
            if (sweepAngle - progress > 0 && sweepAngle - progress <= angleStep) {
                // With sweep 155 and step 5, progress 150 is drawn as 155 so the arc meets the end
                // cap; mid-animation, 152 is drawn as 157.
                p = progress + angleStep;
            } else {
                p = progressTemp;
            }

            canvas.drawArc(arcRect, startAngle, p, false, progressPaint);
        }
    }

    /** Draws the marker once the progress has reached its target */
    private void drawTargetMarker(Canvas canvas, int r, int cx, int cy) {
        if (progress >= 0 && targetProgress >= 0 && progress == targetProgress) {
            // Same radius as the track: with height 320, trackLength is 240 and rr is (240 + 40) /
            // 2 = 140.
            int rr = (trackLength + viewHeight / 8) / 2;
            pointPaint.setColor(Color.parseColor("#f66633"));
            double currentAngle = progressAngle;
            // The marker moves forward one step in the same near-end case that drawProgressArc
            // extends, so it sits at the arc's drawn end.
            if (sweepAngle - progress > 0 && sweepAngle - progress <= angleStep) {
                currentAngle = progressAngle + angleStep;
            }
            canvas.drawCircle((float) (cx + rr * Math.cos(currentAngle * Math.PI / 180)), (float) (cy + rr * Math.sin(currentAngle * Math.PI / 180)),
                    bgStrokeWidth / 2, pointPaint);
        }
    }

    /** Draws a dot or a tick for every entry, then fills the inner circle */
    private void drawPeriodMarks(Canvas canvas, int r, int cx, int cy) {
        if (info.entries != null) {
            // pointCount is overwritten with the entry count on each render.
            pointCount = info.entries.size();
            for (int i = 0; i < pointCount; i++) {
                // The quotient is taken in int before widening: 155 / 31 gives 5.0, while for 20
                // entries setupAngle keeps the old angles and 155 / 20 gives 7.0, so the marks
                // span 140 of the 155 degrees.
                double pointAngle = sweepAngle / pointCount;
                double startpaintAngle = startAngle + i * pointAngle;
                // In the near-end case every mark moves forward one step, matching the extended
                // progress arc.
                if (sweepAngle - progress > 0 && sweepAngle - progress <= pointAngle) {
                    startpaintAngle = startAngle + pointAngle + pointAngle * i;
                }
                if (info.entries.get(i).past) {
                    pointPaint.setColor(Color.parseColor("#d1d9d0"));
                } else {
                    pointPaint.setColor(Color.parseColor("#31addc"));
                }
                pointPaint.setStrokeWidth(4);

                // Marks use a smaller radius than the track: for height 320 it is (240 + 10) / 2 =
                // 125.
                r = (trackLength + viewHeight / 32) / 2;

                // Marked entries get a dot colored by past; the others get a gray line from the
                // centre, which the white circle below cuts back to a short tick.
                if (info.entries.get(i).marked) {
                    canvas.drawCircle((float) (cx + r * Math.cos(startpaintAngle * Math.PI / 180)), (float) (cy + r * Math.sin(startpaintAngle * Math.PI / 180)),
                            barStrokeWidth / 4 + 3, pointPaint);
                } else {

                    pointPaint.setColor(Color.parseColor("#d7d7d7"));
                    canvas.drawLine(cx, cy, (float) (cx + r * Math.cos(startpaintAngle * Math.PI / 180)), (float) (cy + r * Math.sin(startpaintAngle * Math.PI / 180)),
                            pointPaint);
                }
            }
        }

        trackPaint.setStyle(Style.FILL_AND_STROKE);
        trackPaint.setColor(Color.WHITE);
        // At height 320 this white fill has radius 125 - 10 = 115, leaving the outer 10 pixels of
        // each line visible. With no entries r keeps the passed 140, so the radius is 130.
        canvas.drawCircle(cx, cy, (r - viewHeight / 30), trackPaint);
    }

    /** Draws today's label and amount next to the progress point */
    private void drawTodayText(Canvas canvas, int r, int cx, int cy, Paint paint) {
        // Drawn only once the animation has reached the target, at the head angle on the track
        // radius.
        if (progress == targetProgress) {
            int rr = (getHeight() - getHeight() / 8) / 2;
            String infoStr = "\u6682\u65e0\u56de\u6b3e";
            String amount = "";
            // A positive amount selects the second label and adds the amount with two decimals;
            // otherwise the first label shows with an empty amount.
            if (this.info.amount > 0) {
                infoStr = "\u4eca\u65e5\u9884\u671f\u56de\u6b3e(\u5143)";
                amount = String.valueOf(Formatter.formatAmountTwoDecimalsPlain(this.info.amount));
            }
            paint.setTextSize(smallTextSize);
            canvas.drawText(infoStr, (float) (cx + rr * Math.cos(progressAngle * Math.PI / 180)) + infoXOffset, (float) (cy + rr * Math.sin(progressAngle * Math.PI / 180))
                    + 20, paint);

            // The amount is indented by the width of five spaces and placed infoYOffset from the
            // head point instead of 20 pixels.
            float width = paint.measureText("     ");
            canvas.drawText(amount, (float) (cx + rr * Math.cos(progressAngle * Math.PI / 180)) + infoXOffset + width,
                    (float) (rr * Math.sin(progressAngle * Math.PI / 180) + cy) + infoYOffset, paint);
        }
    }

    /** Draws the title above and the subtitle below the center */
    private void drawAmountText(Canvas canvas, int r, int cx, int cy, Paint paint) {

        // This leaves textPaint blue and large, which is why renderToBuffer resets it each frame
        // and draws the today text first.
        paint.setColor(Color.parseColor("#30acde"));
        paint.setTextSize(bigTextSize);
        int rr = (trackLength + viewHeight / 8) / 2;
        // Both lines share an x taken from the start angle: with height 320 and start 280, cos
        // 280° is about 0.17, so x is about 160 - dateXOffset + 24. The title sits rr above the
        // centre and the subtitle rr below, each moved by dateYOffset.
        canvas.drawText(this.info.title, (float) (cx - dateXOffset + rr * Math.cos(startAngle * Math.PI / 180)), cy + dateYOffset - rr, paint);
        canvas.drawText(this.info.subtitle, (float) (cx - dateXOffset + rr * Math.cos(startAngle * Math.PI / 180)), cy + rr + dateYOffset, paint);
    }

    /** Renders the whole arc into a fresh off-screen bitmap */
    private void renderToBuffer() {
        viewHeight = getHeight();
        arcSize = getHeight();

        // Each frame recycles the previous bitmap and allocates a new one sized to the current
        // height.
        recycleBitmap();
        if (bitmapRef == null || bitmapRef.get() == null) {
            System.gc();
            // RGB_565 has no alpha channel, so the buffer is filled white and hides whatever is
            // behind it; the circle occupies its left square.
            Bitmap bufBitmap = Bitmap.createBitmap(arcSize * 2, viewHeight, Bitmap.Config.RGB_565);
            bitmapRef = new WeakReference<Bitmap>(bufBitmap);
        }

        if (bitmapRef != null && bitmapRef.get() != null) {
            bufferCanvas.setBitmap(bitmapRef.get());
            bufferCanvas.drawColor(Color.WHITE);
            // The square is inset by height/16 on each side: for height 320 it spans 20 to 300,
            // radius 140, which equals r below.
            arcRect = new RectF(arcSize / 2 - arcSize / 2 + arcSize / 8 / 2, viewHeight / 2 - viewHeight / 2 + viewHeight / 8 / 2, arcSize / 2 + arcSize / 2
                    - arcSize / 8 / 2, viewHeight / 2 + viewHeight / 2 - viewHeight / 8 / 2);

            trackLength = getHeight() - getHeight() * 2 / 8;
            int cx = arcSize / 2;
            int cy = viewHeight / 2;
            int r = (trackLength + viewHeight / 8) / 2;
            pointPaint.setAntiAlias(true);
            // Later helpers paint over earlier ones, so the inner white circle of drawPeriodMarks
            // hides the centre lines and the text drawn last stays on top.
            drawTrack(bufferCanvas);
            drawProgressArc(bufferCanvas, r, cx, cy);
            drawProgressHead(bufferCanvas, cx, cy, r);
            drawTargetMarker(bufferCanvas, r, cx, cy);
            if (info != null) {
                drawPeriodMarks(bufferCanvas, r, cx, cy);
                textPaint.setColor(Color.parseColor("#453c33"));
                textPaint.setTextSize(smallTextSize);
                textPaint.setAntiAlias(true);
                drawTodayText(bufferCanvas, r, cx, cy, textPaint);
                drawAmountText(bufferCanvas, r, cx, cy, textPaint);
            }

        }
    }

    private void setProgress(int progress) {
        this.progress = progress;
        // For start 280 and progress 60 the head angle is 340; invalidate queues the redraw that
        // rebuilds the bitmap.
        this.progressAngle = startAngle + progress;
        invalidate();
    }

    /** Chooses the arc's start and sweep angles from the entry count */
    private void setupAngle(DetailModel info) {
        // Each known count gets 5 degrees per entry, such as 28 × 5 = 140 and 31 × 5 = 155; any
        // other count keeps the angles of the previous call or the defaults.
        if (info.entries != null && info.entries.size() > 0) {
            int size = info.entries.size();
            switch (size) {
                case 28:
                    startAngle = 288;
                    sweepAngle = 140;
                    break;
                case 29:
                    startAngle = 285;
                    sweepAngle = 145;
                    break;
                case 30:
                    startAngle = 284;
                    sweepAngle = 150;
                    break;
                case 31:
                    startAngle = 280;
                    sweepAngle = 155;
                    break;
                default:
                    break;
            }
        }
    }

    public void setInfo(DetailModel info) {
        this.info = info;
        if (info != null) {
            setupAngle(info);
            overshootTension = 2.1f;
            // A null or empty entry list starts no thread and keeps the old targetProgress and any
            // running animation.
            if (info.entries != null && info.entries.size() > 0) {
                pointCount = info.entries.size();
                angleStep = sweepAngle / pointCount;

                // With 30 entries the sweep is 150 and the step 150 / 30 = 5, so a count of 12
                // gives a target of 60 degrees.
                targetProgress = angleStep * info.count;
                final int target = targetProgress;
                // A zero target is applied at once, and its thread still posts the single step 0.
                if (targetProgress == 0) {
                    setProgress(0);
                }
                // Each call starts its own thread, which posts every degree from 0 to target and
                // stops once a later call has started another. Each step's delay in ms is the
                // interpolator evaluated at the tension itself, truncated to int. The tension dips
                // over the first half and rises over the second.
                progressThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // progressThread is volatile and rechecked on every step, so a newer
                        // setInfo stops this loop.
                        for (int i = 0; i <= target && progressThread == this; i++) {
                            if (i <= target / 2) {
                                // For target 60 the tension drops 31 times to about 1.79 by step
                                // 30, then rises 30 times to about 2.09 by step 60.
                                overshootTension -= 0.01;
                            } else {
                                overshootTension += 0.01;
                            }

                            try {
                                OvershootInterpolator oi = new OvershootInterpolator(overshootTension);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = i;
                                msg.obj = this;
                                progressHandler.sendMessage(msg);
                                // At tension 2.1 the interpolation of 2.1 is about 7.67, so that
                                // step sleeps 7 ms.
                                Thread.sleep((int) oi.getInterpolation(overshootTension));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                };
                progressThread.start();
            }
        }
    }

    private void setProCircleWidth(int proCircleWidth) {
        this.proCircleWidth = proCircleWidth;
        invalidate();
    }

    private void animateCircleWidth() {
        setProCircleWidth(0);
        new Thread() {

            @Override
            public void run() {
                super.run();
                int sleepTime = 10;
                // The delay per step drops from 10 ms to 4 ms when App reports a special phone for
                // the model's status and date.
                if (info != null && info.status != null && info.date != null && App.getInstance().isSpecialPhone(info.status, info.date)) {
                    sleepTime = 4;
                }
                // For bgStrokeWidth 20 the widths run 0 to 22 and then back down to 15, with 22
                // posted twice.
                for (int i = 0; i <= bgStrokeWidth / 2 + 12; i++) {
                    try {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = i;
                        progressHandler.sendMessage(msg);
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                for (int i = bgStrokeWidth / 2 + 12; i >= bgStrokeWidth / 2 + 5; i--) {

                    try {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = i;
                        progressHandler.sendMessage(msg);
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }

        }.start();
    }

    private void setTransfer(int transfer) {
        this.transfer = transfer;
        invalidate();
    }

    private void animateTransfer() {
        overshootTension = 2.2f;
        // The loop below lowers and then raises this tension as in setInfo while posting offsets 0
        // to smallTextSize.
        if (info != null && info.status != null && info.date != null && App.getInstance().isSpecialPhone(info.status, info.date)) {
            overshootTension = 1.8f;
        }
        setTransfer(0);
        new Thread() {

            @Override
            public void run() {
                super.run();
                for (int i = 0; i <= smallTextSize; i++) {
                    if (i <= smallTextSize / 2) {
                        overshootTension -= 0.01;
                    } else {
                        overshootTension += 0.01;
                    }

                    try {
                        // This interpolator keeps its default tension and only its input varies;
                        // for input 2.2 it gives about 9.06, a 9 ms sleep.
                        OvershootInterpolator oi = new OvershootInterpolator();
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg1 = i;
                        progressHandler.sendMessage(msg);
                        Thread.sleep((int) oi.getInterpolation(overshootTension));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                handleClick(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Every event is consumed so the up event arrives; only ACTION_UP is acted on.
        return true;
    }

    /** Notifies the listener when a touch lands near the progress point */
    private void handleClick(float x, float y) {
        int cx = getHeight() / 2;
        int cy = getHeight() / 2;
        // Same radius that renderToBuffer uses for the track.
        int r = (getHeight() - getHeight() * 2 / 8 + getHeight() / 8) / 2;
        int px = startAngle + targetProgress;
        // x uses the current progressAngle and y the target angle, which agree once the animation
        // ends. The x offset repeats the bitmap shift of dispatchDraw.
        float pointX = (float) (cx + r * Math.cos(progressAngle * Math.PI / 180)) - getWidth() / 4 - transferX;
        // With height 320, start 280 and target 60 the angle is 340, so pointY is 160 + 140 × sin
        // 340°, about 112.
        float pointY = (float) (cy + r * Math.sin(px * Math.PI / 180));

        // The hit area is a 100 by 100 pixel square around the point.
        RectF cliclRectF = new RectF(pointX - 50, pointY - 50, pointX + 50, pointY + 50);
        if (cliclRectF.contains(x, y)) {
            if (progressPointClickListener != null) {
                progressPointClickListener.onProgressPointClick();
            }
        }

    }

    private OnProgressPointClickListener progressPointClickListener;

    public void setonProgressPointClickListener(OnProgressPointClickListener listener) {
        this.progressPointClickListener = listener;
    }

    public interface OnProgressPointClickListener {
        /**
         * Called when the progress point was clicked
         */
        public void onProgressPointClick();
    }

    /**
     * Set in the constructors and again in initPaints, then used by drawTrack and the caps.
     */
    private int trackColor;
}
