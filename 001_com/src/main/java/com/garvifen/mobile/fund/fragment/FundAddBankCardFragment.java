/*
 * Collects a bank card number, reserved phone, bank and card city, checks them, and drives the
 * server calls that bind the card through an SMS code. The host activity picks the flow. In
 * FundAddBankActivity, a valid submit sends the code, and the entered code goes to addBankCard.
 * Otherwise, submit calls checkAccountParams and then sends the code, and the entered code goes to
 * checkOpenAccountCaptcha. Each server call is preceded by a fresh public key from
 * fetchPublicKeyAndDispatch. Request values are kept in the shared ClientInfo open-account object,
 * and the final success calls jumpToNext.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.common.widget.ProvincesAndCityView;
import com.garvifen.mobile.callback2.AopResponseListener;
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
import com.garvifen.mobile.validation.rules.ToggleLengthValidator;
import com.garvifen.mobile.view.html.TextViewWithLinks;
import com.wbtech.ums.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks registered with setOnClickListener(this) arrive in the overridden onClick. The class also
 * receives agreement checkbox changes and taps on the drawables of both ExtEditText fields.
 */
public class FundAddBankCardFragment extends BaseFrag implements CompoundButton.OnCheckedChangeListener, ExtEditText.OnDrawableClickListener {

    /**
     * Action codes for fetchPublicKeyAndDispatch. Each one names the request that runs once the
     * public key arrives: captcha check, account-parameter check followed by SMS, SMS send, or
     * card binding.
     */
    public static final int ACTION_SUBMIT_WITH_CAPTCHA = 101;
    public static final int ACTION_BIND_CARD = 102;
    public static final int ACTION_SEND_SMS = 103;
    public static final int ACTION_VERIFY_CAPTCHA = 104;

    /**
     * Copy of the card number field, refreshed by BankCardTextWatcher on every edit. It stays null
     * until the field's text first changes. Validation, the submit gate and ClientInfo all read
     * this value, not the field.
     */
    private String cardNo;
    /**
     * Last code entered in the SMS dialog. It is kept so the ACTION_SUBMIT_WITH_CAPTCHA branch can
     * pass it to verifySmsCaptcha after the key request returns.
     */
    private String captcha;

    private View bindButton;
    private TextView bankNameText;
    private TextView bankInfoText;
    private TextView cityText;
    private View cityLayout;
    private ExtEditText cardNoEdit;
    private ExtEditText phoneEdit;
    private Dialog smsDialog;
    /**
     * Host activity, cast in onAttach. Its concrete type selects the flow, the visible rows and
     * the action bar title.
     */
    private FundBaseOpenActivity activity;
    private TextView sendSmsText;
    private TextViewWithLinks agreementText;
    private ProvincesAndCityView provinceCityView;
    /**
     * Parsed province and city list, held on the fragment so a recreated view reuses it instead of
     * reading the asset again.
     */
    private List<DMInsuranceAddressProvince> provinces;
    private DMfundAccountInfo accountInfo;
    private CheckBox agreeCheckBox;
    /**
     * True while the card number is the prefilled bound card. It is set in loadAccountInfo and
     * decided again by the card number rule on each submit.
     */
    private boolean sameCardFlag;
    private View nameLayout;
    private TextView nameText;
    private TextView tipText;
    private View protocolLayout;
    SmsDialogPlusView smsDialogView;
    /**
     * Boolean providers kept as fields because updateSubmitState polls them directly, outside the
     * validator chain.
     */
    ValueProvider<Boolean> bankTypeValidator;
    ValueProvider<Boolean> cityValidator;
    ValueProvider<Boolean> agreeValidator;
    ValidateManager validatorChain;

