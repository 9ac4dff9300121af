/*
 * Fills the asset-flow row layout with one cash transaction per row of a paged list. Each bind
 * resets the status view's visibility and the text colours, copies the descriptive text from the
 * view model, and derives only the amount's sign, which depends on the cash trade type.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.viewmodel.VMfundCashItem;

/**
 * 现金交易流水列表数据适配器
 */
public class FundCashFlowAdapter extends PageLoadAdapter<VMfundCashItem> {

    /**
     * Kept from the constructor and used to resolve colour resources while rows are bound.
     */
    private Context context;

    public FundCashFlowAdapter( Context context ) {
        super( context );
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_asset_flow_item;
    }

    @Override
    protected void renderViewItem(final int position, final View convertView) {
        VMfundCashItem item = this.getItem( position );
        TextView tvStatus = (TextView) ViewFinder.findCachedView( convertView, R.id.tvStatus );
        TextView tvAmount = (TextView) ViewFinder.findCachedView( convertView, R.id.tvAmount );
        TextView tvType = (TextView) ViewFinder.findCachedView( convertView, R.id.tvType );
        TextView tvRecordTime = (TextView) ViewFinder.findCachedView( convertView, R.id.tvRecordTime );
        TextView txtStatus = (TextView) ViewFinder.findCachedView( convertView, R.id.txt_status );
        // Visibility and colours are set on every bind because list rows are recycled, and a
        // reused view would otherwise keep earlier settings.
        txtStatus.setVisibility( View.VISIBLE );
        txtStatus.setTextColor( ContextCompat.getColor( context, R.color.ui_base_color_gray_light ) );
        tvStatus.setTextColor( ContextCompat.getColor( context, R.color.ui_base_color_black_light ) );
        tvAmount.setTextColor( ContextCompat.getColor( context, R.color.ui_base_color_black_light ) );
        tvStatus.setText( item.getCashTradingTypeDecs() );
        tvRecordTime.setText( item.getDate() );
        txtStatus.setText( item.getStatusDecs() );
        // A null amount shows "--" instead of a signed "null" string.
        if ( item.getAmount() == null ) {
            tvAmount.setText( "--" );
        } else {
            // WITHDRAW and BUYFUND, matched in any letter case, are shown as outflows with a minus
            // sign. An empty trade type or any other type gets a plus sign, so type "withdraw"
            // with amount 20 shows "-20元".
            if ( TextUtils.isEmpty( item.getCashTradeType() ) ) {
                tvAmount.setText( "+" + item.getAmount() + "元" );
            } else {
                if ( item.getCashTradeType().equalsIgnoreCase( "WITHDRAW" ) || item.getCashTradeType().equalsIgnoreCase( "BUYFUND" )) {
                    tvAmount.setText( "-" + item.getAmount() + "元" );
                } else {
                    tvAmount.setText( "+" + item.getAmount() + "元" );
                }
            }
        }
        tvType.setText( item.getRemarks() );
    }
}
