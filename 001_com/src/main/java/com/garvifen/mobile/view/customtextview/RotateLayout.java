/*
 * Draws a colored diagonal band across the top-right corner, with text running along it. onDraw
 * fills the whole view with the background color, clips to the band and fills it with the tag
 * color. It then sizes the text and centers it on a line through the middle of the band. Each
 * setter stores its value and calls invalidate so the next draw uses it.
 */
package com.garvifen.mobile.view.customtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garvifen.mobile.ChartResources;

public class RotateLayout extends FrameLayout {

    private String text = "";
    private int backgroundColor = Color.TRANSPARENT;
    private int tagViewColor = Color.parseColor("#ff0000");
    private int textColor = Color.WHITE;
    private int rotateAngle = 0;

    public RotateLayout(Context context) {
        super(context, null);
        // Without this, a FrameLayout skips onDraw and the band would never appear.
        setWillNotDraw(false);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setWillNotDraw(false);
        TypedArray typeArr = context.obtainStyledAttributes(attrs,
                ChartResources.RulerWheelAttrs.RotateTextView);
        rotateAngle = 60;
        typeArr.recycle();
    }

    public void setText(String ss) {
        text = ss;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int cc) {
        backgroundColor = cc;
        invalidate();
    }

    public void setTextColor(int cc) {
        textColor = cc;
        invalidate();
    }

    public void setTagViewColor(int cc) {
        tagViewColor = cc;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.TRANSPARENT);
        p.setFilterBitmap(true);

        Path tagpPath = new Path();
        // For a 120 by 120 view, integer division gives band corners at (80,0), (120,40), (120,20)
        // and (100,0).
        tagpPath.moveTo(getWidth() - getWidth() / 3, 0);
        tagpPath.lineTo(getWidth(), getHeight() / 3);
        tagpPath.lineTo(getWidth(), getHeight() / 6);
        tagpPath.lineTo(getWidth() / 6 * 5, 0);

        // The clip stays in force for the rest of the method, so the text is cut to the band as
        // well.
        canvas.clipPath(tagpPath);
        canvas.drawColor(tagViewColor);

        p.setStyle(Paint.Style.STROKE);
        canvas.drawPath(tagpPath, p);

        canvas.save();

        Path myPath = new Path();
        // The text line joins the midpoints of the band's two short edges; for 120 by 120 it runs
        // from (90,0) to (120,30).
        myPath.moveTo((getWidth() / 3 * 2 + getWidth() / 6 * 5) / 2, 0);
        myPath.lineTo(getWidth(), (getHeight() / 3 + getHeight() / 6) / 2);


        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.TRANSPARENT);
        canvas.drawPath(myPath, p);

        p.setColor(textColor);


        double pathlen = Math.sqrt(Math.pow((double) getWidth() - (double) ((getWidth() / 3 * 2 + getWidth() / 6 * 5) / 2), 2) + Math.pow((double) ((getHeight() / 3 + getHeight() / 6) / 2) - (double) 0, 2));

        // Two thirds of the line length is split over the characters: for 120 by 120 the line is
        // about 42.4 long, so three characters get a size of about 9.4.
        p.setTextSize((float) (pathlen / 3 * 2) / (float) (text.length()));

        // Half of the line length the measured text leaves free, which centers the text along the
        // line.
        double boldTextsetup = (pathlen - (double) p.measureText(text, 0, text.length())) / 2;
        Paint.FontMetrics fontMetrics = p.getFontMetrics();

        double actTextHeight = Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt metricsInt = p.getFontMetricsInt();
        double textwidth = actTextHeight - (double) metricsInt.bottom + (double) metricsInt.top;
        int bgsetup = (int) textwidth / 2 - metricsInt.top;
        canvas.drawTextOnPath(text, myPath, (float) boldTextsetup, bgsetup / 2, p);
    }
}