    /**
     * The Bundle must not be null, because loadAccountInfo reads getArguments without a check. It
     * should carry the DMfundAccountInfo under key_fund_open_account_info, or nothing is
     * prefilled.
     */
    public static FundAddBankCardFragment newInstance(Bundle args) {
        FundAddBankCardFragment f = new FundAddBankCardFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = inflater.inflate(R.layout.frag_fund_add_bank, container, false);
        bindButton = customView.findViewById(R.id.fund_open_account_bink_bt);
        cardNoEdit = (ExtEditText) customView.findViewById(R.id.fund_open_account_bank_code_ed);
        phoneEdit = (ExtEditText) customView.findViewById(R.id.fund_open_account_bank_phone_ed);
        bankNameText = (TextView) customView.findViewById(R.id.fund_open_account_bank_tv);
        bankInfoText = (TextView) customView.findViewById(R.id.open_account_bink_tv);
        View setBankLayout = customView.findViewById(R.id.fund_open_account_setbank_layout);
        sendSmsText = (TextView) customView.findViewById(R.id.fund_open_account_sendsms_tv);
        agreementText = (TextViewWithLinks) customView.findViewById(R.id.fund_open_account_bink_link_tv);
        agreeCheckBox = (CheckBox) customView.findViewById(R.id.fund_open_account_check);
        cityLayout = customView.findViewById(R.id.fund_open_account_setbinkcity_layout);
        provinceCityView = (ProvincesAndCityView) customView.findViewById(R.id.fund_provincess_city_view);
        cityText = (TextView) customView.findViewById(R.id.fund_open_account_bink_city_tv);

        nameLayout = customView.findViewById(R.id.layout_name);
        nameText = (TextView) customView.findViewById(R.id.fund_open_account_name);
        protocolLayout = customView.findViewById(R.id.layout_protocol);
        tipText = (TextView) customView.findViewById(R.id.txt_tip);

        bindButton.setOnClickListener(this);
        // Starts disabled; updateSubmitState enables it once every required field has a value.
        bindButton.setEnabled(false);
        setBankLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        sendSmsText.setOnClickListener(this);
        // Checked before its listener is attached, so this initial state does not run
        // updateSubmitState.
        agreeCheckBox.setChecked(true);
        cardNoEdit.setOnDrawableClickListener(this);
        phoneEdit.setOnDrawableClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);

        initEditListeners();
        initAgreementLink();

