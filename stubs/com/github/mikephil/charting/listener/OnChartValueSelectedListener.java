// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// told when a value of a chart is selected (tapped or highlighted) or the selection is cleared.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
