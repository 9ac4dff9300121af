/*
 * Fills rows of the wt_asset_flow_item layout for a paged list of asset-flow view models.
 * getLayoutResId names the row layout and renderViewItem binds one item into it. Each amount gets
 * a sign and colour from the item's operation code. The type label is hidden when the adapter was
 * built for the withdraw direction.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.center.viewmodel.VMAssetFlowItem;

import java.util.List;

public class AssetFlowAdapter extends PageLoadAdapter<VMAssetFlowItem> {
   /**
    * Operation codes compared with item.getOperation(). Any other value leaves the amount unsigned
    * and the text colour unchanged.
    */
   public static final String OPERATION_IN  ="IN";
    public static final String OPERATION_OUT  ="OUT";

    /**
     * Stays null when the list constructor is used, so the type label is never hidden in that
     * case.
     */
    private String direction;

    public AssetFlowAdapter(Context context, String direction) {
        super(context);
        this.direction = direction;
    }

    public AssetFlowAdapter(Context context, List<VMAssetFlowItem> data) {
        super(context, data);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.wt_asset_flow_item;
    }


    @Override
    protected void renderViewItem(int position, View contentView) {
        VMAssetFlowItem item = getItem(position);
        TextView tvType = ViewFinder.findCachedView(contentView, R.id.tvType);
        TextView tvRecordTime= ViewFinder.findCachedView(contentView, R.id.tvRecordTime);
        TextView tvStatus = ViewFinder.findCachedView(contentView, R.id.tvStatus);
        TextView tvAmount= ViewFinder.findCachedView(contentView, R.id.tvAmount);

        String operation = item.getOperation();
        String amount = item.getAmount();
        // For example, operation "IN" with amount "100.00" shows "+100.00" followed by the yuan
        // label in the in-colour, while "OUT" shows "-100.00" in the out-colour.
        if (operation.equals(OPERATION_IN)){
            amount = "+"+amount;
            tvAmount.setTextColor(mContext.getResources().getColor(R.color.act_amount_calendar_amount_in));
        }else if (operation.equals(OPERATION_OUT)){
            amount = "-"+amount;
            tvAmount.setTextColor(mContext.getResources().getColor(R.color.act_amount_calendar_amount_out));
        }
        tvType.setText(item.getHint());
        tvStatus.setText(item.getRecordName());
        // The isEmpty check comes first, so a null direction never reaches equals; the label is
        // hidden only when direction equals WITHDRAW_TYPES.
        if (!TextUtils.isEmpty(direction) && direction.equals(AssetFlowManager.WITHDRAW_TYPES)){
            tvType.setVisibility(View.GONE);
        }
        tvRecordTime.setText(item.getTimeRecorded());
        // The unit label is appended after the sign and amount, in that order.
        tvAmount.setText(amount+mContext.getString(R.string.yuan_label));

    }


}
