/*
 * Static helpers that render a stock's price, change rate or trading status into a TextView,
 * taking colours and drawables from StockColors. A null price or rate shows the placeholder string
 * stock_stock_value_null. The rate helpers pick an "up" format for positive values and a plain one
 * otherwise.
 */
package com.garvifen.phoenix.mvp.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.StockColors;

public class StockDisplayUtils {

    // status 5: suspended, 6: delisted
    public static void setStockStatus(Context context, TextView tvRate, int status) {
        // The drawable for rate 0 serves as the neutral background for both special statuses.
        Drawable drawable = StockColors.getStockDrawable(context, 0.0f);
        // Any status other than 5 or 6 leaves the view's text and background unchanged.
        if (status == 5) {
            tvRate.setText(R.string.stock_stock_status_suspension);
            tvRate.setBackgroundDrawable(drawable);
        } else if (status == 6) {
            tvRate.setText(R.string.stock_stock_status_delisting);
            tvRate.setBackgroundDrawable(drawable);
        }

    }

    public static void setChangeRange(Context context, TextView tvRate, Float rate) {
        if (rate == null) {
            tvRate.setText(context.getString(R.string.stock_stock_value_null));
        } else if (rate > 0) {
            tvRate.setText(String.format(context.getString(R.string.stock_range_per_up), NumberFormatUtils.formatTwoDecimals(rate)));
        } else if (rate < 0) {
            tvRate.setText(String.format(context.getString(R.string.stock_range_per), NumberFormatUtils.formatTwoDecimals(rate)));
        } else {
            tvRate.setText(String.format(context.getString(R.string.stock_range_per), NumberFormatUtils.formatTwoDecimals(rate)));
        }

        // A null rate is coloured as if it were 0, matching the placeholder text.
        Drawable drawable = rate == null ? StockColors.getStockDrawable(context, 0.0f) : StockColors.getStockDrawable(context, rate);
        tvRate.setBackgroundDrawable(drawable);
    }

    // stock type 3 shows the price without the currency format
    public static void setPrice(Context context, TextView tvRtPrice, Float rtPrice, int stockType) {
        if (rtPrice == null) {
            tvRtPrice.setText(R.string.stock_stock_value_null);
        } else {
            // Every type except 3 is wrapped in the stock_us_price format; type 3 shows the
            // two-decimal number alone.
            if (stockType != 3) {
                tvRtPrice.setText(String.format(context.getResources().getString(R.string.stock_us_price), NumberFormatUtils.formatTwoDecimals(rtPrice)));
            } else {
                tvRtPrice.setText(NumberFormatUtils.formatTwoDecimals(rtPrice));
            }
        }
    }

    /**
     * Writes the same text as setChangeRange but colours the text instead of setting a background,
     * for rows that show change without a badge.
     */
    public static void setChangeColor(Context context, TextView tvRate, Float rate) {
        if (rate == null) {
            tvRate.setText(context.getString(R.string.stock_stock_value_null));
        } else if (rate > 0) {
            tvRate.setText(String.format(context.getString(R.string.stock_range_per_up), NumberFormatUtils.formatTwoDecimals(rate)));
        } else if (rate < 0) {
            tvRate.setText(String.format(context.getString(R.string.stock_range_per), NumberFormatUtils.formatTwoDecimals(rate)));
        } else {
            tvRate.setText(String.format(context.getString(R.string.stock_range_per), NumberFormatUtils.formatTwoDecimals(rate)));
        }
        tvRate.setTextColor(rate == null ? StockColors.getStockColor(context, 0.0f) : StockColors.getStockColor(context, rate));
    }
}
