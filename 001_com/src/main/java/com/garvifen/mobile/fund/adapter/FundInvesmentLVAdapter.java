/*
 * Binds fixed investment plans into the rows of a paged list. The base paging adapter inflates the
 * layout named by getLayoutResId and calls renderViewItem for each position. renderViewItem looks
 * up the row's views and switches between two header blocks by the plan's strategy flag. It then
 * copies each text field that is non-empty and finally tags the row view with its plan object.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundFixeInvesrmentPlan;

import java.util.List;

public class FundInvesmentLVAdapter extends PageLoadAdapter<DMfundFixeInvesrmentPlan> {

    public FundInvesmentLVAdapter(Context context, List<DMfundFixeInvesrmentPlan> data) {
        super(context, data);
    }

    public FundInvesmentLVAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fund_frag_fixed_investment_item;
    }

    @Override
    protected void renderViewItem(int position, View layoutview) {

        // Views are looked up on every render; nothing is cached between calls.
        TextView fund_profit_number = (TextView) layoutview.findViewById(R.id.fund_profit_number);
        TextView fund_timing_money = (TextView) layoutview.findViewById(R.id.fund_timing_money);
        TextView fund_debit_money = (TextView) layoutview.findViewById(R.id.fund_debit_money);
        TextView fund_cumulative_money = (TextView) layoutview
                .findViewById(R.id.fund_cumulative_money);
        TextView fund_time_money = (TextView) layoutview.findViewById(R.id.fund_time_money);
        TextView fund_profit = (TextView) layoutview.findViewById(R.id.fund_profit);
        TextView fund_profit_type = (TextView) layoutview.findViewById(R.id.fund_profit_type);
        View fund_profit_number_ly = layoutview.findViewById(R.id.fund_profit_number_ly);

        DMfundFixeInvesrmentPlan data = getItem(position);
        // Strategy plans show the type label and hide the code block, and other plans do the
        // reverse, so exactly one of the two is visible.
        if (data.getStrategyFund()) {
            fund_profit_type.setVisibility(View.VISIBLE);
            fund_profit_number_ly.setVisibility(View.GONE);
        } else {
            fund_profit_type.setVisibility(View.GONE);
            fund_profit_number_ly.setVisibility(View.VISIBLE);
        }
        // An empty or null value skips the setText call, leaving the view's current text in place;
        // the same holds for each field below.
        if (!TextUtils.isEmpty(data.getCode())) {
            fund_profit_number.setText(data.getCode());
        }
        if (!TextUtils.isEmpty(data.getOnceAmount())) {
            fund_timing_money.setText(data.getOnceAmount());
        }
        if (!TextUtils.isEmpty(data.getNextPlanDate())) {
            fund_debit_money.setText(data.getNextPlanDate());
        }
        if (!TextUtils.isEmpty(data.getTotalAmount())) {
            fund_cumulative_money.setText(data.getTotalAmount());
        }
        if (!TextUtils.isEmpty(data.getFixPlanDate())) {
            fund_time_money.setText(data.getFixPlanDate());
        }
        if (!TextUtils.isEmpty(data.getName())) {
            fund_profit.setText(data.getName());
        }
        // Stores the bound plan on the row view, so code that holds only the view can get the plan
        // back from getTag.
        layoutview.setTag(data);
    }

}
