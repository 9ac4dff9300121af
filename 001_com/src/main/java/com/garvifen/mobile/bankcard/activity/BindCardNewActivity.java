/*
 * Drives a screen that binds a bank card. It loads the holder name and banner, lets the user pick
 * a bank in a separate screen, formats the typed card number in groups of four, and sends an SMS
 * code to the entered mobile number. Confirm runs the card-number and phone validators through
 * ValidateManager; on success, with a bank chosen, it fetches a public key and then submits the
 * bank number, card digits, mobile, code and the SMS trace that the send-code response stored in
 * ClientInfo. The sendCodeRequested flag is shared by the send and confirm clicks, so the phone
 * validator sends an SMS only when the send button started the check. A successful submit hands
 * the returned URL to CardFlowManager and closes the screen, and a broadcast whose action is the
 * package name also closes it.
 */
package com.garvifen.mobile.bankcard.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.bankcard.datamodel.DMRbankCardInfo;
import com.garvifen.mobile.bankcard.datamodel.DMRbindCardSubmit;
import com.garvifen.mobile.bankcard.datamodel.DMRsendBindCardCode;
import com.garvifen.mobile.bankcard.datamodel.DMbankCard;
import com.garvifen.mobile.bankcard.datamodel.DMbankCardInfo;
import com.garvifen.mobile.bankcard.datamodel.DMsendBindCardCode;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.validation.ChainCallback;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValidationListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.rules.BankCardValidator;
import com.garvifen.mobile.validation.rules.PhoneValidator;
import com.garvifen.mobile.validation.rules.RequiredValidator;
import com.garvifen.mobile.view.CountDownButton;
import com.garvifen.mobile.util.AppUtils;

import java.io.Serializable;

public class BindCardNewActivity extends Base {

	/**
	 * Extra key under which onActivityResult reads the chosen DMbankCard from the picker's result
	 * intent.
	 */
	public static final String SELECT_BANK_KEY = "select_bank_key";
	String sourceFrom;
	/**
	 * Captured in beforeTextChanged and compared with afterLength to tell whether the card field
	 * grew or shrank.
	 */
	int beforeLength = 0; // 变化前的长度
	int afterLength = 0; // 变化后的长度
	private TextView nameText;

	private ImageView tipImage;
	private View bankNameView;
	private EditText cardNoInput;
	private EditText mobileInput;
	private TextView bankNameText;
	private ImageView mobileInputDelete;
	private EditText validateCodeInput;
	private CountDownButton sendValidateSms;
	private TextView confirmButton;
	private View hotlineView;

	private ScrollView scrollView;
	private View contentView;

	private ValidateManager validationManager;

	private PhoneValidator sendCodeValidation;
	private BankCardValidator cardNoValidation;

	/**
	 * Set true by the send button and false by confirm; the phone validator's success listener
	 * sends an SMS only while it is true, so the confirm chain never resends a code.
	 */
	private boolean sendCodeRequested = false;
	/**
	 * Records that finishReceiver has already unregistered itself, so onDestroy does not
	 * unregister it a second time.
	 */
	private boolean receiverFinished = false;
	private boolean submitting = false;

	private DMbankCard selectedBank;
	private DMbankCardInfo bankCardInfo;
	/**
	 * Last send-code payload; its smsTrace is copied into ClientInfo, where submitBindCard reads
	 * it back as the SMS token.
	 */
	private DMsendBindCardCode sendCodeResult;

