package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMhistoryDividendItemData;

import java.util.List;

/**
 * Dividend history rows: record date, dividend date and dividend per share.
 */
public class DividendListAdapter extends PageLoadAdapter<DMhistoryDividendItemData> {

    public DividendListAdapter(Context context, List<DMhistoryDividendItemData> items) {
        super(context, items);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fund_bonus;
    }

    @Override
    protected void renderViewItem(int position, View convertView) {
        DMhistoryDividendItemData item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_record_date)).setText(item.getRecordDate());
        ((TextView) convertView.findViewById(R.id.item_dividend_date)).setText(item.getDividendDate());
        ((TextView) convertView.findViewById(R.id.item_dividend_value))
                .setText(Formatter.getFourDecimalFormat().format(item.getDividendValue()));
    }
}
