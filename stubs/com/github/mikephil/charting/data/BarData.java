// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    public BarData(String[] xVals, BarDataSet dataSet) {
        super(list(xVals), single(dataSet));
    }
}
