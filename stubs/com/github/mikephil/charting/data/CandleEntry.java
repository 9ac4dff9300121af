// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// one candle (high, low, open, close) at an x index; its value is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float high;
    private final float low;
    private final float open;
    private final float close;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super((high + low) / 2f, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return high;
    }
}