        // Order matters here. Validators must exist before loadAccountInfo sets the card text.
        // That text change runs BankCardTextWatcher and then updateSubmitState, which polls
        // cityValidator, bankTypeValidator and agreeValidator. The watchers added by
        // initEditListeners are also what copy the prefilled number into cardNo.
        initValidators();
        loadAccountInfo();
        return customView;
    }

    /**
     * Reads the account info from the arguments and prefills an existing bound card. It then shows
     * the rows that fit the host activity and sets up the city picker, whether or not account info
     * was present.
     */
    private void loadAccountInfo() {
        accountInfo = (DMfundAccountInfo) getArguments().getSerializable("key_fund_open_account_info");
        if (accountInfo != null) {
            // Only a returning user with a bound card is prefilled. The card's number, bank code,
            // capital mode and card id are copied into the ClientInfo open-account object, where
            // submitBankCardInfo later reads them.
            if (!accountInfo.isNewUser() && accountInfo.getMyBank() != null) {
                cardNoEdit.setText(accountInfo.getMyBank().getBankcardNo());
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getBankName())) {
                    bankNameText.setText(accountInfo.getMyBank().getBankName());
                }
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getBankcardNo()))
                    ClientInfo.getInstance().getOpenAccountInfo().setBankcardNo(accountInfo.getMyBank().getBankcardNo());
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getBankNo()))
                    ClientInfo.getInstance().getOpenAccountInfo().setBankNo(accountInfo.getMyBank().getBankNo());
                if (!TextUtils.isEmpty(accountInfo.getMyBank().getCapitalMode()))
                    ClientInfo.getInstance().getOpenAccountInfo().setCapitalMode(accountInfo.getMyBank().getCapitalMode());
                ClientInfo.getInstance().getOpenAccountInfo().setBankCardId(accountInfo.getBankCardId());
                sameCardFlag = true;
            }

            // Adding a card to an existing account shows the cardholder name row and the tip and
            // hides the agreement row; account opening does the reverse. Any other host type
            // leaves the layout's defaults.
            if (activity != null && activity instanceof FundAddBankActivity) {
                nameLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(accountInfo.getName()))
                    nameText.setText("持卡人\t\t" + accountInfo.getName());
                protocolLayout.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
            } else if(activity != null && activity instanceof FundOpenAccountActivity) {
                protocolLayout.setVisibility(View.VISIBLE);
                nameLayout.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            }
            // The hint line under the bank is hidden when the server sent no text for it.
            if (accountInfo.getButtonTips() != null && !TextUtils.isEmpty(accountInfo.getButtonTips().getBankInfo())) {
                bankInfoText.setText(accountInfo.getButtonTips().getBankInfo());
            } else {
                bankInfoText.setVisibility(View.GONE);
            }
        }

        initProvinceData();
    }

    /**
     * The asset is read and parsed only while provinces is null. Later calls just rebind the
     * cached list and the selection listener to the wheel view.
     */
    private void initProvinceData() {
        if (provinces == null) {
            String fileJson = AddressDataLoader.readAsset(getContext(), "provincesForFund.json");
            provinces = AddressDataLoader.parseProvinces(fileJson, getActivity());
        }
        provinceCityView.setUpWheelData(provinces);
        provinceCityView.setSelect(provinceSelectListener);
    }

    /**
     * Builds one rule per input and chains them in the order bank, card number, phone, city,
     * agreement. The chain's success callback stores the card number and starts the first server
     * call for the host's flow.
     */
    private void initValidators() {
        // Enlarges the checkbox's touch area so it is easier to tick.
        CommonUtil.enlargeHitRect(agreeCheckBox, 200);

        ValueProvider<String> phoneProvider = new ValueProvider<String>() {

            @Override
            public String createTargetValue() {
                return getPhone();
            }

            public String getPhone() {
                return phoneEdit.getText().toString().trim();
            }
        };

        agreeValidator = new ValueProvider<Boolean>() {
            @Override
            public Boolean createTargetValue() {
                return isAgreed();
            }

            public Boolean isAgreed() {
                return agreeCheckBox.isChecked();
            }
        };

        // Its success listener is the only place the trimmed phone number is written to
        // ClientInfo. Its failure listener shows the unsupported-number message.
        ToggleLengthValidator phoneValidator = new ToggleLengthValidator(phoneProvider);
        phoneValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                ClientInfo.getInstance().getOpenAccountInfo().setMobile(phoneEdit.getText().toString().trim());
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getString(R.string.error_unsupport_phone_number));
            }
        });

        bankTypeValidator = new ValueProvider<Boolean>() {
            @Override
            public Boolean createTargetValue() {
                return isBankTypeSet();
            }

            public Boolean isBankTypeSet() {
                // The bank counts as chosen once its label differs from the placeholder string,
                // which happens after loadAccountInfo or onActivityResult sets a bank name.
                return !bankNameText.getText().equals(getString(R.string.fund_open_account_setbink));
            }
        };
        BooleanTargetValidator bankTypeRule = new BooleanTargetValidator(bankTypeValidator);
        bankTypeRule.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getString(R.string.error_fund_open_bank_type));
            }
        });

        ValueProvider<Boolean> cardNoProvider = new ValueProvider<Boolean>() {
            @Override
            public Boolean createTargetValue() {
                return isCardNoValid();
            }

            // Example: if the bound card is shown masked and the field still holds exactly that
            // string, it passes without a length check and the stored card id is kept. Any other
            // input clears the card id and must be 16 to 19 characters long. A 16-digit number
            // passes, a 15-digit one fails, and an edited masked string passes only if its length
            // falls in that range.
            public Boolean isCardNoValid() {
                Boolean valid = true;
                // the masked number of the already bound card is accepted as is
                if (cardNo.contains("*") && accountInfo != null
                        && cardNo.equals(accountInfo.getMyBank().getBankcardNo())) {
                    sameCardFlag = true;
                    valid = true;
                } else {
                    sameCardFlag = false;
                    // Clearing the id means submitBankCardInfo no longer sends the bound card's id
                    // with the new number.
                    ClientInfo.getInstance().getOpenAccountInfo().setBankCardId("");
                    valid = cardNo.length() >= 16 && cardNo.length() <= 19;
                }
                return valid;
            }
        };
        BooleanTargetValidator cardNoRule = new BooleanTargetValidator(cardNoProvider);
        cardNoRule.setValidateListener(new ValidateListener() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                ToastUtils.showToastResId(R.string.fund_open_account_bink_card_error);
            }
        });

        cityValidator = new ValueProvider<Boolean>() {
            @Override
            public Boolean createTargetValue() {
                return isCityChosen();
            }

            public Boolean isCityChosen() {
                // The city counts as chosen once provinceSelectListener has replaced the
                // placeholder text with an address.
                return !cityText.getText().equals(getString(R.string.fund_open_account_setbinkcity));
            }
        };
        BooleanTargetValidator cityRule = new BooleanTargetValidator(cityValidator);
        cityRule.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToastResId(R.string.error_fund_open_bank_city);
            }
        });

        // This rule has no listener, so its failure shows no message. The submit button is
        // disabled anyway while the box is unchecked.
        BooleanTargetValidator agreeRule = new BooleanTargetValidator(agreeValidator);

        validatorChain = ValidateManager.create();
        validatorChain.add(bankTypeRule).add(cardNoRule).add(phoneValidator).add(cityRule).add(agreeRule);
        // The validated card number is written to ClientInfo before the key fetch, because
        // submitBankCardInfo reads it from there. The add-card flow goes straight to sending the
        // SMS code; account opening first checks the account parameters.
        validatorChain.setCallback(new ChainCallback() {
            @Override
            public void onSuccess() {
                ClientInfo.getInstance().getOpenAccountInfo().setBankcardNo(cardNo);
                if (activity != null && activity instanceof FundAddBankActivity) {
                    fetchPublicKeyAndDispatch(ACTION_SEND_SMS);
                } else {
                    fetchPublicKeyAndDispatch(ACTION_BIND_CARD);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateSubmitState();
    }

    /**
     * A light gate run after each edit, bank or city choice and checkbox change. It requires
     * non-empty card and phone text plus a chosen bank, a chosen city and a ticked agreement.
     * Length checks happen only in the validator chain when the button is pressed.
     */
    private void updateSubmitState() {
        if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                && cityValidator.createTargetValue() && bankTypeValidator.createTargetValue()
                && agreeValidator.createTargetValue()) {
            bindButton.setEnabled(true);
        } else {
            bindButton.setEnabled(false);
        }
    }

    /**
     * Shows a loading dialog, requests the public key and hands it to the step named by action.
     * The dialog stays up through that next request and is hidden by the request's own callbacks.
     * It is hidden here only on key failure or an unknown action.
     */
    private void fetchPublicKeyAndDispatch(final int action) {
        showLoadingDlg(0, false);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                        DMRpublicKeyH5 model = (DMRpublicKeyH5) dataModel;
                        super.onSuccess(model, errorDetected);

                        switch (action) {
                            case ACTION_SUBMIT_WITH_CAPTCHA:
                                verifySmsCaptcha(captcha, model.getOrignalPublicKey());
                                break;
                            case ACTION_BIND_CARD:
                                submitBankCardInfo(model.getOrignalPublicKey());
                                break;
                            case ACTION_SEND_SMS:
                                // The add-card flow opens the SMS dialog on this send. In account
                                // opening this action comes only from the dialog's resend, when
                                // the dialog is already open.
                                if (activity != null && activity instanceof FundAddBankActivity) {
                                    sendSmsCode(model.getOrignalPublicKey(), true);
                                } else {
                                    sendSmsCode(model.getOrignalPublicKey(), false);
                                }
                                break;
                            case ACTION_VERIFY_CAPTCHA:
                                bindBankCard(model.getOrignalPublicKey());
                                break;
                            default:
                                hideLoadingDialog();
                                break;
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
                }
        );
    }

    /**
     * Sends the name, ID number, card number, bank code and card id collected in ClientInfo for a
     * server check. On success it sends the SMS code and opens the dialog, reusing this public key
     * instead of fetching another.
     */
    private void submitBankCardInfo(final String orignalPublicKey) {
        String name = ClientInfo.getInstance().getOpenAccountInfo().getName();
        String idCard = ClientInfo.getInstance().getOpenAccountInfo().getIdCard();
        String bankcardNo = ClientInfo.getInstance().getOpenAccountInfo().getBankcardNo();
        String bankNo = ClientInfo.getInstance().getOpenAccountInfo().getBankNo();
        String bankCardId = ClientInfo.getInstance().getOpenAccountInfo().getBankCardId();
        FundManager.getInstance().checkAccountParams(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                        ObjectErrorDetectableModel model = (ObjectErrorDetectableModel) dataModel;
                        super.onSuccess(model, errorDetected);
                        // A response that arrives through onSuccess but is not marked successful
                        // is routed to onFailure. That closes the loading dialog and shows any
                        // server message.
                        if (model.isSuccess()) {
                            sendSmsCode(orignalPublicKey, true);
                        } else {
                            onFailure(model);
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
                }
                , name, idCard, bankcardNo, bankNo, bankCardId, orignalPublicKey
        );
    }

    /**
     * Renders the agreement string as HTML with link colors; taps on its links go to
     * linkClickListener.
     */
    private void initAgreementLink() {
        agreementText.setLinkColors(
                getResources().getColor(R.color.link_text_color_normal),
                getResources().getColor(R.color.link_text_bg_pressed));
        agreementText.setText(AppUtil.parseHtml(getString(R.string.fund_open_account_agreement)));
        agreementText.setOnLinkClickListener(linkClickListener);
    }

    private TextViewWithLinks.LinkClickListener linkClickListener = new TextViewWithLinks.LinkClickListener() {
        @Override
        public void onLinkClick(String relativePath) {
            // A relative path is appended to the H5 base URL. If openPage cannot handle that
            // address, routePage is tried with it instead.
            String href = H5Urls.getInstance().getReBaseUrl() + relativePath;
            if (!PageRouter.openPage(activity, href)) {
                PageRouter.routePage(activity, href, false);
            }
        }


        @Override
        public void onTextViewClick() {

        }
    };

    /**
     * One watcher class serves both fields, telling them apart by view id. Gaining focus shows the
     * clear icon even on an empty field, while the watcher shows it only when the field has text.
     */
    private void initEditListeners() {
        cardNoEdit.addTextChangedListener(new BankCardTextWatcher(cardNoEdit));
        phoneEdit.addTextChangedListener(new BankCardTextWatcher(phoneEdit));

        cardNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    cardNoEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                else
                    cardNoEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                else
                    phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FundBaseOpenActivity. The field is set before
        // onCreateView runs, so the instanceof checks made during view setup already see it.
        this.activity = (FundBaseOpenActivity) activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_open_account_setbank_layout:
                // Opens the bank list with the account's available banks; the chosen bank comes
                // back through onActivityResult.
                if (accountInfo != null)
                    AppNavigator.openFundBankCards(this, (ArrayList) accountInfo.getBankInfos());
                break;
            case R.id.fund_open_account_setbinkcity_layout:
                // The keyboard is hidden first so it does not cover the city wheel.
                hideKeyboard();
                provinceCityView.show();
                break;
            case R.id.fund_open_account_bink_bt:
                // Runs the rules in chain order; a passing submit continues in the chain callback
                // set in initValidators.
                validatorChain.validate(true);
                break;
            default:
        }
    }

    /**
     * Builds a new dialog and view only when none is showing, so a send while the dialog is open
     * reuses it. A new view replaces smsDialogView, which later callbacks notify.
     */
    private void showSmsDialog() {
        if (smsDialog == null || !smsDialog.isShowing()) {
            smsDialogView = new SmsDialogPlusView(activity);
            smsDialogView.setIsmsDialogListener(smsDialogListener);
            smsDialog = new Dialog(activity, R.style.DialogRoundNopadding);
            smsDialog.setCancelable(true);
            smsDialog.setCanceledOnTouchOutside(false);
            smsDialog.setContentView(smsDialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            smsDialog.show();
        }
    }

    /**
     * A complete code is stored locally and in ClientInfo before verification starts. A resend
     * fetches a new key and sends again without reopening the dialog.
     */
    SmsDialogPlusView.SmsDialogListener smsDialogListener = new SmsDialogPlusView.SmsDialogListener() {
        @Override
        public void onClose() {
            dismissSmsDialog();
        }

        @Override
        public void onInputComplete(String s) {
            super.onInputComplete(s);
            captcha = s;
            ClientInfo.getInstance().getOpenAccountInfo().setCaptcha(s);

            if (activity != null && activity instanceof FundAddBankActivity) {
                fetchPublicKeyAndDispatch(ACTION_VERIFY_CAPTCHA);
            } else {
                fetchPublicKeyAndDispatch(ACTION_SUBMIT_WITH_CAPTCHA);
            }
        }

        @Override
        public void onResend() {
            super.onResend();
            fetchPublicKeyAndDispatch(ACTION_SEND_SMS);
        }

    };

    /**
     * Final step of the add-card flow. On success it closes the loading and SMS dialogs and moves
     * the activity to the next page. On failure it shows the server message and tells the dialog
     * view that verification failed.
     */
    private void bindBankCard(String orignalPublicKey) {
        FundManager.getInstance().addBankCard(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                        ObjectErrorDetectableModel model = (ObjectErrorDetectableModel) dataModel;
                        super.onSuccess(model, errorDetected);
                        hideLoadingDialog();
                        dismissSmsDialog();
                        if (activity != null)
                            activity.jumpToNext();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                        hideLoadingDialog();
                        if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                            ToastUtils.showToast(errorModel.getError().getMessage());
                        }
                        smsDialogView.onVerifyFailed();
                        return super.onFailure(errorModel);
                    }
                }, orignalPublicKey
        );
    }

    /**
     * Does nothing when no dialog exists. Otherwise it dismisses the dialog, drops the reference
     * so showSmsDialog builds a new one next time, and clears DialogManager's record.
     */
    private void dismissSmsDialog() {
        if (smsDialog != null) {
            smsDialog.dismiss();
            smsDialog = null;
            DialogManager.getInstance().clearDialog();
        }
    }

    /**
     * For the host's key handling. It returns true when a back press closed the city wheel or the
     * SMS dialog, and false otherwise so the host handles the key. The wheel is checked first, so
     * one press closes only one of them.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 carries the chosen DMfundBankCard. A new bank invalidates any typed
        // number, so the field is cleared, which also resets cardNo through the watcher. The
        // bank's capital mode, code and name then go to ClientInfo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    DMfundBankCard item = data.getParcelableExtra("key_fund_item_bankno");
                    bankNameText.setText(item.getBankName());
                    cardNoEdit.setText("");
                    updateSubmitState();

                    ClientInfo.getInstance().getOpenAccountInfo().setCapitalMode(item.getCapitalMode());
                    ClientInfo.getInstance().getOpenAccountInfo().setBankNo(item.getBankNo());
                    ClientInfo.getInstance().getOpenAccountInfo().setBandName(item.getBankName());
                    break;
                default:
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is dismissed whenever the fragment leaves the foreground.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title depends on the host type; hosts of any other type keep their own title.
        updateActionBarTitle();
    }

    private void updateActionBarTitle() {
        if (activity != null && activity instanceof FundAddBankActivity) {
            activity.setActionBarTitle(R.string.title_nav_my_bank);
        } else if (activity != null && activity instanceof FundOpenAccountActivity) {
            activity.setActionBarTitle(R.string.fund_open_account_actionbar_title);
        }
    }

    /**
     * Hides the soft keyboard for the window of either field. It calls getActivity, so it must
     * only run while the fragment is attached.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(cardNoEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
    }

    /**
     * Only taps on the right drawable, the clear icon, do anything: the field is emptied and the
     * icon removed. Emptying the field also runs the watcher, which refreshes cardNo and the
     * button state.
     */
    @Override
    public void onClick(View view, ExtEditText.OnDrawableClickListener.DrawablePosition drawablePosition) {
        if (drawablePosition == ExtEditText.OnDrawableClickListener.DrawablePosition.RIGHT) {
            switch (view.getId()) {
                case R.id.fund_open_account_bank_code_ed:
                    cardNoEdit.setText("");
                    cardNoEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.fund_open_account_bank_phone_ed:
                    phoneEdit.setText("");
                    phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                default:
            }
        }
    }

    /**
     * Sends the SMS code with the given key and stores the response's serial numbers in
     * ClientInfo. showDialog decides whether the dialog opens. Any existing dialog view is then
     * told that a code went out.
     */
    private void sendSmsCode(String orignalPublicKey, final boolean showDialog) {
        FundManager.getInstance().sendOpenAccountCodeBasic(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                        DMRFundOpenSendCode model = (DMRFundOpenSendCode) dataModel;
                        super.onSuccess(model, errorDetected);
                        hideLoadingDialog();
                        if (model.getData() != null) {
                            ClientInfo.getInstance().getOpenAccountInfo().setAccoreqserial(model.getData().accoreqserial);
                            ClientInfo.getInstance().getOpenAccountInfo().setOtherserial(model.getData().otherserial);
                        }
                        if (showDialog) {
                            showSmsDialog();
                        }
                        if (smsDialogView != null)
                            smsDialogView.onCodeSent();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                        hideLoadingDialog();
                        if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                            ToastUtils.showToast(errorModel.getError().getMessage());
                        }
                        return super.onFailure(errorModel);
                    }
                }
                , orignalPublicKey
        );
    }

    /**
     * Final step of account opening. On success the check result and captcha are stored in
     * ClientInfo, both dialogs close and the activity moves on. On failure the server message is
     * shown and the dialog view is told that verification failed.
     */
    private void verifySmsCaptcha(final String captcha, String orignalPublicKey) {
        FundManager.getInstance().checkOpenAccountCaptcha(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                        DMRFundOpenCheckCaptcha model = (DMRFundOpenCheckCaptcha) dataModel;
                        super.onSuccess(model, errorDetected);
                        hideLoadingDialog();
                        dismissSmsDialog();

                        ClientInfo.getInstance().getOpenAccountInfo().setFundOpenCheckCaptcha(model.getData());
                        ClientInfo.getInstance().getOpenAccountInfo().setCaptcha(captcha);
                        if (activity != null)
                            activity.jumpToNext();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                        hideLoadingDialog();
                        if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                            ToastUtils.showToast(errorModel.getError().getMessage());
                        }
                        if (smsDialogView != null)
                            smsDialogView.onVerifyFailed();
                        return super.onFailure(errorModel);
                    }
                }
                , captcha, orignalPublicKey
        );
    }

    /**
     * Only afterTextChanged does anything. For the card field it refreshes cardNo. For either
     * field it shows the clear icon only when the field has text, then re-evaluates the submit
     * button.
     */
    public class BankCardTextWatcher implements TextWatcher {
        private EditText editText;

        public BankCardTextWatcher(EditText editText) {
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
            switch (editText.getId()) {
                case R.id.fund_open_account_bank_code_ed:
                    cardNo = cardNoEdit.getText().toString();
                    if (!TextUtils.isEmpty(cardNo)) {
                        cardNoEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        cardNoEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case R.id.fund_open_account_bank_phone_ed:
                    if (!TextUtils.isEmpty(s.toString())) {
                        phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                default:
            }
            updateSubmitState();
        }
    }

    /**
     * Stores the address text, which cityValidator compares with the placeholder. It then stores
     * the province id and the id of the city at cityIndex in that province's list.
     */
    private ProvincesAndCityView.OnAddressSelectListener provinceSelectListener = new ProvincesAndCityView.OnAddressSelectListener() {
        @Override
        public void onAddressSelected(DMInsuranceAddressProvince province, int cityIndex, String address) {
            cityText.setText(address);
            updateSubmitState();
            ClientInfo.getInstance().getOpenAccountInfo().setProvince(province.getId());
            ClientInfo.getInstance().getOpenAccountInfo().setCity(province.getCity().get(cityIndex).getId());
        }
    };

    /**
     * Closes any open SMS dialog when the fragment is destroyed. Clearing the card text here also
     * runs the watcher.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissSmsDialog();
        cardNoEdit.setText("");
        bankNameText.setText("");
    }

    @Override
    public void onDetach() {
        // Drops the SMS listener and the agreement view once the fragment is detached from its
        // activity.
        super.onDetach();
        smsDialogListener = null;
        agreementText = null;
    }

}
