/*
 * Image view that reveals its drawable as a clockwise pie sector. The drawable is copied into a
 * bitmap once, at construction, and each draw paints that bitmap, then lays a white mask on top
 * with the current sector cut out. setStatus turns a fraction into the sector's sweep angle and
 * requests a redraw.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressView extends ImageView {
    private RectF arcBounds;
    private Bitmap maskBitmap;
    private Bitmap sourceBitmap;
    private Canvas maskCanvas;
    private Paint clearPaint;
    private Paint fillPaint;
    private Paint maskPaint;
    private float sweepAngle;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap; the mask and the arc bounds
     * built in init take their size from this bitmap.
     */
    private Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void init() {
        // without a drawable at build time (e.g. from src in XML) the view draws nothing.
        if (getDrawable() != null) {
            sourceBitmap = toBitmap(getDrawable());
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);

        clearPaint = new Paint(1);
        clearPaint.setColor(Color.RED);
        // DST_OUT erases the mask's existing pixels wherever this paint draws, which is what opens
        // the sector.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskPaint = new Paint(1);
        maskPaint.setColor(-16777216);

        if (sourceBitmap == null) {
            return;
        }
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        arcBounds = new RectF(0, 0, width, height);
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the mask is refilled every frame, so only the sector for the current status is open.
        if (sourceBitmap == null) {
            return;
        }
        // super.onDraw is not called, so the drawable appears only through this bitmap, drawn at
        // the view's origin without the image view's scaling.
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        maskCanvas.drawColor(Color.WHITE);
        // cut the progress sector out of the mask, revealing the source bitmap beneath
        maskCanvas.drawArc(arcBounds, -90, sweepAngle, true, clearPaint);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
    }

    public void setStatus(float status) {
        // For example, status 0.25 gives 90 degrees, the top-right quarter; any value above 1
        // sweeps past a full circle and leaves the mask fully open.
        sweepAngle = 360 * status;
        invalidate();
    }
}
