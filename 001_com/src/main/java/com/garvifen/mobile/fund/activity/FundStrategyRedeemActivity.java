/*
 * Drives a screen for selling shares of one fund held under a strategy. onCreate reads the
 * strategy code from the intent and requests a redeem preview. On success the first list entry and
 * its first bank card become the defaults and are bound to the views. A TextWatcher keeps the
 * amount at two decimals and checks it against the card's share limits, and that check decides
 * whether the confirm button is enabled. Confirm opens a password keyboard, which chains a
 * public-key request, the sell submission, a three-second wait and a trading-detail query that
 * decides whether to open the detail screen. A slide-up list lets the user switch fund entries,
 * and isStartHide tracks its hide animation.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AlertAcivity;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.autofit.DMitemViewIdDataMapping;
import com.garvifen.mobile.autofit.DMviewData;
import com.garvifen.mobile.autofit.MappingGroup;
import com.garvifen.mobile.autofit.ViewType;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMRfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.fund.datamodel.DMfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemBankCardInfo;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemFee;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyRedeemInfo;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyRedeemListItem;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.order.FundTransactionType;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenYellowTipView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FundStrategyRedeemActivity extends Base implements
		Base.OnSoftKeyboardStateChangeListener {
	/**
	 * Intent extra key for the strategy code. The value is sent with the preview request and must
	 * be non-empty before a sale can be submitted.
	 */
	public static String KEY_INTENT_CODE = "key_intent_code";

	private TextView mContractInfo;

	private TextView mFundName, mFundBankName, mFundDesTitle, mFundDesValue,
			mErrorTitle, mErrorValue, mErrorEnd;

	private ImageView mFundNameImg, mFundViewClose, mDeleteInput,
			mFundRedeemFeeTip;

	private Button mConfirm;

	private EditText mInput;

	/**
	 * Result of the sell submission. requestTradingDetail reads its apply id once the wait timer
	 * fires; if it is still null there, a failure toast is shown.
	 */
	private DMfundBuySubmit submit;

	private TextView mAll;

	private CheckBox mChexBox;

	/**
	 * Sent unchanged with the sell submission. It starts as "1" and follows the checkbox: checked
	 * gives "1", unchecked gives "0".
	 */
	private String minRedeem = "1";

	/**
	 * Strategy code from the intent. When it is empty, both the preview request and the submission
	 * stop with a toast.
	 */
	private String code;

	private GarvifenYellowTipView mTips;

	private View mFundNameView, mError, mNull, mFundsShadowView, mFundsView;

	private ListView mFundViewList;

	private FJRPwdKeyBoard keyBoard;

	/**
	 * The redeem list entry currently selected. The preview sets it to the first entry, and a fund
	 * list click replaces it. Its fund code is the one that gets submitted.
	 */
	private DMfundStrategyRedeemListItem defaultItem;

	/**
	 * Fund data of the selected entry. It is null until the preview succeeds, and the watcher
	 * ignores input while it is null. After that the getter returns an empty object rather than
	 * null.
	 */
	private DMfundStrategyRedeemInfo defaultRedeemInfo;

	/**
	 * Card used for the sale. Its max and min shares bound the amount. It is null until the
	 * preview succeeds and then falls back to an empty object.
	 */
	private DMfundRedeemBankCardInfo defaultBankCardInfo;

	/**
	 * Set only by a successful preview. The list adapter and the item click read it directly.
	 */
	private DMfundStrategyRedeemPreview preview;

	private DMtradingDetailData mtradingDetailData;

	/**
	 * Set true when the hide animation starts and cleared only when the next show animation ends.
	 * Taps during either animation therefore cannot start another hide.
	 */
	private boolean isStartHide = false;

	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every setText below re-enters this method with the new text. The nested call does
			// the real validation, and the outer call either returns or finishes on the text it
			// already holds.
			String text = s.toString();
			// Until the preview has arrived there are no limits to check against, so input is left
			// as typed.
			if (defaultRedeemInfo == null) {
				return;
			}
			if (TextUtils.isEmpty(text)) {
				showNormalBottomView();
				changeButtonStatus(false);
				mDeleteInput.setVisibility(View.INVISIBLE);
			} else if (text.startsWith(".")) {
				if (text.length() > 1) {
					mInput.setText(text.substring(1));
					return;
				} else {
					mInput.setText("");
				}
				showNormalBottomView();
				changeButtonStatus(false);
				mDeleteInput.setVisibility(View.INVISIBLE);
			} else {
				// Counts the digits after the dot. For "12.345" that is 6 - 1 - 2 = 3, which is
				// over two, so the text is cut to "12.34".
				int lengthPoint = text
						.contains(".") ? text.length() - 1
						- text.toString().indexOf(".") : 0;
				if (text.contains(".") && lengthPoint > 2) {
					text = text.substring(0, text.indexOf(".") + 3);
					mInput.setText(text);
					mInput.setSelection(text.length());
				}
				if (text.toString().trim().substring(0).equals(".")) {
					text = "0" + text;
					mInput.setText(text);
					mInput.setSelection(2);
				}
				// A leading zero not followed by a dot is stripped ("05" becomes "5" and is
				// rechecked by the nested call). "0.5" is kept and validated here.
				if (text.toString().startsWith("0")
						&& text.toString().trim().length() > 1) {
					if (!text.toString().substring(1, 2).equals(".")) {
						mInput.setText(text.subSequence(1, text.length()));
						mInput.setSelection(mInput.getText().length());
					} else {
						mDeleteInput.setVisibility(View.VISIBLE);
						double fold = Double.parseDouble(text);
						// Confirm is enabled only when the amount passes every limit and a bank
						// card is present.
						if (checkAmountInput(fold)) {
							showNormalBottomView();
							if (defaultBankCardInfo != null) {
								changeButtonStatus(true);
							} else {
								changeButtonStatus(false);
							}
						} else {
							changeButtonStatus(false);
						}
					}
				} else {
					// Any other number, such as "12" or "12.3", is parsed and validated directly.
					mDeleteInput.setVisibility(View.VISIBLE);
					double fold = Double.parseDouble(text);
					if (checkAmountInput(fold)) {
						showNormalBottomView();
						if (defaultBankCardInfo != null) {
							changeButtonStatus(true);
						} else {
							changeButtonStatus(false);
						}
					} else {
						changeButtonStatus(false);
					}
				}

			}
		}
	};

	/**
	 * Returns true only for an amount the selected card and fund allow, and shows the matching
	 * error for the first rule that fails. The rules are checked in order: a card is present, the
	 * amount is at most the card's max, the remainder is zero or at least the fund's minimum
	 * holding, then the card's minimum sale amount.
	 */
	private boolean checkAmountInput(double fold) {
		// Zero is rejected without any message, so an error shown earlier stays on screen.
		if (fold != 0) {
			if (defaultBankCardInfo == null) {
				// 没有银行卡，不能输入
				showErrorTips("", "未获取到银行卡信息", "");

				return false;
			}
			// 票数超过银行卡剩余的份数
			else if (fold > defaultBankCardInfo.getMaxShare()) {
				showErrorTips(
						getString(R.string.fund_redeem_input_above_error),
						Formatter.formatAmountTwoDecimalsPlain(defaultBankCardInfo.getMaxShare()), "份");
				return false;
			}

			// 卖出后，剩余份数小于基金最低持仓份数
			else if ((defaultBankCardInfo.getMaxShare() - fold > 0.0)
					&& (defaultBankCardInfo.getMaxShare() - fold < defaultRedeemInfo
							.getMinHoldShare())) {
				showErrorTips(
						getString(R.string.fund_sell_input_below_min_hold_share),
						Formatter.formatAmountTwoDecimalsPlain(defaultRedeemInfo
								.getMinHoldShare()), "份，需全部卖出");
				return false;
			}

			// 基金最低赎回份数>总持仓份数
			else if (defaultRedeemInfo.getTotalShare() < defaultBankCardInfo
					.getMinShare()) {
				if (fold < defaultRedeemInfo.getTotalShare()) {
					// 低于最低持仓份数。必须是总份数卖出。
					showErrorTips("", getString(R.string.fund_redeem_input_redeem_all_error), "");
					return false;
				} else {
					showErrorTips(
							getString(R.string.fund_strategy_redeem_total_below_min_error_title),
							Formatter.formatAmountTwoDecimalsPlain(defaultBankCardInfo
									.getMinShare()),
							getString(R.string.fund_strategy_redeem_total_below_min_error_end));
					return false;
				}
			} else if (fold < defaultBankCardInfo.getMinShare()) {
				// 低于最低卖出份数
				showErrorTips(
						getString(R.string.fund_redeem_input_below_error),
						Formatter.formatAmountTwoDecimalsPlain(defaultBankCardInfo.getMinShare()), "份");
				return false;
			} else {
				return true;
			}

		} else {
			return false;
		}
	}

	/**
	 * The enabled state is what decides whether a click reaches showPasswordView. The text color
	 * is the same in both states.
	 */
	private void changeButtonStatus(boolean isOK) {
		mConfirm.setEnabled(isOK);
		if (isOK) {
			mConfirm.setTextColor(0xFFFFFFFF);
		} else {
			mConfirm.setTextColor(0xFFFFFFFF);
		}
	}

	/**
	 * Shows the error row as three parts: a title, a formatted value and an ending such as the
	 * share unit.
	 */
	private void showErrorTips(String title, String value, String end) {
		mError.setVisibility(View.VISIBLE);
		mErrorValue.setText(value);
		mErrorTitle.setText(title);
		mErrorEnd.setText(end);
	}

	private void showNormalBottomView() {
		mError.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// parseIntentData must run before request, which reads code. init must run before request,
		// because the callbacks write to the views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fund_strategy_redeem);
		parseIntentData();
		resetActionBar("");
		init();
		request();
	}

	/**
	 * An empty title falls back to the default string resource. This runs once at creation and
	 * again with the strategy name after the preview arrives.
	 */
	private void resetActionBar(String title) {
		TitleBarConfig titleBarConfig = TitleBarConfig.create();
		if (!TextUtils.isEmpty(title)) {
			titleBarConfig.setTitleText(title);
		} else {
			titleBarConfig
					.setTitleRes(R.string.title_nav_fund_redeem);
		}
		titleBarConfig
				.setBackgroundColor(R.color.ui_base_color_black_light)
				.setBackIcon(R.drawable.ic_back_black_selector)
				.setShowDivider(false);
		resetActionbar(titleBarConfig)
				.configActionBar(R.color.ui_base_color_white)
				.setShowActionbarShadow(false);
	}

	private void parseIntentData() {
		if (getIntent() != null) {
			code = getIntent().getStringExtra(KEY_INTENT_CODE);
		}
	}

	/**
	 * Views must be looked up before bindViewEvents and initFundList attach listeners to them.
	 */
	private void init() {
		mTips = (GarvifenYellowTipView) findViewById(R.id.fund_tips);
		mFundName = (TextView) findViewById(R.id.fund_name_txt);
		mFundNameView = findViewById(R.id.fund_name_ly);
		mInput = (EditText) findViewById(R.id.fund_redeem_amount_input);
		mDeleteInput = (ImageView) findViewById(R.id.fund_redeem_amount_input_delete);
		mAll = (TextView) findViewById(R.id.fund_redeem_all);
		mFundDesTitle = (TextView) findViewById(R.id.fund_bottom_des_percent);
		mFundDesValue = (TextView) findViewById(R.id.fund_bottom_des_percent_value);
		mFundBankName = (TextView) findViewById(R.id.fund_bank_txt);
		mChexBox = (CheckBox) findViewById(R.id.checkbox);
		mContractInfo = (TextView) findViewById(R.id.contract_info);
		mConfirm = (Button) findViewById(R.id.fund_buy_confirm);
		mNull = findViewById(R.id.whiteView);
		mFundNameImg = (ImageView) findViewById(R.id.fund_name_right_img);
		mError = findViewById(R.id.error_view);
		mErrorTitle = (TextView) findViewById(R.id.error_title);
		mErrorValue = (TextView) findViewById(R.id.error_tips);
		mErrorEnd = (TextView) findViewById(R.id.error_end);
		mFundsShadowView = findViewById(R.id.fund_shadow_view);
		mFundsView = findViewById(R.id.fund_view);
		mFundViewClose = (ImageView) findViewById(R.id.fund_close);
		mFundViewList = (ListView) findViewById(R.id.fund_list);
		mFundRedeemFeeTip = (ImageView) findViewById(R.id.fund_redeem_fee_tip);
		bindViewEvents();
		initFundList();
	}

	private void bindViewEvents() {
		// The activity itself handles clicks, through its onClick override.
		mAll.setOnClickListener(this);
		mDeleteInput.setOnClickListener(this);
		mContractInfo.setOnClickListener(this);
		mConfirm.setOnClickListener(this);
		mInput.addTextChangedListener(inputWatcher);
		setSoftKeyboardStateChangeListener(this);
		mInput.setLongClickable(false);
		mFundViewClose.setOnClickListener(this);
		mFundRedeemFeeTip.setOnClickListener(this);
		mChexBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							minRedeem = "1";
						} else {
							minRedeem = "0";
						}
					}
				});
		// The amount is limited to 12 characters. Long click is off, and the selection action mode
		// is refused by returning false from onCreateActionMode, so no copy or paste menu appears.
		mInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		mInput.setLongClickable(false);
		// Keeps the IME from opening a fullscreen extract editor.
		mInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {

			}
		});
	}

	/**
	 * Fills in the card's max share through the half-up formatter. The resulting setText runs the
	 * watcher, which validates it like typed input.
	 */
	private void inputMaxSell() {
		if (defaultBankCardInfo != null) {
			mInput.setText(Formatter.getHalfUpFormat()
					.format(defaultBankCardInfo.getMaxShare()));
			mInput.setSelection(mInput.getText().length());
		}
	}

	/**
	 * The empty setText runs the watcher's empty branch, which hides the error and disables
	 * confirm.
	 */
	private void clearInput() {
		mInput.setText("");
		mDeleteInput.setVisibility(View.INVISIBLE);
	}

	private void request() {
		// With no code nothing is requested, so the preview fields stay null and input is never
		// validated.
		if (TextUtils.isEmpty(code)) {
			toast("获取卖出信息失败");
		} else {
			showLoadingDialog(R.string.loading);
			FundApiManager.getInstance().getStrategyRedeemPreview(
					new AopResponseListener<DMRfundStrategyRedeemPreview>() {

						@Override
						public void onSuccess(
								DMRfundStrategyRedeemPreview dataModel,
								boolean errorDetected) {
							super.onSuccess(dataModel, errorDetected);
							hideLoadingDialog();
							mNull.setVisibility(View.GONE);
							// A null body still hides the loading dialog and the blank view, but
							// leaves every default unset.
							if (dataModel == null || dataModel.getData() == null) {
								return;
							}
							preview = dataModel.getData();
							// defaultItem must be set first, because the next two getters read it.
							getDefaultRedeemListItem();
							defaultRedeemInfo = getDefaultRedeemInfo();
							defaultBankCardInfo = getDefaultBankCradInfo();
							bindViewData(defaultRedeemInfo, defaultBankCardInfo);
						}

						@Override
						public ObjectErrorDetectableModel onFailure(
								ObjectErrorDetectableModel error) {
							hideLoadingDialog();
							changeButtonStatus(false);
							mNull.setVisibility(View.VISIBLE);
							// Only business errors are toasted here; everything else is passed on
							// to the superclass handler.
							if (error.isBusinessError()) {
								if (!TextUtils.isEmpty(error.getError().getMessage())) {
									toast(error.getError().getMessage());
								}
							}
							return super.onFailure(error);
						}
					}, code);
		}
	}

	/**
	 * The parameters are the same objects as the fields of the same name, passed straight from the
	 * preview callback.
	 */
	private void bindViewData(DMfundStrategyRedeemInfo defaultRedeemInfo,
			DMfundRedeemBankCardInfo defaultBankCardInfo) {
		if (!TextUtils.isEmpty(preview.getTopTips())) {
			mTips.setVisibility(View.VISIBLE);
			mTips.setTipText(preview.getTopTips());
		} else {
			mTips.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(preview.getStrategyName())) {
			resetActionBar(preview.getStrategyName());
		}

		bindFundRedeemData();
		updateBankInfo();

	}

	/**
	 * Dereferences defaultBankCardInfo, so it runs only after that field is set. The label is the
	 * bank name followed by the card's last four digits in full-width parentheses.
	 */
	private void updateBankInfo() {
		if (!TextUtils.isEmpty(defaultBankCardInfo.getBankName())) {
			StringBuilder mBuilder = new StringBuilder();
			mBuilder.append(defaultBankCardInfo.getBankName());
			if (!TextUtils.isEmpty(defaultBankCardInfo.getLast4())) {
				mBuilder.append("（尾号").append(defaultBankCardInfo.getLast4())
						.append("）");
			}
			mFundBankName.setText(mBuilder.toString());
		}
		// With no shares to sell, the input is fixed at "0.00". The watcher parses that as zero,
		// so confirm stays disabled.
		if (defaultBankCardInfo.getMaxShare() > 0.0) {
			mInput.setEnabled(true);
			mInput.setFocusable(true);
			mInput.requestFocus();
			mInput.setFocusableInTouchMode(true);
			mInput.setVisibility(View.VISIBLE);
			mInput.setHint(getString(
					R.string.fund_redeem_input_hint,
					Formatter.formatAmountTwoDecimalsPlain(defaultBankCardInfo.getMaxShare())));
		} else {
			mInput.setText("0.00");
			mInput.setEnabled(false);
			mInput.setFocusable(false);
			mAll.setVisibility(View.GONE);
			mDeleteInput.setVisibility(View.INVISIBLE);
		}
		// 检测赎回金额
		checkInputStatus();
		// 总持份小于最小持份
		if (defaultBankCardInfo.getMinShare() > 0.0
				&& defaultRedeemInfo.getTotalShare() < defaultBankCardInfo.getMinShare()) {
			mInput.setEnabled(false);
			mInput.setText(String.valueOf(defaultRedeemInfo.getTotalShare()));
			mDeleteInput.setVisibility(View.GONE);
			mAll.setVisibility(View.GONE);
			changeButtonStatus(true);
		} else {
			// This branch shows the max button again, whatever the earlier branches set.
			mAll.setVisibility(View.VISIBLE);
			mInput.setEnabled(true);
		}

	}

	/**
	 * Returns false when the card's minimum is above its max. In that case the input is locked at
	 * the max, an error is shown and confirm is enabled. Otherwise it re-enables the input and max
	 * button, disables confirm and returns true. A null card returns true with no changes.
	 */
	private boolean checkInputStatus() {
		if (defaultBankCardInfo != null) {
			if (defaultBankCardInfo.getMinShare() > defaultBankCardInfo.getMaxShare()) {
				// 输入框不可点击。设置最大可卖份数为输入金额，且不可编辑
				mInput.setEnabled(false);
				mInput.setText(Formatter.getHalfUpFormat().format(
						defaultBankCardInfo.getMaxShare()));
				mDeleteInput.setVisibility(View.GONE);
				mAll.setVisibility(View.INVISIBLE);
				showErrorTips(
						getString(R.string.fund_redeem_total_below_min_title),
						Formatter.formatAmountTwoDecimalsPlain(defaultBankCardInfo
								.getMinShare()),
						getString(R.string.fund_redeem_total_below_min_end));
				changeButtonStatus(true);
				return false;
			} else {
				mAll.setVisibility(View.VISIBLE);
				mInput.setEnabled(true);
				changeButtonStatus(false);
				return true;
			}

		}
		return true;
	}

	/**
	 * Name and fee are overwritten only when non-empty, so values from a previously selected fund
	 * stay in place when the new one has none.
	 */
	private void bindFundRedeemData() {
		if (!TextUtils.isEmpty(defaultRedeemInfo.getName())) {
			mFundName.setText(defaultRedeemInfo.getName());
		}
		if (!TextUtils.isEmpty(defaultRedeemInfo.getRedeemFee())) {
			mFundDesTitle.setText(getString(R.string.fund_redeem_bottom_redeem_fee));
			mFundDesValue.setText(defaultRedeemInfo.getRedeemFee());
		}
		if (defaultBankCardInfo != null) {
			if (defaultBankCardInfo.getMinShare() > 0.0
					&& defaultRedeemInfo.getTotalShare() < defaultBankCardInfo.getMinShare()) {
				mInput.setEnabled(false);
				mInput.setText(String.valueOf(defaultRedeemInfo.getTotalShare()));
			} else {
				mInput.setEnabled(true);
			}
		} else {
			changeButtonStatus(false);
		}
	}

	/**
	 * Leaves defaultItem unchanged when the list is null or empty.
	 */
	private void getDefaultRedeemListItem() {
		if (preview != null && preview.getRedeemList() != null
				&& preview.getRedeemList().size() > 0) {
			defaultItem = preview.getRedeemList().get(0);
		}
	}

	/**
	 * The name row becomes clickable, with an arrow, only when there is more than one entry. With
	 * no entry an empty object is returned, so later code can call its getters without a null
	 * check.
	 */
	private DMfundStrategyRedeemInfo getDefaultRedeemInfo() {
		if (defaultItem != null) {
			if (preview.getRedeemList().size() > 1) {
				mFundNameImg.setVisibility(View.VISIBLE);
				mFundNameView.setOnClickListener(this);
			} else {
				mFundNameView.setOnClickListener(null);
				mFundNameImg.setVisibility(View.GONE);
			}
			return defaultItem.getFund();
		} else {
			mFundNameView.setOnClickListener(null);
			mFundNameImg.setVisibility(View.GONE);
			return new DMfundStrategyRedeemInfo();
		}
	}

	/**
	 * Uses the first card of the selected entry, or an empty object when there is none.
	 */
	private DMfundRedeemBankCardInfo getDefaultBankCradInfo() {
		if (defaultItem != null && defaultItem.getCards() != null
				&& defaultItem.getCards().size() > 0) {
			return defaultItem.getCards().get(0);
		} else {
			return new DMfundRedeemBankCardInfo();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fund_buy_confirm:
			showPasswordView();
			break;
		case R.id.contract_info:
			showContract();
			break;
		case R.id.fund_redeem_all:
			inputMaxSell();
			break;
		case R.id.fund_redeem_amount_input_delete:
			clearInput();
			break;
		case R.id.fund_redeem_fee_tip:
			toShowSellFeeDesTip();
			break;
		// If the list is open and not hiding, the tap closes it. Otherwise an open password
		// keyboard is dismissed first, and only a third case opens the list.
		case R.id.fund_name_ly:
			if (mFundsShadowView.getVisibility() == View.VISIBLE && !isStartHide) {
				hideFundList();
			} else {
				if (keyBoard != null && keyBoard.isShowing()) {
					keyBoard.dismiss();
				} else {
					goToSelectFund();
				}
			}
			break;
		case R.id.fund_close:
			if (mFundsShadowView.getVisibility() == View.VISIBLE && !isStartHide) {
				hideFundList();
			}
			break;

		}
	}

	/**
	 * The content is passed as a string resource id. The fee table is attached only when the
	 * selected entry has a fee list.
	 */
	private void toShowSellFeeDesTip() {
		Intent intent = new Intent(this, AlertAcivity.class);
		intent.putExtra(AlertAcivity.TITLE_KEY, getString(R.string.fund_redeem_fee_des_title));
		intent.putExtra(AlertAcivity.CONTENT_KEY, R.string.fund_redeem_fee_des_end);
		if (defaultItem != null && defaultItem.getRedeemFeeList() != null) {
			intent.putExtra(AlertAcivity.KEY_CUSTOM_VIEW_DATA, buildViewDataList());
		}
		startActivity(intent);

	}

	/**
	 * Builds one row per fee, with the term in R.id.left and the ratio in R.id.right, after a
	 * header row inserted at index 0. Two fees produce three rows.
	 */
	private MappingGroup buildViewDataList() {
		DMfundRedeemFee mRedeemTitle = new DMfundRedeemFee();
		mRedeemTitle.setTerm("适用期限");
		mRedeemTitle.setRatio("卖出费率");

		List<DMfundRedeemFee> mRedeemList = new ArrayList<DMfundRedeemFee>();
		mRedeemList.clear();
		mRedeemList.addAll(defaultItem.getRedeemFeeList());
		mRedeemList.add(0, mRedeemTitle);
		List<DMitemViewIdDataMapping> dmList = new ArrayList<DMitemViewIdDataMapping>();
		for (DMfundRedeemFee item : mRedeemList) {
			List<DMviewData> childLsit = new LinkedList<DMviewData>();
			DMviewData dmLeft = new DMviewData(R.id.left, ViewType.TextView);
			dmLeft.setText(item.getTerm());
			childLsit.add(dmLeft);

			DMviewData dmRight = new DMviewData(R.id.right, ViewType.TextView);
			dmRight.setText(item.getRatio());
			childLsit.add(dmRight);

			DMitemViewIdDataMapping mapping = new DMitemViewIdDataMapping(
					R.layout.wt_fund_sell_fee_des, childLsit);
			dmList.add(mapping);
		}
		return new MappingGroup(dmList);
	}

	/**
	 * Handles touches no view consumed. It hides the keyboard, and if the list is open and not
	 * hiding, the touch closes it and counts as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hideSoftInput();
		boolean isTouch = true;
		if (mFundsShadowView.getVisibility() == View.VISIBLE && !isStartHide) {
			hideFundList();
		} else {
			isTouch = super.onTouchEvent(event);
		}
		return isTouch;
	}

	@Override
	public void onBackPressed() {
		if (mFundsShadowView.getVisibility() == View.VISIBLE) {
			hideFundList();
		} else {
			finish();
		}
	}

	/**
	 * The title bar back button closes things in order: the password keyboard, then the fund list,
	 * then the screen.
	 */
	@Override
	protected void clickedLeft() {
		if (keyBoard != null && keyBoard.isShowing()) {
			keyBoard.dismiss();
		} else if (mFundsShadowView.getVisibility() == View.VISIBLE && !isStartHide) {
			hideFundList();
		} else {
			finish();
		}
	}

	/**
	 * Reads preview on every call, so the list reflects the current entries. The check mark is on
	 * the entry whose fund code equals the selected fund's code. Every item id is 0.
	 */
	private class FundListAdapter extends BaseAdapter {
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return preview.getRedeemList().get(position);
		}

		@Override
		public int getCount() {
			return preview.getRedeemList().size();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				LayoutInflater layoutInflater = getLayoutInflater();
				view = layoutInflater.inflate(
						R.layout.wt_fund_strategy_redeem_item, null);
				holder = new ViewHolder();
				holder.bankTitle = (TextView) view.findViewById(R.id.title);
				holder.select = (ImageView) view.findViewById(R.id.select);
				holder.bg_view = (LinearLayout) view.findViewById(R.id.bg_view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			DMfundStrategyRedeemInfo redeemInfo = preview.getRedeemList().get(position)
					.getFund();
			if (!TextUtils.isEmpty(redeemInfo.getName())) {
				holder.bankTitle.setText(redeemInfo.getName());
			}

			if (redeemInfo.getCode().equals(defaultRedeemInfo.getCode())) {
				holder.select.setVisibility(View.VISIBLE);
			} else {
				holder.select.setVisibility(View.INVISIBLE);
			}

			return view;
		}

		private class ViewHolder {
			public TextView bankTitle;
			public ImageView select;
			public LinearLayout bg_view;
		}
	}

	private void initFundList() {
		mFundViewList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position is checked against the list size before it is used as an
						// index.
						if (preview.getRedeemList() != null
								&& preview.getRedeemList().size() > position) {
							// Switching entries clears the amount, then takes the new entry's fund
							// and first card and rebinds the views. The card's bank number is
							// compared before the card is replaced.
							clearInput();
							defaultItem = preview.getRedeemList().get(position);
							defaultRedeemInfo = defaultItem.getFund();
							if (!defaultBankCardInfo
									.getBankNo()
									.equals(getDefaultBankCradInfo()
											.getBankNo())) {
								clearInput();
							}
							defaultBankCardInfo = getDefaultBankCradInfo();
							bindFundRedeemData();
							updateBankInfo();
							// The list is closed unless a hide is already running.
							if (!isStartHide) {
								hideFundList();
							}
						}
					}
				});
	}

	/**
	 * A new adapter is set each time the list opens, so its check marks match the current
	 * selection.
	 */
	private void goToSelectFund() {
		if (preview != null && preview.getRedeemList() != null) {
			mFundsShadowView.setVisibility(View.VISIBLE);
			bindBankListData();
			showFundView();
		}
	}

	/**
	 * Slides the list up from one view height below its place over 500 ms. The amount input is
	 * disabled while the list is open, and isStartHide is cleared when the animation ends.
	 */
	private void showFundView() {
		hideSoftInput();
		changeViewEvent(false);
		mFundsView.setVisibility(View.VISIBLE);
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mTranslateAnimation.setDuration(500);
		mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isStartHide = false;
			}

		});
		mFundsView.startAnimation(mTranslateAnimation);
	}

	private void bindBankListData() {
		mFundViewList.setAdapter(new FundListAdapter());
	}

	/**
	 * Slides the list down over 500 ms. The shadow is hidden and the input restored only when the
	 * animation ends, while isStartHide stays true from its start.
	 */
	private void hideFundList() {
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		mTranslateAnimation.setDuration(500);
		mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isStartHide = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mFundsShadowView.setVisibility(View.GONE);
				changeViewEvent(true);
			}

		});
		mFundsView.startAnimation(mTranslateAnimation);
	}

	/**
	 * The input is enabled only when the card has a positive max and its minimum does not exceed
	 * that max. Because this calls checkInputStatus, opening or closing the list also disables
	 * confirm until the next edit.
	 */
	private void changeViewEvent(boolean isOK) {
		if (defaultBankCardInfo != null && defaultBankCardInfo.getMaxShare() > 0.0
				&& checkInputStatus()) {
			mInput.setEnabled(isOK);
		} else {
			mInput.setEnabled(false);
		}
	}

	/**
	 * A new keyboard is built on each confirm and kept in keyBoard, so onClick and clickedLeft can
	 * dismiss it. Cancelling does nothing more.
	 */
	private void showPasswordView() {
		hideSoftInput();
		keyBoard = FJRPwdKeyBoard.createBuilder(this)
				.setListener(new FJRPwdKeyBoard.PwdInputListener() {
					@Override
					public void onInputCancel() {

					}

					@Override
					public void onForgotPwd() {
						forgetFundPwd();
					}

					@Override
					public void onInputFinish(String pwd) {
						requestToSell(pwd);
					}
				}).setCancelable(true).build();
		keyBoard.show();
	}

	/**
	 * Fetches a public key first and submits the sale with it. If the key comes back empty, the
	 * dialog is hidden and the flow stops silently.
	 */
	private void requestToSell(final String password) {
		if (defaultBankCardInfo == null || TextUtils.isEmpty(code)
				|| TextUtils.isEmpty(mInput.getText().toString())
				|| TextUtils.isEmpty(password)) {
			toast("提交卖出信息失败");
		} else {
			showUncancelableDialog(R.string.loading);
			FundManager.getInstance().getPublicKeyH5(
					new AopResponseListener<DMRpublicKeyH5>() {

						@Override
						public void onSuccess(DMRpublicKeyH5 result,
								boolean errorDetected) {
							super.onSuccess(result, errorDetected);
							hideUncancelableDialog();
							if (result != null
									&& !TextUtils.isEmpty(result
											.getOrignalPublicKey())) {
								requestSellSubmite(password,
										result.getOrignalPublicKey());
							}
						}

						@Override
						public ObjectErrorDetectableModel onFailure(
								ObjectErrorDetectableModel error) {
							hideUncancelableDialog();
							handleError(error);
							mNull.setVisibility(View.GONE);
							return super.onFailure(error);
						}
					});
		}
	}

	/**
	 * Submits the selected entry's fund code, the raw input text as the amount, the card's trade
	 * account, the password, minRedeem and the key.
	 */
	private void requestSellSubmite(final String password, String publicKey) {
		showUncancelableDialog(R.string.loading);
		FundManager.getInstance().submitRedeem(
				new AopResponseListener<DMRfundBuySubmit>() {

					@Override
					public void onSuccess(DMRfundBuySubmit result,
							boolean errorDetected) {
						super.onSuccess(result, errorDetected);
						hideUncancelableDialog();
						// The timer fires three seconds later on the main thread, so submit is
						// already assigned when requestTradingDetail reads it.
						startWaiteLoading();
						if (result.getData() != null) {
							submit = result.getData();
						}
					}

					@Override
					public ObjectErrorDetectableModel onFailure(
							ObjectErrorDetectableModel error) {
						hideUncancelableDialog();
						handleError(error);
						return super.onFailure(error);
					}
				}, defaultItem.getFund().getCode(), mInput.getText().toString(),
				defaultBankCardInfo.getTradeAccount(), password, minRedeem,
				publicKey);
	}

	/**
	 * Waits 3000 ms while ignoring the one-second ticks, then queries the result of the submitted
	 * sale.
	 */
	private void startWaiteLoading() {
		showUnCancelableLoadingDialog(R.string.loading);
		CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				hideLoadingDialog();
				requestTradingDetail();
			}
		};
		countDownTimer.start();
	}

	/**
	 * Looks up the submitted sale by its apply id with the redeem transaction type key.
	 */
	private void requestTradingDetail() {
		if (submit == null) {
			toast("提交卖出信息失败");
		} else {
			String type = FundTransactionType.TYPE_REDEEM.getKey();
			showUncancelableDialog(R.string.loading);
			FundManager.getInstance().getFundTradingDetail(
					new AopResponseListener<DMRtradingDetail>() {

						@Override
						public void onSuccess(DMRtradingDetail result,
								boolean errorDetected) {
							super.onSuccess(result, errorDetected);
							if (result != null) {
								// A null result skips the status check, and only the dialog is
								// hidden.
								checkTradingStatus(result.getData());
							}
							hideUncancelableDialog();
						}

						@Override
						public ObjectErrorDetectableModel onFailure(
								ObjectErrorDetectableModel error) {
							hideUncancelableDialog();
							if (error.isBusinessError()) {
								if (!TextUtils.isEmpty(error.getError().getMessage())) {
									toast(error.getError().getMessage());
								}
							}
							return super.onFailure(error);
						}
					}, submit.getApplyId(), type);
		}
	}

	/**
	 * A null detail or a pay failure shows a toast; any other result opens the trading detail
	 * screen.
	 */
	private void checkTradingStatus(DMtradingDetailData data) {
		if (data == null) {
			toast("查询交易结果失败");
		} else {
			mtradingDetailData = data;
			if (mtradingDetailData.isPayFailure()) {
				toast("交易失败");
			} else {
				goToTradingDetail();
			}
		}
	}

	private void goToTradingDetail() {
		if (mtradingDetailData != null) {
			AppNavigator.openTradingDetail(this, mtradingDetailData,
					AssetFlowManager.REDEEM_TYPE);
		}
	}

	/**
	 * An error code of -20040 or -20041 with a message opens a password dialog. Other business
	 * errors are toasted. Without an error body nothing is shown.
	 */
	private void handleError(ObjectErrorDetectableModel error) {
		if (error.getError() != null) {
			if (error.getError().getCode() == -20040
					&& !TextUtils.isEmpty(error.getError().getMessage())) {
				showPWDErrorDlg(error.getError().getMessage());
			} else if (error.getError().getCode() == -20041
					&& !TextUtils.isEmpty(error.getError().getMessage())) {
				showPWDError5Dlg(error.getError().getMessage());
			} else if (error.isBusinessError()) {
				if (!TextUtils.isEmpty(error.getError().getMessage())) {
					toast(error.getError().getMessage());
				}
			}
		}
	}

	/**
	 * The cancel button reopens the password keyboard and ok goes to the identity flow; the dialog
	 * is hidden after either.
	 */
	private void showPWDErrorDlg(String errMsg) {
		ViewStyle css = new ViewStyle();
		css.setVisible(false);
		css.setIconRes(8);
		css.setHint(errMsg);

		css.setUrl(getString(R.string.fund_forget_pay_pwd));
		css.setColor(Color.parseColor("#007aff"));

		css.setTag(getString(R.string.fund_reset_pay_pwd));
		css.setBackgroundColor(Color.parseColor("#007aff"));

		View.OnClickListener onOk = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.cancel:
					showPasswordView();
					break;
				case R.id.ok:
					forgetFundPwd();
					break;
				}
				hideTitleMsgOkCancelDialog();
			}
		};
		showTitleMsgOkCancelDialog(onOk, css);
	}

	/**
	 * Unlike the other password dialog, only ok acts here, going to the identity flow. Any other
	 * button just closes the dialog.
	 */
	private void showPWDError5Dlg(String errMsg) {
		ViewStyle css = new ViewStyle();
		css.setVisible(false);
		css.setIconRes(8);
		css.setHint(errMsg);

		css.setUrl(getString(R.string.fund_forget_pay_pwd));
		css.setColor(Color.parseColor("#007aff"));

		css.setTag(getString(R.string.dlg_btn_cancel));
		css.setBackgroundColor(Color.parseColor("#007aff"));

		View.OnClickListener onOk = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ok:
					forgetFundPwd();
					break;
				}
				hideTitleMsgOkCancelDialog();
			}
		};
		showTitleMsgOkCancelDialog(onOk, css);
	}

	private void forgetFundPwd() {
		AppNavigator.openFundIdentify(this);
	}

	/**
	 * The page URL is the configured H5 base URL plus a fixed path.
	 */
	private void showContract() {
		Intent intent = new Intent(this, WebInfo_.class);
		intent.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() +
				"re/fund/vastly-redeem");
		intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_SELL_DES.getCode());
		startActivity(intent);
	}

	/**
	 * Hides the keyboard when the amount is empty or parses above zero. A zero value such as "0.0"
	 * keeps it open.
	 */
	private void hideSoftInput() {
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			boolean isOk = true;
			if (TextUtils.isEmpty(mInput.getText().toString())) {
				isOk = true;
			} else {
				isOk = Double.parseDouble(mInput.getText().toString()) > 0 ? true
						: false;
			}
			if (isOk) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {

	}

	/**
	 * When the keyboard closes, text ending in a dot loses every dot: "12." becomes "12". The
	 * setText reruns the watcher on the new value.
	 */
	@Override
	public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
		if (!TextUtils.isEmpty(mInput.getText().toString())) {
			String text = mInput.getText().toString();
			if (text.endsWith(".")) {
				mInput.setText(mInput.getText().toString().replace(".", ""));
				mInput.setSelection(mInput.getText().toString().length());
			}
		}
	}
}
