// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// the legend under a chart: one coloured form and label per named data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
