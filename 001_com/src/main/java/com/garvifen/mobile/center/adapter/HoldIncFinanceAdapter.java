/*
 * Binds each row of a paged list of held fixed-term investments and handles taps on the row's
 * buttons. renderViewItem reads one VMHoldDingqiListItem and fills in the status, rate, privilege
 * badge, amount, title, periods and transfer button. It uses getStatusLabel for the status text
 * and the InvestStatus value to decide which links and separators show. The adapter is also the
 * click listener for the contract, transfer and transfer-info views, and each row's item reaches
 * onClick through the view's tag. Both constructors and the click handlers need the hosting
 * Context to be an IncFinanceInvestRecord activity.
 */
package com.garvifen.mobile.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.IncFinanceInvestRecordDetail_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.center.activity.IncFinanceInvestRecord;
import com.garvifen.mobile.center.viewmodel.VMHoldDingqiListItem;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.PrivilegeListHandler;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.enums.InvestStatus;

import java.util.Date;
import java.util.List;

public class HoldIncFinanceAdapter extends PageLoadAdapter<VMHoldDingqiListItem> implements
		View.OnClickListener {
	/**
	 * The hosting activity, cast once from the constructor context and used for dialogs, tips,
	 * resources and starting screens.
	 */
	private IncFinanceInvestRecord recordActivity;

	public HoldIncFinanceAdapter(Context context) {
		super(context);
		// Throws ClassCastException unless the context is an IncFinanceInvestRecord.
		recordActivity = (IncFinanceInvestRecord) context;
	}

	public HoldIncFinanceAdapter(Context context, List<VMHoldDingqiListItem> data) {
		super(context, data);
		recordActivity = (IncFinanceInvestRecord) context;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.wt_my_invest_record_hold;
	}

	@Override
	protected void renderViewItem(int position, View contentView) {
		final VMHoldDingqiListItem invest = mData.get(position);
		TextView status_currenttv = (TextView) ViewFinder.findCachedView(contentView,
				R.id.investStatus);
		TextView ratetv = (TextView) ViewFinder.findCachedView(contentView,
				R.id.rate);
		TextView ratelabeltv = (TextView) ViewFinder.findCachedView(contentView, R.id.rateLabel);
		TextView tequanTv = (TextView) ViewFinder.findCachedView(contentView, R.id.tequan);
		final ImageView tip = (ImageView) ViewFinder.findCachedView(contentView, R.id.tip);
		TextView timetv = (TextView) ViewFinder.findCachedView(contentView,
				R.id.time);
		// The submit time goes straight into Date as milliseconds and is shown as a year-month-day
		// date inside the invest_date_ format string.
		timetv.setText(String.format(mContext.getString(R.string.invest_date_),
				Formatter.formatYmdDate(new Date(invest.getSubmitTime()))));
		if (invest != null && invest.getStatus() != null) {
			// valueOf needs the exact name of an InvestStatus constant; an unknown name throws
			// IllegalArgumentException.
			status_currenttv.setText(InvestStatus.valueOf(invest.getStatus()).getKey());
		}

		TextView status_flag = (TextView) ViewFinder.findCachedView(contentView, R.id.status_flag);
		TextView qixian_current = (TextView) ViewFinder.findCachedView(contentView, R.id.qixian_current);
		// getStatusLabel gives the same "收益中" label to SETTLED, OVERDUE, BREACH and any status it
		// does not list.
		String investStatus = getStatusLabel(invest.getStatus());
		if(investStatus != null) {
			// The "收益中" label is drawn in orange #f66634 and every other label in gray #7c7c7c.
			if(investStatus.equals("收益中")) {
				status_flag.setTextColor(Color.parseColor("#f66634"));
			} else {
				status_flag.setTextColor(Color.parseColor("#7c7c7c"));
			}
			status_flag.setText(investStatus);
			status_flag.setVisibility(View.VISIBLE);
		} else {
			status_flag.setVisibility(View.INVISIBLE);
		}

		updateDivider(contentView, position);

		AppLog.debug("rate", "invest.rate : " + invest.getPercentRate());
		ratetv.setText(Formatter.getOptionalTwoDecimalFormat().format(invest.getPercentRate()));
		// A non-null wrapper means the investment carries a privilege, and the privilege text then
		// takes the place of the plain rate label.
		PrivilegeWraper wrap = PrivilegeListHandler.getWrapedPrivilege(invest.getPrivileges());
		// A final copy so the anonymous tip listener can read the privilege value.
		final PrivilegeWraper wrapedPrivilege = wrap;
		if(wrap != null) {
			ratelabeltv.setVisibility(View.GONE);
			String tequan = wrap.getPrivilegeDisplayString();
			// When the item has a status and the privilege is REPAYED, the display string without
			// the privilege name is used.
			if(!TextUtils.isEmpty(invest.getStatus()) && wrap.getRepaymentStatus().equals("REPAYED")) {
				tequan = wrap.getPrivilegeDisplayStringNoName();
			}
			tequanTv.setText(tequan);
			tequanTv.setVisibility(View.VISIBLE);
			// Texts of 8 or more characters, such as a 9-character privilege string, use the
			// invest_record_item_tequan_size dimension, and shorter ones use
			// loan_item_textsize_extra_rate; both are pixel offsets, hence COMPLEX_UNIT_PX.
			if(tequan.length() >= 8 ) {
				tequanTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						mContext.getResources().getDimensionPixelOffset(R.dimen.invest_record_item_tequan_size));
			} else {
				tequanTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						mContext.getResources().getDimensionPixelOffset(R.dimen.loan_item_textsize_extra_rate));
			}

			// The tip icon appears only for a float-rate privilege that has been repaid.
			if(wrap.isFloatRatePrivilege() && wrap.getRepaymentStatus().equals("REPAYED")) {
				tip.setVisibility(View.VISIBLE);
				tip.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int[] location = new int[2];
						// The icon's screen coordinates let the activity place its tip view next
						// to it.
						tip.getLocationOnScreen(location);
						recordActivity.showTipView(location[0], location[1], recordActivity.getString(R.string.tip_invest_float_rate, wrapedPrivilege.getPrivilegeValue()));
					}
				});
			} else {
				tip.setVisibility(View.GONE);
			}
		} else {
			tequanTv.setVisibility(View.GONE);
			ratelabeltv.setVisibility(View.VISIBLE);
			tip.setVisibility(View.GONE);
		}

		TextView accounttv = (TextView) ViewFinder.findCachedView(contentView,
				R.id.amount);

		accounttv.setText(invest.getAmount());

		TextView loantitletv = (TextView) ViewFinder.findCachedView(
				contentView, R.id.title);
		loantitletv.setText(invest.getTitle());
		TextView lixiTv = (TextView) ViewFinder.findCachedView(
				contentView, R.id.qixian_value);
		// Paid and total periods are split across two views, so 3 paid out of 12 reads as "3"
		// followed by "/12".
		qixian_current.setText(String.valueOf(invest.getPaidPeriod()));
		lixiTv.setText("/" + invest.getTotalPeriod());


		final TextView viewcontract = (TextView) ViewFinder.findCachedView(
				contentView, R.id.view_contract);

		TextView assignView = (TextView) ViewFinder.findCachedView(contentView,
				R.id.assign);

		// The item is stored as the tag so onClick can get it back from the tapped view.
		assignView.setTag(invest);

		AppLog.debug("zr", "renderViewItem(),invest title: " + loantitletv.getText().toString() + ",transferStatus: "
				+ invest.getTransferStatus());

		ImageView state = (ImageView) ViewFinder.findCachedView(contentView,
				R.id.transferInfo);
		// The info icon is hidden at the start of every call and shown only in the FAILED transfer
		// branch.
		state.setOnClickListener(this);
		state.setVisibility(View.GONE);
		//SCHEDULED：表示允许转让，OPEN：表示转让中，FAILED：失败
		if (invest.getTransferStatus().equals("SCHEDULED") || invest.getTransferStatus().equals("TIMEOUTFAILED")) {
			assignView.setText("申请转让");
			assignView.setEnabled(true);
			assignView.setTextColor(recordActivity.getResources()
					.getColor(R.color.try_text_color));
		} else if (invest.getTransferStatus().equals("FAILED")) {
			assignView.setText("不可转让");
			assignView.setEnabled(false);
			state.setVisibility(View.VISIBLE);
			assignView.setTextColor(recordActivity.getResources().getColor(
					R.color.gray_1));
		} else if (invest.getTransferStatus().equals("OPEN")) {
			assignView.setText("转让中");
			assignView.setEnabled(false);
			assignView.setTextColor(recordActivity.getResources().getColor(
					R.color.gray_1));
		} else {
			assignView.setText("不可转让");
			assignView.setEnabled(true);
			assignView.setTextColor(recordActivity.getResources()
					.getColor(R.color.try_text_color));
		}
		AppLog.debug("invest", "status: " + invest.getStatus());

		View centerLine = ViewFinder.findCachedView(contentView,
				R.id.centerLine);
		View rightLine = ViewFinder.findCachedView(contentView, R.id.rightLine);

		// The contract link and both separators are set to enabled and visible before the switch,
		// so each call starts from the same state whatever earlier calls left on this contentView.
		viewcontract.setEnabled(true);
		viewcontract.setTextColor(recordActivity.getResources().getColor(
				R.color.try_text_color));

		centerLine.setVisibility(View.VISIBLE);
		rightLine.setVisibility(View.VISIBLE);

		// There is no null check here, so the item's status must be non-null and name an
		// InvestStatus constant.
		InvestStatus investStatus2 = InvestStatus.valueOf(invest.getStatus());

		switch (investStatus2) {
			// FAILED has no break: it greys out the link and then falls through to CANCELED, which
			// hides both separators.
			case FAILED:
				// 支付失败
				viewcontract.setEnabled(false);
				viewcontract.setTextColor(recordActivity.getResources()
						.getColor(R.color.gray_1));
			case CANCELED:
				rightLine.setVisibility(View.GONE);
				centerLine.setVisibility(View.GONE);
				viewcontract.setText("查看详情");
				break;
			// FROZEN, FROZEN_FAILED, FINISHED and OPENED share one branch that hides only the
			// center separator.
			case FROZEN:

			case FROZEN_FAILED:

			case FINISHED:

			case OPENED:
				centerLine.setVisibility(View.GONE);
				viewcontract.setText("查看详情");
				break;
			// SETTLED, CLEARED, OVERDUE and BREACH show the transfer button and hide both
			// separators. The default case, such as PROPOSED, keeps both separators and the link's
			// existing text.
			case SETTLED:

			case CLEARED:

			case OVERDUE:

			case BREACH:
				assignView.setVisibility(View.VISIBLE);
				rightLine.setVisibility(View.GONE);
				centerLine.setVisibility(View.GONE);
				viewcontract.setText("查看详情");
				break;
			default:
				break;
		}

		viewcontract.setTag(invest);
		viewcontract.setOnClickListener(this);
		assignView.setOnClickListener(this);

		// The bottom button area is hidden for every row.
		View bottomLayout = contentView.findViewById(R.id.bottomBtnContent);
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * Turns a status string into the short label shown in status_flag. getInstance resolves the
	 * string, and anything not listed falls to the default "收益中".
	 */
	private String getStatusLabel(String status) {
		String result = null;
		InvestStatus instance = InvestStatus.getInstance(status);
		switch (instance) {
			case PROPOSED:
				result = "支付中";
				break;
			case OPENED:
				result = "待收益";
				break;
			case SETTLED:
				result = "收益中";
				break;
			case CLEARED:
				result = "已结清";
				break;
			case OVERDUE:
				// 逾期
				result = "收益中";
				break;
			case BREACH:
				// 垫付
				result = "收益中";
				break;
			case CANCELED:
				result = "已取消";
				break;
			case FAILED:
				// 支付失败
				result = "支付失败";
				break;
			case FROZEN:
				result = "待收益";
				break;
			case FROZEN_FAILED:
				result = "冻结失败";
				break;
			case FINISHED:
				result = "待收益";
				break;
			default:
				result = "收益中";
				break;
		}
		return result;
	}

	/**
	 * Hides bottom_line for every position, the last one included.
	 */
	private void updateDivider(View contentView, int position) {
		ViewFinder.findCachedView(contentView,
				R.id.divider);
		View bottomOption = ViewFinder.findCachedView(contentView, R.id.bottom_line);
		if(position == getCount() - 1) {
			bottomOption.setVisibility(View.GONE);
		} else {
			bottomOption.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		// The tag holds the row item for view_contract and assign; the transferInfo branch does
		// not use it.
		VMHoldDingqiListItem invest = (VMHoldDingqiListItem) v.getTag();
		switch (v.getId()) {
			// Records a statistics event through mContext, which must also be a Base, then opens
			// the detail screen with the invest id under the "investid" extra.
			case R.id.view_contract:
				((Base) mContext).statisticsEvent(mContext, "myinvestment_holding_view_details", invest
						.getInvestId(), 0);
				Intent mIntent = new Intent(mContext, IncFinanceInvestRecordDetail_.class);
				mIntent.putExtra("investid", invest.getInvestId());
				mContext.startActivity(mIntent);
				break;
			case R.id.assign:
				// Only SCHEDULED opens the transfer confirmation. TIMEOUTFAILED shows a timeout
				// dialog whose button just closes it, and other statuses do nothing.
				if (invest.getTransferStatus().equals("SCHEDULED")) {
					recordActivity.startConfirmAssignActivity(invest.getInvestId());
				} else if (invest.getTransferStatus().equals("TIMEOUTFAILED")) {
					recordActivity.showNormalTipsDlg(null, mContext.getString(R.string.transfer_time_out), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							recordActivity.hideNormalDialog();
						}
					});
				}
				break;
			case R.id.transferInfo:
				// Nothing happens when clickTooFast returns true. Otherwise an event is recorded
				// and a plain web page opens with the special H5 URL and the notice title.
				if(!recordActivity.clickTooFast()) {
					StatisticsManager.recordEvent(mContext, "my_dq_holding_info_btn");
					Intent intent = new Intent(recordActivity,
							WebInfo_.class);
					intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE
							.getCode());
					intent.putExtra("webview_inofo_url", H5Urls.getInstance()
							.getZhaizhuanSpecialUrl());
					intent.putExtra("webview_inofo_title", recordActivity.getResources().getString(R.string.notice));
					recordActivity.startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
}
