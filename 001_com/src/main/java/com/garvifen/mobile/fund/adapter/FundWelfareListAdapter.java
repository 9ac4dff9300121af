/*
 * Renders a paged list of welfare entries, each with a name, a fund name, an optional use time and
 * a block driven by status. A confirmed entry shows the relative layout and hides the amount
 * block. Issuing and issued entries hide that layout and show the amount through bindAmount. They
 * also add a label that depends on the amount, and for issued entries on the account time as well.
 * INVISIBLE rather than GONE keeps the hidden block's space in the layout.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMfundWelfareList;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class FundWelfareListAdapter extends PageLoadAdapter<DMfundWelfareList> {

    public FundWelfareListAdapter(Context context, List<DMfundWelfareList> data) {
        super(context, data);
    }

    public FundWelfareListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fund_welfare_listview_item;
    }

    @Override
    protected void renderViewItem(int position, View layoutview) {
        DMfundWelfareList data = getItem(position);

        TextView fund_welfare_Account_time = (TextView) layoutview.findViewById(R.id.fund_welfare_Account_time);
        TextView fund_welfare_money = (TextView) layoutview.findViewById(R.id.fund_welfare_money);
        TextView fund_welfare_time = (TextView) layoutview.findViewById(R.id.fund_welfare_time);
        TextView fund_welfare_type = (TextView) layoutview.findViewById(R.id.fund_welfare_type);
        TextView fund_welfare_name = (TextView) layoutview.findViewById(R.id.fund_welfare_name);
        LinearLayout fund_welfare_linear = (LinearLayout) layoutview.findViewById(R.id.fund_welfare_linear);
        RelativeLayout fund_welfare_relative = (RelativeLayout) layoutview.findViewById(R.id.fund_welfare_relative);
        fund_welfare_name.setText(data.getName());
        fund_welfare_type.setText(data.getFundName());

        if (data.getUsedTime() != null) {
            // The used time is passed to Date as epoch milliseconds and formatted by the shared
            // formatter after a fixed prefix.
            fund_welfare_time.setText("使用时间: " + Formatter.formatDateTimeGmt8(new Date(data.getUsedTime())));
        } else {
            fund_welfare_time.setText("");
        }
        // Status strings are compared exactly and case-sensitively. A status other than the three
        // below leaves the amount, the label and the visibility as they were.
        if (data.getStatus().equals("CONFIRM")) {//已确认
            fund_welfare_relative.setVisibility(View.VISIBLE);
            fund_welfare_linear.setVisibility(View.INVISIBLE);
        } else if (data.getStatus().equals("ISSUING")) {//待发放
            bindAmount(fund_welfare_money, data.getAmount());
            fund_welfare_relative.setVisibility(View.INVISIBLE);
            fund_welfare_linear.setVisibility(View.VISIBLE);
            // The pending label appears only for a positive amount; zero or a missing amount
            // leaves it empty.
            if (data.getAmount() != null && data.getAmount() > 0) {
                fund_welfare_Account_time.setText("待发放");
            } else {
                fund_welfare_Account_time.setText("");
            }
        } else if (data.getStatus().equals("ISSUED")) {//已发放
            bindAmount(fund_welfare_money, data.getAmount());
            fund_welfare_relative.setVisibility(View.INVISIBLE);
            fund_welfare_linear.setVisibility(View.VISIBLE);
            // The credited label needs both a to-account time and a positive amount; if either is
            // missing, the label is cleared.
            if (data.getToAccountTime() != null && data.getAmount() != null && data.getAmount() > 0.0) {
                fund_welfare_Account_time.setText("已入账");
            } else {
                fund_welfare_Account_time.setText("");
            }
        }

        layoutview.setTag(data);
    }

    /**
     * "#,##0.00" groups thousands and keeps two decimals. For example, 12345.6 shows as
     * "+12,345.60元", while exactly zero shows "0.00元" with no sign, and no amount shows nothing.
     */
    private static void bindAmount(TextView money, Double amount) {
        if (amount != null) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("#,##0.00");
            String amountText = df.format(amount);
            // Zero is checked on the raw value, so a small positive amount such as 0.001 is not
            // zero and shows "+0.00元".
            if (amount == 0d) {
                money.setText("0.00元");
            } else {
                money.setText("+" + amountText + "元");
            }
        } else {
            money.setText("");
        }
    }
}
