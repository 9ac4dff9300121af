/*
 * Binds historical net value records into a paged RecyclerView row. Each row shows the date, the
 * unit and cumulative net value strings as supplied, and the daily increase colored by sign. For
 * the increase, the numeric value only picks the color and sign; the digits shown come from the
 * item's preformatted string.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.fund.datamodel.DMRhistNetValue;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class HistNetValueRcAdapter extends BasePagerRecyclerAdapter<DMRhistNetValue.DMhistNetValue> {

    public HistNetValueRcAdapter(Context mContext, RecyclerView mRecyclerView, List<DMRhistNetValue.DMhistNetValue> mDatas) {
        super(mContext, mRecyclerView, mDatas);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_fund_hist_netvalue;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, DMRhistNetValue.DMhistNetValue item) {
        holder.getTextView(R.id.item_date).setText(String.valueOf(item.getDate()));

        bindText(holder.getTextView(R.id.item_netvalue), item.getNetValueString());
        bindText(holder.getTextView(R.id.item_total_netvalue), item.getTotalNetValueString());
        bindIncrease(holder.getTextView(R.id.item_daily_increase), item.getDayIncreaseString(), item.getDayIncrease());

    }

    DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");

    /**
     * Sets the text as given; a null string leaves the view empty.
     */
    private void bindText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Increase 1.25 with text "1.25" shows "+1.25%" in the fund_list_red color. For -0.8 with text
     * "-0.80" it shows "-0.80%", relying on the text to carry its own minus. Zero shows "0.00%"
     * whatever the text, and null shows a placeholder of two dashes.
     */
    private void bindIncrease(TextView view, String text, Double increase) {
        if (increase == null) {
            view.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt0));
            view.setText("\u2014\u2014");
        } else if (increase < 0) {
            view.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt4));
            view.setText(text + "%");
        } else if (increase == 0) {
            view.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt0));
            view.setText("0.00%");
        } else {
            view.setTextColor(context.getResources().getColor(R.color.fund_list_red));
            view.setText("+" + text + "%");
        }
    }

}
