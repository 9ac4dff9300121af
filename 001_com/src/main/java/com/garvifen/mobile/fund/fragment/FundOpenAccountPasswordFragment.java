/*
 * Collects a new password twice, checks it through a validator chain, then fetches a public key
 * and submits the password with that key to open the account. onCreateView inflates the layout,
 * wires the click, focus and text listeners, builds the validator chain and reads the account info
 * from the fragment arguments. onResume clears both fields each time the page comes back. The next
 * button is enabled only while both trimmed fields are non-empty. Pressing it runs
 * cipherController.validate(); chain success calls requestPublicKey, whose success calls
 * sendAccountPassword, whose success response tells the hosting activity to move to the next step.
 * Every validator listener writes the shared inputValid flag, and each failure shows its own
 * toast.
 */
package com.garvifen.mobile.fund.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.activity.FundBaseOpenActivity;
import com.garvifen.mobile.fund.activity.FundOpenAccountActivity;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.model.StringPair;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.validation.ChainCallback;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.rules.AccountValidator;
import com.garvifen.mobile.validation.rules.EmailValidator;
import com.garvifen.mobile.validation.rules.IdCardValidator;
import com.garvifen.mobile.validation.rules.MinLengthValidator;

public class FundOpenAccountPasswordFragment extends BaseFrag {

    private View rootView;
    private ExtEditText passwordEdit;
    private ExtEditText confirmPasswordEdit;
    private ImageView deleteIcon;
    private ImageView confirmDeleteIcon;
    private View nextButton;

    /**
     * Runs the three validators added in setupValidation, in the order passwordValidator,
     * confirmValidator, sameValidator. Its chain callback starts the network requests.
     */
    private ValidateManager cipherController;
    /**
     * Last link of a chain built in initPasswordValidators. Its pre-validator is a
     * MinLengthValidator, whose own pre-validator is an EmailValidator. All three read the trimmed
     * password field.
     */
    private IdCardValidator passwordValidator;
    private MinLengthValidator confirmValidator;
    private AccountValidator sameValidator;

    // 账户信息
    private DMfundAccountInfo accountInfo;
    private TextView tipsView;
    private FundBaseOpenActivity activity;
    /**
     * Written by every validator listener: true after the latest success and false after the
     * latest failure.
     */
    private boolean inputValid = false;

