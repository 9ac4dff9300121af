/*
 * Image view that reveals its source image as a clockwise pie wedge starting at 12 o'clock. The
 * image is copied into a bitmap once, in the constructor, from the drawable set by then. Each
 * onDraw paints that bitmap, refills an offscreen mask with white, erases a wedge of progress
 * degrees from it and paints the mask on top. setStatus turns a 0 to 1 ratio into degrees and
 * redraws, and without a drawable at construction nothing is drawn.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressView extends ImageView {

    private Bitmap maskBitmap;

    private Bitmap drawableBitmap;

    private Paint fillPaint;

    private Paint clearPaint;

    private Paint maskPaint;

    private Canvas maskCanvas;

    private RectF arcBounds;

    private float progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Drawable drawable = getDrawable();
        if (null != drawable) {
            drawableBitmap = drawableToBitmap(getDrawable());
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);

        // Erases the mask where the progress arc is drawn
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.RED);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);

        // Without a drawable the mask is never created, so onDraw checks drawableBitmap before it
        // touches maskCanvas.
        if (null == drawableBitmap) {
            return;
        }
        int width = drawableBitmap.getWidth();
        int height = drawableBitmap.getHeight();
        // The arc's oval fills the whole bitmap, so the corners outside it stay under the mask
        // even at a full sweep.
        arcBounds = new RectF(0, 0, width, height);
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        maskCanvas = new Canvas(maskBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == drawableBitmap) {
            return;
        }
        // super.onDraw is not called, so the bitmap is drawn at its own size from the top-left
        // corner, whatever the scale type.
        canvas.drawBitmap(drawableBitmap, 0, 0, null);
        // The mask is refilled every frame, so only the wedge for the current progress is erased.
        maskCanvas.drawColor(Color.WHITE);
        // Angles run clockwise from 3 o'clock, so -90 starts the wedge at 12 o'clock.
        maskCanvas.drawArc(arcBounds, -90, progress, true, clearPaint);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
    }

    public void setStatus(float status) {
        // For example, 0.25 gives a 90 degree quarter wedge; values past 1 give sweeps over 360,
        // which drawArc draws as a full oval.
        progress = status * 360;
        invalidate();
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable needs a positive intrinsic size, because createBitmap rejects zero or
        // negative dimensions; opaque drawables get the smaller RGB_565 format.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
