/*
 * Renders paged policy records into the shared asset flow row, showing policy name, creation time
 * and fare as a negative yuan amount, with the type view hidden.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMPolicyItem;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewFinder;

import java.util.Date;

public class AssetPolicyAdapter extends PageLoadAdapter<DMPolicyItem> {

    public AssetPolicyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wt_asset_flow_item;
    }

    @Override protected void renderViewItem(int position, View v) {
        DMPolicyItem item = getItem(position);

        TextView statusView = (TextView) ViewFinder.findViewCached(v, R.id.tvStatus);
        TextView timeView = (TextView) ViewFinder.findViewCached(v, R.id.tvRecordTime);
        TextView amountView = (TextView) ViewFinder.findViewCached(v, R.id.tvAmount);

        statusView.setText(item.getName());
        // createdAt holds epoch milliseconds as a string. An empty value leaves the time text
        // unset here, and a non-numeric value makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getCreatedAt()))
            timeView.setText(Formatter.formatDateTimeGmt8(new Date(Long.parseLong(item.getCreatedAt()))));
        // The fare becomes a string by concatenation, then goes through formatTwoDecimalsString
        // and gets a leading minus and a trailing 元. For example, a fare of 30 shows "-", the
        // formatted "30", then "元".
        amountView.setText("-" + Formatter.formatTwoDecimalsString(item.getFare() + "") + "元");
        amountView.setTextColor(ContextCompat.getColor(mContext, R.color.act_amount_calendar_amount_in));
        TextView typeView = (TextView) ViewFinder.findViewCached(v, R.id.tvType);
        typeView.setVisibility(View.GONE);
    }
}
