/*
 * Binds a list of DMfundPeriodTrend rows to list rows with four text cells: a date, two signed
 * percentages and a rank string. getView reuses row views through a ViewHolder kept in the view's
 * tag. It then fills each cell from the trend at that position and shows "--" where a value is
 * missing. The list is held by reference, so later changes to it are seen by getCount and getView.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundPeriodTrend;

import java.text.DecimalFormat;
import java.util.List;

public class FundHistNetValueAdapter extends BaseAdapter {

    Context context;

    List<DMfundPeriodTrend> trends;

    LayoutInflater inflater;

    /**
     * Always two decimal places: 3 becomes "3.00" and 1.5 becomes "1.50". Every bind on this
     * adapter shares it.
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public FundHistNetValueAdapter(Context context, List<DMfundPeriodTrend> trends) {
        this.context = context;
        this.trends = trends;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return trends.size();
    }

    @Override
    public Object getItem(int position) {
        return trends.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. A new one is inflated, and its four
        // TextViews are cached in a holder set as its tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout is not attached here; the list attaches
            // the returned view.
            convertView = inflater.inflate(R.layout.item_fund_hist_netvalue, null);
            holder.date = (TextView) convertView.findViewById(R.id.item_date);
            holder.netValue = (TextView) convertView.findViewById(R.id.item_netvalue);
            holder.totalNetValue = (TextView) convertView.findViewById(R.id.item_total_netvalue);
            holder.dailyIncrease = (TextView) convertView.findViewById(R.id.item_daily_increase);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DMfundPeriodTrend trend = trends.get(pos);
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows "--".
        if (!TextUtils.isEmpty(trend.getDate())) {
            holder.date.setText(String.valueOf(trend.getDate()));
        } else {
            holder.date.setText("--");
        }
        // The rank string goes into the dailyIncrease cell.
        if (!TextUtils.isEmpty(trend.getRank())) {
            holder.dailyIncrease.setText(trend.getRank());
        } else {
            holder.dailyIncrease.setText("--");
        }
        // getTrend fills the netValue cell and getAvg fills the totalNetValue cell, each as a
        // percentage.
        bindPercentText(holder.netValue, trend.getTrend());
        bindPercentText(holder.totalNetValue, trend.getAvg());
        return convertView;
    }

    private class ViewHolder {

        TextView date;
        TextView netValue;
        TextView totalNetValue;
        TextView dailyIncrease;
    }

    /**
     * Null shows "--" in the fund_perf_rank_txt0 color. Otherwise the sign picks the color and the
     * text is the value to two decimals plus "%". For example, 2.5 gives "+2.50%" in
     * fund_list_red, -1.2 gives "-1.20%" in fund_perf_rank_txt4, and 0 gives "0.00%" in
     * fund_perf_rank_txt0.
     */
    private void bindPercentText(TextView textView, Float percent) {
        if (percent == null) {
            textView.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt0));
            textView.setText("--");
        } else {
            if (percent < 0) {
                textView.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt4));
                textView.setText(format.format(percent) + "%");
            } else if (percent == 0) {
                textView.setTextColor(context.getResources().getColor(R.color.fund_perf_rank_txt0));
                textView.setText(format.format(percent) + "%");
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.fund_list_red));
                textView.setText("+" + format.format(percent) + "%");
            }
        }
    }
}
