/*
 * Drives the personal account center screen. When a user is logged in it shows the account
 * summary; otherwise it shows a login and register panel. Clicks post request events on the
 * greenrobot EventBus, and the matching onEventMainThread handlers fill in amounts or choose a
 * CardFlowManager flow for deposit, withdraw or binding. A deposit or withdraw click sets
 * isWithdraw, then posts a bank card request. The card response stores info and may post an
 * agreement request, and the agreement response finishes in doOrignalUpayLogic. The fields info,
 * isWithdraw, isInviteFriends, isOrignalUpayLogic and loadingDialog carry state between these
 * calls.
 */
package com.garvifen.mobile.frag.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.garvifen.event.ServerUrl;
import com.garvifen.event.response.FundResponse;
import com.garvifen.event.response.PackageCountResponse;
import com.garvifen.event.response.StatisticsResponse;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.event.request.FundRequest;
import com.garvifen.event.request.PackageCountRequest;
import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.StatisticsRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.AssetsCalendarActivity_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.RedPackageListActivity_;
import com.garvifen.mobile.act.impl.Register_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.impl.WebsiteNotification_;
import com.garvifen.mobile.bank.CardFlowFactory.FlowType;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.center.activity.MyInvestRecord_;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.crowdfunding.view.impl.activity.FundingRecordNew;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.model.Agreement;
import com.garvifen.model.PackageCount;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;
import com.garvifen.model.UserFund;
import com.garvifen.model.UserLoginExt;
import com.garvifen.model.UserStatistics;

import de.greenrobot.event.EventBus;

public class CenterFrag extends BaseFrag implements View.OnClickListener {
	/**
	 * Holds the latest notify dialog built by showNotifyDlg. Its done listener and the branches of
	 * doOrignalUpayLogic dismiss it through this field.
	 */
	Dialog dialog;
	TextView available, frozen, total, income, receive;
	View root;

	/**
	 * The six entry views whose clicks all go to onClick. The array is rebuilt on every init.
	 */
	View[] settings;
	Button login;
	TextView register;
	Button switchServer;
	/**
	 * True for withdraw and false for deposit. It starts true, is set in onClick before the bank
	 * request, and is read later by both response handlers and the notify dialog.
	 */
	boolean isWithdraw = true;
	boolean isInviteFriends = false;
	UserBankInfo info;
	/**
	 * Set true only when the card info handler posts an agreement request. It is cleared at the
	 * start of doOrignalUpayLogic.
	 */
	private boolean isOrignalUpayLogic = false;
	/**
	 * Time of the last accepted click. Starting at zero lets the first click through the
	 * one-second check.
	 */
	private long clickStartTime = 0;
	private long clickEndTime = 0;
	Dialog loadingDialog;
	/**
	 * Builds a new transparent full-screen dialog on each call and overwrites loadingDialog, so
	 * only the latest one can be dismissed by the response handlers. A title of 0 hides the tip
	 * text; any other value is shown as a string resource.
	 */
	private void CreateLoadingDlg(int title) {

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View blockView = inflater.inflate(R.layout.new_dlg_loading_view, null, false);
		TextView tipView = (TextView) blockView.findViewById(R.id.tip);
		if (title != 0) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(title);
		} else {
			tipView.setVisibility(View.GONE);
		}

		loadingDialog = new Dialog(getActivity(), R.style.Dialog_Transparent);
		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(blockView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		loadingDialog.show();

	}


	/**
	 * Opens WebInfo_ with the invite page type code, the invite H5 address from UrlUtil and an
	 * is_upay_opend flag of true. doUpayCheck reaches it only once the agreement reports a payment
	 * account.
	 */
	private Intent buildInviteFriendsIntent() {
		String mUrl = UrlUtil.getInviteH5Url();
		Intent intent = new Intent(getActivity(), WebInfo_.class);
		intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_INVITE_FRIENDS.getCode());
		intent.putExtra("is_upay_opend", true);
		intent.putExtra("webview_inofo_url", mUrl);

