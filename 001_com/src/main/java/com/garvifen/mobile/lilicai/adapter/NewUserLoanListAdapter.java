/*
 * Renders one loan row for a paged list, using the same row layout and field mapping as
 * LoanListAdapter. renderViewItem fills rate, privilege badge, guarantor, minimum amount, balance,
 * status button, repayment label and duration from the MoneyLoan at the position, and also sets
 * the title to half the screen width. Unlike LoanListAdapter it requires an invest rule on every
 * loan, and long privilege badges use loan_item_textsize_extra_rate_small.
 */
package com.garvifen.mobile.lilicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.LoanCalculator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.MoneyLoan;
import com.garvifen.model.PrivilegeListHandler;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.enums.LoanStatus;

public class NewUserLoanListAdapter extends PageLoadAdapter<MoneyLoan>{

	public static final int PAGE_SIZE = 8;

	public NewUserLoanListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.loan_item_new;
	}

	@Override
	protected void renderViewItem(int position, View view) {
		// The position must lie within getData(); views are reused, so each write below replaces
		// the previous row's content.
		MoneyLoan dataItem = getData().get(position);

		final TextView rate = (TextView) ViewFinder.findCachedView(view, R.id.rate);

		// 利率
		rate.setText(Formatter.getAmountFormat().format(dataItem.getPercentDisplayRate()));

		// 利率标签 加息利率外额
		final TextView rateLabel = (TextView) ViewFinder.findCachedView(view, R.id.rate_label);
		rateLabel.setVisibility(View.VISIBLE);

        final TextView extraRate = (TextView) ViewFinder.findCachedView(view, R.id.extra_rate);
        final TextView loan_title = (TextView) ViewFinder.findCachedView(view, R.id.loan_title);
        final TextView qixian_value = (TextView) ViewFinder.findCachedView(view, R.id.qixian_value);
        final TextView repayWay = (TextView) ViewFinder.findCachedView(view, R.id.repayWay);
        final TextView statusBtn = (TextView) ViewFinder.findCachedView(view, R.id.statusBtn);
        final TextView guarantorName = (TextView) ViewFinder.findCachedView(view, R.id.guarntee_corpname);
        final TextView guaranteeTip = (TextView) ViewFinder.findCachedView(view, R.id.guarteen_tip);

		// A non-null wrapped privilege hides the rate label and shows the badge; a null one
		// reverses both, so a reused row never shows both at once.
		PrivilegeWraper wrapedPrivilege = PrivilegeListHandler.getWrapedPrivilege(dataItem.getPrivileges());
		if(wrapedPrivilege != null){
			rateLabel.setVisibility(View.GONE);
			String displayString = wrapedPrivilege.getPrivilegeDisplayString();
			extraRate.setText(displayString);
			extraRate.setVisibility(View.VISIBLE);
			// Text of 8 or more characters takes loan_item_textsize_extra_rate_small and shorter
			// text loan_item_textsize_extra_rate; for example a 10-character badge gets the small
			// size. The dimensions are pixel offsets, hence COMPLEX_UNIT_PX.
			if (displayString.length() >= 8) {
				extraRate.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						mContext.getResources().getDimensionPixelOffset(R.dimen.loan_item_textsize_extra_rate_small));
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
		// Every loan must carry an invest rule, since getInvestRule() is dereferenced with no
		// check.
		qitou_value.setText(dataItem.getInvestRule().minAmount + "");

		// 可投金额
		final TextView ketouValue = (TextView) ViewFinder.findCachedView(view, R.id.ketouValue);
		ketouValue.setText(Formatter.formatIntegerString(dataItem.getBalanceAmount() + ""));

        // 标的状态
        statusBtn.setText("");
        // Clearing first means a reused view shows no label or background unless one of the filled
        // branches below matches.
        statusBtn.setBackgroundResource(0);
        if(dataItem.getStatus().contentEquals(LoanStatus.FINISHED.name())){
            // Status strings must exactly match LoanStatus names. OVERDUE, CANCELED, FAILED and
            // unlisted values leave the button empty.
            statusBtn.setText("已售罄");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        }
        else if(dataItem.getStatus().contentEquals(LoanStatus.SETTLED.name())){
            statusBtn.setText("收益中");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        }
        else if(dataItem.getStatus().contentEquals(LoanStatus.CLEARED.name())){
            statusBtn.setText("已结清");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_other);
        }
        else if(dataItem.getStatus().contentEquals(LoanStatus.OPENED.name())){
            // OPENED alone gets the reshouzhong drawable; FINISHED, SETTLED and CLEARED share
            // loan_item_new_other.
            statusBtn.setText("热售中");
            statusBtn.setTextColor(Color.WHITE);
            statusBtn.setBackgroundResource(R.drawable.loan_item_new_reshouzhong);
        }
        else if( dataItem.getStatus().contentEquals(LoanStatus.SCHEDULED.name())){
        	statusBtn.setText("待发售");
        	// SCHEDULED takes its text color from the loan_item_new_orange resource instead of
        	// white.
        	statusBtn.setTextColor(mContext.getResources().getColor(R.color.loan_item_new_orange));
        	statusBtn.setBackgroundResource(R.drawable.loan_item_new_daifabu);

        }
        else if(dataItem.getStatus().contentEquals(LoanStatus.OVERDUE.name())){

        }
        else if(dataItem.getStatus().contentEquals(LoanStatus.CANCELED.name())){

        }
        else if(dataItem.getStatus().contentEquals(LoanStatus.FAILED.name())){

        }

        // 还款方式
        repayWay.setText(LoanCalculator.getRepaymentLabel(dataItem.getRepayMethod()));
        // 标题
        loan_title.setText(dataItem.getTitle());
        
		// The title's parent must be a RelativeLayout for this cast. Its width becomes half the
		// screen width from ClientInfo by integer division, so a 1080 px screen gives 540 px and a
		// 1081 px screen also gives 540 px.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loan_title.getLayoutParams();
		ClientInfo clientInfo = ClientInfo.getInstance();
		layoutParams.width = clientInfo.getScreenWidth()/2;

        // 期限
        if (null != dataItem.getDuration().getDuration()) {
            // getDuration() itself must be non-null; only the inner duration string is checked,
            // and null clears the text.
            qixian_value.setText(dataItem.getDuration().getDuration());
        } else {
            qixian_value.setText("");
        }
	}
}
