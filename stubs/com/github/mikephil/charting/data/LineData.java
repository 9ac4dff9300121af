// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the data of a line chart; num is the index of the point that the app selects (highlights) on it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public int num;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, ChartData.<ILineDataSet>single(dataSet));
    }

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets == null ? null : new ArrayList<>(dataSets));
    }
}
