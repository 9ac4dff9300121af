// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// one line: width, circles at the points (all, or only the one at setCircleIndexNeedDraw), filling under the line,
// and the colour of the line itself (setLineColor; setColor gives the colour when no line colour is set).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float innerCircleSize;
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private Drawable fillDrawable;
    private String lineColor;
    private boolean drawHighlightIndicators = true;
    private boolean onlyDrawOneCircle;
    private int circleIndexNeedDraw = -1;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float size) {
        circleRadius = size;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** Radius (dp) of a white dot drawn inside each circle; 0 draws none. */
    public void setInnerCircleSize(float size) {
        innerCircleSize = size;
    }

    public float getInnerCircleSize() {
        return innerCircleSize;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean draw) {
        drawCircleHole = draw;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /** The line's own colour as a hex string ("#ff6633"). */
    public void setLineColor(String hex) {
        lineColor = hex;
    }

    /** The colour the line is drawn in. */
    public int getLineColor() {
        if (lineColor != null && lineColor.length() > 0) {
            try {
                return Color.parseColor(lineColor.startsWith("#") ? lineColor : "#" + lineColor);
            } catch (IllegalArgumentException e) {
                return getColor();
            }
        }
        return getColor();
    }

    public void setDrawHighlightIndicators(boolean draw) {
        drawHighlightIndicators = draw;
    }

    public boolean isDrawHighlightIndicators() {
        return drawHighlightIndicators;
    }

    /** With true, only the circle at setCircleIndexNeedDraw is drawn. */
    public void setOnlyDrawOneCircle(boolean only) {
        onlyDrawOneCircle = only;
    }

    public boolean isOnlyDrawOneCircle() {
        return onlyDrawOneCircle;
    }

    public void setCircleIndexNeedDraw(int index) {
        circleIndexNeedDraw = index;
    }

    public int getCircleIndexNeedDraw() {
        return circleIndexNeedDraw;
    }
}
