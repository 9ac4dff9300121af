/*
 * Shows one outgoing flow record per row of a paged list in the asset-flow row layout, filling its
 * title, submit time, description and amount straight from the data model.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.datamodel.DMCrowData;
import com.garvifen.mobile.common.Formatter;

import java.util.Date;

public class CrowFlowAdapter extends PageLoadAdapter<DMCrowData> {

    public CrowFlowAdapter( Context context) {
        super( context );
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_asset_flow_item;
    }

    @Override
    protected void renderViewItem(final int position, final View convertView) {
        DMCrowData item = this.getItem( position );
        TextView tvType = (TextView) ViewFinder.findCachedView( convertView, R.id.tvType );
        TextView tvRecordTime = (TextView) ViewFinder.findCachedView( convertView, R.id.tvRecordTime );
        TextView tvStatus = (TextView) ViewFinder.findCachedView( convertView, R.id.tvStatus );
        TextView tvAmount = (TextView) ViewFinder.findCachedView( convertView, R.id.tvAmount );
        tvType.setText( item.getTitle() );
        // submitTime is read as epoch milliseconds and passed to Formatter.formatDateTimeGmt8 for
        // display.
        tvRecordTime.setText( Formatter.formatDateTimeGmt8( new Date(item.getSubmitTime()  ) ) );
        tvStatus.setText( item.getDesc() );
        // The amount is always prefixed with a minus sign and followed by the yuan label, so an
        // amount of 50 shows as "-50" plus the label.
        tvAmount.setText( "-" + item.getAmount() + mContext.getString( R.string.yuan_label ) );
    }

}
