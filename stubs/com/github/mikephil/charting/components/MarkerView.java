// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the view shown over the selected point: a layout inflated into this RelativeLayout, filled by refreshContent and,
// in the app's build, with the point's full (double) value (setContent) and x label (setContentDate).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Fills the marker for the selected entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal shift of the marker from the point it marks. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift of the marker from the point it marks. */
    public abstract int getYOffset(float ypos);

    /** Shows a value at full precision. */
    public abstract void setContent(double val);

    /** Shows the x label (a date) of the selected point. */
    public abstract void setContentDate(String date);

    public abstract String getContent();

    /** Whether the chart should hand this marker the date of the point (setContentDate). */
    public abstract boolean isShowDate();

    /** Lays the marker out at its wanted size and draws it with its top left corner at (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int save = canvas.save();
        canvas.translate(x + getXOffset(x), y + getYOffset(y));
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
