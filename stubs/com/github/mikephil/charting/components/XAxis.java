// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the x axis: where its labels go and which labels are skipped. With setIsCheckOverSide(true) the first and last
// labels are kept inside the chart's width.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int labelsToSkip = -1;
    private int spaceBetweenLabels = 4;
    private boolean checkOverSide;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Shows every (n+1)-th label; a negative value lets the chart choose from the space. */
    public void setLabelsToSkip(int count) {
        labelsToSkip = count;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    /** Space between labels, in characters, when the chart chooses which to skip. */
    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }

    public void setIsCheckOverSide(boolean check) {
        checkOverSide = check;
    }

    public boolean isCheckOverSide() {
        return checkOverSide;
    }
}
