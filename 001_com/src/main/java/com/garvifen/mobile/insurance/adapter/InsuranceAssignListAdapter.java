/*
 * Shows assigned policies in a paged list and opens a detail screen when a row is tapped.
 * renderViewItem reads the item at the row position from the inherited mData list and copies five
 * text fields onto the row. It then attaches a click listener that starts PolicyDetailOutActivity_
 * with the policy's insurance number and records a statistics event.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.activity.PolicyDetailOutActivity_;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceAssignListItem;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.List;

public class InsuranceAssignListAdapter extends PageLoadAdapter<VMInsuranceAssignListItem> {

    public InsuranceAssignListAdapter(Context context) {
        super(context);
    }

    public InsuranceAssignListAdapter(Context context, List<VMInsuranceAssignListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.insurance_assign_item;
    }

    @Override
    protected void renderViewItem(int position, View view) {
        // item is final so the anonymous listener below can capture it; each render binds the
        // listener to the item at this position.
        final VMInsuranceAssignListItem item = mData.get(position);
        TextView insuranceTitle = (TextView) view.findViewById(R.id.insurance_title);
        TextView status = (TextView) view.findViewById(R.id.status);
        TextView transferValue = (TextView) view.findViewById(R.id.transferValue);
        TextView trasfer_date = (TextView) view.findViewById(R.id.trasfer_date);
        TextView tipText = (TextView) view.findViewById(R.id.assignBankTip);

        insuranceTitle.setText(item.getName());
        status.setText(item.getStatus());
        transferValue.setText(item.getAmountRedeem());
        trasfer_date.setText(item.getCreateDate());
        tipText.setText(item.getBankTip());
        // A new listener is set on every render, so if the row view is reused for another
        // position, a tap opens the item now shown rather than one bound earlier.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PolicyDetailOutActivity_.class);
                // The insurance number, not a separate id, is sent under "key_insurance_id", so
                // the detail screen receives whatever getInsuranceNo returns.
                intent.putExtra("key_insurance_id", item.getInsuranceNo());
                mContext.startActivity(intent);
                StatisticsManager.recordEvent(mContext, "my_bx_sold_view_details_btn");
            }
        });
    }
}
