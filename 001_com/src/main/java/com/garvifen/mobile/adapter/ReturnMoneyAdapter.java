/*
 * Renders received repayment events in a paged list. Each row shows the event time as a full date,
 * the loan title, and the amount with a "+" prefix in two-decimal form. PageListAdapter calls
 * renderView for each row, and onLoadMore is empty, so no further pages are requested from here.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.DMRepaymentEventData;

import java.util.Date;

public class ReturnMoneyAdapter extends PageListAdapter<DMRepaymentEventData> {

    public Context mContext;

    public int pageSize = 20;

    public ReturnMoneyAdapter(Context context, int pageSize) {
        super(context, R.layout.wt_return_money_item);
        this.mContext = context;
        this.pageSize = pageSize;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void renderView(int position, View convertView) {
        DMRepaymentEventData item = items.get(position);
        TextView txtDate = ViewFinder.findCachedView(convertView, R.id.date);
        TextView txtTitle = ViewFinder.findCachedView(convertView, R.id.title);
        TextView txtReturnMoneyValue = ViewFinder.findCachedView(convertView, R.id.return_money_value);

        // eventTime is taken as epoch milliseconds for the Date.
        txtDate.setText(Formatter.formatFullDate(new Date(item.eventTime)));
        txtTitle.setText(item.loanTitle);
        txtReturnMoneyValue.setText("+" + Formatter.formatTwoDecimalsString("" + item.amount));
    }

    @Override
    public void clearItems() {
        items.clear();
    }

}
