/*
 * Runs a bank-card binding form for fund account opening or adding a bank card. It collects name,
 * ID number, bank type, card number, phone and city, writes accepted values into the shared
 * open-account record held by ClientInfo, and moves the host activity forward once the server
 * accepts an SMS code. Field edits, checkbox changes and address picks all lead to
 * updateSubmitButtonState, which enables submit only when every required value is present.
 * Pressing submit runs a validator chain; each server step then goes through dispatchAction, which
 * first fetches a public key and then routes by an action constant to the card check, SMS send,
 * captcha check or add-card call. onResume must run before any click, because it reads the
 * arguments and builds the validators and the validatorChain that onClick relies on.
 */
package com.garvifen.mobile.fund.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.common.widget.ProvincesAndCityView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.activity.FundAddBankActivity;
import com.garvifen.mobile.fund.activity.FundBaseOpenActivity;
import com.garvifen.mobile.fund.activity.FundOpenAccountActivity;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenCheckCaptcha;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenSendCode;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBankCard;
import com.garvifen.mobile.validation.ChainCallback;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AddressDataLoader;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.DialogManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.SmsDialogPlusView;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.validation.rules.BooleanTargetValidator;
import com.garvifen.mobile.validation.rules.DigitsOnlyValidator;
import com.garvifen.mobile.validation.rules.ToggleCheckValidator;
import com.garvifen.mobile.validation.rules.ToggleLengthValidator;
import com.garvifen.mobile.view.html.TextViewWithLinks;
import com.wbtech.ums.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FundOpenAccountBankFragment extends BaseFrag implements ExtEditText.OnDrawableClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set true in onCreate and false in onDestroyView.
     */
    private boolean isCreated;
    /**
     * Action codes passed to dispatchAction, which picks the server call to make once a public key
     * arrives: 101 checks the SMS captcha, 102 checks the card details, 103 sends an SMS code and
     * 104 adds the card using the entered code.
     */
    public static final int ACTION_VERIFY_CAPTCHA = 101;
    public static final int ACTION_SUBMIT_BANK = 102;
    public static final int ACTION_ADD_BANK_NEXT = 103;
    public static final int ACTION_SELECT_BANK_CARD = 104;
    /**
     * True when the card field holds the stored card's number, set either by loadAccountInfo or by
     * the card check. It is set false whenever any other number passes through the card check,
     * which also clears the stored bankCardId.
     */
    private boolean existingCardMatched;

    private FundBaseOpenActivity activity;
    private View submitButton;
    private ExtEditText bankCodeEdit;
    private ExtEditText phoneEdit;
    private ExtEditText nameEdit;
    private ExtEditText idCardEdit;
    private ImageView bankArrow;
    private TextView bankNameText;
    private TextView bankTipText;
    private TextView sendSmsText;
    private TextViewWithLinks agreementText;
    private CheckBox agreementCheck;
    private ProvincesAndCityView provinceCityView;
    private View bankLayout;
    private View cityLayout;
    private View protocolLayout;
    private TextView cityText;
    private DMfundAccountInfo accountInfo;
    private List<DMInsuranceAddressProvince> provinces;
    private TextView tipText;

    /**
     * Non-null while an SMS entry dialog exists; dismissSmsDialog and handleBackKey reset it to
     * null so that showSmsDialog builds a fresh one.
     */
    private Dialog smsDialog;
    /**
     * Last code confirmed in the SMS dialog; the ACTION_VERIFY_CAPTCHA branch sends it to the
     * server.
     */
    private String captcha;
    /**
     * For existing users these come from accountInfo; for new users they are reread from the
     * fields on every submit.
     */
    private String userName;
    private String userIdCard;
    /**
     * Untrimmed text of the card field, refreshed by FieldTextWatcher on each edit and read by the
     * card-number check.
     */
    private String bankCardNumber;
    /**
     * True when accountInfo reports an existing user; their name and ID fields are then locked and
     * their validators are left out of the chain.
     */
    private boolean isExistingUser;
    SmsDialogPlusView smsDialogView;
    /**
     * Boolean providers are kept as fields because updateSubmitButtonState reads them directly,
     * apart from the validator wrappers built around them for the chain.
     */
    ValueProvider<Boolean> agreementValidator, cityValidator, bankTypeValidator;
    ValidateManager validatorChain;

    /**
     * Address picker callback: shows the picked text, rechecks the submit button, and stores the
     * province id and the id of the cityIndex-th city of that province in the open-account record.
     */
    private ProvincesAndCityView.OnAddressSelectListener provinceSelectListener = new ProvincesAndCityView.OnAddressSelectListener() {
        @Override
        public void onAddressSelected(DMInsuranceAddressProvince province, int cityIndex, String address) {
            cityText.setText(address);
            updateSubmitButtonState();
            ClientInfo.getInstance().getOpenAccountInfo().setProvince(province.getId());
            ClientInfo.getInstance().getOpenAccountInfo().setCity(province.getCity().get(cityIndex).getId());
        }
    };


    /**
     * The bundle becomes the fragment arguments; loadAccountInfo reads key_fund_open_account_info
     * and KEY_SELECT_BANK from it.
     */
    public static FundOpenAccountBankFragment newInstance(Bundle saveInstance) {
        FundOpenAccountBankFragment fragment = new FundOpenAccountBankFragment();
        fragment.setArguments(saveInstance);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up every view the fragment uses; activity must already be set by onAttach because
        // it is used below to set the soft input mode.
        View v = inflater.inflate(R.layout.frag_open_account_bink, container, false);
        submitButton = v.findViewById(R.id.fund_open_account_bink_bt);
        bankCodeEdit = (ExtEditText) v.findViewById(R.id.fund_open_account_bank_code_ed);
        phoneEdit = (ExtEditText) v.findViewById(R.id.fund_open_account_bank_phone_ed);
        bankNameText = (TextView) v.findViewById(R.id.fund_open_account_bank_tv);
        bankTipText = (TextView) v.findViewById(R.id.open_account_bink_tv);
        bankLayout = v.findViewById(R.id.fund_open_account_setbank_layout);
        sendSmsText = (TextView) v.findViewById(R.id.fund_open_account_sendsms_tv);
        agreementText = (TextViewWithLinks) v.findViewById(R.id.fund_open_account_bink_link_tv);
        agreementCheck = (CheckBox) v.findViewById(R.id.fund_open_account_check);
        cityLayout = v.findViewById(R.id.fund_open_account_setbinkcity_layout);
        provinceCityView = (ProvincesAndCityView) v.findViewById(R.id.fund_provincess_city_view);
        cityText = (TextView) v.findViewById(R.id.fund_open_account_bink_city_tv);
        bankArrow = (ImageView) v.findViewById(R.id.fund_open_account_setbank_iv);
        protocolLayout = v.findViewById(R.id.layout_protocol);
        tipText= (TextView) v.findViewById(R.id.txt_tip);
        nameEdit = (ExtEditText) v.findViewById(R.id.fund_open_account_user_name_ed);
        idCardEdit = (ExtEditText) v.findViewById(R.id.fund_open_account_user_code_ed);
        // Makes the window resize above the soft keyboard instead of being covered by it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        submitButton.setOnClickListener(this);
        // Submit starts disabled; updateSubmitButtonState enables it later once all required
        // inputs are filled.
        submitButton.setEnabled(false);
        bankLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        sendSmsText.setOnClickListener(this);
        // The box is checked before its listener is attached, so this initial change does not call
        // updateSubmitButtonState, whose providers are only built later in setupValidators.
        agreementCheck.setChecked(true);
        bankCodeEdit.setOnDrawableClickListener(this);
        phoneEdit.setOnDrawableClickListener(this);
        agreementCheck.setOnCheckedChangeListener(this);
        setupAgreementLink();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Text watchers and focus listeners are attached here, after onCreateView has looked up
        // the fields.
        bindEditTextListeners();
    }

    /**
     * Called on every onResume. Reads the account info and bank mode from the arguments, fills the
     * user fields, may prefill and lock a stored card, shows or hides the bank tip, and always
     * loads the province list.
     */
    private void loadAccountInfo() {
        Bundle args = getArguments();
        accountInfo = (DMfundAccountInfo) args.getSerializable("key_fund_open_account_info");
        int type = args.getInt("KEY_SELECT_BANK");
        if (accountInfo != null) {
            fillUserInfo();
            // Only when KEY_SELECT_BANK equals 261, the user is not new and a stored card exists:
            // the card field is filled with that card and locked, its clear icon and click
            // listener are removed, and the card data is copied into the shared record.
            if (type == 261 && !accountInfo.isNewUser() && accountInfo.getMyBank() != null) {
                bankCodeEdit.setText(accountInfo.getMyBank().getBankcardNo());
                bankCodeEdit.setEnabled(false);
                bankCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                bankCodeEdit.setOnDrawableClickListener(null);
                // The bank row is locked and its arrow hidden only when the stored card has a bank
                // name; otherwise the user can still pick a bank.
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getBankName())) {
                    bankNameText.setText(accountInfo.getMyBank().getBankName());
                    bankLayout.setEnabled(false);
                    bankArrow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getBankcardNo())) {
                    ClientInfo.getInstance().getOpenAccountInfo().setBankcardNo(accountInfo.getMyBank().getBankcardNo());
                }
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getBankNo())){
                    ClientInfo.getInstance().getOpenAccountInfo().setBankNo(accountInfo.getMyBank().getBankNo());
                }
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getCapitalMode())){
                    ClientInfo.getInstance().getOpenAccountInfo().setCapitalMode(accountInfo.getMyBank().getCapitalMode());
                }
                // bankCardId is copied from accountInfo without an emptiness check, unlike the
                // fields above.
                ClientInfo.getInstance().getOpenAccountInfo().setBankCardId(accountInfo.getBankCardId());
                existingCardMatched = true;
            }
            // The tip text comes from the server's button tips; with no tip, or an empty one, the
            // tip view is hidden.
            if (accountInfo.getButtonTips() != null && !TextUtils.isEmpty(accountInfo.getButtonTips().getBankInfo())) {
                bankTipText.setText(accountInfo.getButtonTips().getBankInfo());
            } else {
                bankTipText.setVisibility(View.GONE);
            }
        }
        // Runs even when accountInfo is null, so the city picker always has data.
        loadProvinces();
    }

    /**
     * First captures whatever is typed. For an existing user, the server's name and ID replace it,
     * both fields are locked with their clear icons and listeners removed, and isExistingUser
     * becomes true; for a new user the fields stay editable.
     */
    private void fillUserInfo() {
        userName = nameEdit.getText().toString().trim();
        userIdCard = idCardEdit.getText().toString().trim();
        if (accountInfo != null) {
            if (accountInfo.isNewUser()) {
                isExistingUser = false;
            } else {
                nameEdit.setText(accountInfo.getName());
                idCardEdit.setText(accountInfo.getIdCard());
                idCardEdit.setEnabled(false);
                nameEdit.setEnabled(false);
                nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                nameEdit.setOnDrawableClickListener(null);
                idCardEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                idCardEdit.setOnDrawableClickListener(null);
                userName = accountInfo.getName();
                userIdCard = accountInfo.getIdCard();
                isExistingUser = true;
            }
        } else {
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userIdCard)) {
            }
        }
    }

    /**
     * The provincesForFund.json asset is parsed only once and cached in provinces; later resumes
     * reuse that list but still rebind the wheel data and the select listener.
     */
    private void loadProvinces() {
        if (provinces == null) {
            String source = AddressDataLoader.readAsset(getContext(), "provincesForFund.json");
            provinces = AddressDataLoader.parseProvinces(source, getActivity());
        }
        provinceCityView.setUpWheelData(provinces);
        provinceCityView.setSelect(provinceSelectListener);
    }

    /**
     * Rebuilt on every onResume. One validator is made per input and chained in the order name,
     * ID, bank type, card number, phone, city, agreement. Each failure shows its own toast, and
     * success of the whole chain starts the server sequence.
     */
    private void setupValidators() {
        CommonUtil.enlargeHitRect(agreementCheck, 200);
        ValueProvider nameProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return nameValue();
            }

            public String nameValue() {
                return nameEdit.getText().toString().trim();
            }
        };

        ValueProvider idCardProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return idCardValue();
            }

            public String idCardValue() {
                return idCardEdit.getText().toString().trim();
            }
        };

        ValueProvider phoneProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return phoneValue();
            }

            public String phoneValue() {
                return phoneEdit.getText().toString().trim();
            }
        };

        agreementValidator = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return agreementChecked();
            }

            public Boolean agreementChecked() {
                return agreementCheck.isChecked();
            }
        };

        // Each validator wraps a provider that reads the trimmed field text at validation time, so
        // the check always sees the current input.
        DigitsOnlyValidator nameValidator = new DigitsOnlyValidator(nameProvider);
        nameValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToastResId(R.string.error_id_format_name);
            }
        });

        ToggleCheckValidator idCardValidator = new ToggleCheckValidator(idCardProvider);
        idCardValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.error_id_format_card));
            }
        });

        ToggleLengthValidator phoneValidator = new ToggleLengthValidator(phoneProvider);
        phoneValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                // The phone number reaches the shared record only when its validator passes.
                ClientInfo.getInstance().getOpenAccountInfo().setMobile(phoneEdit.getText().toString().trim());
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getString(R.string.error_unsupport_phone_number));
            }
        });

        bankTypeValidator = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return bankTypeSelected();
            }

            public Boolean bankTypeSelected() {
                // A bank counts as chosen once the label text no longer equals the
                // fund_open_account_setbink placeholder string set in the layout.
                return !bankNameText.getText().equals(getString(R.string.fund_open_account_setbink));
            }
        };

        BooleanTargetValidator bankTypeValidator = new BooleanTargetValidator(this.bankTypeValidator);
        bankTypeValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getString(R.string.error_fund_open_bank_type));
            }
        });

        ValueProvider bankCardProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return bankCardValid();
            }

            public Boolean bankCardValid() {
                // A number containing '*' that equals the stored card's number is accepted as the
                // existing card. Any other number clears existingCardMatched and the stored
                // bankCardId, so the record no longer points at the stored card, and passes only
                // with 16 to 19 characters inclusive. For example, 15 characters fails and 19
                // passes; only the length is checked here.
                if (bankCardNumber.contains("*") && accountInfo != null && bankCardNumber.equals(accountInfo.getMyBank().getBankcardNo())) {
                    existingCardMatched = true;
                    return true;
                } else {
                    existingCardMatched = false;
                    ClientInfo.getInstance().getOpenAccountInfo().setBankCardId("");
                    return !(bankCardNumber.length() < 16 || bankCardNumber.length() > 19);
                }
            }
        };

        BooleanTargetValidator bankCardValidator = new BooleanTargetValidator(bankCardProvider);
        bankCardValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToastResId(R.string.fund_open_account_bink_card_error);
            }
        });


        cityValidator = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return citySelected();
            }

            public Boolean citySelected() {
                // A city counts as chosen once the label differs from the
                // fund_open_account_setbinkcity placeholder, which the address callback
                // overwrites.
                return !cityText.getText().equals(getString(R.string.fund_open_account_setbinkcity));
            }
        };

        BooleanTargetValidator cityValidator = new BooleanTargetValidator(this.cityValidator);
        cityValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                ToastUtils.showToastResId(R.string.error_fund_open_bank_city);
            }
        });

        BooleanTargetValidator agreementValidator = new BooleanTargetValidator(this.agreementValidator);
        validatorChain = ValidateManager.create();
        validatorChain.add(nameValidator).
                add(idCardValidator).
                add(bankTypeValidator).
                add(bankCardValidator).
                add(phoneValidator).
                add(cityValidator).
                add(agreementValidator);
        // An existing user's name and ID come from the server and are locked, so their checks are
        // dropped and the chain starts at the bank type.
        if (isExistingUser) {
            validatorChain.remove(nameValidator).remove(idCardValidator);
        }

        // On success the trimmed card number goes to the shared record. An add-bank host goes
        // straight to sending an SMS code; other hosts first have the card details checked by the
        // server.
        validatorChain.setCallback(new ChainCallback() {
            @Override
            public void onSuccess() {
                ClientInfo.getInstance().getOpenAccountInfo().setBankcardNo(bankCodeEdit.getText().toString().trim());
                if (activity != null && activity instanceof FundAddBankActivity){
                    dispatchAction(ACTION_ADD_BANK_NEXT);
                }else {
                    dispatchAction(ACTION_SUBMIT_BANK);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateSubmitButtonState();
    }

    /**
     * Enables submit only when the card, phone, name and ID fields are non-blank after trimming, a
     * city and a bank are picked, and the agreement is checked. The validators run only on click,
     * so an enabled button does not mean the input is valid.
     */
    private void updateSubmitButtonState() {

        if (!TextUtils.isEmpty(bankCodeEdit.getText().toString().trim())
                && !TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                && cityValidator.createTargetValue()
                && bankTypeValidator.createTargetValue()
                && agreementValidator.createTargetValue()
                && !TextUtils.isEmpty(nameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Shows the loading dialog, fetches a public key, then runs the call for the given action with
     * that key. The dialog stays up through the follow-on call, whose listener hides it; an
     * unknown action hides it at once. If the key fetch fails, the dialog is hidden and any
     * non-empty business error message is shown as a toast.
     */
    private void dispatchAction(final int action) {
        showLoadingDlg(0, false);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handlePublicKey((DMRpublicKeyH5) model, errorDetected);
            }

            public void handlePublicKey(DMRpublicKeyH5 model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                switch (action){
                    case ACTION_VERIFY_CAPTCHA:
                        verifyCaptcha(captcha, model.getOrignalPublicKey());
                        break;
                    case ACTION_SUBMIT_BANK:
                        submitBankCard(model.getOrignalPublicKey());
                        break;
                    case ACTION_ADD_BANK_NEXT:
                        // An add-bank host gets the SMS dialog opened. Other hosts get the code
                        // sent without opening a dialog; only the countdown of an existing dialog
                        // view restarts.
                        if (activity != null && activity instanceof FundAddBankActivity){
                            sendSmsCode(model.getOrignalPublicKey(), true);
                        }else {
                            sendSmsCode(model.getOrignalPublicKey(), false);
                        }
                        break;
                    case ACTION_SELECT_BANK_CARD:
                        verifySmsCode(model.getOrignalPublicKey());
                        break;
                    default:
                        hideLoadingDialog();
                        break;
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                    ToastUtils.showToast(error.getError().getMessage());
                }
                return super.onFailure(error);
            }
        });
    }

    /**
     * Sends the name, ID, card number, bank number and bankCardId stored in the shared record,
     * together with the key, for a server check. These must be stored first, as onClick and the
     * chain callback do. A success model leads on to sending an SMS code and opening the dialog.
     */
    private void submitBankCard(final String publicKey) {
        String name = ClientInfo.getInstance().getOpenAccountInfo().getName();
        String iDcard = ClientInfo.getInstance().getOpenAccountInfo().getIdCard();
        String code = ClientInfo.getInstance().getOpenAccountInfo().getBankcardNo();
        String bankNo = ClientInfo.getInstance().getOpenAccountInfo().getBankNo();
        String bankCardId = ClientInfo.getInstance().getOpenAccountInfo().getBankCardId();
        FundManager.getInstance().checkAccountParams(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleSubmitResponse((ObjectErrorDetectableModel) model, errorDetected);
            }

            public void handleSubmitResponse(ObjectErrorDetectableModel model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // The loading dialog is not hidden here; sendSmsCode hides it when its own call
                // returns.
                if (model.isSuccess()) {
                    sendSmsCode(publicKey, true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                    ToastUtils.showToast(errorModel.getError().getMessage());
                }
                return super.onFailure(errorModel);
            }
        }, name, iDcard, code, bankNo, bankCardId, publicKey);
    }

    /**
     * Renders the agreement text from an HTML string resource and sends link taps to
     * linkClickListener.
     */
    private void setupAgreementLink() {
        agreementText.setLinkColors(getResources().getColor(R.color.link_text_color_normal),
                getResources().getColor(R.color.link_text_bg_pressed));
        agreementText.setText(AppUtil.fromHtml(getString(R.string.fund_open_account_agreement)));
        agreementText.setOnLinkClickListener(linkClickListener);
    }

    private TextViewWithLinks.LinkClickListener linkClickListener = new TextViewWithLinks.LinkClickListener() {
        @Override
        public void onTextViewClick() {

        }

        @Override
        public void onLinkClick(String name) {
            // The link name is appended to the H5 base URL; if openLink returns false, routePage
            // opens the page instead.
            String url = H5Urls.getInstance().getReBaseUrl() + name;
            if (!PageRouter.openLink(activity, url)) {
                PageRouter.routePage(activity, url, false);
            }
        }
    };

    /**
     * Each watcher updates its field's clear icon and rechecks the submit button; the focus
     * listeners show the icon on focus and remove it on blur.
     */
    private void bindEditTextListeners() {
        bankCodeEdit.addTextChangedListener(new FieldTextWatcher(bankCodeEdit));
        phoneEdit.addTextChangedListener(new FieldTextWatcher(phoneEdit));

        bankCodeEdit.setOnFocusChangeListener(this::onBankCodeFocusChange);
        phoneEdit.setOnFocusChangeListener(this::onPhoneFocusChange);


        nameEdit.addTextChangedListener(new FieldTextWatcher(nameEdit));
        idCardEdit.addTextChangedListener(new FieldTextWatcher(idCardEdit));
        nameEdit.setOnDrawableClickListener(this);
        idCardEdit.setOnDrawableClickListener(this);
        nameEdit.setOnFocusChangeListener(this::onNameFocusChange);
        idCardEdit.setOnFocusChangeListener(this::onIdCardFocusChange);
    }

    /**
     * One watcher class serves all four fields and switches on the watched view's id. The card and
     * phone cases test the untrimmed text, while name and ID test trimmed text, so a field holding
     * only spaces shows no clear icon.
     */
    public class FieldTextWatcher implements TextWatcher {
        private EditText editText;

        public FieldTextWatcher(EditText view) {
            editText = view;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }


        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            switch (editText.getId()) {
                case R.id.fund_open_account_bank_code_ed:
                    // The untrimmed card text is copied here because the card-number validator
                    // reads bankCardNumber rather than the field.
                    bankCardNumber = bankCodeEdit.getText().toString();
                    if (!TextUtils.isEmpty(bankCardNumber)) {
                        bankCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        bankCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case R.id.fund_open_account_bank_phone_ed:
                    if (!TextUtils.isEmpty(s.toString())) {
                        phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case R.id.fund_open_account_user_name_ed:
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case R.id.fund_open_account_user_code_ed:
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        idCardEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        idCardEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
            }
            // Runs after every change, including programmatic setText calls in loadAccountInfo,
            // onActivityResult and the clear-icon handler.
            updateSubmitButtonState();
        }
    }

    /**
     * Focus shows the clear icon whatever the content, so an empty focused field also gets it;
     * losing focus always removes it.
     */
    final void onBankCodeFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            bankCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            bankCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
        }
    }

    final void onPhoneFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
        }
    }


    final void onNameFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
        }
    }

    private void onIdCardFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            idCardEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            idCardEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FundBaseOpenActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (FundBaseOpenActivity) activity;
    }


    /**
     * The bank row opens the list of bank cards from accountInfo, and the chosen bank comes back
     * in onActivityResult. The city row hides the keyboard and shows the picker. Submit stores
     * name and ID and runs the validator chain.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_open_account_setbank_layout:
                if (accountInfo != null) {
                    AppNavigator.openFundBankCards(this, (ArrayList<DMfundBankCard>) accountInfo.getBankInfos());
                }
                break;
            case R.id.fund_open_account_setbinkcity_layout:
                hideKeyboard();
                provinceCityView.show();
                break;
            case R.id.fund_open_account_bink_bt:
                // New users' name and ID are reread from the fields; for existing users the values
                // set by fillUserInfo are kept.
                if (!isExistingUser) {
                    userName = nameEdit.getText().toString().trim();
                    userIdCard = idCardEdit.getText().toString().trim();
                }
                // Blank name or ID stops here with a toast, before the chain runs, because the
                // chain has no name or ID checks for existing users.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToastResId(R.string.fund_open_account_setname);
                } else if (TextUtils.isEmpty(userIdCard)) {
                    ToastUtils.showToastResId(R.string.fund_open_account_setcode);
                } else {
                    hideKeyboard();
                    // Name and ID must be in the shared record before validation, because the
                    // chain's success leads to submitBankCard, which reads them from there.
                    ClientInfo.getInstance().getOpenAccountInfo().setName(userName);
                    ClientInfo.getInstance().getOpenAccountInfo().setIdCard(userIdCard);
                    validatorChain.validate(true);
                }
                break;
        }
    }

    /**
     * 发送验证码键盘
     */
    SmsDialogPlusView.SmsDialogListener smsDialogListener = new SmsDialogPlusView.SmsDialogListener() {

        // Resend only closes the dialog; this listener requests no new code.
        @Override
        public void onResend() {
            dismissSmsDialog();
        }

        // Stores the entered code both in captcha and in the shared record. An add-bank host then
        // adds the card, and other hosts have the captcha checked.
        @Override
        public void onConfirm(String text) {
            super.onConfirm(text);
            captcha = text;
            ClientInfo.getInstance().getOpenAccountInfo().setCaptcha(text);

            if (activity != null && activity instanceof FundAddBankActivity){
                dispatchAction(ACTION_SELECT_BANK_CARD);
            }else {
                dispatchAction(ACTION_VERIFY_CAPTCHA);
            }
        }

        // Cancel dispatches ACTION_ADD_BANK_NEXT, which fetches a key and requests another SMS
        // code.
        @Override
        public void onCancel() {
            super.onCancel();
            dispatchAction(ACTION_ADD_BANK_NEXT);
        }
    };

    /**
     * A new dialog and view are built only when no dialog is showing; a showing dialog is kept as
     * it is. The dialog can be closed with back but not by touching outside it.
     */
    private void showSmsDialog() {
        if (smsDialog == null || !smsDialog.isShowing()) {
            smsDialogView = new SmsDialogPlusView(activity);
            smsDialogView.setIsmsDialogListener(smsDialogListener);
            smsDialog = new Dialog(activity, R.style.DialogRoundNopadding);
            smsDialog.setCancelable(true);
            smsDialog.setCanceledOnTouchOutside(false);
            smsDialog.setContentView(smsDialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            smsDialog.show();
        }

    }

    /**
     * Calls addBankCard with the key. On success it hides the loading and SMS dialogs and advances
     * the host via jumpToNext; on failure it shows any business error message and clears the
     * dialog's input so the code can be retyped.
     */
    private void verifySmsCode(String publicKey) {
        FundManager.getInstance().addBankCard(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleVerifyResponse((ObjectErrorDetectableModel) model, errorDetected);
            }

            public void handleVerifyResponse(ObjectErrorDetectableModel model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                hideLoadingDialog();
                dismissSmsDialog();
                if (activity != null) {
                    activity.jumpToNext();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                    ToastUtils.showToast(error.getError().getMessage());
                }
                smsDialogView.resetInput();

                return super.onFailure(error);
            }
        }, publicKey);
    }

    /**
     * Nulling the field makes the next showSmsDialog build a new dialog; the shared DialogManager
     * record is cleared too.
     */
    private void dismissSmsDialog() {
        if (smsDialog != null) {
            smsDialog.dismiss();
            smsDialog = null;
            DialogManager.getInstance().clearDialog();
        }
    }


    /**
     * Consumes a back key-down: first it closes the city picker, otherwise an open SMS dialog. It
     * returns false so that the host handles every other case.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (provinceCityView.getVisibility() == View.VISIBLE) {
                provinceCityView.hide();
                return true;
            } else if (smsDialog != null && smsDialog.isShowing()) {
                smsDialog.dismiss();
                smsDialog = null;
                return true;
            }
        }
        return false;
    }


    /**
     * For request code 101 with RESULT_OK, the returned card's bank becomes the selection. The
     * card field is cleared so a number typed for the earlier bank is not kept, and the capital
     * mode, bank number and bank name are stored in the shared record.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    DMfundBankCard bankCard = data.getParcelableExtra("key_fund_item_bankno");
                    bankNameText.setText(bankCard.getBankName());
                    bankCodeEdit.setText("");
                    updateSubmitButtonState();
                    ClientInfo.getInstance().getOpenAccountInfo().setCapitalMode(bankCard.getCapitalMode());
                    ClientInfo.getInstance().getOpenAccountInfo().setBankNo(bankCard.getBankNo());
                    ClientInfo.getInstance().getOpenAccountInfo().setBandName(bankCard.getBankName());
                    break;

            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Order matters: loadAccountInfo decides isExistingUser before setupValidators reads it to
     * choose which validators to keep in the chain.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateActionBarTitle();
        loadAccountInfo();
        setupValidators();
    }

    /**
     * The title follows the host type; any other host keeps its current title.
     */
    private void updateActionBarTitle() {
        if (activity != null && activity instanceof FundAddBankActivity){
            activity.setActionBarTitle(R.string.title_nav_my_bank);
        }else if (activity != null && activity instanceof FundOpenAccountActivity){
            activity.setActionBarTitle(R.string.fund_open_account_actionbar_title);
        }
    }

    /**
     * Asks the input method to hide the keyboard for each field's window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bankCodeEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(idCardEdit.getWindowToken(), 0);
    }

    /**
     * Only a tap on the right drawable clears that field and its icon; clearing fires the field's
     * watcher, which rechecks the submit button.
     */
    @Override
    public void onClick(View view, ExtEditText.OnDrawableClickListener.DrawablePosition target) {
        if (target == ExtEditText.OnDrawableClickListener.DrawablePosition.RIGHT) {
            switch (view.getId()) {
                case R.id.fund_open_account_bank_code_ed:
                    bankCodeEdit.setText("");
                    bankCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.fund_open_account_bank_phone_ed:
                    phoneEdit.setText("");
                    phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.fund_open_account_user_name_ed:
                    nameEdit.setText("");
                    nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.fund_open_account_user_code_ed:
                    idCardEdit.setText("");
                    idCardEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }

    }

    /**
     * On success, stores accoreqserial and otherserial when the response has data, opens the SMS
     * dialog only if showDialog is set, and restarts the countdown on whichever dialog view
     * exists. On failure it hides the loading dialog and shows any business error message.
     */
    private void sendSmsCode(String publicKey, final boolean showDialog) {
        FundManager.getInstance().sendOpenAccountCodeBasic(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleSendCodeResponse((DMRFundOpenSendCode) model, errorDetected);
            }

            public void handleSendCodeResponse(DMRFundOpenSendCode model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                hideLoadingDialog();
                if (model.getData() != null) {
                    ClientInfo.getInstance().getOpenAccountInfo().setAccoreqserial(model.getData().accoreqserial);
                    ClientInfo.getInstance().getOpenAccountInfo().setOtherserial(model.getData().otherserial);
                }
                if (showDialog) {
                    showSmsDialog();
                }
                if (smsDialogView != null) {
                    smsDialogView.startCountDown();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                    ToastUtils.showToast(error.getError().getMessage());
                }
                return super.onFailure(error);
            }
        }, publicKey);
    }

    /**
     * On success, hides both dialogs, stores the server's check result and the captcha in the
     * shared record, then advances the host. On failure it shows any business error message and
     * clears the SMS input for another try.
     */
    private void verifyCaptcha(String captcha, String publicKey) {
        FundManager.getInstance().checkOpenAccountCaptcha(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleCaptchaResponse((DMRFundOpenCheckCaptcha) model, errorDetected);
            }

            public void handleCaptchaResponse(DMRFundOpenCheckCaptcha model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                hideLoadingDialog();
                dismissSmsDialog();
                ClientInfo.getInstance().getOpenAccountInfo().setFundOpenCheckCaptcha(model.getData());
                ClientInfo.getInstance().getOpenAccountInfo().setCaptcha(captcha);
                if (activity != null) {
                    activity.jumpToNext();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                    ToastUtils.showToast(error.getError().getMessage());
                }
                if (smsDialogView != null) {
                    smsDialogView.resetInput();
                }
                return super.onFailure(error);
            }
        }, captcha, publicKey);
    }

    /**
     * Closes any SMS dialog, then clears the card field and the bank label.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissSmsDialog();
        bankCodeEdit.setText("");
        bankNameText.setText("");
    }

    /**
     * Drops the SMS listener and the agreement text view when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        smsDialogListener = null;
        agreementText = null;

    }

    /**
     * Marks the view as gone by resetting isCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
    }
}
