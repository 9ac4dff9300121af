/*
 * Renders held policies in a paged list and opens PolicyDetailHoldingActivity_ when a row is
 * tapped. renderViewItem reads the item at the row position from mData and fills the title, the
 * insurance number and two amount fields. It then replaces the row's click listener so that a tap
 * carries this item's insurance number into the detail screen and records a statistics event.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.activity.PolicyDetailHoldingActivity_;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHoldListItem;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.List;

public class InsuranceHoldListAdapter extends PageLoadAdapter<VMInsuranceHoldListItem> {

    public InsuranceHoldListAdapter(Context context) {
        super(context);
    }

    public InsuranceHoldListAdapter(Context context, List<VMInsuranceHoldListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.insurance_hold_item;
    }

    @Override
    protected void renderViewItem(int position, View view) {
        final VMInsuranceHoldListItem item = mData.get(position);
        TextView insuranceTitle = (TextView) view.findViewById(R.id.insurance_title);
        TextView insuranceNumber = (TextView) view.findViewById(R.id.insurance_number);
        TextView rengGouValue = (TextView) view.findViewById(R.id.rengGouValue);
        TextView baodanValue = (TextView) view.findViewById(R.id.baodanValue);
        insuranceTitle.setText(item.getFengInsName());
        // The insurance number shown here is the same value sent as "key_insurance_id" on tap, so
        // the row text and the opened policy match.
        insuranceNumber.setText(item.getInsuranceNo());
        rengGouValue.setText(item.getPrincipal());
        baodanValue.setText(item.getInsuranceCapital());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PolicyDetailHoldingActivity_.class);
                intent.putExtra("key_insurance_id", item.getInsuranceNo());
                mContext.startActivity(intent);
                // The event is recorded after startActivity returns, once for each tap.
                StatisticsManager.recordEvent(mContext, "my_bx_holding_view_details_btn");
            }
        });
    }

}
