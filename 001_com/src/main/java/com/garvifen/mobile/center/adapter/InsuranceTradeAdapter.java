/*
 * Fills rows of an insurance trade list from paged view models. The type given at construction
 * chooses which amount a row shows. Interest and principal rows show a positive amount in the
 * in-colour with the status hidden. Redeem rows show a negative amount in the out-colour with the
 * status visible.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.viewmodel.VMInsuranceTradeItem;

import java.util.List;

public class InsuranceTradeAdapter extends PageLoadAdapter<VMInsuranceTradeItem> {

        /**
         * Type codes that decide which amount getter is used and which sign and colour apply.
         */
        public static final int TYPE_INTEREST = 0;
        public static final int TYPE_PRINCIPAL = 1;
        public static final int TYPE_REDEEM = 2;

        /**
         * Defaults to 0 when the list constructor is used, which equals TYPE_INTEREST, so such an
         * adapter shows interest amounts.
         */
        private int type;


        public InsuranceTradeAdapter(Context context,int type) {
            super(context);
            this.type = type;
        }

        public InsuranceTradeAdapter(Context context, List<VMInsuranceTradeItem> data) {
            super(context, data);
        }


        @Override
        public int getLayoutResId() {
            return R.layout.wt_asset_flow_insu_trade_item;
        }


        @Override
        protected void renderViewItem(int position, View contentView) {
            VMInsuranceTradeItem item = getItem(position);
            TextView title= ViewFinder.findCachedView(contentView, R.id.title);
            TextView status = ViewFinder.findCachedView(contentView, R.id.status);
            TextView   tvAmount = ViewFinder.findCachedView(contentView, R.id.tvAmount);
            TextView time= ViewFinder.findCachedView(contentView, R.id.time);

            // Starts from the redeem amount, which the interest and principal branches then
            // overwrite.
            String amount = item.getAmountRedeem();
            // For example, TYPE_PRINCIPAL with principal "500" gives "+500" plus the yuan label,
            // and TYPE_REDEEM with redeem amount "200" gives "-200". A type outside 0 to 2 shows
            // the raw redeem amount unsigned and leaves the status visibility untouched.
            if (type == TYPE_INTEREST || type == TYPE_PRINCIPAL){
                if (type == TYPE_INTEREST)
                    amount = item.getInterest();
                else if (TYPE_PRINCIPAL == type)
                    amount = item.getPrincipal();
                status.setVisibility(View.GONE);
                amount = "+"+amount;
                tvAmount.setTextColor(mContext.getResources().getColor(R.color.act_amount_calendar_amount_in));
            }else if (TYPE_REDEEM == type){
                status.setVisibility(View.VISIBLE);
                amount = "-"+amount;
                tvAmount.setTextColor(mContext.getResources().getColor(R.color.act_amount_calendar_amount_out));
            }
            title.setText(item.getFengInsName());
            time.setText(item.getCreateDate());
            tvAmount.setText(amount+mContext.getString(R.string.yuan_label));
            // The status text is set for every type, even when the status view is hidden.
            status.setText(item.getStatus());
        }


    }
