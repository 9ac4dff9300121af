// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the type of a line chart's data sets (LineDataSet is the one kind).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
