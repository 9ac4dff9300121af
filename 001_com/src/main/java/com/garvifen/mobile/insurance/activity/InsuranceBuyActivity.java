/*
 * Runs an insurance purchase form. It loads the product's buy info and an address tree, prefills
 * buyer fields (locking name and ID when they are known), lets the user pick a quantity and a
 * province/city/district on three linked wheels, and submits an order. Each text watcher attached
 * by addTextWatchers re-evaluates the buy button through isFormValid. Pressing buy checks the
 * address, then runs the registered field rules; on success the flow goes through an optional bank
 * card limit dialog, a pre-pay request, a public key fetch and the order submission, whose
 * response opens the payment page. Fields such as buyInfo, bankCardNo and the address codes carry
 * state between these asynchronous steps.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressCity;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressDistrict;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceBankInfo;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceContract;
import com.garvifen.mobile.insurance.datamodel.DMRInsuraceAddress;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBankInfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBuyPostData;
import com.garvifen.mobile.insurance.datamodel.DMRInsurancePrePay;
import com.garvifen.mobile.insurance.datamodel.DMunionpayBankCard;
import com.garvifen.mobile.insurance.manager.InsuranceBuyManager;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceBuyInfo;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.validation.ChainCallback;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValidationListener;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.rules.AlphaNumericValidator;
import com.garvifen.mobile.validation.rules.DigitsOnlyValidator;
import com.garvifen.mobile.validation.rules.EmailValidator;
import com.garvifen.mobile.validation.rules.FixedLengthValidator;
import com.garvifen.mobile.validation.rules.LengthRangeValidator;
import com.garvifen.mobile.validation.rules.RequiredValidator;
import com.garvifen.mobile.validation.rules.ToggleCheckValidator;
import com.garvifen.mobile.validation.rules.ToggleLengthValidator;
import com.garvifen.mobile.validation.rules.ToggleableStringValidator;
import com.garvifen.mobile.view.html.TextViewWithLinks;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.OnWheelChangedListener;
import com.garvifen.mobile.view.wheel.WheelView;
import com.garvifen.mobile.view.wheel.adapters.AddressWheelAdapter;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_insurance_buy)
public class InsuranceBuyActivity extends Base implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Intent extra key under which callers put the product id; readProductIdFromIntent reads it
     * once during afterViews.
     */
    public static final String INTENT_KEY = "INSURANCE_PRODUCT_ID";
    /**
     * Picker dialogs are built on first use and kept, so later taps show the same instance instead
     * of inflating the layout again.
     */
    private Dialog serviceDialog;
    private Dialog riskTypeDialog;
    /**
     * Field rules built by the create*Rule methods. Each wraps one nested validator that reads the
     * same input through a shared ValueProvider, and each shows its own toast when it fails.
     */
    private DigitsOnlyValidator nameRule;
    private AlphaNumericValidator emailRule;
    private LengthRangeValidator addressRule;
    private ToggleableStringValidator bankCardRule;
    private ToggleLengthValidator mobileRule;
    private ToggleCheckValidator idCardRule;
    /**
     * Created once in afterViews. initValidators adds the rules and checkAndBuy runs them with
     * validate(true).
     */
    private ValidateManager ruleChecker;

    /**
     * Fetches the buy info for the product and, once a positive purchase limit is known, binds the
     * plus/minus buttons, the count field and the total label to the unit price and maxCount.
     */
    private InsuranceBuyManager priceCalculator;
    /**
     * Order data returned by submitInsuranceBuy. openPaymentPage hands it on to the payment
     * screen.
     */
    private DMRInsuranceBuyPostData buyPostData;
    /**
     * Null until loadBuyInfo succeeds. The *Same helpers compare typed values against it, and
     * setFieldsEnabled uses it to keep prefilled name and ID inputs disabled.
     */
    private VMInsuranceBuyInfo buyInfo;
    /**
     * Province → city → county tree from getInsuranceTradeAddress. It stays null if that request
     * does not succeed; the wheel setup, restoreAddressSelection and showAddressPicker all check
     * for null before using it.
     */
    private List<DMInsuranceAddressProvince> provinces;
    /**
     * Only the size of this list is used, to fill the bank list link label.
     */
    private List<DMunionpayBankCard> supportBanks;
    @ViewById
    ScrollView contentScroll;

    @ViewById
    TextView unitPrice;
    @ViewById
    EditText countInput;
    @ViewById
    Button increaseButton;
    @ViewById
    Button decreaseButton;
    @ViewById
    TextView totalAmount;
    @ViewById
    TextView amountHint;
    @ViewById
    TextView spareLabel;

    // Field rows with labels and inputs
    @ViewById
    View nameRow;
    @ViewById
    View idRow;
    @ViewById
    View mobileRow;
    @ViewById
    View emailRow;
    @ViewById
    View addressInputRow;
    @ViewById
    View bankCardRow;
    @ViewById
    View riskRow;
    @ViewById
    View bankSelectRow;
    @ViewById
    View addressRow;

    // Row titles
    private TextView nameTitle;
    private TextView idTitle;
    private TextView mobileTitle;
    private TextView emailTitle;
    private TextView addressTitle;
    private TextView bankCardTitle;

    // Inputs
    private EditText nameInput;
    private EditText idInput;
    private EditText mobileInput;
    private EditText emailInput;
    private EditText addressInput;
    private EditText bankCardInput;

    // Delete buttons for inputs
    private ImageView nameClear;
    private ImageView idClear;
    private ImageView mobileClear;
    private ImageView emailClear;
    private ImageView addressClear;
    private ImageView bankCardClear;

    // Links and actions
    @ViewById
    TextView bankListLink;
    @ViewById
    TextView agencyLink;
    @ViewById
    TextView riskTypeLink;
    @ViewById
    TextView addressText;
    @ViewById
    TextView countDesc;
    @ViewById
    ImageView infoIcon;

    // Contract and agreement
    @ViewById
    TextViewWithLinks contractText;
    @ViewById
    CheckBox agreeCheckBox;

    // Action buttons
    @ViewById
    Button buyButton;

    /**
     * Largest allowed unit count, computed in fillFormFromInfo as canBuyMax / unit price; for
     * example 5000 / 1000 gives 5. countWatcher clamps typed counts to this value.
     */
    private double maxCount;

    // Wheels
    @ViewById
    View wheelContainer;
    @ViewById
    View pickerMask;
    @ViewById
    View pickerPanel;
    @ViewById
    View loadFailedView;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    /**
     * Starts empty. If the intent lacks the extra, getStringExtra returns null and replaces it.
     * openPaymentPage checks it for emptiness before navigating.
     */
    private String productId = "";

    /**
     * Kept equal to the bank card input by bankCardWatcher and seeded from buyInfo. It is sent to
     * prePay, checkBankCard and the order submission.
     */
    private String bankCardNo = "";
    /**
     * The name, ID and mobile values sent with the order are resolved in submitOrder. Where an
     * input contains '*', the value is taken from buyInfo instead of the input.
     */
    private String userName = "";
    private String idNumber = "";
    private String mobile = "";
    /**
     * Address codes and names are set from buyInfo in fillFormFromInfo or from the wheel indexes
     * in confirmAddressSelection. The find*Index helpers can overwrite the names from the tree.
     * isFormValid and checkAndBuy both need the province code and name.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Starts as placeholder text. showContracts replaces it with the evaluate result or the first
     * bear type, and the risk type dialog replaces it with the chosen entry. It is inserted into
     * the contract text and sent with the order.
     */
    private String selectedRiskType = "请选择";
    /**
     * Only read by submitOrder, which proceeds only while this value is non-empty.
     */
    private String defaultRiskType = "保守型";
    /**
     * Institution service sent with the order. It defaults to this literal until showContracts or
     * the service dialog replaces it.
     */
    private String selectedService = "北京市";
    /**
     * Copied from buyInfo in fillFormFromInfo. cardId goes to checkBankCard, and both values go to
     * the order submission.
     */
    private String cardId;
    private String bankNo;
    /**
     * Set to true while countWatcher itself rewrites countInput or the total. The nested
     * afterTextChanged call then returns at once instead of clamping and recomputing again.
     */
    private boolean suppressWatcher = false;

    /**
     * provinceIndex and cityIndex are refreshed from the wheels whenever updateCityWheel or
     * updateDistrictWheel runs. districtIndex changes only in onChanged for the district wheel or
     * in restoreAddressSelection. confirmAddressSelection reads all three.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    private TextWatcher noopWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Clamps the typed count to the range 1..maxCount, toggles the plus/minus buttons to match,
     * and recomputes the total. It is attached only after buy info has loaded.
     */
    private TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (suppressWatcher) {
                return;
            }

        }

        // Example with maxCount 5: typing "7" rewrites the field to "5", disables plus and enables
        // minus; typing "3" leaves the text alone and enables both buttons. A non-empty count is
        // only processed once buyInfo is set.
        @Override
        public void afterTextChanged(Editable s) {

            if (suppressWatcher) {
                return;
            }

            double finalAmount = 1;
            if (!TextUtils.isEmpty(s.toString()) && buyInfo != null) {
                double inputMount = Double.parseDouble(s.toString());
                // Any value at or below 1, such as "0", is rewritten to "1" and minus is disabled.
                // Plus stays enabled only when more than one unit is allowed.
                if (inputMount <= 1) {
                    decreaseButton.setEnabled(false);
                    if (maxCount > 1) {
                        increaseButton.setEnabled(true);
                    }
                    finalAmount = 1;

                    // Guarding the rewrite keeps this same watcher from handling the text it just
                    // set.
                    suppressWatcher = true;
                    countInput.setText("1");
                    suppressWatcher = false;

                } else if (inputMount >= maxCount) {
                    increaseButton.setEnabled(false);
                    if (maxCount > 1) {
                        decreaseButton.setEnabled(true);
                    }
                    finalAmount = maxCount;
                    suppressWatcher = true;
                    // The integer formatter without grouping keeps the rewritten count free of
                    // separators. With maxCount 12.0, for example, the field shows "12" rather
                    // than a decimal form.
                    countInput.setText(String.valueOf(Formatter.getIntegerFormatNoGroup().format(maxCount)));
                    suppressWatcher = false;
                } else {
                    decreaseButton.setEnabled(true);
                    increaseButton.setEnabled(true);
                    finalAmount = inputMount;
                }
                // The total label is computed from the clamped count and the unit price. The guard
                // is held around the call in case showTotal changes watched text.
                if (priceCalculator != null) {
                    suppressWatcher = true;
                    priceCalculator.showTotal(finalAmount, totalAmount, buyInfo.getInsProductUnit());
                    suppressWatcher = false;
                }
            } else {
                decreaseButton.setEnabled(false);
                increaseButton.setEnabled(false);
                totalAmount.setText("0");
            }
            // setText moves the caret, so it is put back at the end after a clamp rewrote the
            // field.
            countInput.setSelection(countInput.getText().length());
            // The buy button state is recomputed after every count change, including clamped ones.
            updateBuyButton();
        }
    };
    /**
     * The six field watchers share one pattern: show the field's clear icon only while it has
     * text, then re-evaluate the buy button.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(nameInput.getText())) {
                nameClear.setVisibility(View.GONE);
            } else {
                nameClear.setVisibility(View.VISIBLE);
            }
            updateBuyButton();

        }
    };
    private TextWatcher idWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(idInput.getText())) {
                idClear.setVisibility(View.GONE);
            } else {
                idClear.setVisibility(View.VISIBLE);
            }
            updateBuyButton();

        }
    };
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(emailInput.getText())) {
                emailClear.setVisibility(View.GONE);
            } else {
                emailClear.setVisibility(View.VISIBLE);
            }
            updateBuyButton();

        }
    };
    private TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(addressInput.getText())) {
                addressClear.setVisibility(View.GONE);
            } else {
                addressClear.setVisibility(View.VISIBLE);
            }
            updateBuyButton();

        }
    };
    private TextWatcher bankCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Besides the shared pattern, this watcher mirrors the raw text into bankCardNo. A masked
        // card prefilled from buyInfo therefore stays in bankCardNo until the user edits the
        // field.
        @Override
        public void afterTextChanged(Editable s) {
            bankCardNo = bankCardInput.getText().toString();
            if (TextUtils.isEmpty(bankCardInput.getText())) {
                bankCardClear.setVisibility(View.GONE);
            } else {
                bankCardClear.setVisibility(View.VISIBLE);
            }
            updateBuyButton();

        }
    };
    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(mobileInput.getText())) {
                mobileClear.setVisibility(View.GONE);
            } else {
                mobileClear.setVisibility(View.VISIBLE);
            }
            updateBuyButton();

        }
    };

    /**
     * Order matters here. findViews must run before setLabelsAndHints, setClickListeners and
     * setupFocusListeners, because those dereference the row children it looks up. The buy info
     * request is sent last, and its callbacks close the loading dialog shown just before it.
     */
    @AfterViews
    void afterViews() {

        priceCalculator = new InsuranceBuyManager();
        ruleChecker = ValidateManager.create();
        readProductIdFromIntent();
        findViews();
        loadAddresses();
        setLabelsAndHints();
        // Before the buy info arrives the inputs and the province are empty, so this normally
        // leaves the button disabled.
        if (isFormValid()) {
            buyButton.setEnabled(true);
        } else {
            buyButton.setEnabled(false);
        }
        setClickListeners();
        setupFocusListeners();
        showLoadingDialog(R.string.loading);
        loadBuyInfo();
        statisticsEvent(this, "page_bxlc_buy");
    }

    /**
     * On focus, each field shows its clear icon only if it has text and records a statistics
     * event; on losing focus the icon is hidden. Name and ID also require the input to be enabled,
     * because fillFormFromInfo disables them when buyInfo supplies their values.
     */
    private void setupFocusListeners() {

        bankCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String bankCard = bankCardInput.getText().toString();
                    if (!TextUtils.isEmpty(bankCard)) {
                        bankCardInput.setText(bankCard);
                    }
                }
            }
        });


        // Focus listener for count input - trigger statistics
        countInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_amount_input");
                } else {
                    // Leaving the count field empty shows a toast right away, so the user is
                    // warned before pressing buy.
                    if (TextUtils.isEmpty(countInput.getText())) {
                        toast(R.string.insurance_buy_count_null);
                    }

                }
            }
        });

        // Focus listener for name input
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(nameInput.getText()) && nameInput.isEnabled()) {
                        nameClear.setVisibility(View.VISIBLE);
                    } else {
                        nameClear.setVisibility(View.GONE);
                    }
                    statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_name_input");
                } else {
                    nameClear.setVisibility(View.GONE);
                }
            }
        });

        // Focus listener for ID card input
        idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(idInput.getText()) && idInput.isEnabled()) {
                        idClear.setVisibility(View.VISIBLE);
                    } else {
                        idClear.setVisibility(View.GONE);
                    }
                    statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_id_input");
                } else {
                    idClear.setVisibility(View.GONE);
                }
            }
        });

        // Focus listener for email input
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(emailInput.getText())) {
                        emailClear.setVisibility(View.VISIBLE);
                    } else {
                        emailClear.setVisibility(View.GONE);
                    }
                    statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_email_input");
                } else {
                    emailClear.setVisibility(View.GONE);
                }
            }
        });

        // Focus listener for address input
        addressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(addressInput.getText())) {
                        addressClear.setVisibility(View.VISIBLE);
                    } else {
                        addressClear.setVisibility(View.GONE);
                    }
                    statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_address_input");
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            }
        });

        // Focus listener for bank card input
        bankCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(bankCardInput.getText())) {
                        bankCardClear.setVisibility(View.VISIBLE);
                    } else {
                        bankCardClear.setVisibility(View.GONE);
                    }
                    statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_bankacc_number_input");
                } else {
                    bankCardClear.setVisibility(View.GONE);
                }
            }
        });

        mobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mobileInput.getText())) {
                        mobileClear.setVisibility(View.VISIBLE);
                    } else {
                        mobileClear.setVisibility(View.GONE);
                    }
                    statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_mobile_number_input");
                } else {
                    mobileClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * productId keeps its empty default when there is no intent; otherwise it takes whatever the
     * extra holds.
     */
    private void readProductIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra(INTENT_KEY);
        }
    }

    /**
     * Builds every field rule and registers it on this screen's ValidateManager; checkAndBuy
     * runs them with validate(true). This is called at the end of fillFormFromInfo, even when
     * buyInfo is null.
     */
    private void initValidators() {
        nameRule = createNameRule();
        emailRule = createEmailRule();
        addressRule = createAddressRule();
        bankCardRule = createBankCardRule();
        mobileRule = createMobileRule();
        idCardRule = createIdCardRule();
        // Name and ID rules are left out when buyInfo already supplies those values, matching
        // their disabled inputs. When buyInfo is null, both rules are added.
        if (buyInfo != null) {
            if (TextUtils.isEmpty(buyInfo.getName())) {
                ruleChecker.addRule(nameRule);
            }

            if (TextUtils.isEmpty(buyInfo.getIdNumber())) {
                ruleChecker.addRule(idCardRule);
            }
        } else {
            ruleChecker.addRule(nameRule);
            ruleChecker.addRule(idCardRule);
        }

        ruleChecker.addRule(emailRule);
        ruleChecker.addRule(addressRule);
        ruleChecker.addRule(bankCardRule);
        ruleChecker.addRule(mobileRule);
        // Failure messages come from each validator's own listener, so only the success path does
        // work here. It chooses the next request based on bankCardNo and the card stored in
        // buyInfo.
        ruleChecker.validate(new ChainCallback() {

            @Override
            public void onSuccess() {

                // Input text containing '*' is treated as the masked prefilled card and is not
                // copied into bankCardNo. An unchanged prefilled card goes straight to pre-pay; a
                // different card first goes through requestBankInfo and the limit dialog.
                if (buyInfo != null && !TextUtils.isEmpty(bankCardNo)) {
                    if (!TextUtils.isEmpty(bankCardInput.getText().toString()) && !bankCardInput.getText().toString().contains("*")) {
                        bankCardNo = bankCardInput.getText().toString().trim();
                    }
                    if (isBankCardSame(bankCardNo)) {
                        requestPrePay();
                    } else {
                        requestBankInfo(bankCardNo);
                    }

                } else {
                    requestPrePay();
                }

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Final step of the buy chain, called with the public key fetched in requestPrePay. It gathers
     * the form values, substitutes buyInfo values for masked inputs, and posts everything with the
     * key. A successful response is stored in buyPostData and opens the payment page.
     */
    private void submitOrder(String publicKey) {
        if (!TextUtils.isEmpty(defaultRiskType)) {
            showLoadingDialog(R.string.loading);
            // The address id comes only from buyInfo and is empty when no buy info was loaded.
            String addressId = "";
            if (buyInfo != null) {
                addressId = buyInfo.getAddressId();
            }
            String loginName = "";
            // The login name is read from the cached login. It is left empty if the login, its
            // user, or the name itself is missing.
            if (ClientInfo.getInstance().loadUserLogin() != null && ClientInfo.getInstance().loadUserLogin().user != null
                    && !TextUtils.isEmpty(ClientInfo.getInstance().loadUserLogin().user.loginName)) {
                loginName = ClientInfo.getInstance().loadUserLogin().user.loginName;
            }
            // Prefilled values may be masked with '*'. In that case the unmasked value from
            // buyInfo is sent, and an input typed fresh by the user is sent as is.
            if (!nameInput.getText().toString().contains("*")) {
                userName = nameInput.getText().toString();
            } else {
                userName = buyInfo.getName();
            }

            if (!idInput.getText().toString().contains("*")) {
                idNumber = idInput.getText().toString();
            } else {
                idNumber = buyInfo.getIdNumber();
            }

            if (!mobileInput.getText().toString().contains("*")) {
                mobile = mobileInput.getText().toString();
            } else {
                mobile = buyInfo.getMobile();
            }

            // Amounts are sent without group separators, so a total shown as "1,000.00" is posted
            // as "1000.00". The remaining arguments follow the order the FundManager method
            // expects.
            FundManager.getInstance().submitInsuranceBuy(new AopResponseListener() {
                @Override
                public void onSuccess(IDataModel response, boolean errorDetected) {
                    super.onSuccess(response, errorDetected);
                    hideLoadingDialog();
                    if (response != null) {
                        buyPostData = (DMRInsuranceBuyPostData) response;
                        openPaymentPage();
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                    hideLoadingDialog();
                    showError(super.onFailure(response));
                    return super.onFailure(response);
                }
            }, productId, totalAmount.getText().toString().replace(",", ""), userName, idNumber, mobile, emailInput.getText().toString(), addressInput.getText().toString(), selectedRiskType, selectedService, bankCardNo,
                    provinceCode, provinceName, cityCode, cityName, districtCode, districtName, addressId, loginName, cardId, bankNo, publicKey);
        }
    }

    /**
     * Two chained requests: a pre-pay call with the card and amount, then a public key fetch whose
     * result goes to submitOrder. The loading dialog is hidden after pre-pay succeeds and shown
     * again by submitOrder.
     */
    private void requestPrePay() {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().prePay(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                FundManager.getInstance().getPublicKeyH5(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        DMRpublicKeyH5 key = (DMRpublicKeyH5) response;
                        submitOrder(key.getOrignalPublicKey());
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        return super.onFailure(response);
                    }
                });

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                hideLoadingDialog();
                showError(super.onFailure(response));
                return super.onFailure(response);
            }
        }, bankCardNo, totalAmount.getText().toString().replace(",", ""));
    }

    /**
     * Runs only when both the order data and productId are present. The total is parsed after
     * commas are removed, so "2,500.00" becomes 2500.0.
     */
    private void openPaymentPage() {
        if (buyPostData != null && !TextUtils.isEmpty(productId)) {
            AppNavigator.openInsuranceBuy(this, buyPostData, productId, Double.parseDouble(totalAmount.getText().toString().replace(",", "")));
        }

    }

    /**
     * Shows the server message when the failure model carries an error, and otherwise a generic
     * retry message.
     */
    private void showError(ObjectErrorDetectableModel response) {
        if (response != null && response.getError() != null) {
            toast(response.getError().getMessage());
        } else {
            toast("提交失败,请稍后重试");
        }
    }

    /**
     * The ValueProvider reads the input at validation time, not when the rule is built. The
     * isExempt override returns true when the text equals the card stored in buyInfo, so an
     * untouched prefilled card is exempt; any other value defers to the superclass. The nested
     * validator has its own empty-card message.
     */
    private ToggleableStringValidator createBankCardRule() {
        ValueProvider valueProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return currentText();
            }

            private String currentText() {
                return bankCardInput.getText().toString();
            }
        };

        EmailValidator requiredRuleValidator = new EmailValidator(valueProvider);
        ValidationListener requiredRuleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_card_empty_error));
            }
        };
        requiredRuleValidator.setListener(requiredRuleListener);


        // The anonymous subclass supplies the buyInfo comparison; getValue comes from the
        // validator base class and returns the provided value.
        ToggleableStringValidator ruleValidator = new ToggleableStringValidator(valueProvider) {


            @Override
            public boolean isExempt() {
                if (isBankCardSame(getValue())) {
                    return true;
                } else {
                    return super.isExempt();
                }
            }
        };


        ValidationListener ruleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_card_error));
            }
        };
        ruleValidator.setListener(ruleListener);

        ruleValidator.addValidator(requiredRuleValidator);

        return ruleValidator;
    }

    /**
     * The address rule nests three validators, added in this order: the empty check, a validator
     * configured with length 4, and a RequiredValidator. The outer rule is configured with 50.
     * Each failure shows its own toast, and no exemption is overridden, so the address is always
     * checked.
     */
    private LengthRangeValidator createAddressRule() {
        ValueProvider valueProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return currentText();
            }

            private String currentText() {
                return addressInput.getText().toString();
            }
        };

        EmailValidator requiredRuleValidator = new EmailValidator(valueProvider);
        ValidationListener requiredRuleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_address_empty_error));
            }
        };
        requiredRuleValidator.setListener(requiredRuleListener);
        RequiredValidator requiredValidator = new RequiredValidator(valueProvider);
        ValidationListener requiredListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_address_detail_cn_length_error));
            }
        };
        requiredValidator.setListener(requiredListener);

        FixedLengthValidator fixedLengthValidator = new FixedLengthValidator(valueProvider);
        ValidationListener fixedLengthListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_address_error));
            }
        };
        fixedLengthValidator.setListener(fixedLengthListener);
        fixedLengthValidator.setFixedLength(4);

        LengthRangeValidator ruleValidator = new LengthRangeValidator(valueProvider);
        ValidationListener ruleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_address_error));
            }
        };
        ruleValidator.setListener(ruleListener);
        ruleValidator.setMinLength(50);

        ruleValidator.addValidator(requiredRuleValidator);
        ruleValidator.addValidator(fixedLengthValidator);
        ruleValidator.addValidator(requiredValidator);

        return ruleValidator;
    }

    /**
     * True only when buyInfo exists, holds a non-empty name, and that name equals the argument. A
     * null argument or a missing buyInfo value gives false. The isExempt override of the name rule
     * uses this.
     */
    private boolean isNameSame(String name) {
        if (buyInfo != null) {
            if (!TextUtils.isEmpty(buyInfo.getName())) {
                if (buyInfo.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same comparison for the ID number, used by the ID rule's exemption.
     */
    private boolean isIdNumberSame(String number) {
        if (buyInfo != null) {
            if (!TextUtils.isEmpty(buyInfo.getIdNumber())) {
                if (buyInfo.getIdNumber().equals(number)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same comparison for the mobile number, used by the mobile rule's exemption.
     */
    private boolean isMobileSame(String mobile) {
        if (buyInfo != null) {
            if (!TextUtils.isEmpty(buyInfo.getMobile())) {
                if (buyInfo.getMobile().equals(mobile)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same comparison for the bank card. It is used by the card rule's exemption and by the
     * success callback to choose between direct pre-pay and the bank info check.
     */
    private boolean isBankCardSame(String bankCardNo) {
        if (buyInfo != null) {
            if (!TextUtils.isEmpty(buyInfo.getBankCardNo())) {
                if (buyInfo.getBankCardNo().equals(bankCardNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Built like the card rule: the value is read from mobileInput at validation time, and a value
     * equal to buyInfo's mobile is exempt. The nested validator reports the empty-mobile message.
     */
    private ToggleLengthValidator createMobileRule() {
        ValueProvider valueProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return currentText();
            }

            private String currentText() {
                return mobileInput.getText().toString();
            }
        };

        EmailValidator requiredRuleValidator = new EmailValidator(valueProvider);
        ValidationListener requiredRuleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_mobile_empty_error));
            }
        };
        requiredRuleValidator.setListener(requiredRuleListener);


        ToggleLengthValidator ruleValidator = new ToggleLengthValidator(valueProvider) {


            @Override
            public boolean isExempt() {
                if (isMobileSame(getValue())) {
                    return true;
                } else {
                    return super.isExempt();
                }
            }
        };

        ValidationListener ruleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_mobile_error));
            }
        };
        ruleValidator.setListener(ruleListener);

        ruleValidator.addValidator(requiredRuleValidator);

        return ruleValidator;
    }

    /**
     * Name rule with the same structure: an untouched name from buyInfo is exempt. initValidators
     * only registers it when buyInfo has no name.
     */
    private DigitsOnlyValidator createNameRule() {
        ValueProvider valueProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return currentText();
            }

            private String currentText() {
                return nameInput.getText().toString();
            }
        };

        EmailValidator requiredRuleValidator = new EmailValidator(valueProvider);
        ValidationListener requiredRuleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_name_empty_error));
            }
        };
        requiredRuleValidator.setListener(requiredRuleListener);


        DigitsOnlyValidator ruleValidator = new DigitsOnlyValidator(valueProvider) {


            @Override
            public boolean isExempt() {
                if (isNameSame(getValue())) {
                    return true;
                } else {
                    return super.isExempt();
                }
            }
        };


        ValidationListener ruleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_name_error));
            }
        };
        ruleValidator.setListener(ruleListener);

        ruleValidator.addValidator(requiredRuleValidator);

        return ruleValidator;
    }

    /**
     * ID rule with the same structure. It is exempt when the text equals buyInfo's ID number and
     * registered only when buyInfo has none.
     */
    private ToggleCheckValidator createIdCardRule() {
        ValueProvider valueProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return currentText();
            }

            private String currentText() {
                return idInput.getText().toString();
            }
        };

        EmailValidator requiredRuleValidator = new EmailValidator(valueProvider);
        ValidationListener requiredRuleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_idcard_empty_error));
            }
        };
        requiredRuleValidator.setListener(requiredRuleListener);


        ToggleCheckValidator ruleValidator = new ToggleCheckValidator(valueProvider) {


            @Override
            public boolean isExempt() {
                if (isIdNumberSame(getValue())) {
                    return true;
                } else {
                    return super.isExempt();
                }
            }
        };


        ValidationListener ruleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_idcard_error));
            }
        };
        ruleValidator.setListener(ruleListener);

        ruleValidator.addValidator(requiredRuleValidator);

        return ruleValidator;
    }

    /**
     * Email rule with one nested validator. It has no exemption override, so a prefilled email is
     * checked like a typed one.
     */
    private AlphaNumericValidator createEmailRule() {
        ValueProvider valueProvider = new ValueProvider() {
            @Override
            public Object createTargetValue() {
                return currentText();
            }

            private String currentText() {
                return emailInput.getText().toString();
            }
        };

        EmailValidator requiredRuleValidator = new EmailValidator(valueProvider);
        ValidationListener requiredRuleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_email_empty_error));
            }
        };
        requiredRuleValidator.setListener(requiredRuleListener);


        AlphaNumericValidator ruleValidator = new AlphaNumericValidator(valueProvider);
        ValidationListener ruleListener = new ValidationListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                toast(getString(R.string.insurance_buy_email_error));
            }
        };
        ruleValidator.setListener(ruleListener);

        ruleValidator.addValidator(requiredRuleValidator);

        return ruleValidator;
    }

    /**
     * Every row layout uses the same child ids (title, input, delete), so each lookup is scoped to
     * its row view. The clear icons start hidden and are later shown by the watchers and focus
     * listeners.
     */
    private void findViews() {
        bankListLink.setVisibility(View.GONE);
        nameTitle = (TextView) nameRow.findViewById(R.id.title);
        idTitle = (TextView) idRow.findViewById(R.id.title);
        mobileTitle = (TextView) mobileRow.findViewById(R.id.title);
        emailTitle = (TextView) emailRow.findViewById(R.id.title);
        addressTitle = (TextView) addressInputRow.findViewById(R.id.title);
        bankCardTitle = (TextView) bankCardRow.findViewById(R.id.title);
        nameInput = (EditText) nameRow.findViewById(R.id.input);
        idInput = (EditText) idRow.findViewById(R.id.input);
        mobileInput = (EditText) mobileRow.findViewById(R.id.input);
        emailInput = (EditText) emailRow.findViewById(R.id.input);
        addressInput = (EditText) addressInputRow.findViewById(R.id.input);
        bankCardInput = (EditText) bankCardRow.findViewById(R.id.input);
        mobileClear = (ImageView) mobileRow.findViewById(R.id.delete);
        mobileClear.setVisibility(View.GONE);
        emailClear = (ImageView) emailRow.findViewById(R.id.delete);
        emailClear.setVisibility(View.GONE);
        bankCardClear = (ImageView) bankCardRow.findViewById(R.id.delete);
        bankCardClear.setVisibility(View.GONE);
        addressClear = (ImageView) addressInputRow.findViewById(R.id.delete);
        addressClear.setVisibility(View.GONE);
        nameClear = (ImageView) nameRow.findViewById(R.id.delete);
        nameClear.setVisibility(View.GONE);
        idClear = (ImageView) idRow.findViewById(R.id.delete);
        idClear.setVisibility(View.GONE);
        // Length filters reject input past these character counts: 19 card, 11 mobile, 50 address,
        // 18 ID, 20 name, 100 email.
        bankCardInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        mobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        addressInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        idInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        emailInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        provinceWheel = (WheelView) wheelContainer.findViewById(R.id.wheel_province);
        districtWheel = (WheelView) wheelContainer.findViewById(R.id.wheel_district);
        cityWheel = (WheelView) wheelContainer.findViewById(R.id.wheel_city);
        bindWheels();
    }

    /**
     * The activity listens to all three wheels; onChanged tells them apart by reference.
     */
    private void bindWheels() {
        provinceWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
    }

    /**
     * Runs only once the address tree has loaded. Only the province wheel gets its adapter here;
     * the city and district wheels get theirs from the two update calls, which fill them for the
     * current province.
     */
    private void setupWheelAdapters() {
        if (provinces != null) {
            AddressWheelAdapter<?> provinceAdapter = new AddressWheelAdapter(this, provinces);
            provinceAdapter.setItemLayout(R.layout.wt_wheel_address_item);
            provinceAdapter.setItemTextId(R.id.content);
            provinceAdapter.setTextColor(Color.parseColor("#333333"));
            provinceWheel.setViewAdapter(provinceAdapter);
            provinceWheel.setWheelBackground(R.drawable.bg_wheel_address_white);
            provinceWheel.setWheelForeground(R.drawable.bg_wheel_address_white);
            provinceWheel.setVisibleItems(5);
            provinceWheel.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);

            cityWheel.setVisibleItems(5);
            cityWheel.setWheelBackground(R.drawable.bg_wheel_address_white);
            cityWheel.setWheelForeground(R.drawable.bg_wheel_address_white);
            cityWheel.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);

            districtWheel.setVisibleItems(5);
            districtWheel.setWheelBackground(R.drawable.bg_wheel_address_white);
            districtWheel.setWheelForeground(R.drawable.bg_wheel_address_white);
            districtWheel.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
            updateCityWheel();
            updateDistrictWheel();
        }
    }

    /**
     * Rebuilds the city wheel for the selected province. If the index is out of range or the
     * province has no cities, ten blank entries are used so the wheel still has rows to show.
     */
    private void updateCityWheel() {
        provinceIndex = provinceWheel.getCurrentItem();
        List<DMInsuranceAddressCity> cityList = new ArrayList<>();
        if (provinces != null && provinces.size() > provinceIndex && provinces.get(provinceIndex) != null) {
            cityList = provinces.get(provinceIndex).getCities();
        }
        if (cityList.size() == 0) {
            // Placeholder rows keep the wheel filled when there is no data
            for (int i = 0; i < 10; i++) {
                DMInsuranceAddressCity address = new DMInsuranceAddressCity();
                address.setName("");
                cityList.add(address);
            }
        }

        AddressWheelAdapter<?> cityAdapter = new AddressWheelAdapter(this, cityList);
        cityAdapter.setItemLayout(R.layout.wt_wheel_address_item);
        cityAdapter.setItemTextId(R.id.content);
        cityAdapter.setTextColor(Color.parseColor("#333333"));
        cityWheel.setViewAdapter(cityAdapter);
        // The city wheel goes back to its first row, and the districts are rebuilt for that city,
        // so the three wheels stay consistent after a province change.
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }

    /**
     * Rebuilds the district wheel from the current province and city indexes. Like the city wheel,
     * it falls back to ten blank entries when the lookup fails or the city has no counties.
     */
    private void updateDistrictWheel() {
        provinceIndex = provinceWheel.getCurrentItem();
        cityIndex = cityWheel.getCurrentItem();
        List<DMInsuranceAddressDistrict> districtList = new ArrayList<>();
        if (provinces != null && provinces.size() > provinceIndex && provinces.get(provinceIndex) != null
                && provinces.get(provinceIndex).getCities() != null && provinces.get(provinceIndex).getCities().size() > cityIndex && provinces.get(provinceIndex).getCities().get(cityIndex) != null) {
            districtList = provinces.get(provinceIndex).getCities().get(cityIndex).getCounties();
        }
        if (districtList == null || districtList.size() == 0) {
            districtList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                DMInsuranceAddressDistrict address = new DMInsuranceAddressDistrict();
                address.setName("");
                districtList.add(address);
            }
        }
        AddressWheelAdapter<?> districtAdapter = new AddressWheelAdapter(this, districtList);
        districtAdapter.setItemLayout(R.layout.wt_wheel_address_item);
        districtAdapter.setItemTextId(R.id.content);
        districtAdapter.setTextColor(Color.parseColor("#333333"));
        districtWheel.setViewAdapter(districtAdapter);
        districtWheel.setCurrentItem(0);
    }

    /**
     * Cascades wheel changes. A province change rebuilds the cities and then the districts; a city
     * change rebuilds only the districts; a district change just records the new index for
     * confirmAddressSelection.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {


        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateDistrictWheel();
        } else if (wheel == districtWheel) {

            districtIndex = newValue;
        }

    }

    /**
     * Sets the row titles and hints. It needs the title and input fields that findViews looked up.
     */
    private void setLabelsAndHints() {
        nameTitle.setText(getString(R.string.insurance_buy_user_name));
        idTitle.setText(getString(R.string.insurance_buy_user_id));
        mobileTitle.setText(getString(R.string.insurance_buy_user_phone));
        emailTitle.setText(getString(R.string.insurance_buy_user_email));
        addressTitle.setText(getString(R.string.insurance_buy_user_address));
        addressInput.setHint(getString(R.string.insurance_buy_user_address_hint));
        nameInput.setHint(getString(R.string.insurance_buy_user_name_hint));
        idInput.setHint(getString(R.string.insurance_buy_user_id_hint));
        emailInput.setHint(getString(R.string.insurance_buy_user_email_hint));
    }

    /**
     * On success the address tree is stored and the wheels are filled. No failure handler is
     * overridden here, so provinces stays null on failure and showAddressPicker later shows the
     * no-data toast.
     */
    private void loadAddresses() {
        FundManager.getInstance().getInsuranceTradeAddress(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                DMRInsuraceAddress address = (DMRInsuraceAddress) response;
                if (address.getData() != null) {
                    provinces = address.getData().getProvinces();
                    setupWheelAdapters();
                }
            }
        }, productId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The product id is passed to the analytics agent each time the screen resumes.
        UmsAgent.setParameter(productId);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * On success the content is shown, the bank link label gets the supported bank count, and the
     * form is filled. buyInfo is assigned before fillFormFromInfo because that method reads the
     * field. On failure the load-failed view replaces the content.
     */
    private void loadBuyInfo() {
        priceCalculator.loadBuyInfo(productId, new ViewModelResponseListener() {
            @Override
            public void onSuccess(IViewModel viewModel, boolean isReload) {
                super.onSuccess(viewModel, isReload);
                hideLoadingDialog();
                showContent();
                VMInsuranceBuyInfo info = (VMInsuranceBuyInfo) viewModel;
                supportBanks = info.getSupportBankCount();
                if (supportBanks != null) {
                    bankListLink.setVisibility(View.VISIBLE);
                    bankListLink.setText(getString(R.string.insurance_bank, String.valueOf(supportBanks.size())));
                } else {
                    bankListLink.setVisibility(View.GONE);
                }
                buyInfo = info;
                fillFormFromInfo();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                hideLoadingDialog();
                showLoadFailed();
                return super.onFailure(response);
            }
        });
    }

    /**
     * Hides the form and the buy button behind the failure view. showContent reverses this.
     */
    private void showLoadFailed() {

        loadFailedView.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        buyButton.setVisibility(View.GONE);

    }

    private void showContent() {
        loadFailedView.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.VISIBLE);
    }

    /**
     * Populates the form from buyInfo, in this order: count and title, quantity limits, buyer
     * fields, address, contracts, buy button state. Text watchers are attached only at the end.
     * initValidators runs on both branches, so rules exist even when the info is missing.
     */
    private void fillFormFromInfo() {
        if (buyInfo != null) {
            // The count is set before the watchers are attached, so this write does not go through
            // the clamp in countWatcher.
            countInput.setText("1");
            if (!TextUtils.isEmpty(buyInfo.getFengInsName())) {
                TitleBarConfig titleBarConfig = TitleBarConfig.create();
                titleBarConfig.setTitleText("购买" + buyInfo.getFengInsName()).setShowDivider(false).setBackgroundColor(R.color.common_bg_white).setBackIcon(R.drawable.ic_white_back);
                resetActionbar(titleBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
            }
            // For example, canBuyMax 3000 with unit 500 gives maxCount 6. The count hint is
            // written only when the unit is positive.
            maxCount = buyInfo.getCanBuyMax() / buyInfo.getInsProductUnit();

            if (buyInfo.getInsProductUnit() > 0) {
                countDesc.setText(getString(R.string.insurance_buy_count_des,
                        Formatter.getIntegerFormatNoGroup().format(buyInfo.getCanBuyMax() / buyInfo.getInsProductUnit())));
            }
            unitPrice.setText(Formatter.formatTwoDecimalsString(String.valueOf(buyInfo.getInsProductUnit())));

            // With a positive limit, the total starts at one unit and the quantity controls are
            // bound. Otherwise the count is "0", all buttons are disabled, and the button text
            // becomes the max-zero message, which isFormValid checks to keep the button disabled.
            if (buyInfo.getCanBuyMax() > 0) {
                totalAmount.setText(Formatter.formatTwoDecimalsString(String.valueOf(buyInfo.getInsProductUnit())));
                priceCalculator.bindQuantityControls(increaseButton, decreaseButton, countInput, totalAmount, buyInfo.getInsProductUnit(), maxCount);
            } else {
                countInput.setText("0");
                increaseButton.setEnabled(false);
                decreaseButton.setEnabled(false);
                buyButton.setEnabled(false);
                buyButton.setText(getString(R.string.insuarnce_buy_max_count_zero));
            }

            // A known name is shown greyed out and the input is disabled, so the user cannot
            // change it; the same is done for the ID number below. With no known name, only the
            // clear icon state is adjusted.
            if (!TextUtils.isEmpty(buyInfo.getName())) {
                nameInput.setText(buyInfo.getName());
                nameInput.setEnabled(false);
                nameInput.setTextColor(Color.parseColor("#999999"));
                nameClear.setVisibility(View.GONE);
                userName = buyInfo.getName();
            } else {
                if (!TextUtils.isEmpty(nameInput.getText())) {
                    if (nameInput.isFocused()) {
                        nameInput.setSelection(nameInput.getText().length());
                        nameClear.setVisibility(View.VISIBLE);
                    } else {
                        nameClear.setVisibility(View.GONE);
                    }
                }
            }

            if (!TextUtils.isEmpty(buyInfo.getIdNumber())) {
                idInput.setText(buyInfo.getIdNumber());
                idInput.setEnabled(false);
                idInput.setTextColor(Color.parseColor("#999999"));
                idClear.setVisibility(View.GONE);
                idNumber = buyInfo.getIdNumber();
            } else {
                if (!TextUtils.isEmpty(idInput.getText())) {
                    if (idInput.isFocused()) {
                        idInput.setSelection(idInput.getText().length());
                        idClear.setVisibility(View.VISIBLE);
                    } else {
                        idClear.setVisibility(View.GONE);
                    }
                }
            }

            // Mobile, email, bank card and address are prefilled but stay editable, unlike name
            // and ID.
            if (!TextUtils.isEmpty(buyInfo.getMobile())) {
                mobileInput.setText(buyInfo.getMobile());
                if (mobileInput.isFocused()) {
                    mobileInput.setSelection(mobileInput.getText().length());
                    mobileClear.setVisibility(View.VISIBLE);
                } else {
                    mobileClear.setVisibility(View.GONE);
                }
                mobile = buyInfo.getMobile();
            }

            if (!TextUtils.isEmpty(buyInfo.getEmail())) {
                emailInput.setText(buyInfo.getEmail());
                if (emailInput.isFocused()) {
                    emailInput.setSelection(emailInput.getText().length());
                    emailClear.setVisibility(View.VISIBLE);
                } else {
                    emailClear.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(buyInfo.getBankCardNo())) {
                bankCardInput.setText(buyInfo.getBankCardNo());
                if (bankCardInput.isFocused()) {
                    bankCardInput.setSelection(bankCardInput.getText().length());
                    bankCardClear.setVisibility(View.VISIBLE);
                } else {
                    bankCardClear.setVisibility(View.GONE);
                }
                bankCardNo = buyInfo.getBankCardNo();
            }

            // Codes and names are only overwritten when buyInfo has a non-empty value. A selection
            // the user already confirmed therefore survives missing values.
            if (!TextUtils.isEmpty(buyInfo.getProvience())) {
                provinceCode = buyInfo.getProvience();
            }
            if (!TextUtils.isEmpty(buyInfo.getProvinceName())) {
                provinceName = buyInfo.getProvinceName();
            }
            if (!TextUtils.isEmpty(buyInfo.getCity())) {
                cityCode = buyInfo.getCity();
            }
            if (!TextUtils.isEmpty(buyInfo.getCityName())) {
                cityName = buyInfo.getCityName();
            }
            if (!TextUtils.isEmpty(buyInfo.getCounty())) {
                districtCode = buyInfo.getCounty();
            }
            if (!TextUtils.isEmpty(buyInfo.getCountyName())) {
                districtName = buyInfo.getCountyName();
            }
            // The label is first built from the stored names. restoreAddressSelection then
            // positions the wheels and may replace the names with the ones from the address tree.
            updateAddressText();
            cardId = buyInfo.getCardId();
            bankNo = buyInfo.getBankNo();

            if (!TextUtils.isEmpty(buyInfo.getConsigneeAddress())) {
                addressInput.setText(buyInfo.getConsigneeAddress());
                if (addressInput.isFocused()) {
                    addressInput.setSelection(addressInput.getText().length());
                    addressClear.setVisibility(View.VISIBLE);
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            }
            restoreAddressSelection();

            showContracts();
            if (isFormValid()) {
                buyButton.setEnabled(true);
            } else {
                buyButton.setEnabled(false);
            }
            // Attaching the watchers after all the setText calls above keeps those programmatic
            // writes from triggering them.
            addTextWatchers();
        } else {
            showLoadFailed();
        }
        initValidators();
    }
    /**
     * Moves the wheels to the stored codes and rebuilds the label. It does nothing while provinces
     * is null, for example when the buy info arrives before the address data. The province, city,
     * district order matters because findCityIndex and findDistrictIndex read provinceIndex and
     * cityIndex.
     */
    private void restoreAddressSelection() {
        if (provinces != null) {
            StringBuilder builder = new StringBuilder("");
            if (!TextUtils.isEmpty(provinceCode)) {
                provinceIndex = findProvinceIndex(provinceCode);
                if (!TextUtils.isEmpty(provinceName)) {
                    builder.append(provinceName);
                }
                provinceWheel.setCurrentItem(provinceIndex);
            }

            if (!TextUtils.isEmpty(cityCode)) {
                cityIndex = findCityIndex(cityCode);

                if (!TextUtils.isEmpty(cityName)) {
                    builder.append("/").append(cityName);
                }
                cityWheel.setCurrentItem(cityIndex);
            }

            if (!TextUtils.isEmpty(districtCode)) {
                districtIndex = findDistrictIndex(districtCode);
                if (!TextUtils.isEmpty(districtName)) {
                    builder.append("/").append(districtName);
                }
                districtWheel.setCurrentItem(districtIndex);
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                addressText.setTextColor(Color.parseColor("#333333"));
                addressText.setText(builder.toString());
            }
        }
    }

    /**
     * Linear search by id. As a side effect it sets provinceName to the tree's name. An unknown
     * code returns 0 and leaves the name as it was.
     */
    private int findProvinceIndex(String code) {
        int provinceIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId().equals(code)) {
                provinceName = provinces.get(i).getName();
                return i;
            }
        }
        return provinceIndex;
    }

    /**
     * Searches the cities of the province at provinceIndex, so provinceIndex must already be set.
     * A match also sets cityName; no match, or a province without cities, returns 0.
     */
    private int findCityIndex(String code) {
        int cityIndex = 0;
        if (provinces.size() > provinceIndex && provinces.get(provinceIndex) != null && provinces.get(provinceIndex).getCities() != null) {
            for (int i = 0; i < provinces.get(provinceIndex).getCities().size(); i++) {
                if (provinces.get(provinceIndex).getCities().get(i).getId().equals(code)) {
                    cityName = provinces.get(provinceIndex).getCities().get(i).getName();
                    return i;
                }
            }
        } else {
            return cityIndex;
        }
        return cityIndex;
    }

    /**
     * Searches the counties of the city at provinceIndex and cityIndex. A match sets districtName;
     * any missing level or no match returns 0.
     */
    private int findDistrictIndex(String code) {
        int districtIndex = 0;
        if (provinces.size() > provinceIndex && provinces.get(provinceIndex) != null && provinces.get(provinceIndex).getCities() != null && provinces.get(provinceIndex).getCities().size() > cityIndex
                && provinces.get(provinceIndex).getCities().get(cityIndex) != null && provinces.get(provinceIndex).getCities().get(cityIndex).getCounties() != null) {
            for (int i = 0; i < provinces.get(provinceIndex).getCities().get(cityIndex).getCounties().size(); i++) {
                if (provinces.get(provinceIndex).getCities().get(cityIndex).getCounties().get(i).getId().equals(code)) {
                    districtName = provinces.get(provinceIndex).getCities().get(cityIndex).getCounties().get(i).getName();
                    return i;
                }
            }
        } else {
            return districtIndex;
        }
        return districtIndex;
    }

    /**
     * Defaults are taken only when the contract list is non-empty: the service becomes the first
     * institution service, and the risk type becomes the evaluate result or, failing that, the
     * first bear type. The contract text is drawn whenever the list is non-null.
     */
    private void showContracts() {

        // Contract text with links
        if (buyInfo.getMoContract() != null) {
            if (buyInfo.getMoContract().size() > 0) {
                if (buyInfo.getInstitutionService() != null && buyInfo.getInstitutionService().length > 0) {
                    selectedService = buyInfo.getInstitutionService()[0];
                }
                if (!TextUtils.isEmpty(buyInfo.getEvaluateResult())) {
                    selectedRiskType = buyInfo.getEvaluateResult();
                } else {
                    if (buyInfo.getEvaluateBearType() != null && buyInfo.getEvaluateBearType().length > 0) {
                        selectedRiskType = buyInfo.getEvaluateBearType()[0];
                    }
                }
            }
            showContractText(buyInfo.getMoContract(), selectedRiskType, selectedService);
        }

    }

    /**
     * Joins the contract names in 《》 brackets and skips empty names. Contracts named A and B give
     * "《A》《B》". That string and the risk type are formatted into an HTML resource, and
     * TextViewWithLinks renders its links in the configured colors.
     */
    private void showContractText(List<DMInsuranceContract> contractList, String riskType, String location) {

        StringBuilder contractListString = new StringBuilder("");
        for (DMInsuranceContract contract : contractList) {
            if (!TextUtils.isEmpty(contract.getContractName())) {
                contractListString.append("《").append(contract.getContractName()).append("》");
            }
        }
        String finalContracts = contractListString.toString();

        contractText.setLinkColors(getResources().getColor(R.color.link_text_color_normal), getResources().getColor(R.color.link_text_bg_pressed));
        contractText.setText(
                Html.fromHtml(getString(R.string.insurance_buy_contract_info, finalContracts, riskType)));
    }

    /**
     * setText("") also fires the field watcher once attached, and that watcher re-evaluates the
     * buy button. Hiding the icon here covers the time before the watchers are attached.
     */
    private void clearEmail() {
        emailInput.setText("");
        emailClear.setVisibility(View.GONE);
    }

    private void clearAddress() {
        addressInput.setText("");
        addressClear.setVisibility(View.GONE);
    }

    private void clearName() {
        nameInput.setText("");
        nameClear.setVisibility(View.GONE);
    }

    private void clearIdNumber() {
        idInput.setText("");
        idClear.setVisibility(View.GONE);
    }

    /**
     * Called once per fillFormFromInfo run with non-null buy info.
     */
    private void addTextWatchers() {
        countInput.addTextChangedListener(countWatcher);
        nameInput.addTextChangedListener(nameWatcher);
        idInput.addTextChangedListener(idWatcher);
        emailInput.addTextChangedListener(emailWatcher);
        addressInput.addTextChangedListener(addressWatcher);
        bankCardInput.addTextChangedListener(bankCardWatcher);
        mobileInput.addTextChangedListener(mobileWatcher);
    }

    /**
     * Wires the clear icons, the buy button, the risk row, the links and the bank list to this
     * activity or their helpers. The agreement box and the contract links get their own listeners.
     */
    private void setClickListeners() {


        // Delete buttons

        mobileClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMobile();
            }
        });

        bankCardClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearBankCard();
            }
        });

        emailClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEmail();
            }
        });

        addressClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAddress();
            }
        });

        nameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearName();
            }
        });

        idClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearIdNumber();
            }
        });


        // Buy button
        buyButton.setOnClickListener(this);

        riskRow.setOnClickListener(this);
        agencyLink.setOnClickListener(this);
        riskTypeLink.setOnClickListener(this);

        // Bank list
        bankListLink.setOnClickListener(this);

        // Agreement checkbox
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                onAgreementToggled(isChecked);
            }
        });

        // Contract links
        contractText.setOnLinkClickListener(new TextViewWithLinks.LinkClickListener() {
            @Override
            public void onLinkClick(String path) {

                // Paths containing the local event marker are matched exactly against three
                // resource strings: one opens the first contract's PDF, one opens the risk type
                // dialog, and one opens the service dialog. Any other path is first tried with
                // PageRouter.openLink and, if that returns false, routed as a page.
                if (path.contains("/routerLocalEvent")) {
                    if (path.equals(getString(R.string.insurance_buy_contract_info_url_contract))) {
                        statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_contract_btn");
                        if (buyInfo != null && buyInfo.getMoContract() != null && buyInfo.getMoContract().size() > 0) {
                            // The PDF is viewed online or downloaded under a key built from the
                            // product id. Both download callbacks close the loading dialog, and a
                            // successful download opens the local file.
                            viewPdfOnLineOrDownload(buyInfo.getMoContract().get(0).getContractUrl(), PDF_INSURANCE_EXPLAIN, true, productId + "-buy", new DownloadManager.DownloadCallback() {
                                @Override
                                public void downloadSuccess(String localPath) {
                                    hideLoadingDialog();
                                    viewLocalPdfFile(localPath);
                                }

                                @Override
                                public void downloadFailed() {
                                    ToastUtils.showToast(getString(R.string.download_faied));
                                    hideLoadingDialog();
                                }
                            });
                        }
                    } else if (path.equals(getString(R.string.insurance_buy_contract_info_url_type))) {
                        statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_type_btn");
                        if (buyInfo != null && buyInfo.getEvaluateBearType() != null && buyInfo.getEvaluateBearType().length > 0) {
                            showRiskTypeDialog(buyInfo.getEvaluateBearType());
                        }

                    } else if (path.equals(getString(R.string.insurance_buy_contract_info_url_address))) {
                        statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_agency_district_btn");
                        if (buyInfo != null && buyInfo.getInstitutionService() != null && buyInfo.getInstitutionService().length > 0) {
                            showServiceDialog(buyInfo.getInstitutionService());
                        }
                    }
                } else {
                    if (!PageRouter.openLink(InsuranceBuyActivity.this, path)) {
                        PageRouter.routePage(InsuranceBuyActivity.this, path, false);
                    }
                }
            }

            @Override
            public void onTextViewClick() {


            }
        });
    }

    /**
     * Needs all of these: a buyable limit (the button does not show the max-zero text), a non-zero
     * total and a count, every text input filled, the agreement checked, and a province code and
     * name. For example, with everything filled but no province confirmed, the result is false.
     */
    private boolean isFormValid() {
        // Check all required fields and agreement checkbox
        return !buyButton.getText().equals(getString(R.string.insuarnce_buy_max_count_zero)) &&
                !TextUtils.isEmpty(totalAmount.getText()) && !totalAmount.getText().equals("0") &&
                !TextUtils.isEmpty(countInput.getText()) &&
                !TextUtils.isEmpty(nameInput.getText()) &&
                !TextUtils.isEmpty(idInput.getText()) &&
                !TextUtils.isEmpty(mobileInput.getText()) &&
                !TextUtils.isEmpty(emailInput.getText()) &&
                !TextUtils.isEmpty(addressInput.getText()) &&
                agreeCheckBox.isChecked() && !TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(provinceCode) &&
                !TextUtils.isEmpty(bankCardInput.getText());
    }

    /**
     * Shared by the watchers; it sets the button state from isFormValid.
     */
    private void updateBuyButton() {
        if (isFormValid()) {
            buyButton.setEnabled(true);
        } else {
            buyButton.setEnabled(false);
        }
    }

    /**
     * Checks are made in order: the province must be chosen, the count must be present, and the
     * address must not contain a slash, backslash or full-width slash. Only then do the field
     * rules run. An empty address skips the character check and goes straight to the rules.
     */
    private void checkAndBuy() {
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(provinceName)) {
            toast(R.string.insurance_buy_address_select_null);
        } else if (TextUtils.isEmpty(countInput.getText())) {
            toast(R.string.insurance_buy_count_null);
        } else if (!TextUtils.isEmpty(addressInput.getText())) {
            if (addressInput.getText().toString().contains("/") || addressInput.getText().toString().contains("\\") || addressInput.getText().toString().contains("／")) {
                toast("您输入的信息包含特殊字符，请重新输入");
            } else {
                ruleChecker.validate(true);
            }
        } else {
            ruleChecker.validate(true);
        }
    }

    /**
     * Checking the box enables buy only if the rest of the form is valid. Unchecking always
     * disables it.
     */
    private void onAgreementToggled(boolean isChecked) {
        if (isChecked) {
            if (isFormValid()) {
                buyButton.setEnabled(true);
            }
        } else {
            buyButton.setEnabled(false);
        }
    }

    /**
     * The base class handles the click first. Buy records an event and starts checkAndBuy; done
     * confirms the wheel selection and closes the picker; cancel only closes it; address_select
     * opens it; bank opens the bank list.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.buy:
                statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_confirm_btn");
                checkAndBuy();
                break;

            case R.id.done:
                confirmAddressSelection();
                hideAddressPicker();
                break;

            case R.id.cancel:
                hideAddressPicker();
                break;

            case R.id.address_select:
                statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_district_btn");
                showAddressPicker();
                break;
            case R.id.bank:
                statisticsEvent(InsuranceBuyActivity.this, "bxlc_buy_banks_list_btn");
                openBankList();
                break;

            default:
                break;
        }
    }

    /**
     * Asks the server about the entered card, using cardId. If the response carries data, the
     * limit dialog is shown and the buy only continues from there. Failures show the server
     * message.
     */
    private void requestBankInfo(String bankCardNo) {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().checkBankCard(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                DMRInsuranceBankInfo bankInfo = (DMRInsuranceBankInfo) response;
                if (bankInfo.getData() != null) {
                    showBankLimitDialog(bankInfo.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                hideLoadingDialog();
                showError(super.onFailure(response));
                return super.onFailure(response);
            }
        }, productId, bankCardNo, cardId);
    }

    /**
     * Shown only when a bank name is present. The message includes the bank name and the values of
     * getDealLimit and getDayLimit. Only the OK button continues to pre-pay, and every button
     * closes the dialog.
     */
    private void showBankLimitDialog(DMInsuranceBankInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getBankName())) {
            showNormalMutilBtnDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.ok) {
                        requestPrePay();

                    }
                    hideNormalDialog();
                }
            }, getString(R.string.insurance_buy_bank_card_alert, info.getBankName(), info.getDealLimit(), info.getDayLimit()), getString(R.string.dlg_btn_ok), "温馨提示");
        }
    }

    private void openBankList() {
        AppNavigator.openInsuranceBankCards(this, productId);

    }

    /**
     * Clears every code and name, so a level missing from the tree ends up empty rather than
     * keeping an earlier value.
     */
    private void resetAddressSelection() {

        provinceCode = "";
        provinceName = "";
        cityCode = "";
        cityName = "";
        districtCode = "";
        districtName = "";
    }

    /**
     * Reads the selection at the current indexes. For example, indexes 2, 0 and 1 take province 2,
     * its first city and that city's second county. If a level is missing, that level and those
     * below it stay empty. The label is updated only when the province exists.
     */
    private void confirmAddressSelection() {

        resetAddressSelection();

        if (provinces != null && provinces.size() > provinceIndex && provinces.get(provinceIndex) != null) {
            DMInsuranceAddressProvince province = provinces.get(provinceIndex);
            provinceCode = province.getId();
            provinceName = province.getName();
            if (province.getCities() != null && province.getCities().size() > cityIndex) {
                DMInsuranceAddressCity city = province.getCities().get(cityIndex);
                cityCode = city.getId();
                cityName = city.getName();
                if (city.getCounties() != null && city.getCounties().size() > districtIndex) {
                    districtCode = city.getCounties().get(districtIndex).getId();
                    districtName = city.getCounties().get(districtIndex).getName();
                }
            }
            updateAddressText();
        }


    }

    /**
     * Joins the non-empty names with "/", so a province A and city B with no district give "A/B".
     * Empty city and district names are normalized to "". The label keeps its old text when every
     * name is empty.
     */
    private void updateAddressText() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            builder.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            builder.append("/").append(cityName);
        } else {
            cityName = "";
            builder.append("");
        }
        if (!TextUtils.isEmpty(districtName)) {
            builder.append("/").append(districtName);
        } else {
            districtName = "";
            builder.append("");
        }

        if (!TextUtils.isEmpty(builder.toString())) {
            addressText.setTextColor(Color.parseColor("#333333"));
            addressText.setText(builder.toString());
        }
    }

    /**
     * Slides the panel up by its own height over 500 ms and keeps it at the end position. The mask
     * and panel become visible as the animation starts, and the form fields are disabled. Without
     * address data, a toast is shown instead.
     */
    private void showAddressPicker() {
        if (provinces != null && provinces.size() > 0) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    pickerMask.setVisibility(View.VISIBLE);
                    pickerPanel.setVisibility(View.VISIBLE);
                    setFieldsEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            pickerPanel.clearAnimation();
            pickerPanel.startAnimation(animation);
        } else {
            toast(R.string.string_insurance_no_province_data);
        }
    }

    /**
     * Slides the panel back down. The mask and panel are hidden and the fields re-enabled only
     * when the animation ends.
     */
    private void hideAddressPicker() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickerMask.setVisibility(View.GONE);
                pickerPanel.setVisibility(View.GONE);
                pickerPanel.clearAnimation();
                setFieldsEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pickerPanel.clearAnimation();
        pickerPanel.startAnimation(animation);
    }

    /**
     * Name and ID are left alone when buyInfo supplied them, so they stay disabled after the
     * picker closes. The buy button is touched only when the form is valid, so an invalid form is
     * never enabled here.
     */
    private void setFieldsEnabled(boolean enabled) {
        countInput.setEnabled(enabled);
        if (buyInfo != null) {
            if (TextUtils.isEmpty(buyInfo.getName())) {
                nameInput.setEnabled(enabled);
            }
            if (TextUtils.isEmpty(buyInfo.getIdNumber())) {
                idInput.setEnabled(enabled);
            }
        } else {
            nameInput.setEnabled(enabled);
            idInput.setEnabled(enabled);
        }

        emailInput.setEnabled(enabled);
        riskRow.setEnabled(enabled);
        addressInput.setEnabled(enabled);
        bankListLink.setEnabled(enabled);
        addressRow.setEnabled(enabled);
        bankSelectRow.setEnabled(enabled);
        agreeCheckBox.setEnabled(enabled);
        if (isFormValid()) {
            buyButton.setEnabled(enabled);
        }
    }

    /**
     * While the address picker is visible, back closes it; otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (pickerPanel.getVisibility() == View.VISIBLE) {
            hideAddressPicker();
        } else {
            finish();
        }
    }

    private void clearMobile() {
        mobileInput.setText("");
        mobileClear.setVisibility(View.GONE);
    }

    private void clearBankCard() {
        bankCardInput.setText("");
        bankCardClear.setVisibility(View.GONE);
    }

    /**
     * View holders cache the item text view in each row's tag, so recycled rows skip findViewById.
     */
    private class ServiceItemHolder {
        TextView contentView;
    }

    private class TypeItemHolder {
        TextView contentView;
    }

    /**
     * Lists the institution service strings. getItemId always returns 0, so positions rather than
     * ids identify items.
     */
    private class ServiceAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        String[] items;

        public ServiceAdapter(String[] items) {
            this.items = items;
            inflater = LayoutInflater.from(InsuranceBuyActivity.this);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dlg_insurance_buy_service_item, null);
                holder = new ServiceItemHolder();
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ServiceItemHolder) convertView.getTag();
            }
            holder.contentView.setText(items[position]);
            return convertView;
        }

    }

    /**
     * Same adapter pattern for the risk type strings, using the type item layout.
     */
    private class RiskTypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        String[] items;

        public RiskTypeAdapter(String[] items) {
            this.items = items;
            inflater = LayoutInflater.from(InsuranceBuyActivity.this);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dlg_insurance_buy_type_item, null);
                holder = new TypeItemHolder();
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (TypeItemHolder) convertView.getTag();
            }
            holder.contentView.setText(items[position]);
            return convertView;
        }
    }

    /**
     * The dialog is built when none exists or the activity is finishing; otherwise the cached one
     * is shown again. The item list is bound when the dialog is built, so later calls show the
     * items from that first build. Choosing a non-empty item stores it and redraws the contract
     * text.
     */
    private void showServiceDialog(final String[] items) {
        if (serviceDialog == null || isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.dlg_insurance_buy_service, null, false);
            ListView serviceList = (ListView) popupView.findViewById(R.id.listView);
            serviceList.setAdapter(new ServiceAdapter(items));
            serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    if (!TextUtils.isEmpty(items[position])) {
                        selectedService = items[position];
                        if (buyInfo.getMoContract() != null) {
                            showContractText(buyInfo.getMoContract(), selectedRiskType, selectedService);
                        }
                    }
                    serviceDialog.dismiss();
                }
            });
            Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setCancelable(true);
            dialog.setContentView(popupView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            serviceDialog = dialog;
            if (canShowDialog(serviceDialog)) {
                serviceDialog.show();
            }
        } else {
            serviceDialog.show();
        }
    }

    /**
     * Built and cached the same way as the service dialog. The info icon closes it and opens the
     * evaluation detail page, and the close button only dismisses it. Choosing a non-empty item
     * updates selectedRiskType and the contract text.
     */
    private void showRiskTypeDialog(final String[] items) {
        if (riskTypeDialog == null || isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.dlg_insurance_buy_type, null, false);
            ImageView info = (ImageView) popupView.findViewById(R.id.info);

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    riskTypeDialog.dismiss();
                    openEvaluateDetail();
                }
            });
            ListView riskTypeList = (ListView) popupView.findViewById(R.id.list);
            final Button closeButton = (Button) popupView.findViewById(R.id.close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    riskTypeDialog.dismiss();
                }
            });
            riskTypeList.setAdapter(new RiskTypeAdapter(items));
            riskTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    if (!TextUtils.isEmpty(items[position])) {
                        selectedRiskType = items[position];
                        if (buyInfo.getMoContract() != null) {
                            showContractText(buyInfo.getMoContract(), selectedRiskType, selectedService);
                        }
                    }
                    riskTypeDialog.dismiss();
                }
            });
            Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setCancelable(true);
            dialog.setContentView(popupView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            riskTypeDialog = dialog;
            if (canShowDialog(riskTypeDialog)) {
                riskTypeDialog.show();
            }
        } else {
            riskTypeDialog.show();
        }
    }

    /**
     * Opens the risk assessment web page only when buyInfo provides a detail value. That value is
     * appended as the url query parameter to a path on the mobile H5 domain, and the page type
     * code is passed to WebInfo.
     */
    private void openEvaluateDetail() {
        if (buyInfo != null && !TextUtils.isEmpty(buyInfo.getMobileEvaluateBearDetail())) {
            String url = ApiRequest.getBaseMobileH5Domain(this) + "h5/insurance/evaluateDes?url=" + buyInfo.getMobileEvaluateBearDetail();
            Intent intent = new Intent(this, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_INSURANCE_RISK_ASSESSMENT.getCode());
            intent.putExtra("webview_inofo_url", url);
            startActivity(intent);
        }
    }


}
