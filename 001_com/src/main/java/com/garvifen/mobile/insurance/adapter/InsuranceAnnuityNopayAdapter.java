/*
 * Renders each item of the unpaid annuity list into the shared row layout, adding a pay button and
 * a countdown line. renderViewItem skips null items, colors the status orange, and fills the
 * labels, amounts and period. It builds the tip line from an HTML string resource with the
 * remaining time and the monthly payment. It wires the pay button to the item's pay URL and the
 * row to its detail URL, and both are routed through PageRouter.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.activity.MyInsuranceAnnuityActivity;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAnnuityItem;
import com.garvifen.mobile.util.PageRouter;

public class InsuranceAnnuityNopayAdapter extends PageLoadAdapter<DMInsuranceAnnuityItem> {

    /**
     * Null unless the adapter was built with a MyInsuranceAnnuityActivity context; only the row
     * click checks it, the pay button does not.
     */
    private MyInsuranceAnnuityActivity activity;

    public InsuranceAnnuityNopayAdapter(Context context) {
        super(context);
        if (context instanceof MyInsuranceAnnuityActivity) {
            activity = (MyInsuranceAnnuityActivity) context;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.insurance_annuity_item;
    }

    @Override
    protected void renderViewItem(int position, View contentView) {
        final DMInsuranceAnnuityItem item = mData.get(position);
        // A null item leaves the row as it was, with no text or listeners set.
        if (item != null) {
            TextView txt_title = (TextView) contentView.findViewById(R.id.txt_title);
            TextView txt_status = (TextView) contentView.findViewById(R.id.txt_status);
            // Every row bound by this adapter gets an orange status color.
            txt_status.setTextColor(ContextCompat.getColor(mContext, R.color.ui_base_color_orange));
            TextView txt_amount_value = (TextView) contentView.findViewById(R.id.txt_amount_value);
            TextView txt_deal_amount_value = (TextView) contentView.findViewById(R.id.txt_deal_amount_value);
            View ly_tip = contentView.findViewById(R.id.ly_tip);
            TextView txt_tip = (TextView) ly_tip.findViewById(R.id.txt_tip);
            TextView txt_time_value = (TextView) contentView.findViewById(R.id.txt_time_value);
            TextView txt_pay = (TextView) contentView.findViewById(R.id.txt_pay);
            // The pay button is shown on every unpaid row; the tip panel's visibility is not
            // changed here, so it keeps whatever state it already has.
            txt_pay.setVisibility(View.VISIBLE);

            txt_title.setText(item.getProductName());
            txt_status.setText(item.getStatusLabel());
            txt_time_value.setText(item.getPeriod());
            TextView rate = (TextView) contentView.findViewById(R.id.rate);
            TextView txt_tip_time = (TextView) contentView.findViewById(R.id.txt_tip_time);
            TextView txt_deal_amount_tip = (TextView) contentView.findViewById(R.id.txt_deal_amount_tip);
            rate.setText(item.getReceiveAmountPerMonthLabel());
            txt_tip_time.setText(item.getPeriodLabel());
            txt_deal_amount_tip.setText(item.getPayAmountPerMonthLabel());

            txt_amount_value.setText(Formatter.formatTwoDecimalsString(item.getReceiveAmountPerMonth() + ""));
            txt_deal_amount_value.setText(Formatter.formatTwoDecimalsString(item.getPayAmountPerMonth() + ""));

            // getLeftTime is multiplied by 1000L, so the product is computed as a long; for
            // example 3600 becomes 3600000 before the coarse-minute duration format. The string
            // resource takes that duration and the two-decimal monthly payment, and Html.fromHtml
            // applies its markup.
            txt_tip.setText(
                    Html.fromHtml(mContext.getString(R.string.string_insurance_annuity_count_down,Formatter.formatDurationCoarseMinute(item.getLeftTime() * 1000L),Formatter.formatTwoDecimalsString(item.getPayAmountPerMonth() + ""))));
            txt_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty pay URL makes a tap on the pay button do nothing.
                    if (!TextUtils.isEmpty(item.getPayUrl())) {
                        PageRouter.routePage(mContext, item.getPayUrl(), false);
                    }
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the pay button, opening the detail also needs the hosting activity.
                    if (activity != null && !TextUtils.isEmpty(item.getDetailUrl())) {
                        PageRouter.routePage(mContext, item.getDetailUrl(), false);
                    }
                }
            });
        }

    }
}
