// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the x labels of a chart and its data sets.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {

    private final List<String> xVals;
    private final List<T> dataSets;
    private boolean highlightEnabled = true;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    protected static List<String> list(String[] xVals) {
        return xVals == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(xVals));
    }

    protected static <S> List<S> single(S dataSet) {
        List<S> sets = new ArrayList<>();
        if (dataSet != null) {
            sets.add(dataSet);
        }
        return sets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** Data set i as a DataSet (every data set of a chart is one). */
    public DataSet<?> getSet(int index) {
        return (DataSet<?>) dataSets.get(index);
    }

    public void setValueTextColor(int color) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setValueTextSize(size);
        }
    }

    public void setDrawValues(boolean draw) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setDrawValues(draw);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setHighlightEnabled(enabled);
        }
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** All entries of all data sets. */
    public int getYValCount() {
        int count = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            count += getSet(i).getEntryCount();
        }
        return count;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (int i = 0; i < dataSets.size(); i++) {
            if (getSet(i).getEntryCount() > 0) {
                min = Math.min(min, getSet(i).getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < dataSets.size(); i++) {
            if (getSet(i).getEntryCount() > 0) {
                max = Math.max(max, getSet(i).getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