    /**
     * The bundle must be non-null, because loadAccountInfo calls getArguments().getSerializable on
     * it. It is expected to carry the account info under "key_fund_open_account_info".
     */
    public static FundOpenAccountPasswordFragment newInstance(Bundle bundle) {
        FundOpenAccountPasswordFragment fragment = new FundOpenAccountPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_open_account_password, container, false);
        nextButton = rootView.findViewById(R.id.fund_open_account_password_bt);
        tipsView = (TextView) rootView.findViewById(R.id.open_account_password_next_tips);
        passwordEdit = (ExtEditText) rootView.findViewById(R.id.fund_open_account_password_ed);
        confirmPasswordEdit = (ExtEditText) rootView.findViewById(R.id.fund_open_account_password_confim_ed);
        deleteIcon = (ImageView) rootView.findViewById(R.id.fund_open_account_password_delete);
        confirmDeleteIcon = (ImageView) rootView.findViewById(R.id.fund_open_account_password_confim_delete);
        deleteIcon.setOnClickListener(this);
        confirmDeleteIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The button starts disabled. PasswordTextWatcher enables it once both fields hold
        // non-blank text.
        nextButton.setEnabled(false);
        // setupInputs also builds the validators, so the button can only reach submitForm after
        // cipherController exists.
        setupInputs();
        loadAccountInfo();

        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.fund_open_account_password_title).setBackgroundColor(R.color.ui_base_color_black_light).setShowMenu(false).setBackIcon(R.drawable.ic_back_black_selector).setShowDivider(false);
        // activity is set in onAttach, which the fragment lifecycle runs before onCreateView, so
        // it is non-null here.
        activity.resetActionbar(config).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the base open-activity type. It is used for the action bar and for jumpToNext
        // after a successful submit.
        this.activity = (FundOpenAccountActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting empty text fires both PasswordTextWatchers, which hide the delete icons and
        // disable the button. The next lines reset the flag and button state directly as well.
        passwordEdit.setText("");
        confirmPasswordEdit.setText("");

        inputValid = false;
        nextButton.setEnabled(false);
    }

    private void loadAccountInfo() {
        accountInfo = (DMfundAccountInfo) getArguments().getSerializable("key_fund_open_account_info");
        if (accountInfo != null) {
            // The tip is shown only when the set-password tip is non-empty. The text shown is the
            // set-password tip. A missing account info leaves tipsView as laid out.
            if (!TextUtils.isEmpty(accountInfo.getButtonTips().getSetPwd())) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(accountInfo.getButtonTips().getSetPwd());
            } else {
                tipsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击输入框右侧图标切换密码明文/密文显示
     */
    private void setupPasswordToggle(final ExtEditText editText) {
        // Clicking the field's compound drawable swaps between HideReturnsTransformationMethod
        // (plain text, open-eye icon) and PasswordTransformationMethod (masked, closed-eye icon).
        editText.setOnDrawableClickListener(new ExtEditText.OnDrawableClickListener() {
            @Override
            public void onClick(View target, ExtEditText.OnDrawableClickListener.DrawablePosition drawablePosition) {
                TransformationMethod method = editText.getTransformationMethod();
                // The check compares exact classes, so any other transformation method, including
                // a subclass, is left unchanged. The cursor is still moved in that case.
                if (method.getClass() == HideReturnsTransformationMethod.class) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close_black, 0);
                } else if (method.getClass() == PasswordTransformationMethod.class) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open_black, 0);
                }
                // Moves the cursor to the end of the text so typing continues after the last
                // character. The Spannable cast holds because an EditText's text is Editable.
                CharSequence text = editText.getText();
                if (text != null) {
                    Selection.setSelection((Spannable) text, text.length());
                }
            }
        });
    }

    private void setupInputs() {
        setupPasswordToggle(passwordEdit);
        setupPasswordToggle(confirmPasswordEdit);

        passwordEdit.addTextChangedListener(new PasswordTextWatcher(passwordEdit));
        confirmPasswordEdit.addTextChangedListener(new PasswordTextWatcher(confirmPasswordEdit));

        // Gaining focus shows the delete icon even when the field is empty. The watcher only
        // revisits the icon when the text changes.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    confirmDeleteIcon.setVisibility(View.GONE);
                } else {
                    confirmDeleteIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        setupValidation();
    }

    /**
     * One instance is attached to each field. editText tells which field fired, so only that
     * field's delete icon is updated, but the button state is recomputed from both fields on every
     * change.
     */
    public class PasswordTextWatcher implements TextWatcher {

        private EditText editText;

        public PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both values are trimmed, so whitespace-only input counts as empty. For example, "
            // " becomes "", which hides the icon and disables the button.
            String password = passwordEdit.getText().toString().trim();
            String confirm = confirmPasswordEdit.getText().toString().trim();

            switch (editText.getId()) {
                case R.id.fund_open_account_password_ed:
                    if (!TextUtils.isEmpty(password)) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    } else {
                        deleteIcon.setVisibility(View.GONE);
                    }
                    break;
                case R.id.fund_open_account_password_confim_ed:
                    if (!TextUtils.isEmpty(confirm)) {
                        confirmDeleteIcon.setVisibility(View.VISIBLE);
                    } else {
                        confirmDeleteIcon.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // Requires both fields, whichever one changed. For example, password "abc123" with an
            // empty confirm field keeps the button disabled.
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirm)) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    private void setupValidation() {
        cipherController = ValidateManager.create();
        initPasswordValidators();
        initConfirmValidator();
        initSameValidator();

        cipherController.addValidator(passwordValidator).addValidator(confirmValidator).addValidator(sameValidator);

        // onFailed does nothing here because each validator's own listener already shows a failure
        // toast.
        cipherController.setChainCallback(new ChainCallback() {
            @Override
            public void onSuccess() {
                requestPublicKey();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * The three validators share one provider and are linked through setPreValidator. Their
     * failures toast trade_pwd_empty, trade_pwd_6 and trade_pwd_illegal respectively.
     */
    private void initPasswordValidators() {

        // Reads the field on every call rather than capturing text once, so validation sees the
        // text present at submit time.
        ValueProvider passwordProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return readPassword();
            }

            public String readPassword() {
                return passwordEdit.getText().toString().trim();
            }
        };

        EmailValidator emptyValidator = new EmailValidator(passwordProvider);
        emptyValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                inputValid = true;
            }

            @Override
            public void onFailed() {
                inputValid = false;
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_empty));
            }
        });

        MinLengthValidator lengthValidator = new MinLengthValidator(passwordProvider);
        lengthValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                inputValid = true;
            }

            @Override
            public void onFailed() {
                inputValid = false;
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_6));
            }
        });
        lengthValidator.setPreValidator(emptyValidator);

        passwordValidator = new IdCardValidator(passwordProvider);
        passwordValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                inputValid = true;
            }

            @Override
            public void onFailed() {
                inputValid = false;
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_illegal));
            }
        });

        passwordValidator.setPreValidator(lengthValidator);
    }

    /**
     * Checks only the trimmed confirm text, with its own MinLengthValidator. Its failure shows the
     * same trade_pwd_6 message as the password length check.
     */
    private void initConfirmValidator() {
        ValueProvider confirmProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return readPassword();
            }

            public String readPassword() {
                return confirmPasswordEdit.getText().toString().trim();
            }
        };

        confirmValidator = new MinLengthValidator(confirmProvider);
        confirmValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                inputValid = true;
            }

            @Override
            public void onFailed() {
                inputValid = false;
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_6));
            }
        });
    }

    private void initSameValidator() {
        ValueProvider sameProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return readPasswords();
            }

            // Unlike the other providers, this one passes the raw, untrimmed text of both fields:
            // the password as second and the confirm text as third. The first slot is not set.
            public StringPair readPasswords() {
                StringPair pair = new StringPair();
                pair.setSecond(passwordEdit.getText().toString());
                pair.setThird(confirmPasswordEdit.getText().toString());
                return pair;
            }
        };
        sameValidator = new AccountValidator(sameProvider);
        sameValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                inputValid = true;
            }

            @Override
            public void onFailed() {
                inputValid = false;
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_not_same));
            }
        });
    }

    /**
     * Triggered only by the next button. The public-key request starts from the chain's onSuccess
     * callback, not from here.
     */
    private void submitForm() {
        cipherController.validate();
    }

    /**
     * The loading dialog shown here stays up through sendAccountPassword. It is hidden when the
     * open-account request finishes, or here on failure.
     */
    private void requestPublicKey() {
        showLoadingDlg(0, false);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                DMRpublicKeyH5 response = (DMRpublicKeyH5) model;
                handlePublicKey(response, errorDetected);
            }

            public void handlePublicKey(DMRpublicKeyH5 model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // The key's getOrignalPublicKey value is passed as the key argument to
                // openAccount, next to the trimmed password.
                sendAccountPassword(model.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                // A toast appears only for a business error with a non-empty message. All other
                // failures are handled only by super.onFailure.
                if (model.isBusinessError()) {
                    if (!TextUtils.isEmpty(model.getError().getMessage())) {
                        ToastUtils.showToast(model.getError().getMessage());
                    }
                }
                return super.onFailure(model);
            }
        });
    }

    private void sendAccountPassword(String key) {

        // The password is read again at send time, trimmed like the validated value, and an empty
        // value stops before any request.
        String pwdStr = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwdStr)) return;

        // The argument order is listener, then password, then public key.
        FundManager.getInstance().openAccount(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                ObjectErrorDetectableModel response = (ObjectErrorDetectableModel) model;
                handleOpenAccount(response, errorDetected);
            }

            public void handleOpenAccount(ObjectErrorDetectableModel model, boolean errorDetected) {
                // The loading dialog is always hidden; the flow advances only when the response
                // reports success.
                super.onSuccess(model, errorDetected);
                hideLoadingDialog();
                if (model.isSuccess()) {
                    activity.jumpToNext();

                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                if (model.isBusinessError()) {
                    if (!TextUtils.isEmpty(model.getError().getMessage())) {
                        ToastUtils.showToast(model.getError().getMessage());
                    }
                }
                return super.onFailure(model);
            }
        }, pwdStr, key);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The delete cases also hide their icon directly,
        // although setText("") already fires the watcher.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_open_account_password_delete:
                passwordEdit.setText("");
                deleteIcon.setVisibility(View.GONE);
                break;
            case R.id.fund_open_account_password_confim_delete:
                confirmPasswordEdit.setText("");
                confirmDeleteIcon.setVisibility(View.GONE);
                break;
            case R.id.fund_open_account_password_bt:
                submitForm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fields share one window, and hiding is requested for each token so the keyboard
        // closes whichever field had focus.
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(confirmPasswordEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
    }
}
