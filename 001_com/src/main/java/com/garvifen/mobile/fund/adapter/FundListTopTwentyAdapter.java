/*
 * Renders a paged list of funds and opens a fund's detail screen when its row is tapped. Each row
 * shows the fund's name, code and six-month increase. The base paging adapter inflates the row
 * layout and calls renderViewItem for each position. The fragment passed at construction, if any,
 * decides which activity the navigation starts from.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.viewmodel.VMFundinfo;
import com.garvifen.mobile.util.AppNavigator;

import java.text.DecimalFormat;
import java.util.List;

public class FundListTopTwentyAdapter extends PageLoadAdapter<VMFundinfo> {

    private static final int DEFAULT_POSITION = 0;
    private Fragment fragment = null;

    /**
     * This constructor leaves fragment null, so the row click handler uses the context's
     * activity instead.
     */
    public FundListTopTwentyAdapter(Context context) {
        super(context);
    }

    public FundListTopTwentyAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    public FundListTopTwentyAdapter(Context context, Fragment fragment, List<VMFundinfo> data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fund_frag_top_twenty_item;
    }

    @Override
    protected void renderViewItem(int position, View layoutview) {
        // Reads straight from the base adapter's data list, so position must be a valid index in
        // it.
        final VMFundinfo fund = getData().get(position);
        LinearLayout fundListItem = (LinearLayout) layoutview.findViewById(R.id.fund_list_item);
        TextView fund_name = (TextView) layoutview.findViewById(R.id.fund_name);
        TextView fund_code = (TextView) layoutview.findViewById(R.id.fund_code);
        TextView latest_sixmonths_status = (TextView) layoutview.findViewById(R.id.latest_six_status);
        TextView state_value = (TextView) layoutview.findViewById(R.id.state_value);
        fund_name.setText(fund.getName());
        fund_code.setText(fund.getCode());

        // Formats with two fixed decimals and no grouping: 3.456 becomes "3.46" and -1.2 becomes
        // "-1.20".
        DecimalFormat df = new DecimalFormat("0.00");
        // Picks color and text by sign. A positive 3.456 shows "+3.46%" in the fund_list_red
        // color, and a negative -1.2 shows "-1.20%", where the minus comes from the formatter.
        // Zero shows "0.00%" and a missing value shows "--".
        if (fund.getSixMonthsIncrease() != null) {
            if (fund.getSixMonthsIncrease() > 0) {
                state_value.setTextColor(mContext.getResources().getColor(R.color.fund_list_red));
                state_value.setText("+" + df.format(fund.getSixMonthsIncrease()) + "%");
            } else if (fund.getSixMonthsIncrease() < 0) {
                state_value.setTextColor(mContext.getResources().getColor(R.color.fund_perf_rank_txt4));
                state_value.setText(df.format(fund.getSixMonthsIncrease()) + "%");
            } else if (fund.getSixMonthsIncrease() == 0) {
                state_value.setTextColor(mContext.getResources().getColor(R.color.fund_perf_rank_txt0));
                state_value.setText(df.format(fund.getSixMonthsIncrease()) + "%");
            }
        } else {
            state_value.setTextColor(mContext.getResources().getColor(R.color.fund_perf_rank_txt0));
            state_value.setText("--");
        }
        // A new listener is attached on each render; fund is final, so the listener captures the
        // fund bound in this call.
        fundListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no fragment and the context is not a FragmentActivity, the tap does
                // nothing.
                if (fragment != null) {
                    AppNavigator.openFundDetail(fragment.getActivity(),fund.getCode());
                } else if (mContext instanceof FragmentActivity) {
                    AppNavigator.openFundDetail((FragmentActivity) mContext,fund.getCode());
                }
            }
        });
    }
}
