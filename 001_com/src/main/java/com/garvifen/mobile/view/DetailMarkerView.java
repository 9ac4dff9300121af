/*
 * Chart marker with a value line, an optional title line and an optional date line. Each redraw
 * calls refreshContent, which passes the candle high or the entry value to setContent. A nonzero
 * format is used as a string resource id for the title, and showDate adds the date line.
 * setContent resets the date text to the bare label, so setContentDate must be called after it for
 * the date itself to appear.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.view.View;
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
public class DetailMarkerView extends MarkerView {

    private TextView valueText, titleText, dateText;

    private int format;

    private boolean showDate = false;


    public DetailMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.valueText = (TextView) findViewById(R.id.tvContent);
        this.titleText = (TextView) findViewById(R.id.title);
        this.dateText = (TextView) findViewById(R.id.date);
    }

    public void setDefaultStringFormat(int format) {
        this.format = format;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            setContent(((CandleEntry) e).getHigh());
        } else {
            setContent(e.getVal());
        }
    }

    @Override
    public void setContent(double val) {
        // Android never issues resource id 0, so 0 means no title. In that case the title and date
        // rows are hidden and the value goes through formatAmountTwoDecimalsRaw instead of the
        // formatter used with a title.
        if (format != 0) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(this.format));
            valueText.setText(Formatter.getFourDecimalFormat().format(val));
        } else {
            titleText.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
            valueText.setText(Formatter.formatAmountTwoDecimalsRaw(val));
        }
        // Checked after both branches, so with showDate set the date row reappears even when the
        // zero-format branch just hid it.
        if (showDate) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText("时间:");
        }


    }

    public void updateLabel(double val, String label) {

    }

    @Override
    public void setContentDate(String date) {
        // With showDate false, the date row keeps whatever visibility setContent left it.
        if (showDate) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText("时间:" + date);
        }
    }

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
        return valueText.getText().toString();
    }

    @Override
    public boolean isShowDate() {
        return showDate;
    }
}
