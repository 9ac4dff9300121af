/*
 * Chart marker that shows one number for the highlighted entry. The chart calls refreshContent on
 * each redraw. It takes the candle's high for a CandleEntry and the plain entry value otherwise,
 * then hands it to setContent. setContent formats the number into the txt_amount view, and
 * getContent reads that text back. showDate is only stored and reported through isShowDate.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Custom implementation of the MarkerView.
 */
public class AmountMarkerView extends MarkerView {

    private TextView amountText;

    private int defaultStringFormat;

    private boolean showDate = false;


    public AmountMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        amountText = (TextView) findViewById(R.id.txt_amount);
    }

    public void setDefaultStringFormat(int defaultStringFormat) {
        this.defaultStringFormat = defaultStringFormat;
    }


    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only the high is shown for candles, so a candle with high 13.5 and close 12 displays
        // 13.5.
        if (e instanceof CandleEntry) {
            setContent(((CandleEntry) e).getHigh());
        } else {
            setContent(e.getVal());
        }
    }


    @Override
    public void setContent(double val) {

        amountText.setText(Formatter.getFourDecimalFormat().format(val));
    }


    /**
     * Minus the full height lifts the marker so its bottom edge meets the highlighted point; minus
     * half the width below centres it over the point.
     */
    @Override
    public int getYOffset(float yVal) {
        return -getHeight();
    }

    @Override
    public int getXOffset(float xVal) {
        return -(getWidth() / 2);
    }

    @Override
    public String getContent() {
        return amountText.getText().toString();
    }

    @Override
    public void setContentDate(String date) {
    }

    @Override
    public boolean isShowDate() {
        return showDate;
    }
}
