/*
 * Drives a screen for replacing the bank card tied to a fund trading account. On creation it reads
 * the trading account from the intent, loads province and city data and the current bank details
 * through FundManager, and builds a three-step validation chain: card number, city chosen, phone.
 * Next is enabled only while card number, phone and city are all non-empty. Pressing it runs the
 * chain; its success fetches a public key and requests an SMS code, which opens the code dialog.
 * Confirming a code fetches a key again and submits the change. Collected values are written into
 * the shared ClientInfo open-account info along the way.
 */
package com.garvifen.mobile.bankcard.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bankcard.datamodel.DMRFundBankChangeInfo;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.common.widget.ProvincesAndCityView;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenSendCode;
import com.garvifen.mobile.fund.datamodel.DMRfundProvinceCityModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AddressDataLoader;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.SmsDialogPlusView;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.rules.BooleanTargetValidator;
import com.garvifen.mobile.validation.rules.ToggleLengthValidator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Handles view clicks for the address row and Next, and taps on the clear icon drawn at the right
 * of the two input fields.
 */
public class BankCardManagerActivity extends Base implements View.OnClickListener, ExtEditText.OnDrawableClickListener {

    public static final String KEY_NAME          = "key_name";
    /**
     * Intent extra holding the trading account; read in setupActionBar and passed to the bank-info
     * request.
     */
    public static final String KEY_TRADING_ACCOUNT = "key_trading_account";
    /**
     * Request code for the success page; onActivityResult finishes this screen whenever that
     * request returns, whatever its result code.
     */
    public static final int REQUEST_SUCCESS    = 200;
    /**
     * Action codes handed to requestPublicKey so its success callback knows whether to send an SMS
     * code or submit the entered code.
     */
    private static final int SEND_CODE_ACTION   = 101;
    private static final int VERIFY_CODE_ACTION = 102;


    private ImageView logoImage;
    private TextView bankNameText;
    private TextView cityText;
    private ExtEditText bankNumEdit;
    private ExtEditText phoneEdit;
    private RelativeLayout addressLayout;
    private Button nextButton;
    private ProvincesAndCityView provincesCityView;

    /**
     * Copied from the field watchers and the address picker; together with cityName these gate the
     * Next button.
     */
    private String bankCardNo;
    private String cityName;
    private String phoneNo;
    private String tradingAccount;

    /**
     * Stays null until the network province load returns data; while null, tapping the address row
     * does nothing.
     */
    private List<DMInsuranceAddressProvince> provinceList;

    /**
     * Rebuilt each time showSmsDialog creates a new dialog; resetCaptcha and startCountDown act on
     * whichever view is current.
     */
    private SmsDialogPlusView smsDialogView;

