/*
 * Renders one loan row of a paged list into a reused item view. renderViewItem reads the MoneyLoan
 * at the given position, then sets rate, privilege badge, guarantor, minimum amount, available
 * balance, status button, repayment label, title and duration. Visibility pairs are set on both
 * sides and the status button is cleared before matching, because views are reused and otherwise
 * keep the previous row's state.
 */
package com.garvifen.mobile.lilicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.LoanCalculator;
import com.garvifen.model.MoneyLoan;
import com.garvifen.model.PrivilegeListHandler;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.enums.LoanStatus;

public class LoanListAdapter extends PageLoadAdapter<MoneyLoan> {

	public static final int PAGE_SIZE = 8;

	public LoanListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.loan_item_new;
	}

	@Override
	protected void renderViewItem(int position, View view) {
		MoneyLoan dataItem = getData().get(position);

		// The row layout must provide each of these ids as a TextView, or the casts throw.
		final TextView rate = (TextView) ViewFinder.findCachedView(view, R.id.rate);

		rate.setText(Formatter.getAmountFormat().format(dataItem.getPercentDisplayRate()));
		final TextView rateLabel = (TextView) ViewFinder.findCachedView(view, R.id.rate_label);
		// Visible by default; the privilege branch below may hide it again.
		rateLabel.setVisibility(View.VISIBLE);

		final TextView extraRate = (TextView) ViewFinder.findCachedView(view, R.id.extra_rate);
		final TextView loan_title = (TextView) ViewFinder.findCachedView(view, R.id.loan_title);
		final TextView qixian_value = (TextView) ViewFinder.findCachedView(view, R.id.qixian_value);
		final TextView repayWay = (TextView) ViewFinder.findCachedView(view, R.id.repayWay);
		final TextView statusBtn = (TextView) ViewFinder.findCachedView(view, R.id.statusBtn);
		final TextView guarantorName = (TextView) ViewFinder.findCachedView(view, R.id.guarntee_corpname);
		final TextView guaranteeTip = (TextView) ViewFinder.findCachedView(view, R.id.guarteen_tip);
		// A non-null wrapped privilege swaps the rate label for the extra-rate badge; a null one
		// hides the badge and brings the label back.
		PrivilegeWraper wrapedPrivilege = PrivilegeListHandler.getWrapedPrivilege(dataItem.getPrivileges());
		if(wrapedPrivilege != null){
			rateLabel.setVisibility(View.GONE);
			String displayString = wrapedPrivilege.getPrivilegeDisplayString();
			extraRate.setText(displayString);
			extraRate.setVisibility(View.VISIBLE);
			// The display string must be non-null. Text of 8 or more characters takes
			// invest_record_item_tequan_size and shorter text loan_item_textsize_extra_rate, so 7
			// characters keeps the normal size while 8 switches; the dimensions are pixel offsets,
			// hence COMPLEX_UNIT_PX.
			if (displayString.length() >= 8) {
				extraRate.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						mContext.getResources().getDimensionPixelOffset(R.dimen.invest_record_item_tequan_size));
			} else {
				extraRate.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						mContext.getResources().getDimensionPixelOffset(R.dimen.loan_item_textsize_extra_rate));
			}
		}else{
			extraRate.setVisibility(View.GONE);
			rateLabel.setVisibility(View.VISIBLE);
		}

		
		// A null guarantor name or description clears the recycled text.
		guarantorName.setText(dataItem.getCorporationShortName());
		guaranteeTip.setText(dataItem.getCorporationDescription());
		
		final TextView qitou_value = (TextView) ViewFinder.findCachedView(view, R.id.qitou_value);
		// Without an invest rule, the minimum amount is cleared.
		if(dataItem != null && dataItem.getInvestRule() != null){
			// minAmount becomes text by plain string concatenation, with no formatting.
			qitou_value.setText(dataItem.getInvestRule().minAmount + "");
		} else {
			qitou_value.setText("");
		}
		
		final TextView ketouValue = (TextView) ViewFinder.findCachedView(view, R.id.ketouValue);
		ketouValue.setText(Formatter.formatIntegerString(dataItem.getBalanceAmount() + ""));

        // 标的状态
        statusBtn.setText("");
        // Text and background are cleared first so a reused view does not keep the previous loan's
        // label when no filled branch below matches.
        statusBtn.setBackgroundResource(0);
        if (dataItem.getStatus().contentEquals(LoanStatus.FINISHED.name())) {
            // Status strings must exactly match LoanStatus names, and getStatus must not be null.
            // OVERDUE, CANCELED, FAILED and unlisted values leave the button empty.
            statusBtn.setText("已售罄");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (dataItem.getStatus().contentEquals(LoanStatus.SETTLED.name())) {
            statusBtn.setText("收益中");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (dataItem.getStatus().contentEquals(LoanStatus.CLEARED.name())) {
            statusBtn.setText("已结清");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (dataItem.getStatus().contentEquals(LoanStatus.OPENED.name())) {
            // OPENED alone gets the reshouzhong drawable; FINISHED, SETTLED and CLEARED share
            // loan_item_new_other with white text.
            statusBtn.setText("热售中");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_reshouzhong);
        } else if (dataItem.getStatus().contentEquals(LoanStatus.SCHEDULED.name())) {
        	statusBtn.setText("待发售");
        	// SCHEDULED is the only status here whose text color comes from a resource,
        	// loan_item_new_orange, instead of white.
        	statusBtn.setTextColor(mContext.getResources().getColor(R.color.loan_item_new_orange));
        	statusBtn.setBackgroundResource(R.drawable.loan_item_new_daifabu);

        } else if (dataItem.getStatus().contentEquals(LoanStatus.OVERDUE.name())) {

        } else if (dataItem.getStatus().contentEquals(LoanStatus.CANCELED.name())) {

        } else if (dataItem.getStatus().contentEquals(LoanStatus.FAILED.name())) {

        }
        

        repayWay.setText(LoanCalculator.getRepaymentLabel(dataItem.getRepayMethod()));
        loan_title.setText(dataItem.getTitle());
        // getDuration() on the loan must be non-null; only its inner duration string may be null,
        // which clears the text.
        if (dataItem.getDuration().getDuration() != null) {
            qixian_value.setText(dataItem.getDuration().getDuration());
        } else {
            qixian_value.setText("");
        }

	}
}
