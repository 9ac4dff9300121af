/*
 * Renders each annuity item of the handling list into the shared insurance_annuity_item row.
 * renderViewItem fills the labels, the monthly receive and pay amounts and the period, and shows a
 * tip panel when the item has extra info lines. It also sets up two clicks: the tip icon asks the
 * hosting MyInsuranceAnnuityActivity to show the tip text at the icon's screen position, and the
 * row opens the item's detail URL through PageRouter.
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

public class InsuranceAnnuityHandlingAdapter extends PageLoadAdapter<DMInsuranceAnnuityItem> {

    /**
     * Set only when the adapter is built with a MyInsuranceAnnuityActivity context; otherwise it
     * stays null and row clicks do nothing.
     */
    private MyInsuranceAnnuityActivity activity;

    public InsuranceAnnuityHandlingAdapter(Context context) {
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
        // The item is final so that the click listeners below can still read it when they fire
        // later.
        final DMInsuranceAnnuityItem item = mData.get(position);
        TextView txtTitle = (TextView) contentView.findViewById(R.id.txt_title);
        TextView txt_status = (TextView) contentView.findViewById(R.id.txt_status);
        TextView txt_amount_value = (TextView) contentView.findViewById(R.id.txt_amount_value);
        TextView txt_deal_amount_value = (TextView) contentView.findViewById(R.id.txt_deal_amount_value);
        View ly_tip = contentView.findViewById(R.id.ly_tip);
        final ImageView img_tip = (ImageView) ly_tip.findViewById(R.id.img_tip);
        TextView txt_tip = (TextView) ly_tip.findViewById(R.id.txt_tip);
        TextView txt_time_value = (TextView) contentView.findViewById(R.id.txt_time_value);

        //Assign values
        txtTitle.setText(item.getProductName());
        txt_status.setText(item.getStatusLabel());
        txt_time_value.setText(item.getPeriod());

        TextView rate = (TextView) contentView.findViewById(R.id.rate);
        TextView txt_tip_time = (TextView) contentView.findViewById(R.id.txt_tip_time);
        TextView txt_deal_amount_tip = (TextView) contentView.findViewById(R.id.txt_deal_amount_tip);

        // The label views get the item's own label texts, while the value views below get the
        // formatted numbers.
        rate.setText(item.getReceiveAmountPerMonthLabel());
        txt_tip_time.setText(item.getPeriodLabel());
        txt_deal_amount_tip.setText(item.getPayAmountPerMonthLabel());

        // Each number is turned into a string by concatenation before it goes to the two-decimal
        // formatter.
        txt_amount_value.setText(Formatter.formatTwoDecimalsString(item.getReceiveAmountPerMonth() + ""));
        txt_deal_amount_value.setText(Formatter.formatTwoDecimalsString(item.getPayAmountPerMonth() + ""));
        // The panel shows only when the extra info has at least one line, and the lines are joined
        // by newlines, so ["a", "b"] gives "a\nb". Visibility is set in both branches, so the
        // panel never depends on what the row showed before.
        if (item.getExtraInfo() != null && item.getExtraInfo().getItems() != null && item.getExtraInfo().getItems().size() > 0) {
            ly_tip.setVisibility(View.VISIBLE);
            txt_tip.setText(TextUtils.join("\n",item.getExtraInfo().getItems()));
            // The icon appears only when there is tip text; otherwise it is hidden.
            if (!TextUtils.isEmpty(item.getExtraInfo().getTips())) {
                img_tip.setVisibility(View.VISIBLE);
                img_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        // The icon's position on the screen, not its place in the list, is passed
                        // to the activity together with the tip text.
                        img_tip.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        activity.showContetTipView(x, y,item.getExtraInfo().getTips());

                    }
                });
            } else {
                img_tip.setVisibility(View.GONE);
            }
        }else{
            ly_tip.setVisibility(View.GONE);
        }
        contentView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Opening the detail needs both the hosting activity and a non-empty detail URL;
                // if either is missing, the tap is ignored.
                if(activity != null && !TextUtils.isEmpty(item.getDetailUrl())){
                    PageRouter.routePage(mContext,item.getDetailUrl(),false);
                }
            }
        });
    }
}
