/*
 * Renders each annuity item of the holding list into the insurance_annuity_item row in the same
 * way as the other annuity adapters. renderViewItem fills the label texts, the two-decimal monthly
 * receive and pay amounts and the period. It shows a tip panel of extra info lines with an
 * optional icon, and the icon hands its screen coordinates and the tip text to
 * MyInsuranceAnnuityActivity. A tap on the row routes to the item's detail URL through PageRouter.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.activity.MyInsuranceAnnuityActivity;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAnnuityItem;
import com.garvifen.mobile.util.PageRouter;

public class InsuranceAnnuityHoldingAdapter extends PageLoadAdapter<DMInsuranceAnnuityItem> {

    /**
     * Stays null unless the adapter was built with a MyInsuranceAnnuityActivity context; the row
     * click checks for this, the tip click does not.
     */
    private MyInsuranceAnnuityActivity activity;

    public InsuranceAnnuityHoldingAdapter(Context context) {
        super(context);
        if(context instanceof MyInsuranceAnnuityActivity){
            activity = (MyInsuranceAnnuityActivity) context;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.insurance_annuity_item;
    }

    @Override
    protected void renderViewItem(int position, View contentView) {
        // Final so that both click listeners can read the item after rendering has returned.
        final DMInsuranceAnnuityItem item = mData.get(position);
        TextView txt_title = (TextView) contentView.findViewById(R.id.txt_title);
        TextView txt_status = (TextView) contentView.findViewById(R.id.txt_status);
        TextView txt_amount_value = (TextView) contentView.findViewById(R.id.txt_amount_value);
        TextView txt_deal_amount_value = (TextView) contentView.findViewById(R.id.txt_deal_amount_value);

        View ly_tip = contentView.findViewById(R.id.ly_tip);
        TextView txt_tip = (TextView) ly_tip.findViewById(R.id.txt_tip);
        final ImageView img_tip = (ImageView) ly_tip.findViewById(R.id.img_tip);
        TextView txt_time_value = (TextView) contentView.findViewById(R.id.txt_time_value);


        TextView rate = (TextView) contentView.findViewById(R.id.rate);
        TextView txt_tip_time = (TextView) contentView.findViewById(R.id.txt_tip_time);
        TextView txt_deal_amount_tip = (TextView) contentView.findViewById(R.id.txt_deal_amount_tip);
        // The three label views take the item's label strings, so the captions can differ from
        // item to item.
        rate.setText(item.getReceiveAmountPerMonthLabel());
        txt_tip_time.setText(item.getPeriodLabel());
        txt_deal_amount_tip.setText(item.getPayAmountPerMonthLabel());

        txt_title.setText(item.getProductName());
        txt_status.setText(item.getStatusLabel());
        txt_time_value.setText(item.getPeriod());

        // The numeric values are concatenated into strings and then formatted to two decimals for
        // display.
        txt_amount_value.setText(Formatter.formatTwoDecimalsString(item.getReceiveAmountPerMonth() + ""));
        txt_deal_amount_value.setText(Formatter.formatTwoDecimalsString(item.getPayAmountPerMonth() + ""));

        // The tip panel needs at least one extra info line, and the lines are shown joined with
        // newlines. If there is no extra info, or its list is null or empty, the whole panel is
        // hidden.
        if(item.getExtraInfo() !=null && item.getExtraInfo().getItems() !=null && item.getExtraInfo().getItems().size()>0){
            ly_tip.setVisibility(View.VISIBLE);
            txt_tip.setText(TextUtils.join("\n",item.getExtraInfo().getItems()));
            // The icon is shown only when there is tip text; an empty tip hides it even though the
            // panel stays visible.
            if(!TextUtils.isEmpty(item.getExtraInfo().getTips())){
                img_tip.setVisibility(View.VISIBLE);
                img_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int[] location = new int[2];
                        // getLocationOnScreen fills location with the icon's x and y in screen
                        // pixels, and these are passed to the activity with the tip text.
                        img_tip.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        activity.showContetTipView(x, y,item.getExtraInfo().getTips());

                    }
                });
            }else{
                img_tip.setVisibility(View.GONE);
            }

        }
        else{
            ly_tip.setVisibility(View.GONE);
        }
        contentView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Routing happens only with a hosting activity and a non-empty detail URL.
                if(activity != null && !TextUtils.isEmpty(item.getDetailUrl())){

                    PageRouter.routePage(mContext,item.getDetailUrl(),false);
                }
            }
        });
    }
}
