/*
 * Renders historical net-value rows in a paged list, each showing date, unit net value, total net
 * value and daily change. Each field passes through a Formatter helper before display. The row's
 * tag is set to the bound item before any field is filled.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMhistoryValueItemData;

import java.util.Date;
import java.util.List;

/**
 * Description:净值
 */
public class ValueListAdapter extends PageLoadAdapter<DMhistoryValueItemData> {

    private static final String TAG = "ValueListAdapter";


    public ValueListAdapter(Context context) {
        super(context);
    }

    public ValueListAdapter(Context context, List<DMhistoryValueItemData> items) {
        super(context, items);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_fund_history_value_item;
    }


    @Override
    protected void renderViewItem(int position, View convertView) {

        TextView valueDate = (TextView) convertView.findViewById(R.id.valueDay);
        TextView value = (TextView) convertView.findViewById(R.id.value);
        TextView valueTotal = (TextView) convertView.findViewById(R.id.valueTotal);
        TextView valueRate = (TextView) convertView.findViewById(R.id.valueRate);

        DMhistoryValueItemData valueItem = getItem(position);
        convertView.setTag(valueItem);
        // Each value is formatted twice, once for the emptiness check and once for display; a
        // field whose formatted text is empty keeps what the recycled row showed.
        if(!TextUtils.isEmpty(Formatter.getHalfUpFormat().format(valueItem.getDayIncrease())))
        {
            valueRate.setText(Formatter.getHalfUpFormat().format(valueItem.getDayIncrease()));
        }
        // Both net values use the four-decimal format, while the daily change uses the half-up
        // format.
        if(!TextUtils.isEmpty(Formatter.getFourDecimalFormat().format(valueItem.getTotalNetValue())))
        {
            valueTotal.setText(Formatter.getFourDecimalFormat().format(valueItem.getTotalNetValue()));
        }
        if(!TextUtils.isEmpty(Formatter.getFourDecimalFormat().format(valueItem.getNetValue())))
        {
            value.setText(Formatter.getFourDecimalFormat().format(valueItem.getNetValue()));
        }
        if(!TextUtils.isEmpty(Formatter.formatYmdDate(new Date(valueItem.getDate()))))
        {
            // getDate is taken as epoch milliseconds when building the Date.
            valueDate.setText(Formatter.formatYmdDate(new Date(valueItem.getDate())));
        }
    }
}
