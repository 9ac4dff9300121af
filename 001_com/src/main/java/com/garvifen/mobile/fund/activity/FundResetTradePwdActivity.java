/*
 * Screen where the user types a new six-character fund trade password twice and submits it. Text
 * watchers keep the confirm button enabled only while both fields hold non-blank text, and they
 * show or hide each field's right-hand delete icon. Eye icons switch masking on and off. On
 * confirm, a ValidateManager runs its validator chains and its callback sets canRequest. Only
 * after that is a public key fetched through FundManager and sent with the confirm field's text
 * and the intent's flowNo to ModifyPwdManager2. A non-null result opens the success screen, and
 * either of two broadcast actions closes this one.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.common.widget.ExtEditText.OnDrawableClickListener;
import com.garvifen.mobile.common.widget.ExtEditText.OnDrawableClickListener.DrawablePosition;
import com.garvifen.mobile.fund.manager.ModifyPwdManager2;
import com.garvifen.mobile.fund.viewmodel.VMRmodifyPwd;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.model.StringPair;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.SimplePatternUtils;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.validation.ChainCallback;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.rules.AccountValidator;
import com.garvifen.mobile.validation.rules.EmailValidator;
import com.garvifen.mobile.validation.rules.IdCardValidator;
import com.garvifen.mobile.validation.rules.MinLengthValidator;
import com.garvifen.model.ApiError;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_fund_reset_tradepwd)
public class FundResetTradePwdActivity extends Base implements OnDrawableClickListener {

	@ViewById
	Button pwd_confirm;
	@ViewById
	ExtEditText confirm_password, new_password;
	/**
	 * Hint line under the fields; init makes it visible, and illegalStateNoteing and
	 * handleStringEven swap its text and visibility.
	 */
	@ViewById
	TextView pwd_note;
	String firstPwd = null, secondPwd = null;
	/**
	 * Used both as the LengthFilter cap in init and as the exact length illegalStateNoteing
	 * requires before it compares the two fields.
	 */
	private final int PWD_LENGTH = 6;
	private String from;
	private ValidateManager validateManager;
	/**
	 * Written only by the ValidateManager callback and read by pwd_confirm; it starts false, so no
	 * request is made until a validation run has reported success.
	 */
	private boolean canRequest = false;
	/**
	 * Holds the last result of canClick(); nothing else reads it.
	 */
	private boolean canClick = false;
	/**
	 * Last link of the new-password chain; only this link is added to the ValidateManager, and it
	 * is tied to the min-length and EmailValidator links through setPreValidator.
	 */
	private IdCardValidator fundNewTradePwdIllegalValidator;

	private IdCardValidator fundConfirmTradePwdIllegalValidator;
	private ModifyPwdManager2 fundResetPwdManager;
	/**
	 * Taken from the intent's "flowNo" extra and passed to modifyPwd; it stays null when the extra
	 * is missing or empty.
	 */
	private String flowNo;
	/**
	 * Passed to the success screen by toRest.
	 */
	public static final String REST_PWD = "reset_pwd";
	private AccountValidator passwordValidator;
	/**
	 * Both visibility flags start false, so the first eye tap reveals the text and the next one
	 * masks it again.
	 */
	private boolean pwdNewVisible = false;
	private boolean pwdConfirmVisible = false;
	private ImageView mImgNewVisisble;
	private ImageView mImgConfirmVisible;
	private MinLengthValidator newPwdMinLengthValidator;
	private MinLengthValidator confirmPwdLengthValidator;

	@AfterViews
	void init() {
		TitleBarConfig config = TitleBarConfig.create();
		config.setTitleRes(R.string.reset_pwd_title).setBackgroundColor(R.color.common_dark_black).setShowDivider(false)
				.setShowMenu(false);
		this.resetActionbar(config).configActionBar(R.color.common_bg_white);
		this.fundResetPwdManager = new ModifyPwdManager2();
		// A dialer key listener and a LengthFilter of PWD_LENGTH are applied to both fields, so
		// typed or pasted text is cut to six characters.
		this.new_password.setKeyListener(DialerKeyListener.getInstance());
		this.confirm_password.setKeyListener(DialerKeyListener.getInstance());
		this.new_password.setFilters(new InputFilter[] { new android.text.InputFilter.LengthFilter(PWD_LENGTH) });
		this.confirm_password.setFilters(new InputFilter[] { new android.text.InputFilter.LengthFilter(PWD_LENGTH) });
		// 初始化界面
		this.pwd_note.setVisibility(View.VISIBLE);
		// initEvent reads the intent and attaches the drawable-click listener and the text
		// watchers; the eye icons below route taps to onClick(View) because this activity is their
		// listener.
		initEvent();
		initValidators();
		mImgNewVisisble = (ImageView) findViewById(R.id.img_new_password_visible);
		mImgConfirmVisible = (ImageView) findViewById(R.id.img_confirm_password_visible);
		mImgNewVisisble.setOnClickListener(this);
		mImgConfirmVisible.setOnClickListener(this);
		// Shows the delete icon when a non-empty field gains focus and removes it on blur; each
		// View holds one focus listener, so a later setOnFocusChangeListener call replaces these.
		new_password.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (new_password.getText().toString().length() > 0) {
						new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
					}
				} else {
					new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		});
		confirm_password.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (confirm_password.getText().toString().length() > 0) {
						confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
					}
				} else {
					confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		});
	}

	private void initValidators() {
		validateManager = ValidateManager.create();
		initNewPasswordValidator();
		initConfirmValidator();
		initPasswordValidator();
		// The managed order is: the two-field match check, then the new-password chain, then the
		// confirm chain; each chain link reports its own toast on failure.
		validateManager.addValidator(passwordValidator).addValidator(fundNewTradePwdIllegalValidator)
				.addValidator(fundConfirmTradePwdIllegalValidator);
		// The outcome is kept in canRequest instead of being returned, and pwd_confirm reads it
		// right after calling validate().
		validateManager.setCallback(new ChainCallback() {
			@Override
			public void onSuccess() {
				canRequest = true;
			}

			@Override
			public void onFailed() {
				canRequest = false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Base gets the click first; the switch then handles only the two eye-icon ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_new_password_visible:
			if (!pwdNewVisible) {
				// HideReturnsTransformationMethod shows the digits in plain text, and
				// PasswordTransformationMethod masks them again.
				new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mImgNewVisisble.setImageResource(R.drawable.ic_eye_open_black);
			} else {
				new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mImgNewVisisble.setImageResource(R.drawable.ic_eye_close_black);
			}
			// The cursor is moved to the end after the transformation swap so that typing
			// continues after the last digit.
			CharSequence text = new_password.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			(pwdNewVisible) = !(pwdNewVisible);
			break;
		case R.id.img_confirm_password_visible:
			if (!pwdConfirmVisible) {
				confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mImgConfirmVisible.setImageResource(R.drawable.ic_eye_open_black);
			} else {
				confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mImgConfirmVisible.setImageResource(R.drawable.ic_eye_close_black);
			}
			CharSequence password = confirm_password.getText();
			if (password instanceof Spannable) {
				Spannable spanText = (Spannable) password;
				Selection.setSelection(spanText, password.length());
			}
			(pwdConfirmVisible) = !(pwdConfirmVisible);
			break;
		}
	}

	private void initPasswordValidator() {
		// The value pair carries null first, the new password second and the confirmation third;
		// when the check fails, trade_pwd_not_same is shown as a toast.
		this.passwordValidator = new AccountValidator(new ValueProvider<StringPair>() {
			@Override
			public StringPair createTargetValue() {
				StringPair pair = new StringPair();
				pair.setFirst(null);
				pair.setSecond(new_password.getText().toString());
				pair.setThird(confirm_password.getText().toString());
				return pair;
			}

		});
		this.passwordValidator.setValidateListener(new ValidateListener() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed() {
				ToastUtils.showToast(getResources().getString(R.string.trade_pwd_not_same));
			}
		});
	}

	/**
	 * Both fields are trimmed first, so "123" with "  " gives false, and an all-space entry counts
	 * as empty.
	 */
	private boolean canClick() {
		if ((!TextUtils.isEmpty(this.new_password.getText().toString().trim()))
				&& (!TextUtils.isEmpty(this.confirm_password.getText().toString().trim()))) {
			this.canClick = true;
		} else {
			this.canClick = false;
		}
		return this.canClick;
	}

	private void changeButotnState() {
		if (canClick()) {
			this.pwd_confirm.setEnabled(true);
		} else {
			this.pwd_confirm.setEnabled(false);
		}
	}

	/**
	 * Builds a three-link chain on the new-password text: EmailValidator (toast trade_pwd_empty),
	 * then MinLengthValidator (toast trade_pwd_6), then IdCardValidator (toast trade_pwd_illegal).
	 * Each link is set as the pre-validator of the next one.
	 */
	private void initNewPasswordValidator() {
		ValueProvider<String> newPasswordProvider = new ValueProvider<String>() {
			@Override
			public String createTargetValue() {
				return new_password.getText().toString();
			}
		};
		EmailValidator emailAndCellValidator = new EmailValidator(newPasswordProvider);
		emailAndCellValidator.setValidateListener(new ValidateListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed() {
				ToastUtils.showToast(getResources().getString(R.string.trade_pwd_empty));
			}
		});
		this.newPwdMinLengthValidator = new MinLengthValidator(newPasswordProvider);
		this.newPwdMinLengthValidator.setValidateListener(new ValidateListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed() {
				ToastUtils.showToast(getResources().getString(R.string.trade_pwd_6));
			}
		});
		this.newPwdMinLengthValidator.setPreValidator(emailAndCellValidator);
		this.fundNewTradePwdIllegalValidator = new IdCardValidator(newPasswordProvider);
		this.fundNewTradePwdIllegalValidator.setValidateListener(new ValidateListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed() {
				ToastUtils.showToast(getResources().getString(R.string.trade_pwd_illegal));
			}
		});
		this.fundNewTradePwdIllegalValidator.setPreValidator(newPwdMinLengthValidator);
	}

	/**
	 * Mirrors initNewPasswordValidator with the same toasts, but reads confirm_password.
	 */
	private void initConfirmValidator() {

		ValueProvider<String> confirmPasswordProvider = new ValueProvider<String>() {
			@Override
			public String createTargetValue() {
				return confirm_password.getText().toString();
			}
		};
		EmailValidator emailAndCellValidator1 = new EmailValidator(confirmPasswordProvider);
		emailAndCellValidator1.setValidateListener(new ValidateListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed() {
				ToastUtils.showToast(getResources().getString(R.string.trade_pwd_empty));
			}
		});
		this.confirmPwdLengthValidator = new MinLengthValidator(confirmPasswordProvider);
		this.confirmPwdLengthValidator.setValidateListener(new ValidateListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed() {
				ToastUtils.showToast(getResources().getString(R.string.trade_pwd_6));
			}
		});
		this.confirmPwdLengthValidator.setPreValidator(emailAndCellValidator1);
		this.fundConfirmTradePwdIllegalValidator = new IdCardValidator(confirmPasswordProvider);
		this.fundConfirmTradePwdIllegalValidator.setValidateListener(new ValidateListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed() {
				ToastUtils.showToast(getResources().getString(R.string.trade_pwd_illegal));
			}
		});
		this.fundConfirmTradePwdIllegalValidator.setPreValidator(confirmPwdLengthValidator);

	}

	/**
	 * obtainIntent runs here, before the validators exist; the watchers are attached after the
	 * drawable listener.
	 */
	private void initEvent() {
		this.new_password.setOnDrawableClickListener(this);
		this.confirm_password.setOnDrawableClickListener(this);
		obtainIntent();
		this.new_password.addTextChangedListener(firstPwdWatcher);
		this.confirm_password.addTextChangedListener(secondPwdWatcher);
	}

	/**
	 * Each extra is copied only when non-empty, so a missing or "" value leaves the field null.
	 */
	private void obtainIntent() {
		Intent intent = getIntent();
		if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
			this.from = intent.getStringExtra("from");
		}

		if (!TextUtils.isEmpty(intent.getStringExtra("flowNo"))) {
			this.flowNo = intent.getStringExtra("flowNo");
		}
	}

	/**
	 * Only a confirmation of exactly PWD_LENGTH characters is compared. For example, confirm
	 * "12345" (length 5) disables the button and shows fund_pwd_note. When the lengths match and
	 * SimplePatternUtils flags the new password, trade_pwd_illegal is shown and the button state
	 * is left unchanged; otherwise handleStringEven decides.
	 */
	private void illegalStateNoteing(final String newPwd, String confirmpwd) {
		if (confirmpwd.length() == PWD_LENGTH) {
			if (SimplePatternUtils.isSimplePattern(newPwd)) {
				this.pwd_note.setVisibility(View.VISIBLE);
				this.pwd_note.setText(R.string.trade_pwd_illegal);
			} else {
				handleStringEven(newPwd, confirmpwd);
			}
		} else {
			this.pwd_confirm.setEnabled(false);
			this.pwd_note.setVisibility(View.VISIBLE);
			this.pwd_note.setText(R.string.fund_pwd_note);
		}
	}

	/**
	 * Replaces the focus listeners set in init, so after this call losing focus runs
	 * illegalStateNoteing on the trimmed texts and the delete-icon focus handling stops.
	 */
	private void setEditTextTextChangedListener() {
		this.new_password.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				final String newPwd = new_password.getText().toString().trim();
				final String confirmPwd = confirm_password.getText().toString().trim();
				if (!hasFocus) {
					illegalStateNoteing(newPwd, confirmPwd);
				}
			}
		});
		this.confirm_password.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				final String newPwd = new_password.getText().toString().trim();
				final String confirmPwd = confirm_password.getText().toString().trim();
				if (!hasFocus) {
					illegalStateNoteing(newPwd, confirmPwd);
				}
			}
		});
	}

	/**
	 * Besides returning the result, this sets the button state: it is enabled only when both
	 * strings are non-empty and exactly equal, so "123456" against "123457" disables it.
	 */
	private boolean isEqual(String str1, String str2) {
		boolean bit = true;
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			this.pwd_confirm.setEnabled(false);
			bit = false;
		} else {
			if (str1.equals(str2)) {
				this.pwd_confirm.setEnabled(true);
			} else {
				this.pwd_confirm.setEnabled(false);
				bit = false;
			}
		}
		return bit;
	}

	@Click
	void pwd_confirm() {
		// Runs every managed chain; if the callback has not set canRequest to true, the click does
		// nothing further.
		this.validateManager.validate();
		if (!this.canRequest) {
			return;
		}
		requestPublicKey();
	}

	private void requestPublicKey() {
		// The confirmation text, not the new-password text, is what gets submitted; the empty
		// check only matters if validation let blank text through.
		final String newpwd = confirm_password.getText().toString().trim();
		if (TextUtils.isEmpty(newpwd)) {
			ToastUtils.showToast("提交重置密码信息失败");
			return;
		}
		showLoadingDialog(R.string.loading);
		FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {

			@Override
			public void onSuccess(DMRpublicKeyH5 data, boolean errorDetected) {
				super.onSuccess(data, errorDetected);
				hideLoadingDialog();
				// A null response or an empty key closes the dialog and stops the flow with no
				// message.
				if (data != null && !TextUtils.isEmpty(data.getOrignalPublicKey())) {
					reset(newpwd, data.getOrignalPublicKey());
				}
			}

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
				hideLoadingDialog();
				return super.onFailure(error);
			}
		});

	}

	private void reset(String newpwd, String publicKey) {
		if (TextUtils.isEmpty(newpwd)) {
			return;
		}
		// A second loading dialog is shown here, after the key request's dialog was hidden in
		// onSuccess.
		showLoadingDialog(R.string.loading);
		fundResetPwdManager.modifyPwd(flowNo, newpwd, publicKey,
				new ViewModelResponseListener<VMRmodifyPwd>() {
					@Override
					public void onSuccess(VMRmodifyPwd data, boolean fromNetwork) {
						super.onSuccess(data, fromNetwork);
						hideLoadingDialog();
						// Navigation happens only for a non-null result; a null result just closes
						// the dialog.
						if (data != null) {
							toRest();
						}
					}

					@Override
					public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
						hideLoadingDialog();
						// The error handling here runs before the parent listener's onFailure.
						handleErr(error);
						return super.onFailure(error);
					}
				});
	}

	private void handleErr(ObjectErrorDetectableModel error) {
		// Only business errors with a non-empty message are shown as a toast; other errors get no
		// toast here.
		if (error != null && error.isBusinessError()) {
			ApiError apiError = error.getError();
			if (!TextUtils.isEmpty(apiError.getMessage())) {
				ToastUtils.showToast(apiError.getMessage());
			}
		}
	}

	private void toRest() {
		// The success screen receives REST_PWD and the "from" value taken from the intent, which
		// may be null.
		AppNavigator.openFundResetPwdSuccess(this, REST_PWD, from);
	}

	private TextWatcher firstPwdWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The button is re-evaluated on every edit. The delete icon follows emptiness here
			// whatever the focus, and the focus listener removes it on blur.
			changeButotnState();
			if (!TextUtils.isEmpty(s.toString())) {
				new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
			} else {
				new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

		}
	};

	/**
	 * When confirmPwd is empty, the button is only disabled and pwd_note is left unchanged.
	 */
	private void handleStringEven(String newPwd, String confirmPwd) {
		if (!TextUtils.isEmpty(confirmPwd)) {
			// isEqual already enables or disables the button, so this branch only adds the hint
			// handling.
			if (isEqual(newPwd, confirmPwd)) {
				this.pwd_note.setVisibility(View.INVISIBLE);
				this.pwd_confirm.setEnabled(true);
			} else {
				this.pwd_confirm.setEnabled(false);
				this.pwd_note.setVisibility(View.VISIBLE);
				this.pwd_note.setText(R.string.trade_pwd_not_same);
			}
		} else {
			this.pwd_confirm.setEnabled(false);
		}
	}

	private TextWatcher secondPwdWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Same handling as firstPwdWatcher, applied to the confirmation field.
			changeButotnState();
			if (!TextUtils.isEmpty(s.toString())) {
				confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
			} else {
				confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	};

	@Override
	public void setDataTransferIntentFilter(IntentFilter intentFilter) {
		super.setDataTransferIntentFilter(intentFilter);
		// Either action finishes this screen in onReceive; other actions registered by Base are
		// handled only by super.
		intentFilter.addAction("ACTION_SETTING_TO_RESET_FUND_TRADEPWD_SUCCESS");
		intentFilter.addAction("ACTION_TARDE_EVENT_TO_RESET_FUND_TRADEPWD_SUCCESS");
	}

	@Override
	public void onReceive(String s, int i, Bundle bundle) {
		super.onReceive(s, i, bundle);
		AppLog.debug(TAG, "onReceive action = " + s + " activity hashCode = " + hashCode() + " activityName ="
				+ getClass().getSimpleName());
		if ("ACTION_SETTING_TO_RESET_FUND_TRADEPWD_SUCCESS".equals(s)) {
			finish();
		} else if ("ACTION_TARDE_EVENT_TO_RESET_FUND_TRADEPWD_SUCCESS".equals(s)) {
			finish();
		}
	}

	@Override
	public void onClick(View v, DrawablePosition target) {
		// Taps on any drawable other than the right one are ignored, because only the right slot
		// holds the delete icon.
		if (target != DrawablePosition.RIGHT) {
			return;
		}
		switch (v.getId()) {
		case R.id.new_password:
			// The field is cleared only while it has focus; the resulting text change fires the
			// watcher, which disables the button and removes the icon.
			if (this.new_password.hasFocus()) {
				this.new_password.setText("");
			}
			break;
		case R.id.confirm_password:
			if (this.confirm_password.hasFocus()) {
				this.confirm_password.setText("");
			}
			break;
		}
	}
}
