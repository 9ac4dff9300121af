/*
 * Renders in-progress policy orders in a paged list and sends a tapped row to
 * PolicyDetailProgressingActivity_. renderViewItem takes the item at the row position from mData
 * and shows its name, message, principal and creation date. It then sets a listener that starts
 * the detail screen with three extras and records a statistics event.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.activity.PolicyDetailProgressingActivity_;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHandleListItem;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.List;

public class InsuranceHandleListAdapter extends PageLoadAdapter<VMInsuranceHandleListItem> {

    public InsuranceHandleListAdapter(Context context) {
        super(context);
    }

    public InsuranceHandleListAdapter(Context context, List<VMInsuranceHandleListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.insurance_handle_item;
    }

    @Override
    protected void renderViewItem(int position, View view) {
        final VMInsuranceHandleListItem item = mData.get(position);
        TextView insuranceTitle = (TextView) view.findViewById(R.id.insurance_title);
        TextView status = (TextView) view.findViewById(R.id.status);
        TextView buyAmount = (TextView) view.findViewById(R.id.buyAmount);
        TextView buyDateValue = (TextView) view.findViewById(R.id.buyDateValue);

        insuranceTitle.setText(item.getFengInsName());
        // The status text shown is getMessage; getStatus is never displayed and is only passed on
        // in the click intent.
        status.setText(item.getMessage());
        buyAmount.setText(item.getPrincipal());
        buyDateValue.setText(item.getCreateDate());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the item id, its order id and its status under three
                // separate keys. All three come from the item captured when this row was last
                // rendered.
                Intent intent = new Intent(mContext, PolicyDetailProgressingActivity_.class);
                intent.putExtra("key_insurance_id", item.getId());
                intent.putExtra("key_insurance_order_id", item.getOrderId());
                intent.putExtra("key_insurance_order_status", item.getStatus());
                mContext.startActivity(intent);
                StatisticsManager.recordEvent(mContext, "my_bx_processing_view_details_btn");
            }
        });
    }

}