	TextWatcher validateCodeWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any change to the code field re-evaluates whether confirm may be enabled.
			updateConfirmButtonState();
		}
	};

	TextWatcher mobileWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear icon shows only while the field has text; INVISIBLE keeps its space,
			// unlike the GONE used when focus is lost.
			if (!TextUtils.isEmpty(mobileInput.getText())) {
				mobileInputDelete.setVisibility(View.VISIBLE);
			} else {
				mobileInputDelete.setVisibility(View.INVISIBLE);
			}
			updateConfirmButtonState();
		}
	};

	TextWatcher cardNoWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Taken before the edit so afterTextChanged can tell typing from deleting.
			beforeLength = s.length();
		}

		@Override
		public void afterTextChanged(Editable s) {

			String value = cardNoInput.getText().toString();
			afterLength = value.length();

			// On growth, lengths 5, 10, 15 and 20 mark a new group: typing the ninth digit turns
			// "1234 5678" (9) into "1234 56789" (10), and the space is inserted before the last
			// character, giving "1234 5678 9".
			if (afterLength > beforeLength) {
				// 每四位数字后插入一个空格
				if (value.length() == 5 || value.length() == 10 || value.length() == 15 || value.length() == 20) {
					// setText re-enters this watcher, but the nested pass sees length 6, 11, 16 or
					// 21, which match no trigger, so no second space is added; the caret is then
					// moved to the end.
					cardNoInput.setText((new StringBuffer(value)).insert(value.length() - 1, " ").toString());
					cardNoInput.setSelection(cardNoInput.getText().length());
				}
			} else {
				// On deletion, a space left at the end is removed too, so backspacing "1234 5" to
				// "1234 " ends as "1234"; the nested pass no longer ends with a space and stops.
				if (value.endsWith(" ")) {
					cardNoInput.setText((new StringBuffer(value)).delete(afterLength - 1, afterLength).toString());
					cardNoInput.setSelection(cardNoInput.getText().length());
				}
			}

			// Runs after formatting so the button reflects the final text.
			updateConfirmButtonState();

		}
	};

	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver unregisters itself on the first broadcast and sets the flag that
			// onDestroy checks.
			unregisterReceiver(this);
			receiverFinished = true;
			((Activity) context).finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_bind_card_new);

		// Views must exist before the mobile is prefilled, and the prefill runs before
		// bindListeners attaches mobileWatcher, so it does not fire the watcher.
		readIntentArgs();
		initViews();
		fillMobileFromProfile();
		loadBankCardInfo();
		setActionbarTitle();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void readIntentArgs() {
		if (getIntent() != null) {
			if (getIntent().getBundleExtra("cardInfo") != null) {
				// Taken from the "from" key of the "cardInfo" bundle; it stays null when either is
				// absent, and openBindSuccessUrl then sends an empty string.
				sourceFrom = getIntent().getBundleExtra("cardInfo").getString("from");
			}
		}
	}

	private void initViews() {

		// 输入校验 manager
		validationManager = ValidateManager.create();

		IntentFilter filter = new IntentFilter();
		// Any broadcast of the app whose action equals the package name closes this screen.
		filter.addAction(getPackageName());
		// Released either by the receiver itself or in onDestroy.
		AppUtils.registerAppReceiver(this, finishReceiver, filter);

		nameText = (TextView) findViewById(R.id.name);
		tipImage = (ImageView) findViewById(R.id.tip_img);
		bankNameView = findViewById(R.id.bank_name_view);
		bankNameText = (TextView) bankNameView.findViewById(R.id.title);
		cardNoInput = (EditText) findViewById(R.id.card_no_input);
		mobileInput = (EditText) findViewById(R.id.mobile_input);
		mobileInputDelete = (ImageView) findViewById(R.id.mobile_input_delete);
		validateCodeInput = (EditText) findViewById(R.id.yanzheng_input);
		sendValidateSms = (CountDownButton) findViewById(R.id.send_validate_sms);
		confirmButton = (TextView) findViewById(R.id.confirm);
		hotlineView = findViewById(R.id.hotline_view);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		contentView = findViewById(R.id.content_view);

		// While the keyboard is up, the form scrolls so confirm stays visible and the hotline view
		// is hidden; the hotline view returns when the keyboard hides.
		setSoftKeyboardStateChangeListener(new OnSoftKeyboardStateChangeListener() {

			private static final int BOTTOM_MARGIN = 50;

			@Override
			public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
				// nowScreenHeight is used as the keyboard's top edge in window coordinates.
				scrollAboveKeyboard(nowScreenHeight);
				hotlineView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
				hotlineView.setVisibility(View.VISIBLE);
			}

			private void scrollAboveKeyboard(int keyboardTop) {

				View v = confirmButton;

				int[] loc = new int[2];
				v.getLocationInWindow(loc);
				int x = loc[0];
				int y = loc[1];

				// Example: a button at y=900 with height 100 gives vbottom 1050; with the keyboard
				// top at 800, the scroll view moves by 250. BOTTOM_MARGIN is raw pixels, not dp.
				int vbottom = y + v.getHeight() + BOTTOM_MARGIN;

				if (keyboardTop < vbottom) {
					final int sc = vbottom - keyboardTop;
					// Posting defers the scroll until the pending layout pass has run.
					scrollView.post(new Runnable() {

						@Override
						public void run() {
							scrollView.scrollBy(0, sc);
						}
					});
				}

			}
		});

		// The 11-character mobile cap matches the phone field; the 4-character code cap matches
		// the exact length that submitBindCard requires.
		mobileInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		cardNoInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });// 最多19位卡号加4个空格
		validateCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		initAdapterValidation();
	}

	private void fillMobileFromProfile() {
		// Prefilled from the client profile when one is stored; otherwise the field starts empty.
		if (!TextUtils.isEmpty(ClientInfo.getInstance().getMobile())) {
			mobileInput.setText(ClientInfo.getInstance().getMobile());
		}
	}

	private void setActionbarTitle() {
		resetActionbar(R.string.title_nav_my_bank);
	}

	private void loadBankCardInfo() {
		showLoadingDialog(R.string.loading);
		FundManager.getInstance().getBankCardInfo(new AopResponseListener() {

			@Override
			public void onSuccess(IDataModel model, boolean errorDetected) {
				handleBankCardSuccess((DMRbankCardInfo) model, errorDetected);
			}

			// The base listener's onSuccess runs first. Without data, the default name and banner
			// stay and bankCardInfo stays null, so chooseBank refuses to open the picker.
			public void handleBankCardSuccess(DMRbankCardInfo model, boolean errorDetected) {
				super.onSuccess(model, errorDetected);
				hideLoadingDialog();
				if (model != null && model.getData() != null) {
					showBankCardInfo(model.getData());
				}
			}

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
				hideLoadingDialog();
				// Only business errors with a non-empty message are shown; all other failures are
				// left to the base onFailure.
				if (result != null && result.isBusinessError() && result.getError() != null
					&& !TextUtils.isEmpty(result.getError().getMessage())) {
					toast(result.getError().getMessage());
				}
				return super.onFailure(result);
			}
		});
	}

	private void adjustTopBannerSize() {

		// The banner takes the full display width, and its height follows the image, capped at
		// five times the width.
		int width = getWindowManager().getDefaultDisplay().getWidth();

		ViewGroup.LayoutParams layoutParams = tipImage.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		tipImage.setLayoutParams(layoutParams);
		tipImage.setMaxWidth(width);
		tipImage.setMaxHeight(5 * width);
	}

	private void showBankCardInfo(DMbankCardInfo data) {
		bankCardInfo = data;

		if (!TextUtils.isEmpty(data.getName())) {
			nameText.setText(data.getName());
		}

		if (!TextUtils.isEmpty(data.getTopBanner())) {
			// Sizing happens before loading so the image draws into the widened view;
			// ic_default_top_banner is passed as the configured default image.
			adjustTopBannerSize();
			ImageLoadManager.displayWithOptions(data.getTopBanner(), tipImage,
					ImageLoadConfig.optionsWithReset(R.drawable.ic_default_top_banner));
		}

	}

	private void bindListeners() {
		mobileInput.addTextChangedListener(mobileWatcher);
		// Gaining focus logs an event and reshows the clear icon if there is text; losing focus
		// hides the icon with GONE.
		mobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					statisticsEvent(BindCardNewActivity.this, "add_bankcard_sns_number_input");
					if (!TextUtils.isEmpty(mobileInput.getText())) {
						mobileInputDelete.setVisibility(View.VISIBLE);
					}
				} else {
					mobileInputDelete.setVisibility(View.GONE);
				}
			}
		});

		cardNoInput.addTextChangedListener(cardNoWatcher);
		cardNoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					statisticsEvent(BindCardNewActivity.this, "add_bankcard_card_number_input");
				}
			}
		});
		// All these views dispatch to onClick, which branches on the view id.
		confirmButton.setOnClickListener(this);
		bankNameView.setOnClickListener(this);
		hotlineView.setOnClickListener(this);
		mobileInputDelete.setOnClickListener(this);
		sendValidateSms.setOnClickListener(this);
		tipImage.setOnClickListener(this);

		validateCodeInput.addTextChangedListener(validateCodeWatcher);
		validateCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					statisticsEvent(BindCardNewActivity.this, "add_bankcard_code_input");
				}
			}
		});
		// The button shows this label once the countdown ends, and onClick compares the button
		// text with the same string to tell a resend from a first send.
		sendValidateSms.setRestartText("重新获取");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tip_img:
				statisticsEvent(this, "add_bankcard_ad_click");
				break;

			case R.id.bank_name_view:

				chooseBank();
				break;

			case R.id.mobile_input_delete:
				clearMobileInput();
				break;

			case R.id.send_validate_sms:

				if (sendValidateSms.getText().equals("重新获取")) {
					statisticsEvent(BindCardNewActivity.this, "add_bankcard_resend_code_click");
				} else {
					statisticsEvent(BindCardNewActivity.this, "add_bankcard_send_code_click");
				}
				// The flag is set before check so that the phone validator's success listener
				// sends the SMS; only the phone validator runs here, not the card check.
				sendCodeRequested = true;
				sendCodeValidation.check();

				break;

			case R.id.confirm:
				statisticsEvent(this, "add_bankcard_confirm_click");
				// Cleared so that the phone check in the confirm chain does not send another SMS;
				// the chain callback then goes on to key fetch and submit.
				sendCodeRequested = false;
				validationManager.validate(false);
				break;

			case R.id.hotline_view:
				callHotline();
				break;

		}
	}

	/**
	 * Last step of the confirm chain, reached through loadPublicKey. It needs a 4-character code
	 * and the SMS trace stored by sendSmsCode; without a successful send, a toast is shown and no
	 * request is made. The card number is sent with spaces removed.
	 */
	private void submitBindCard(String orignalPublicKey) {

		// 短信校验码
		String smsToken = ClientInfo.getInstance().getExtraData();
		if (TextUtils.isEmpty(validateCodeInput.getText()) || validateCodeInput.getText().length() != 4 || TextUtils.isEmpty(smsToken)) {
			toast("短信验证码不正确，请重新输入或获取");
			return;
		}
		showLoadingDialog(R.string.loading);
		FundManager.getInstance().submitBindBankCard(new AopResponseListener() {

			@Override
			public void onSuccess(IDataModel model, boolean errorDetected) {
				handleSubmitResult((DMRbindCardSubmit) model, errorDetected);
			}

			public void handleSubmitResult(DMRbindCardSubmit model, boolean errorDetected) {
				super.onSuccess(model, errorDetected);
				hideLoadingDialog();
				// Without a success URL the dialog closes but the screen stays, and no message is
				// shown.
				if (model.getData() != null && !TextUtils.isEmpty(model.getData().getBindCardSuccessUrl())) {
					openBindSuccessUrl(model.getData().getBindCardSuccessUrl());
				}
			}

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {

				if (result != null && result.isBusinessError() && result.getError() != null
					&& !TextUtils.isEmpty(result.getError().getMessage())) {
					toast(result.getError().getMessage());
				}
				hideLoadingDialog();
				return super.onFailure(result);
			}
		}, this.selectedBank.getBankNo(), this.cardNoInput.getText().toString().replace(" ", ""),
				this.mobileInput.getText().toString(), this.validateCodeInput.getText().toString(), smsToken, orignalPublicKey);
	}

	/**
	 * Passes url, type "url" and the source to CardFlowManager, calls proceed before goBack, and
	 * then finishes this screen.
	 */
	private void openBindSuccessUrl(String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("type", "url");
		bundle.putString("from", TextUtils.isEmpty(sourceFrom) ? "" : sourceFrom);
		CardFlowManager.getInstance(this).proceed(bundle);
		CardFlowManager.getInstance(this).goBack();
		finish();
	}

	private void initAdapterValidation() {
		sendCodeValidation = createMobileValidation();
		cardNoValidation = createCardNoValidation();

		// The card validator is added before the phone validator, in that order.
		validationManager.addValidator(cardNoValidation);
		validationManager.addValidator(sendCodeValidation);

		validationManager.setChainCallback(new ChainCallback() {

			@Override
			public void onSuccess() {
				// Passing validation is not enough: a bank must also be selected, otherwise only a
				// toast is shown and no request is made.
				if (selectedBank != null) {
					loadPublicKey();
				} else {
					toast("请选择银行");
				}
			}

			@Override
			public void onFailed() {
				// do nothing
			}
		});
	}

	/**
	 * Builds a PhoneValidator with a RequiredValidator attached over the same provider. The
	 * provider reads the field at check time, so each check sees the current text.
	 */
	private PhoneValidator createMobileValidation() {

		ValueProvider mobileValueProvider = new ValueProvider() {

			@Override
			public Object createTargetValue() {
				return currentMobile();
			}

			public String currentMobile() {
				return mobileInput.getText().toString();
			}
		};

		RequiredValidator emptyValidation = new RequiredValidator(mobileValueProvider);

		emptyValidation.setListener(new ValidationListener() {
			@Override
			public void onFailed() {
				super.onFailed();
				toast(getString(R.string.insurance_buy_mobile_empty_error));
			}
		});

		PhoneValidator mobileValidation = new PhoneValidator(mobileValueProvider);

		mobileValidation.setListener(new ValidationListener() {
			@Override
			public void onFailed() {
				super.onFailed();
				toast(getString(R.string.insurance_buy_mobile_error));
			}

			@Override
			public void onSuccess() {
				super.onSuccess();

				// 手机号校验成功，触发短信校验码发送
				if (sendCodeRequested) {
					sendSmsCode();
				}
			}
		});

		mobileValidation.addValidator(emptyValidation);

		return mobileValidation;
	}

	private BankCardValidator createCardNoValidation() {

		ValueProvider cardValueProvider = new ValueProvider() {

			@Override
			public Object createTargetValue() {
				return currentCardNo();
			}

			public String currentCardNo() {
				// The spaces from the four-digit grouping are stripped before validation, so "1234
				// 5678 9012" is checked as "123456789012".
				return cardNoInput.getText().toString().replace(" ", "").trim();
			}
		};

		RequiredValidator emptyValidation = new RequiredValidator(cardValueProvider);

		emptyValidation.setListener(new ValidationListener() {
			@Override
			public void onFailed() {
				super.onFailed();
				toast(getString(R.string.insurance_buy_card_empty_error));
			}
		});

		BankCardValidator cardValidation = new BankCardValidator(cardValueProvider);

		cardValidation.setListener(new ValidationListener() {
			@Override
			public void onFailed() {
				super.onFailed();
				statisticsEvent(BindCardNewActivity.this, "add_bankcard_card_number_format_error");
				toast(getString(R.string.insurance_buy_card_error));
			}
		});

		cardValidation.addValidator(emptyValidation);

		return cardValidation;
	}

	/**
	 * Sends a code to the current mobile with an empty second argument. On success it starts the
	 * countdown and stores the returned smsTrace in ClientInfo for submitBindCard.
	 */
	private void sendSmsCode() {
		showLoadingDialog(R.string.loading);
		FundManager.getInstance().sendBindCardCode(new AopResponseListener() {
			@Override
			public void onSuccess(IDataModel model, boolean errorDetected) {

				handleSendCodeSuccess((DMRsendBindCardCode) model, errorDetected);
			}

			public void handleSendCodeSuccess(DMRsendBindCardCode model, boolean errorDetected) {
				super.onSuccess(model, errorDetected);
				hideLoadingDialog();
				// 60 * 1000 ms gives a 60-second wait before the user can resend.
				sendValidateSms.setCountDownTimeDuration(60 * 1000);
				sendValidateSms.startCountDown();
				toast("短信验证码已发送至" + mobileInput.getText());
				sendCodeResult = model.getData();

				// If no trace comes back, any earlier value in ClientInfo stays in place.
				if (sendCodeResult != null && !TextUtils.isEmpty(sendCodeResult.getSmsTrace())) {
					ClientInfo.getInstance().setExtraData(sendCodeResult.getSmsTrace());
				}
			}

			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
				hideLoadingDialog();
				if (result != null && result.isBusinessError() && result.getError() != null
					&& !TextUtils.isEmpty(result.getError().getMessage())) {
					toast(result.getError().getMessage());
				}
				return super.onFailure(result);
			};
		}, mobileInput.getText().toString(), "");
	}

	/**
	 * No loading dialog is shown here; submitBindCard shows its own once a key arrives. An empty
	 * key ends the flow with no message.
	 */
	private void loadPublicKey() {
		FundManager.getInstance().getPublicKeyH5(new AopResponseListener() {

			@Override
			public void onSuccess(IDataModel model, boolean errorDetected) {

				handlePublicKeySuccess((DMRpublicKeyH5) model, errorDetected);
			}

			public void handlePublicKeySuccess(DMRpublicKeyH5 model, boolean errorDetected) {
				super.onSuccess(model, errorDetected);

				if (model != null && !TextUtils.isEmpty(model.getOrignalPublicKey())) {
					submitBindCard(model.getOrignalPublicKey());
				}
			}

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {

				hideLoadingDialog();
				// Only business errors with a message produce a toast.
				if (result.isBusinessError() && !TextUtils.isEmpty(result.getError().getMessage())) {
					toast(result.getError().getMessage());
				}
				return super.onFailure(result);
			}
		});
	}

	private void clearMobileInput() {
		statisticsEvent(this, "add_bankcard_sns_number_delete_click");
		mobileInput.setText("");
	}

	private void callHotline() {
		try {
			statisticsEvent(this, "add_bankcard_tel_click");
			// ACTION_CALL needs the call permission; when it is denied, the SecurityException
			// falls back to AppNavigator.dialPhoneIfPossible.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.hotline_value)));
			startActivity(intent);
			// The second event is logged only if startActivity returned without throwing.
			statisticsEvent(this, "account_settings_customer_service");
		} catch (SecurityException ex) {
			ex.printStackTrace();
			AppNavigator.dialPhoneIfPossible(this, getString(R.string.hotline_value));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void chooseBank() {
		statisticsEvent(this, "add_bankcard_bank_list_click");
		// The picker opens only after loadBankCardInfo has delivered a card list.
		if (bankCardInfo == null || bankCardInfo.getCards() == null) {
			toast("获取银行信息失败");
			return;
		}

		Intent intent = new Intent(this, SelectBankActivity.class);
		intent.putExtra("intent_data_key", (Serializable) bankCardInfo.getCards());
		// onActivityResult reads any returned intent, whatever the request or result code.
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			// A cancelled pick with no data keeps the previous bank.
			selectedBank = (DMbankCard) data.getSerializableExtra(SELECT_BANK_KEY);
			if (selectedBank != null) {
				showSelectedBank();
				updateConfirmButtonState();
			}
		}
	}

	private void showSelectedBank() {
		if (TextUtils.isEmpty(selectedBank.getBankName()) == false) {
			bankNameText.setText(selectedBank.getBankName());
			// Once a bank is chosen, its name is drawn in dark text.
			bankNameText.setTextColor(Color.parseColor("#333333"));
		}
	}

	/**
	 * Confirm is enabled only when a bank is chosen and the mobile, card and code fields are all
	 * non-empty; format checks happen on click. The activation event is logged only on the
	 * disabled-to-enabled switch, not on every keystroke.
	 */
	private void updateConfirmButtonState() {
		if (selectedBank != null && !TextUtils.isEmpty(mobileInput.getText()) && !TextUtils.isEmpty(cardNoInput.getText())
			&& !TextUtils.isEmpty(validateCodeInput.getText())) {
			if (!confirmButton.isEnabled()) {
				confirmButton.setEnabled(true);
				statisticsEvent(this, "add_bankcard_confirm_activate");
			}
		} else {
			confirmButton.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped when the receiver has already unregistered itself in onReceive.
		if (receiverFinished == false) {
			unregisterReceiver(finishReceiver);
		}
	}

	@Override
	protected void clickedLeft() {
		super.clickedLeft();
		// The back tap is logged after the base handling has run.
		statisticsEvent(this, "add_bankcard_back_click");
	}

}
