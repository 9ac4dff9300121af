/*
 * A single-day chart: one series of 391 points per day, drawn with the single-day axis labels and
 * divider from TimeTrendBaseView, with the last day using the pulse variant.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.garvifen.domain.model.TimeTrend;

import java.util.ArrayList;
import java.util.List;

public class TimeTrendView extends TimeTrendBaseView {

    private List<TimeTrend> trends;

    public TimeTrendView(Context context) {
        super(context);
    }

    public TimeTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isSingleDay() {
        return true;
    }

    public List<TimeTrend> getData() {
        return trends;
    }

    @Override
    protected int getNumber() {
        return 1;
    }

    @Override
    protected int getPerPointNumber() {
        // With one day this sets totalPoints to 391, so pointStep is chartWidth / 390.
        return 391;
    }

    public void setTimeTrends(List<TimeTrend> trends, float preClose) {
        // The stored list is replaced even when setData ignores a null or empty list, so getData
        // can then differ from what is drawn. Otherwise it is the same list that setNewPoint
        // appends to.
        this.trends = trends;
        List<List<TimeTrend>> trendsList = new ArrayList<>();
        trendsList.add(this.trends);
        setData(trendsList, preClose);
    }
}
