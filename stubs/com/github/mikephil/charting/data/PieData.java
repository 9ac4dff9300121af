// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the data of a pie chart: one slice per entry, named by the x labels.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }

    /** The sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        PieDataSet set = getDataSet();
        if (set != null) {
            for (Entry e : set.getYVals()) {
                sum += Math.abs(e.getVal());
            }
        }
        return sum;
    }
}
