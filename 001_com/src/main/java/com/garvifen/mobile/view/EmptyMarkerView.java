/*
 * Chart marker that shows only its inflated layout. refreshContent, setContent and setContentDate
 * change nothing, getContent returns null and isShowDate returns false. Its offsets subtract half
 * the width and half the height, which centres the layout on the highlighted point.
 */
package com.garvifen.mobile.view;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class EmptyMarkerView extends MarkerView {

    public EmptyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    // 每次重绘这个标记时都会触发回调, 可以用来更新内容
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

    }

    @Override
    public int getXOffset(float yVal) {

        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float xVal) {

        return -(getHeight() / 2);
    }

    @Override
    public void setContent(double val) {

    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public void setContentDate(String date) {

    }

    @Override
    public boolean isShowDate() {
        return false;
    }
}
