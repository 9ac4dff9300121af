/*
 * Fills each paged strategy transfer record row with the source and target fund titles, the date
 * and the two share amounts. All values are taken as text from the item without formatting.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyRecordItem;

import java.util.List;

public class StrategyRecordAdapter extends PageLoadAdapter<DMfundStrategyRecordItem> {

    public StrategyRecordAdapter(Context context, List<DMfundStrategyRecordItem> items) {
        super(context, items);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_fund_stragety_trans_record_item;
    }

    @Override
    protected void renderViewItem(int position, View convertView) {
        // getItem comes from PageLoadAdapter; when it returns null the row keeps whatever texts it
        // showed before.
        DMfundStrategyRecordItem item = getItem(position);
        TextView originalTitle = (TextView) convertView.findViewById(R.id.txt_original_title);
        TextView transTitle = (TextView) convertView.findViewById(R.id.txt_trans_title);
        TextView originalDate = (TextView) convertView.findViewById(R.id.txt_original_date);
        TextView originalAmount = (TextView) convertView.findViewById(R.id.txt_original_amount);
        TextView transAmount = (TextView) convertView.findViewById(R.id.txt_trans_amount);
        // From and to titles are cleared when empty, while date and shares are always set.
        if (item != null) {
            originalTitle.setText(item.getFrom());
            originalDate.setText(item.getDate());
            originalAmount.setText(item.getFromShare());
            transTitle.setText(item.getTo());
            transAmount.setText(item.getToShare());

        }
    }
}
