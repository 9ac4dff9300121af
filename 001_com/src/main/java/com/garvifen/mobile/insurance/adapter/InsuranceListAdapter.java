/*
 * Renders the insurance product catalogue in a paged list and routes taps from three parts of each
 * row through one onClick on the adapter itself. renderViewItem fills the product fields and
 * switches between two alternative views based on the historical sold amount. It also tags the
 * title area, the second line and the status button with the row's item so that onClick can
 * recover it. onClick dispatches by view id: the two content areas open the product detail screen,
 * while the status button opens either login or purchase depending on login state.
 */
package com.garvifen.mobile.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.insurance.activity.InsuranceBuyActivity_;
import com.garvifen.mobile.insurance.activity.InsuranceDetailActivity_;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceListItem;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.List;

public class InsuranceListAdapter extends PageLoadAdapter<VMInsuranceListItem> implements android.view.View.OnClickListener {

    public InsuranceListAdapter(Context context) {
        super(context);
    }

    public InsuranceListAdapter(Context context, List<VMInsuranceListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.insurance_frag_item;
    }

    @Override
    protected void renderViewItem(int i, View view) {
        VMInsuranceListItem data = getData().get(i);

        TextView insuranceTitle = (TextView) view.findViewById(R.id.insurance_title);
        TextView rate = (TextView) view.findViewById(R.id.rate);
        TextView qixianValue = (TextView) view.findViewById(R.id.qixian_value);
        TextView amountValue = (TextView) view.findViewById(R.id.amount_value);
        TextView status_btn = (TextView) view.findViewById(R.id.statusBtn);
        TextView duration_label = (TextView) view.findViewById(R.id.duration_label);
        View shouchu_content = view.findViewById(R.id.shouchu_content);
        TextView new_product_selling = (TextView) view.findViewById(R.id.new_product_selling);
        insuranceTitle.setText(data.getInsName());
        rate.setText(data.getInsHistoryROI());
        qixianValue.setText(data.getInsHoldPeriod());
        duration_label.setText(data.getNoFeeLabel());
        amountValue.setText(data.getHistoryAmountTotal());
        // The test is an exact string match. "0" shows the new-product label and hides the sold
        // block, while "0.00", an empty string or null all fall to the else branch and show the
        // sold amount.
        if ("0".equals(data.getHistoryAmountTotal())) {
            new_product_selling.setVisibility(View.VISIBLE);
            shouchu_content.setVisibility(View.GONE);
        } else {
            new_product_selling.setVisibility(View.GONE);
            shouchu_content.setVisibility(View.VISIBLE);
        }
        status_btn.setText(data.getStatusTxt());
        status_btn.setBackgroundResource(data.getBackgroundResId());
        status_btn.setEnabled(data.isIzSoldOut());
        // The tag carries the item to onClick, which gets no position; without it the shared
        // listener could not tell which product was tapped.
        status_btn.setTag(data);
        status_btn.setOnClickListener(this);

        View titleContent = view.findViewById(R.id.titleContent);
        titleContent.setTag(data);
        titleContent.setOnClickListener(this);
        status_btn.setOnClickListener(this);
        View secondLineContent = view.findViewById(R.id.secondLineContent);
        secondLineContent.setOnClickListener(this);
        secondLineContent.setTag(data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleContent:
            case R.id.secondLineContent:
                // Both content areas carry the same item tag, so either one opens the same detail
                // screen, keyed by the product id.
                VMInsuranceListItem data = (VMInsuranceListItem) v.getTag();
                Intent intent = new Intent(mContext, InsuranceDetailActivity_.class);
                intent.putExtra("key_insurance_id", data.getId());
                mContext.startActivity(intent);
                StatisticsManager.recordEvent(mContext, "llc_bxlc_title_btn");
                break;
            case R.id.statusBtn:
                // not logged in: open the login screen instead of the purchase page
                if(!App.getInstance().isLogin()) {
                    Intent loginIntent = new Intent(mContext,Login_.class);
                    loginIntent.putExtra("from",Base.FLAG_LOGIN_REQUEST_FROM_INSURANCE_LIST);
                    mContext.startActivity(loginIntent);
                }else {
                    // data was declared under the earlier case label; a switch body is one scope,
                    // so the variable is assigned here before use.
                    data = (VMInsuranceListItem) v.getTag();
                    Intent intent1 = new Intent(mContext, InsuranceBuyActivity_.class);
                    intent1.putExtra("INSURANCE_PRODUCT_ID", data.getId());
                    mContext.startActivity(intent1);
                }
                // The event is recorded whether or not the user was logged in, so it counts every
                // tap on the status button.
                StatisticsManager.recordEvent(mContext, "llc_bxlc_buy_btn");
                break;
        }
    }
}