		return intent;
	}

	/**
	 * isWithdraw, set by the click handler before this call, decides how the UserBankCardInfoResponse handler routes the
	 * card info response.
	 */
	private void checkBank() {
		CreateLoadingDlg(R.string.loading);
		if (loginAlready()) {
			EventBus.getDefault().post(new UserBankCardInfoRequest(this.getActivity()).ext(user()));
		}
	}

	/**
	 * Posts the same card info request as checkBank. The two differ only in the isWithdraw value
	 * the caller sets first. The loading dialog is shown before the login check.
	 */
	private void checkUpay() {

		CreateLoadingDlg( R.string.loading);
		if (loginAlready()) {
			EventBus.getDefault().post(new UserBankCardInfoRequest(this.getActivity()).ext(user()));
		}

	}

	/**
	 * When handleError rejects the response and a user is logged in, this posts a
	 * PaymentInfoRequest and stops. Otherwise it reads the Agreement and needs both it and info to
	 * be non-null. It branches first on whether info.account is set, then on data.invest. For
	 * example, a deposit with a bound account, invest true and signAgreement true starts
	 * TYPE_DEPOSIT with info and from=deposit in the bundle.
	 */
	private void doOrignalUpayLogic(UpaymentAgreementResponse event) {
		isOrignalUpayLogic = false;
		if (!handleError(event) && loginAlready()) {
			EventBus.getDefault().post(new PaymentInfoRequest(getActivity()).ext(user()));
			return;
		}

		@SuppressWarnings("ConstantConditions")
		Agreement data = (Agreement) event.result.data;
		if (null != data && null != info) {
			// Only the UserBankCardInfoResponse handler sets isOrignalUpayLogic. There, a withdraw with a bound account
			// is routed directly, so with a bound account this branch acts only for deposit
			// (isWithdraw false).
			if (!TextUtils.isEmpty(info.account))// 绑定了
			{
				if (data.invest) {
					Bundle mBundle = new Bundle();
					// The to_bind_upayment preference is reset to false before any flow starts
					// from this branch.
					app().prefs.putBoolean("to_bind_upayment",false);
					if (!isWithdraw/*充值*/) {
						if (info.signAgreement) {

							CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_DEPOSIT);
							mBundle.putSerializable("user_bank_info", info);
							mBundle.putString("from", "deposit");
							CardFlowManager.getInstance(getActivity()).proceed(mBundle);
						} else {
							// Code 2 makes the done button open instant or change deposit,
							// depending on info.isCapableRapidCard().
							showNotifyDlg(2, "重要提示!","您尾号为"+getLastCardNum(info.account) +"的银行卡为提现卡，若需快捷充值，请升级为快捷卡。");
						}
					}

				} else {
					app().prefs.putBoolean("to_bind_upayment",false);
					Bundle mBundle = new Bundle();
					if (data.invest) {
						CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_DEPOSIT);
						mBundle.putString("from", "deposit");
						CardFlowManager.getInstance(getActivity()).proceed(mBundle);
					} else {
						if (info == null) {
							dialog.dismiss();
							return;
						}
						// With a bound account and invest false, the flow is chosen by
						// signAgreement, then by isCapableRapidCard. For example, signAgreement
						// false on a rapid-capable card gives TYPE_BIND_UPAY_INSTANT_DEPOSIT, and
						// neither gives TYPE_BIND_UPAY_CHANGE_DEPOSIT.
						if (!TextUtils.isEmpty(info.account)) {
							if (info.signAgreement) {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							} else if (info.isCapableRapidCard()) {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_INSTANT_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							} else {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_CHANGE_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							}
						} else {
							CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_BIND_DEPOSIT);
							CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
						}
					}

				}
			} else {
				// No account is bound here. A withdraw with invest true asks the user to bind a
				// card with code 1, whose done button starts TYPE_BIND_WITHDRAW. A withdraw with
				// invest false starts TYPE_BIND_UPAY_WITHDRAW.
				if (isWithdraw)/*提现*/{
					Bundle bundle = new Bundle();
					if (data.invest) {
						showNotifyDlg(1, "重要提示","请先绑定银行卡");
						return;
					}
					CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_WITHDRAW);
					CardFlowManager.getInstance(getActivity()).proceed(bundle);
				} /*充值*/else {
					Bundle mBundle = new Bundle();
					// A deposit with invest true starts TYPE_BIND_DEPOSIT with from=deposit.
					// Otherwise info.account is empty in this branch, so the selection below ends
					// at TYPE_BIND_UPAY_BIND_DEPOSIT.
					if (data.invest) {
						CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_DEPOSIT);
						mBundle.putString("from", "deposit");
						CardFlowManager.getInstance(getActivity()).proceed(mBundle);
					} else {
						if (info == null) {
							dialog.dismiss();
							return;
						}
						if (!TextUtils.isEmpty(info.account)) {
							if (info.signAgreement) {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							} else if (info.isCapableRapidCard()) {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_INSTANT_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							} else {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_CHANGE_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							}
						} else {
							CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_BIND_DEPOSIT);
							CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
						}
					}
				}
			}
		}
	}

	 /**
	  * Returns the last four characters and needs at least four. For example, "6222001234" gives
	  * "1234".
	  */
	 private String getLastCardNum(String cardId){
		return cardId.substring(cardId.length()-4,cardId.length());
	 }

	/**
	 * handleError returning true means the response is used. An agreement without a payment account gets a
	 * prompt instead of the invite page.
	 */
	private void doUpayCheck(UpaymentAgreementResponse event, Base activity) {
		isInviteFriends = false;
		if (handleError(event)) {
			@SuppressWarnings("ConstantConditions")
			Agreement data = (Agreement) event.result.data;
			// A null agreement counts the same as an uncreated account. The OK button opens the
			// bind payment account screen with an empty argument before hiding the dialog.
			if(data==null||!data.isUpaymentAccountCreated()){

				ViewStyle builder = ViewStyle.create().setText(getString(R.string.label_sweet_tips_title))
						.setHint(getString(R.string.label_invite_friends_tips_message));
				activity.showTitleMsgOkCancelDialog(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.ok:
								AppNavigator.openBindPaymentAccount(getActivity(), "");
								activity.hideTitleMsgOkCancelDialog();
								break;
							case R.id.cancel:
								activity.hideTitleMsgOkCancelDialog();
								break;
						}

					}
				}, builder);
			}else{
				startInviteFriends();

			}
		}
	}

	/**
	 * Without a token this opens login with a null target and -1 as the request value, and no
	 * agreement request is sent.
	 */
	private void inviteFriends() {
		if (ClientInfo.getInstance().hasToken()) {
			requestToCheckUpayment();
		} else {
			AppNavigator.startLoginForTarget(getActivity(), null, -1);
		}
	}

	private void requestToCheckUpayment() {
		CreateLoadingDlg(R.string.loading);
		// The flag is set before posting so that the agreement handler routes the response to
		// doUpayCheck.
		isInviteFriends = true;
		EventBus.getDefault().post(new UpaymentAgreementRequest(getActivity()).ext(user()));
	}

	// 红包数量
	private void setPackageCount(PackageCount packageCount) {
		TextView packageCountTextView = (TextView) root.findViewById(R.id.packageCount);
		// A count of 3 shows "3". A count of zero or less hides the badge.
		if (packageCount.count > 0) {
			packageCountTextView.setVisibility(View.VISIBLE);
			packageCountTextView.setText(String.valueOf(packageCount.count));
		} else {
			packageCountTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a titled message dialog. Its done button runs a flow chosen by code and by the
	 * isWithdraw and info values at click time. Code 0 covers the upay withdraw and deposit
	 * choice, code 1 covers binding for withdraw, and any other code covers instant or change
	 * deposit.
	 */
	private void showNotifyDlg(final int code, String title, String msg) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View blockView = inflater.inflate(R.layout.dlg_user_center_notify, null);
		View doneButton = blockView.findViewById(R.id.done);

		TextView notify_title = (TextView) blockView.findViewById(R.id.title);
		TextView successInfo = (TextView) blockView.findViewById(R.id.success_info);
		notify_title.setText(title);
		successInfo.setText(msg);

		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before a flow starts, and again after the branch runs.
				dialog.dismiss();


				if (code == 0) {
					if (isWithdraw) {
						CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_WITHDRAW);
						CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
					} else {
						if (info == null) {
							dialog.dismiss();
							return;
						}
						if (!TextUtils.isEmpty(info.account)) {
							if (info.signAgreement) {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							} else if (info.isCapableRapidCard()) {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_INSTANT_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							} else {
								CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_CHANGE_DEPOSIT);
								CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
							}
						} else {
							CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_BIND_DEPOSIT);
							CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
						}
					}

				} else if (code == 1) {
					// Code 1 does nothing for a deposit beyond closing the dialog.
					if (isWithdraw) {
						// 跳到银行卡绑定页面
						CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_WITHDRAW);
						CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
					}
				} else {
					// 跳到充值
					if (info == null) {
						return;
					}
					Bundle mBundle = new Bundle();
					// A rapid-capable card gets TYPE_INSTANT_DEPOSIT and any other card gets
					// TYPE_CHANGE_DEPOSIT. Both carry from=deposit.
					if (info.isCapableRapidCard()) {
						CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_INSTANT_DEPOSIT);
						mBundle.putString("from", "deposit");
					} else {
						CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_CHANGE_DEPOSIT);
						mBundle.putString("from", "deposit");
					}
					CardFlowManager.getInstance(getActivity()).proceed(mBundle);
				}

				dialog.dismiss();
			}
		});

		// The new dialog replaces the dialog field, so later dismiss calls act on this one.
		dialog = new Dialog(getActivity(), R.style.Dialog);
		dialog.setCancelable(true);
		dialog.setContentView(blockView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dialog.show();

	}

	private void startInviteFriends() {
		startActivity(buildInviteFriendsIntent());
	}

	/**
	 * Runs from onCreateView, onResume and setOnResume(true). Each run switches between the main
	 * view and the login panel, finds the views again and sets their click listeners again, which
	 * is why the listeners are assigned here rather than once.
	 */
	void init() {

		if (loginAlready()) {
			root.findViewById(R.id.center_main_view).setVisibility(View.VISIBLE);
			root.findViewById(R.id.wtCenterLogin).setVisibility(View.GONE);
			if(getActivity()!=null){
				// The StatisticsResponse handler answers this request and fills the income view.
				EventBus.getDefault().post(new StatisticsRequest(getActivity()).ext(user()));
			}

		} else {
			root.findViewById(R.id.center_main_view).setVisibility(View.GONE);
			root.findViewById(R.id.wtCenterLogin).setVisibility(View.VISIBLE);
			// switchServer is looked up only while logged out. Its listener is set only when
			// App.getInstance().isDebug() is true, so switchserver() can be reached only then.
			switchServer = (Button) root.findViewById(R.id.switchserver);
			setReddotVisible(false, 0);
			if (App.getInstance().isDebug()) {
				switchServer.setVisibility(View.VISIBLE);
				switchServer.setOnClickListener(this);
			} else {
				switchServer.setVisibility(View.GONE);
			}
		}
		settings = new View[]{root.findViewById(R.id.ivInvestRecord), root.findViewById(R.id.ivMyCrowFunding),
				root.findViewById(R.id.ivCalendar), root.findViewById(R.id.return_money_query),
				root.findViewById(R.id.inbox_message), root.findViewById(R.id.package_message)};

		// ivCalendar is in this array but has no case in onClick, so its clicks fall to the
		// default branch and open AmountCalendar_.
		for (View view : settings)
			view.setOnClickListener(this);
		root.findViewById(R.id.ivCard).setOnClickListener(this);
		root.findViewById(R.id.ivWithdraw).setOnClickListener(this);
		root.findViewById(R.id.ivInviteGift).setOnClickListener(this);
		UserLoginExt user = user();
		if (null != user)
			((TextView) root.findViewById(R.id.tvName)).setText(String.format("Hi，%1$s", user.user.loginName));

		income = (TextView) root.findViewById(R.id.incomeToday);
		frozen = (TextView) root.findViewById(R.id.frozen);
		total = (TextView) root.findViewById(R.id.amountTotal);
		receive = (TextView) root.findViewById(R.id.receive);
		available = (TextView) root.findViewById(R.id.available);
		login = (Button) root.findViewById(R.id.login);
		register = (TextView) root.findViewById(R.id.register);
		// Logged-out users see zero for the four fund amounts. Today's income is left untouched.
		if (!loginAlready()) {
			receive.setText("0");
			available.setText("0");
			frozen.setText("0");
			total.setText("0");
		}
		login.setOnClickListener(this);
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		clickEndTime = System.currentTimeMillis();
		// 一秒内的重复点击不处理
		if (clickEndTime - clickStartTime < 1000) {
			return;
		} else {
			clickStartTime = System.currentTimeMillis();
		}

		// Every branch below starts activities through getActivity, so a detached fragment ignores
		// the click.
		if (null == getActivity()) {
			return;
		}

		switch (view.getId()) {
			case R.id.login:
				Intent v = new Intent(getActivity(), Login_.class);
				v.putExtra("from", Base.FLAG_LOGIN_REQUEST_PERSONAL_CENTER);
				startActivity(v);
				break;
			case R.id.switchserver:
				switchserver();
				break;
			case R.id.register:
				v = new Intent(getActivity(), Register_.class);
				v.putExtra("from", Base.FLAG_LOGIN_REQUEST_PERSONAL_CENTER);
				startActivity(v);
				break;

			case R.id.ivInviteGift:
				inviteFriends();

				statisticsEvent(getActivity(), "myaccount_click_invite");
				break;
			case R.id.ivWithdraw:/*提现*/
				// The flag has to be set before checkBank, because both response handlers read it
				// later to tell withdraw from deposit.
				isWithdraw = true;
				statisticsEvent(getActivity(), "btn_withdraw");
				checkBank();

				break;
			case R.id.ivCard:/*充值功能*/
				isWithdraw = false;
				statisticsEvent(getActivity(), "btn_recharge");
				checkUpay();
				break;

			case R.id.ivInvestRecord:
				startActivity(new Intent(getActivity(), MyInvestRecord_.class));
				statisticsEvent(getActivity(), "account_records");
				getActivity().overridePendingTransition(R.anim.in_from_right, 0);
				break;
			case R.id.ivMyCrowFunding:
				startActivity(new Intent(getActivity(), FundingRecordNew.class));
				getActivity().overridePendingTransition(R.anim.in_from_right, 0);
				statisticsEvent(getActivity(), "account_myzc");
				break;
			// 回款查询
			case R.id.return_money_query:
				startActivity(new Intent(getActivity(), AssetsCalendarActivity_.class));
				getActivity().overridePendingTransition(R.anim.in_from_right, 0);
				statisticsEvent(getActivity(), "return_money_query");
				break;
			case R.id.inbox_message:
				// 消息
				startActivity(new Intent(getActivity(), WebsiteNotification_.class));
				getActivity().overridePendingTransition(R.anim.in_from_right, 0);
				statisticsEvent(getActivity(), "notify_list");
				break;
			case R.id.package_message:
				startActivity(new Intent(getActivity(), RedPackageListActivity_.class));
				getActivity().overridePendingTransition(R.anim.in_from_right, 0);
				statisticsEvent(getActivity(), "red_packet_list");
				break;
			default:
				// This reaches views without a case of their own, such as ivCalendar.
				startActivity(new Intent(getActivity(), AmountCalendar_.class));
				getActivity().overridePendingTransition(R.anim.in_from_right, 0);
				statisticsEvent(getActivity(), "account_transfers");
				break;
		}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.frag_center, container, false);
		// root must be assigned before init, because init looks up every view through it.
		init();// 第一次调用
		return root;
	}

	
	/**
	 * EventBus delivers onEventMainThread handlers on the main thread, so each one can touch views
	 * directly.
	 */
	public void onEventMainThread(PackageCountResponse event) {
		if (handleError(event)) {
			@SuppressWarnings("ConstantConditions")
			PackageCount packageCount = (PackageCount) event.result.data;
			if (null != packageCount)
				setPackageCount(packageCount);
		}
	}
	
	public void onEventMainThread(StatisticsResponse event) {
		if (handleError(event)) { // 设置账户信息
			@SuppressWarnings("ConstantConditions")
			UserStatistics userStatistics = (UserStatistics) event.result.data;
			if (null != userStatistics)
				income.setText(Formatter.getAmountFormat().format(userStatistics.invest.investInterestAmount));

		}
	}
	
	public void onEventMainThread(UpaymentAgreementResponse event) {
		// The loading dialog is dismissed before the resume check. A response that arrives while
		// the fragment is not resumed clears the invite flag and is otherwise dropped.
		loadingDialog.dismiss();
		if (!isOnResume()) {
			isInviteFriends = false;
			return;
		}
		// isInviteFriends comes from requestToCheckUpayment and isOrignalUpayLogic from the UserBankCardInfoResponse
		// handler. doUpayCheck clears isInviteFriends, so only the first response after an invite
		// click takes the invite path.
		if (isInviteFriends) {
			doUpayCheck(event,(Base) getActivity());

			if(isOrignalUpayLogic){
				doOrignalUpayLogic(event);
			}
		} else {
			doOrignalUpayLogic(event);
		}
	}

	/**
	 * The card info decides the route. Withdraw with a bound account goes straight to withdrawal.
	 * Every other case asks for the agreement and finishes in the UpaymentAgreementResponse handler through
	 * doOrignalUpayLogic.
	 */
	public void onEventMainThread(UserBankCardInfoResponse event) {
		// Unlike the agreement handler, this one returns before dismissing the loading dialog when
		// the fragment is not resumed.
		if (!isOnResume())
			return;
		
		loadingDialog.dismiss();
		if (handleError(event)) {
			if (null == event.result.data)
				return;
			// The stored info stays available to doOrignalUpayLogic and the notify dialog after
			// this handler returns.
			info = ((UserBank) event.result.data).data;
			if (null != info) {
				if (isWithdraw) {
					Bundle bundle = new Bundle();
					if (!TextUtils.isEmpty(info.account)) {
						CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_WITHDRAW);
						bundle.putString("from", "withdraw");
						CardFlowManager.getInstance(getActivity()).proceed(bundle);
					} else {
						if (loginAlready()) {
							isOrignalUpayLogic = true;
							EventBus.getDefault().post(new UpaymentAgreementRequest(getActivity()).ext(user()));
						}
						// This dialog is the one the UpaymentAgreementResponse handler dismisses when the agreement
						// response arrives.
						CreateLoadingDlg(R.string.loading);
					}

				} else {
					if (loginAlready()) {
						isOrignalUpayLogic = true;
						EventBus.getDefault().post(new UpaymentAgreementRequest(getActivity()).ext(user()));
					}
					CreateLoadingDlg(R.string.loading);
				}

			}

		}
	}
	
	public void onEventMainThread(FundResponse event) {
		if (handleError(event)) {
			@SuppressWarnings("ConstantConditions")
			UserFund userFund = (UserFund) event.result.data;
			if (null != userFund) {
				// Receivable is principal plus interest, and the total adds the available and
				// frozen amounts to it. For example, 100 available, 20 frozen, 500 principal and
				// 30 interest show 530 receivable and 650 total.
				receive.setText(Formatter.getAmountFormat().format(userFund.outstandingPrincipal + userFund.outstandingInterest));
				available.setText(Formatter.getAmountFormat().format(userFund.availableAmount));
				frozen.setText(Formatter.getAmountFormat().format(userFund.frozenAmount));
				total.setText(Formatter.getAmountFormat().format(
						userFund.availableAmount + userFund.frozenAmount + userFund.outstandingPrincipal + userFund.outstandingInterest));
			}
		}
	}

	// 每次刷新，就重新执行一遍
	@Override
	public void onResume() {
		super.onResume();
		// Any card flow left from an earlier visit is released before the screen refreshes. Fund
		// and package counts are requested only for a logged-in user, and nothing runs without an
		// activity.
		CardFlowManager.getInstance(getActivity()).releaseAll();
		if (getActivity() != null && loginAlready()) {
			init();
			EventBus.getDefault().post(new FundRequest(getActivity()).ext(user()));
			EventBus.getDefault().post(new PackageCountRequest(getActivity()).ext(user()));
		} else if (getActivity() != null && !loginAlready()) {
			init();
		}
	}

	@Override
	public void setOnResume(boolean onResume) {
		super.setOnResume(onResume);
		// Becoming visible through setOnResume refreshes the views and listeners through init.
		if (onResume == true)
			init();

	}

	/**
	 * Returns quietly when the view is not yet inflated or has no red dot view. For example, flag
	 * true with num 5 shows "5", and flag false hides the dot whatever num is.
	 */
	public void setReddotVisible(boolean flag, int num) {
		if (root != null) {
			TextView textview = (TextView) root.findViewById(R.id.red_dot);
			if (textview != null) {
				if (flag) {
					textview.setVisibility(View.VISIBLE);
					textview.setText(String.valueOf(num));
				} else {
					textview.setVisibility(View.GONE);
				}
			}

		}

	}

	// 切换服务器环境，清空登录令牌后回到登录页
	void switchserver() {
		// The menu is anchored to switchServer, which init assigns only while logged out.
		PopupMenu p1 = new PopupMenu(getActivity(), switchServer);
		p1.getMenuInflater().inflate(R.menu.popup, p1.getMenu());
		p1.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				UserLoginExt user = user();
				switch (item.getItemId()) {
					case R.id.production:
						// Each branch clears and saves a stored user's token before switching the base URL, so
						// the new environment starts without the old session. An unmatched item
						// still goes to Login.
						clearToken(user);
						ServerUrl.switchTo(ServerUrl.URL_PRODUCTION, getActivity());
						break;
					case R.id.test:
						clearToken(user);
						ServerUrl.switchTo(ServerUrl.URL_TEST, getActivity());
						break;
					case R.id.beta:
						clearToken(user);
						ServerUrl.switchTo(ServerUrl.URL_BETA, getActivity());
						break;
					case R.id.mock_server:
						clearToken(user);
						ServerUrl.switchTo(ServerUrl.URL_MOCK_SERVER, getActivity());
						break;
					case R.id.cc:
						clearToken(user);
						ServerUrl.switchTo(ServerUrl.URL_CC, getActivity());
						break;

					case R.id.test2:
						clearToken(user);
						ServerUrl.switchTo(ServerUrl.URL_TEST_2, getActivity());
						break;
					case R.id.test3:
						clearToken(user);
						ServerUrl.switchTo(ServerUrl.URL_TEST_3, getActivity());
						break;
				}
				// Opening Login and finishing the current activity makes the app start again
				// against the chosen server.
				getActivity().startActivity(new Intent(getActivity(), Login_.class));
				getActivity().finish();
				return true;
			}
		});
		p1.show();
	}

}
