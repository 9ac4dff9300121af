/*
 * Single-day version of the chart: one segment of 391 points, whose last segment reports a closing
 * tick. setTrendData wraps one list into the list-of-segments form setData expects, keeping a
 * reference to the same list.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.garvifen.domain.model.TimeTrend;

import java.util.ArrayList;
import java.util.List;

public class TimeTrendView extends TimeTrendBaseView {

    private List<TimeTrend> data;

    public TimeTrendView(Context context) {
        super(context);
    }

    public TimeTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTrendData(List<TimeTrend> lineData, float preClose) {
        this.data = lineData;
        List<List<TimeTrend>> maps = new ArrayList<>();
        maps.add(this.data);
        setData(maps, preClose);
    }

    /**
     * The same list object held in the chart data, so ticks appended by setNewPoint show up here.
     */
    public List<TimeTrend> getData() {
        return data;
    }

    @Override
    protected int getNumber() {
        return 1;
    }

    @Override
    protected int getPerPointNumber() {
        //09:30-16:00，每分钟一个点
        return 391;
    }

    @Override
    protected boolean hasClosingTick() {
        return true;
    }
}
