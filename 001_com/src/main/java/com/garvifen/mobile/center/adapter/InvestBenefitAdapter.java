/*
 * Shows a list of investment benefits, one row each with the repay date, the amount and a transfer
 * status label. It uses the view-holder pattern: a row's three text views are looked up once when
 * it is inflated, stored in its tag, and reused when the list recycles the row. Status codes are
 * mapped to display text by formatTransferStatus.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.InvestBenefit;
import com.garvifen.mobile.common.Formatter;

import java.util.Date;
import java.util.List;

public class InvestBenefitAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the list reference from the constructor; getCount reads null as zero rows.
     */
    private List<InvestBenefit> benefits;

    public InvestBenefitAdapter(Context context, List<InvestBenefit> benefits) {
        this.context = context;
        this.benefits = benefits;
    }

    @Override
    public int getCount() {
        return this.benefits == null ? 0 : this.benefits.size();
    }

    @Override
    public Object getItem(int i) {
        return this.benefits.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Passing the parent with false applies the parent's layout params without attaching the
        // row, which the list does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_invest_listview_item, viewGroup, false);
            holder = new ViewHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_date);
            holder.amountView = (TextView) convertView.findViewById(R.id.txt_amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.txt_state);
            // The holder is stored in the tag so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InvestBenefit benefit = benefits.get(i);
        // The repay time is wrapped in a Date and printed in Formatter's year-month-day form.
        holder.dateView.setText(Formatter.formatYmdDate(new Date(benefit.getRepayTime())));
        // The amount is printed as given, followed by the literal "元".
        holder.amountView.setText(benefit.getAmount() + "元");
        holder.statusView.setText(formatTransferStatus(benefit.getTransferStatus()));
        return convertView;
    }

    /**
     * Caches the three text views of one row.
     */
    static class ViewHolder {

        public TextView dateView;
        public TextView amountView;
        public TextView statusView;

    }

    /**
     * Maps "SUCCESSFUL" to "已返" and "UNPAY" to "待返", with a case-sensitive match. Null, empty or
     * any other code gives "", so the status cell shows blank.
     */
    private String formatTransferStatus(String transferStatus) {
        if (TextUtils.isEmpty(transferStatus))
            return "";
        if (transferStatus.equals("SUCCESSFUL")) {
            return "已返";
        } else if (transferStatus.equals("UNPAY")) {
            return "待返";
        }
        return "";
    }
}
