/*
 * Renders paged annuity records into the shared asset flow row, showing product name, insured date
 * and premium as a positive yuan amount.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMAssetAnnuityItem;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewFinder;

import java.util.Date;

public class AssetAnnuityAdapter extends PageLoadAdapter<DMAssetAnnuityItem> {

    public AssetAnnuityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        // This is the same row layout that AssetPolicyAdapter uses, so the ids read in
        // renderViewItem must exist there.
        return R.layout.wt_asset_flow_item;
    }

    @Override protected void renderViewItem(int position, View v) {
        DMAssetAnnuityItem item = getItem(position);

        TextView statusView = (TextView) ViewFinder.findViewCached(v, R.id.tvStatus);
        TextView timeView = (TextView) ViewFinder.findViewCached(v, R.id.tvRecordTime);
        TextView amountView = (TextView) ViewFinder.findViewCached(v, R.id.tvAmount);

        statusView.setText(item.getProductName());
        // getInsuredDate is taken as milliseconds since the epoch, as the Date constructor
        // expects, and the Date is passed to formatDateTimeGmt8.
        timeView.setText(Formatter.formatDateTimeGmt8(new Date(item.getInsuredDate())));
        // The premium becomes a string by concatenation before formatting, then gets a leading
        // plus and a trailing 元. For example, a premium of 100 shows "+", then the formatted
        // "100", then "元".
        amountView.setText("+" + Formatter.formatTwoDecimalsString(item.getPremium() + "") + "元");
        amountView.setTextColor(ContextCompat.getColor(mContext, R.color.act_amount_calendar_amount_in));
        TextView typeView = (TextView) ViewFinder.findViewCached(v, R.id.tvType);
        // Annuity rows have no type text, so the type view is hidden.
        typeView.setVisibility(View.GONE);
    }
}
