/*
 * Renders the rows of a RecyclerView list of cash income entries, each showing a date and a signed
 * amount. The base adapter supplies the items list. onCreateViewHolder inflates one row layout and
 * wraps it in a holder that caches its two text views. onBindViewHolder runs the base binding
 * first, then fills those views from the item at the given position.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMFundCashIncomeItem;
import com.garvifen.ui.listview.adapter.BaseAdapter;

public class FundCashIncomeListAdapter extends BaseAdapter<RecyclerView.ViewHolder, DMFundCashIncomeItem> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;

    public FundCashIncomeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        return new CashIncomeViewHolder(inflater.inflate(R.layout.layout_fund_cash_income_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The cast holds because onCreateViewHolder returns a CashIncomeViewHolder for every view
        // type.
        CashIncomeViewHolder cashIncomeViewHolder = (CashIncomeViewHolder) holder;
        DMFundCashIncomeItem item = items.get(position);
        // Both texts are cleared first, so the row stays empty when the item or its date is null.
        cashIncomeViewHolder.dateView.setText("");
        cashIncomeViewHolder.amountView.setText("");
        if (item != null && item.getDate() != null) {
            // An amount is shown only when the date is present, so an item with an amount but no
            // date shows nothing at all.
            cashIncomeViewHolder.dateView.setText(item.getDate());
            // Only positive amounts get a leading "+". Zero and negatives show as the formatter
            // returns them, and a null amount leaves the amount text empty.
            if (item.getAmount() != null && item.getAmount() > 0) {
                cashIncomeViewHolder.amountView.setText("+"
                        + Formatter.formatAmountTwoDecimalsPlain(item.getAmount()));
            } else if (item.getAmount() != null) {
                cashIncomeViewHolder.amountView.setText(
                        Formatter.formatAmountTwoDecimalsPlain(item.getAmount()));
            }
        }
    }

    /**
     * Looks up the date and amount views once per inflated row, so rebinding a recycled row skips
     * the lookups.
     */
    private class CashIncomeViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView amountView;

        CashIncomeViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
            amountView = (TextView) itemView.findViewById(R.id.txt_amount);
        }
    }
}
