// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// one value at an x index. The app's build can also keep the value as a double (setIsUseDouble / setyVal) so that
// a marker can show it at full precision.
package com.github.mikephil.charting.data;

public class Entry {

    private float val;
    private int xIndex;
    private boolean useDouble;
    private double yVal;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
        this.yVal = val;
    }

    public float getVal() {
        return val;
    }

    public void setVal(float val) {
        this.val = val;
        this.yVal = val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public void setIsUseDouble(boolean useDouble) {
        this.useDouble = useDouble;
    }

    public boolean isUseDouble() {
        return useDouble;
    }

    public void setyVal(double yVal) {
        this.yVal = yVal;
    }

    /** The value as a double: the one given to setyVal, else the float value. */
    public double getyVal() {
        return yVal;
    }
}
