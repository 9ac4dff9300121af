/*
 * Draws a tag as a band running from the top-left corner to the right edge, with text along it.
 * onDraw fills the background color, clips to the band and fills it with the tag color. It then
 * draws text on a line through the middle of the band, sized to cover two thirds of that line and
 * centered on it. Each setter stores a value and invalidates the view.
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

/**
 * Item Tag标签
 */
public class RotateOutSideView extends FrameLayout {

    private String text = "";
    private int backgroundColor = Color.TRANSPARENT;
    private int tagViewColor = Color.parseColor("#ff0000");
    private int textColor = Color.WHITE;

    public RotateOutSideView(Context context) {
        super(context, null);
        // Needed for a FrameLayout to run onDraw at all.
        setWillNotDraw(false);
    }

    public RotateOutSideView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setWillNotDraw(false);
        TypedArray typeArr = context.obtainStyledAttributes(attrs,
                ChartResources.RulerWheelAttrs.RotateTextView);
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

        Paint p = new Paint();// 设置画笔
        p.setAntiAlias(true);// 设置画笔的抗锯齿效果。
        p.setColor(Color.TRANSPARENT);

        // 标签绘制
        Path tagBg = new Path();// 标签背景
        // For a 100 by 100 view, the band corners are at (0,0), (100,100), (100,50) and (50,0).
        tagBg.moveTo(0, 0);
        tagBg.lineTo(getWidth(), getHeight());
        tagBg.lineTo(getWidth(), getHeight() / 2);
        tagBg.lineTo(getWidth() / 2, 0);

        canvas.clipPath(tagBg);
        canvas.drawColor(tagViewColor);// 绘制
        p.setStyle(Paint.Style.STROKE);
        // The stroke uses a transparent color, so it leaves no visible outline.
        canvas.drawPath(tagBg, p);

        canvas.save();// 保存画布

        // 文字绘制
        Path myPath = new Path();// 标签文字的路径线
        // The line runs from the midpoint of the top edge segment, (25,0) for width 100, to the
        // midpoint of the right edge segment, (100,75) for height 100.
        myPath.moveTo((getWidth() / 2 + 0) / 2, 0);
        myPath.lineTo(getWidth(), (getHeight() / 2 + getHeight()) / 2);


        p.setStyle(Paint.Style.STROKE);// 先画笔画线
        p.setColor(Color.TRANSPARENT);// 路径线不可见
        canvas.drawPath(myPath, p);

        p.setColor(textColor);


        // Path长度
        double pathlen = Math.sqrt(Math.pow((double) getWidth()
                - (double) ((getWidth() / 2 + 0) / 2), 2)
                + Math.pow((double) ((getHeight() / 2 + getHeight()) / 2)
                - (double) 0, 2));

        // 文字大小
        p.setTextSize((float) (pathlen / 3 * 2) / (float) (text.length()));
        // For 100 by 100 the line is about 106.1 long, so four characters get a size of about
        // 17.7; this offset is half of the line length the measured text leaves free.
        double boldTextsetup = (pathlen - (double) p.measureText(text, 0,
                text.length())) / 2;
        Paint.FontMetrics fontMetrics = p.getFontMetrics();

        // 文字的高度
        double actTextHeight = Math.ceil(fontMetrics.descent
                - fontMetrics.ascent);
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt metricsInt = p.getFontMetricsInt();
        double textwidth = actTextHeight - (double) metricsInt.bottom
                + (double) metricsInt.top;
        // The vertical offset passed to drawTextOnPath is bgsetup halved with integer division; a
        // positive value places the text below the path, a negative one above it.
        int bgsetup = (int) textwidth / 2 - metricsInt.top;
        canvas.drawTextOnPath(text, myPath, (float) boldTextsetup,
                bgsetup / 2, p);
    }
}