    /**
     * Set to null on dismissal so the next showSmsDialog builds a fresh dialog.
     */
    private Dialog smsDialog;
    int textLength = 0;
    int pendingCount = 0;
    /**
     * Built by runValidationChain at the end of onCreate; Next is disabled until input exists, so
     * the chain is in place before it can be run.
     */
    ValidateManager requestChain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manager);
        logoImage = ((ImageView) findViewById(R.id.img_logo));
        bankNameText = (TextView) findViewById(R.id.txt_bank_name);
        bankNumEdit = ((ExtEditText) findViewById(R.id.edt_bank_num));
        phoneEdit = (ExtEditText) findViewById(R.id.fund_open_account_bink_phone_ed);
        addressLayout = (RelativeLayout) findViewById(R.id.layout_address);
        nextButton = (Button) findViewById(R.id.btn_next);
        provincesCityView = (ProvincesAndCityView) root.findViewById(R.id.fund_provincess_city_view);
        cityText = (TextView) findViewById(R.id.fund_open_account_bink_city_tv);
        addressLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Starts disabled; only updateNextButton turns it on.
        nextButton.setEnabled(false);

        phoneEdit.addTextChangedListener(new InputTextWatcher(phoneEdit));
        bankNumEdit.addTextChangedListener(new InputTextWatcher(bankNumEdit));
        phoneEdit.setOnDrawableClickListener(this);
        bankNumEdit.setOnDrawableClickListener(this);

        // Shows the delete icon while the field has focus and removes it when focus leaves;
        // afterTextChanged also toggles the icon by content.
        bankNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    bankNumEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    bankNumEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                }
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                }
            }
        });
        // setupActionBar must run first because it stores tradingAccount, which loadBankChangeInfo
        // sends with its request.
        setupActionBar();
        loadBankChangeInfo();
        runValidationChain();
    }

    /**
     * Each provider reads its value when validation runs, not when the chain is built, so the
     * latest input is checked. Each validator's listener shows its own error toast or stores the
     * accepted value in ClientInfo.
     */
    private void runValidationChain() {
            // Reads the bankCardNo field, which holds the untrimmed text last seen by the watcher.
            ValueProvider bankCardProvider=new ValueProvider() {
                @Override
                public Object createTargetValue() {
                    return getBankCardNo();
                }

                public String getBankCardNo(){ return bankCardNo;}
            };
        com.garvifen.mobile.validation.rules.ToggleableStringValidator provider = new com.garvifen.mobile.validation.rules.ToggleableStringValidator(
                bankCardProvider);
        provider.setValidateListener(new com.garvifen.mobile.validation.ValidateListener() {
                    @Override
                    public void onSuccess() {
                        ClientInfo.getInstance().getOpenAccountInfo().setBankcardNo(bankCardNo);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(getString(R.string.fund_open_account_bink_card_error));
                    }
                });
        ValueProvider city=new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return isCitySelected();
            }
            public Boolean isCitySelected(){
                // A city counts as selected once the label no longer shows the placeholder string;
                // the address picker replaces that text.
                return !cityText.getText().equals(getString(R.string.fund_open_account_setbinkcity));
            }
        };
        BooleanTargetValidator validator3 = new BooleanTargetValidator(city);
        validator3.setValidateListener(new com.garvifen.mobile.validation.ValidateListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToastResId(R.string.error_fund_open_bank_city);
            }
        });

        ValueProvider phone=new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return getPhoneNo();
            }
            public String getPhoneNo(){
                // Reads the field directly and trims it, so a value with surrounding spaces is
                // judged by its trimmed length, while the untrimmed phoneNo only decides whether
                // Next is enabled.
                return phoneEdit.getText().toString().trim();
            }
        };
        ToggleLengthValidator validator5 = new ToggleLengthValidator(phone);
        validator5.setValidateListener(new com.garvifen.mobile.validation.ValidateListener() {
                    @Override
                    public void onSuccess() {
                        ClientInfo.getInstance().getOpenAccountInfo().setMobile(phoneEdit.getText().toString().trim());
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(getString(R.string.fund_open_account_phone_error));
                    }
                });
        requestChain = ValidateManager.newInstance();
        requestChain.addValidator(provider)
                .addValidator(validator3)
                .addValidator(validator5);
         // When every validator passes, a public key is fetched and the SMS code is requested.
         // Failure feedback comes from the per-validator toasts, so this failure branch is empty.
         requestChain.setChainCallback(new com.garvifen.mobile.validation.ChainCallback() {
            @Override
            public void onSuccess() {
               requestPublicKey(SEND_CODE_ACTION);
            }

            @Override
            public void onFailed() {
            }
         });
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard so it does not stay open over the next screen.
        hideKeyboard();
        super.onPause();
    }

    /**
     * Besides the title bar, this records the trading account in ClientInfo and starts the network
     * province load.
     */
    private void setupActionBar() {
        tradingAccount = getIntent().getStringExtra(KEY_TRADING_ACCOUNT);
        ClientInfo.getInstance().getOpenAccountInfo().setTradingAccount(tradingAccount);
        loadProvinces(true);
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.title_nav_my_bank).setBackIcon(R.drawable.ic_back_white_selector).setBackgroundColor
                (R.color.common_bg_white);
        resetActionbar(titleBarConfig.setShowDivider(false)).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    private void loadBankChangeInfo() {
        // Tags the shared open-account info with a change-card business type before any request
        // that follows.
        ClientInfo.getInstance().getOpenAccountInfo().setBusinessType("CHANGEBANKCARD");
        FundManager.getInstance().getFundBankChangeInfo(new AopResponseListener<DMRFundBankChangeInfo>() {
            @Override
            public void onSuccess(DMRFundBankChangeInfo obj, boolean errorDetected) {
                super.onSuccess(obj, errorDetected);
                showBankInfo(obj);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel ext) {
                // Shows the server's error message; the bank name and logo stay empty.
                ToastUtils.showToast(ext.getError().getMessage());
                return super.onFailure(ext);
            }
        }, tradingAccount);
    }

    /**
     * A null response or null data leaves the screen and ClientInfo unchanged. Otherwise the bank
     * name, number and capital mode go to ClientInfo and the logo loads asynchronously.
     */
    private void showBankInfo(DMRFundBankChangeInfo obj) {
        if (obj != null && obj.getData() != null) {
            ClientInfo.getInstance().getOpenAccountInfo().setBandName(obj.getData().getBankName());
            ClientInfo.getInstance().getOpenAccountInfo().setBankNo(obj.getData().getBankNo());
            ClientInfo.getInstance().getOpenAccountInfo().setCapitalMode(obj.getData().getCapitalMode());
            ImageLoader.getInstance().displayImage(obj.getData().getBankImg(), logoImage);
            bankNameText.setText(obj.getData().getBankName());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_address:
                hideKeyboard();
                // The picker opens only after provinces have loaded.
                if (provinceList != null) {
                    provincesCityView.show();
                }
                break;
            case R.id.btn_next:
            // Runs the chain; its callback decides whether the SMS request starts.
            requestChain.validate(true);
                break;
        }
    }

    /**
     * Called with the key from requestPublicKey; the typed code was stored in ClientInfo by
     * onConfirm before the key was fetched. On success the loading dialog closes, the result page
     * opens and the code dialog is dismissed. On failure the dialog's code input is reset and the
     * server message shown.
     */
    private void verifyCaptcha(String captcha) {
        FundManager.getInstance().changeFundBankAccount(new AopResponseListener<ObjectErrorDetectableModel>() {
                                                                              @Override
                                                                              public void onSuccess(ObjectErrorDetectableModel obj, boolean errorDetected) {
                                                                                  hideUncancelableDialog();
                                                                                  super.onSuccess(obj, errorDetected);
                                                                                  openNextPage();
                                                                                  dismissSmsDialog();
                                                                              }

                                                                              @Override
                                                                              public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel ext) {
                                                                                  hideUncancelableDialog();
                                                                                  smsDialogView.resetCaptcha();
                                                                                  ToastUtils.showToast(ext.getError().getMessage());
                                                                                  return super.onFailure(ext);
                                                                              }
                                                                          }

                , captcha);
    }

    /**
     * Updates the label and cityName, refreshes Next, then stores the province id and the id of
     * the city at the chosen position. For example, position 2 stores the id of the third city in
     * that province's list.
     */
    ProvincesAndCityView.OnAddressSelectListener provinceSelectListener = new ProvincesAndCityView.OnAddressSelectListener() {
        @Override
        public void onAddressSelected(DMInsuranceAddressProvince province, int position, String cityStr) {
            cityText.setText(cityStr);
            cityName = cityStr;
            updateNextButton();
            ClientInfo.getInstance().getOpenAccountInfo().setProvince(province.getId());
            ClientInfo.getInstance().getOpenAccountInfo().setCity(province.getCity().get(position).getId());
        }

    };


    /**
     * With isNet true the list comes from the server and is wired into the picker. With false it
     * is parsed from the bundled asset but not given to the picker view.
     */
    private void loadProvinces(boolean isNet) {
        if (isNet) {
            FundManager.getInstance().getProvinceCities(new AopResponseListener<DMRfundProvinceCityModel>() {
                                                                        @Override
                                                                        public void onSuccess(DMRfundProvinceCityModel dm, boolean errorDetected) {
                                                                            super.onSuccess(dm, errorDetected);
                                                                            // If the response carries no data the list stays
                                                                            // null and the picker is never filled.
                                                                            provinceList = dm.getData();
                                                                            if (provinceList != null) {
                                                                                provincesCityView.setUpWheelData(provinceList);
                                                                                provincesCityView.setSelect(provinceSelectListener);
                                                                            }

                                                                        }

                                                                        @Override
                                                                        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel ext) {
                                                                            return super.onFailure(ext);
                                                                        }
                                                                    }

            );
        } else {
            final String str = AddressDataLoader.readAsset(this, "provincesForFund.json");
            provinceList = AddressDataLoader.parseProvinces(str, this);
        }
    }

    private void openNextPage() {
        AppNavigator.openFundAddBankSuccess(this,REQUEST_SUCCESS);
    }

    /**
     * Also clears the reference so a later showSmsDialog builds a new dialog and view.
     */
    private void dismissSmsDialog() {
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.dismiss();
            smsDialog = null;
        }
    }

    /**
     * If a dialog is already showing, for example on resend, nothing is rebuilt and the existing
     * view keeps its state.
     */
    private void showSmsDialog() {
        if (smsDialog == null || !smsDialog.isShowing()) {
            smsDialogView = new SmsDialogPlusView(this);
            smsDialogView.setIsmsDialogListener(smsDialogListener);
            smsDialog = new Dialog(this, R.style.DialogRoundNopadding);
            smsDialog.setCancelable(true);
            // Outside taps cannot close it; the back key is handled in onKeyDown and the close
            // button in the listener.
            smsDialog.setCanceledOnTouchOutside(false);
            smsDialog.setContentView(smsDialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            smsDialog.show();
        }
    }

    /**
     * Closing dismisses the dialog. Confirming stores the code in ClientInfo, then starts the
     * submit path. Resending repeats the SMS request through a fresh public key.
     */
    SmsDialogPlusView.SmsDialogListener smsDialogListener = new SmsDialogPlusView.SmsDialogListener() {
        @Override
        public void onClose() {
            dismissSmsDialog();
        }

        @Override
        public void onConfirm(String captcha) {
            super.onConfirm(captcha);
            ClientInfo.getInstance().getOpenAccountInfo().setCaptcha(captcha);
            requestPublicKey(VERIFY_CODE_ACTION);

        }

        @Override
        public void onResend() {
            super.onResend();
            requestPublicKey(SEND_CODE_ACTION);
        }
    };

    /**
     * Shows a blocking loading dialog that the chosen follow-up request hides when it returns. An
     * unknown action hides it at once, as does a key failure, which also shows the message.
     */
    private void requestPublicKey(final int action) {
        showUncancelableDialog(R.string.loading);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
                                                                   @Override
                                                                   public void onSuccess(DMRpublicKeyH5 dmpublickey,
                                                                                         boolean errorDetected) {
                                                                       super.onSuccess(dmpublickey, errorDetected);
                                                                       switch (action) {
                                                                           case SEND_CODE_ACTION:
                                                                               sendSmsCode(dmpublickey.getOrignalPublicKey());
                                                                               break;
                                                                           case VERIFY_CODE_ACTION:
                                                                               verifyCaptcha(dmpublickey.getOrignalPublicKey());
                                                                               break;
                                                                           default:
                                                                               hideUncancelableDialog();
                                                                               break;

                                                                       }
                                                                   }

                                                                   @Override
                                                                   public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel ext) {
                                                                       hideUncancelableDialog();
                                                                       ToastUtils.showToast(ext.getError().getMessage().toString());
                                                                       return super.onFailure(ext);
                                                                   }
                                                               }

        );
    }

    /**
     * Stores the request serials from the response when data is present, but opens the dialog and
     * starts the countdown even when data is null. On resend the countdown restarts on the already
     * open view.
     */
    private void sendSmsCode(String orignalPublicKey) {
        FundManager.getInstance().sendOpenAccountCode(new AopResponseListener<DMRFundOpenSendCode>() {
                                                                      @Override
                                                                      public void onSuccess(DMRFundOpenSendCode dmfundDisributCodeResponse,
                                                                                            boolean errorDetected) {
                                                                          super.onSuccess(dmfundDisributCodeResponse, errorDetected);
                                                                          hideUncancelableDialog();
                                                                          if (dmfundDisributCodeResponse.getData() != null) {
                                                                              ClientInfo.getInstance().getOpenAccountInfo().setAccoreqserial(dmfundDisributCodeResponse.getData().accoreqserial);
                                                                              ClientInfo.getInstance().getOpenAccountInfo().setOtherserial(dmfundDisributCodeResponse.getData().otherserial);
                                                                          }
                                                                          showSmsDialog();
                                                                          if (smsDialogView != null)
                                                                              smsDialogView.startCountDown();
                                                                      }

                                                                      @Override
                                                                      public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel ext) {
                                                                          hideUncancelableDialog();
                                                                          ToastUtils.showToast(ext.getError().getMessage());
                                                                          return super.onFailure(ext);
                                                                      }
                                                                  }

                , orignalPublicKey);
    }


    @Override
    public void onClick(View v, ExtEditText.OnDrawableClickListener.DrawablePosition position) {
        // Only a tap on the right-hand drawable, the delete icon, clears a field.
        if (position == ExtEditText.OnDrawableClickListener.DrawablePosition.RIGHT) {
            switch (v.getId()) {
                case R.id.edt_bank_num:
                    // Clearing fires the watcher, which empties bankCardNo and disables Next.
                    bankNumEdit.setText("");
                    bankNumEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.fund_open_account_bink_phone_ed:
                    phoneEdit.setText("");
                    phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }
    }

    /**
     * One instance per field, dispatched on the field's id so a single class serves both inputs.
     */
    public class InputTextWatcher implements TextWatcher {
        private EditText editText;

        public InputTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            textLength = s.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (editText.getId()) {
                case R.id.edt_bank_num:
                    // Stored untrimmed; trimming only happens in the phone validator.
                    bankCardNo = bankNumEdit.getText().toString();
                    if (!TextUtils.isEmpty(bankCardNo)) {
                        bankNumEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        bankNumEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case R.id.fund_open_account_bink_phone_ed:
                    phoneNo = phoneEdit.getText().toString();
                    if (!TextUtils.isEmpty(phoneNo)) {
                        phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
            }
            // Re-evaluated after every edit of either field.
            updateNextButton();
        }
    }

    /**
     * Checks only that all three values are non-empty. For example, card "6222", phone "1" and a
     * chosen city enable Next; length and format checks are left to the validation chain.
     */
    private void updateNextButton() {
        if (!TextUtils.isEmpty(bankCardNo) && !TextUtils.isEmpty(phoneNo) && !TextUtils.isEmpty(cityName)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the city picker, then the SMS dialog; only when neither is open does
        // the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (provincesCityView.getVisibility() == View.VISIBLE) {
                provincesCityView.hide();
                return true;
            } else if (smsDialog != null && smsDialog.isShowing()) {
                // Dismissed directly rather than through dismissSmsDialog, with the reference
                // cleared the same way.
                smsDialog.dismiss();
                smsDialog = null;
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whenever the success page returns, regardless of resultCode.
        if(requestCode == REQUEST_SUCCESS){
            finish();
        }
    }


    /**
     * Hides the keyboard using both fields' window tokens, so it closes whichever field opened it.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bankNumEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
    }
}
