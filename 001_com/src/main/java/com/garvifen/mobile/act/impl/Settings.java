/*
 * Builds the account settings screen: init labels the row views and wires their clicks, and every
 * onResume fetches settings through FundManager so that setData can fill in status texts and cache
 * mData, which the fund-account and risk-appraisal handlers then read. Re-authorizing for a
 * gesture reset runs as a chain of EventBus events: clickedOk posts a public-key request, the key
 * response drives doLogin, and the login response saves the user and opens the gesture screen. The
 * isEncrypt flag carries the chosen password form from doLogin to that response. The stock color
 * preference lives in app prefs under "is_red_rise" and is edited through a reusable dialog, while
 * an exit broadcast or the quit flow closes the screen.
 */
package com.garvifen.mobile.act.impl;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.crypto.CryptoUtil;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.request.LoginRequest;
import com.garvifen.event.request.PublicKeyRequest;
import com.garvifen.event.response.LoginResponse;
import com.garvifen.event.response.PublicKeyResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.activity.UserInfoActivity;
import com.garvifen.mobile.center.datamodel.DMSettingData;
import com.garvifen.mobile.center.datamodel.DMSettingModel;
import com.garvifen.mobile.center.view.MyRadioGroup;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.activity.FundManagePwdActivity_;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundAccountState;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.BondStatusUtil;
import com.garvifen.mobile.util.ClickGuard;
import com.garvifen.model.UserBankInfo;
import com.garvifen.model.UserLoginExt;
import com.garvifen.ui.widget.GarvifenDialog;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_setting)
public class Settings extends Base implements View.OnClickListener {
    /**
     * Each row view holds a label child R.id.left and an optional value child R.id.right, which
     * init and setData fill.
     */
    @ViewById(R.id.bank)
    View bankView;
    @ViewById(R.id.manageFundAccount)
    View manageFundAccount;
    @ViewById(R.id.manageUpaymentAccount)
    View manageUpaymentAccount;
    @ViewById(R.id.riskAppraisal)
    View riskAppraisal;
    @ViewById(R.id.debug)
    View debug;
    @ViewById(R.id.managePwd)
    View managePwd;
    @ViewById(R.id.stock)
    View stock;
    private TextView stockRight;
    /**
     * Status codes that manageFundAccount compares with mData.fundAccountStatus to pick between a
     * tip dialog and opening an account.
     */
    private static final String OPEN_SUCCESS = "ACC_OPEN_SUCCESS";
    private static final String NOT_OPEN = "ACC_NOT_OPENED";
    private static final String OPEN_FAIL = "ACC_OPEN_FAIL";
    @ViewById(R.id.reviseGesture)
    View reviseGesture;
    @ViewById(R.id.changepasswd)
    View changepasswd;
    @ViewById(R.id.about)
    View about;
    @ViewById(R.id.resetUpay)
    View resetUpay;
    boolean isResume;
    private DMfundAccountInfo accountInfo;
    private Dialog fundAccountStateDialog;
    private DMfundAccountState dMfundAccountState;
    private ImageView ivProfile;
    private RelativeLayout rlUserInfo;
    private TextView userPhone;
    private TextView userLevel;
    private LinearLayout llService;
    private View guild;
    private TextView tvLevel;
    /**
     * Last settings payload from request(); it stays null until the first successful response, and
     * the click handlers that read it return early while it is null.
     */
    private DMSettingData mData;
    private boolean isOpenAccount;
    /**
     * Listens for the exit action registered in init, so any sender of that broadcast can close
     * this screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering here and nulling the field lets onDestroy skip a second unregister of
            // the same receiver.
            unregisterReceiver(this);
            Settings.this.broadcastReceiver = null;
            Settings.this.finish();
        }
    };
    /**
     * 修改手势密码弹窗
     */
    protected Dialog authorizationDialog;

    /**
     * 股票设置弹框
     */
    protected Dialog stockDialog;
    /**
     * Records whether doLogin sent an encrypted password, so the LoginResponse handler knows
     * whether an "encrypt error" should trigger a plain-text retry.
     */
    private boolean isEncrypt = false;
    private MyRadioGroup radioGroup;
    /**
     * Pending stock color choice: true means red for rise. The radio listener changes it, and it
     * is written to prefs only when the dialog's OK is tapped.
     */
    private boolean stock_pref;
    UserBankInfo info;
    private View overseasAccount;
    private TextView overseasTitle;
    private TextView overseasContent;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_settings);
        ivProfile = (ImageView) findViewById(R.id.userProfile);
        rlUserInfo = (RelativeLayout) findViewById(R.id.rlUserInfo);
        userPhone = (TextView) findViewById(R.id.userPhone);
        userLevel = (TextView) findViewById(R.id.userLevel);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        // The mobile number is shown masked; see formatPhone.
        userPhone.setText(formatPhone(user().user.getMobile()));

        llService = (LinearLayout) findViewById(R.id.llService);
        guild = findViewById(R.id.guild);

        overseasAccount = findViewById(R.id.overseasAccount);
        overseasTitle = (TextView) overseasAccount.findViewById(R.id.left);
        overseasTitle.setText("海外固收理财账户");
        overseasContent = (TextView) overseasAccount.findViewById(R.id.right);
        overseasContent.setVisibility(View.VISIBLE);
        overseasContent.setText("国际合格投资人");

        ((TextView) bankView.findViewById(R.id.left)).setText(R.string.title_my_bank_card);

        ((TextView) managePwd.findViewById(R.id.left)).setText(R.string.manage_password);
        ((TextView) stock.findViewById(R.id.left)).setText(R.string.stock_preference);
        ((TextView) guild.findViewById(R.id.left)).setText(R.string.title_nav_newguide);
        stockRight = (TextView) stock.findViewById(R.id.right);
        stockRight.setVisibility(View.VISIBLE);
        // A missing key defaults to true, so new installs show "红涨绿跌".
        stock_pref = App.getInstance().prefs.getBoolean("is_red_rise", true);
        if (stock_pref) {
            stockRight.setText("红涨绿跌");
        } else {
            stockRight.setText("绿涨红跌");
        }
        ((TextView) reviseGesture.findViewById(R.id.left)).setText(R.string.revise_gesture);

        ((TextView) changepasswd.findViewById(R.id.left)).setText(R.string.change_feng_password);
        ((TextView) manageUpaymentAccount.findViewById(R.id.left)).setText(R.string.manage_invest_account);
        managePwd.findViewById(R.id.right).setVisibility(View.VISIBLE);
        ((TextView) managePwd.findViewById(R.id.right)).setText("定期托管账户、基金");
        ((TextView) manageFundAccount.findViewById(R.id.left)).setText(R.string.manage_fund_account);
        ((TextView) riskAppraisal.findViewById(R.id.left)).setText(R.string.settings_risk_appraisal);
        ((TextView) about.findViewById(R.id.left)).setText(R.string.about);

        ((TextView) debug.findViewById(R.id.left)).setText("开发选项");
        // The developer-options row is visible only in debug builds; tapping it opens host
        // settings through debug().
        if (app.isDebug()) {
            debug.setVisibility(View.VISIBLE);
        } else {
            debug.setVisibility(View.GONE);
        }
        // The receiver is registered after the views are set up and is unregistered either by
        // itself or in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garvifen.mobile.act.impl.exit");
        registerReceiver(broadcastReceiver, filter);
        setClick();
    }

    private void setClick() {
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getInstance(), UserInfoActivity.class);
                startActivity(intent);
            }
        });
        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.hotline_value)));
                    startActivity(intent);
                    statisticsEvent(App.getInstance(), "account_settings_customer_service");
                } catch (SecurityException e) {
                    e.printStackTrace();
                    AppNavigator.dialPhoneIfPossible(Settings.this, getString(R.string.hotline_value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        guild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openNewGuide(Settings.this);
                statisticsEvent(Settings.this, "account_settings_aboutUs_helpCenter");
            }
        });

        overseasAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.this, OverseasAccountActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Keeps the first three characters and the characters at index 7 to 10, e.g. "13812345678"
     * becomes "138****5678", so it expects an 11-character number; null or empty gives "".
     */
    private String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
    }


    /**
     * Shows a loading dialog, then on success hides it and passes the payload to setData; on
     * failure it hides the dialog and defers to the base listener's handling.
     */
    private void request() {
        showLoadingDialog(0, true);
        FundManager.getInstance().getSettings(new AopResponseListener<DMSettingModel>() {
            @Override
            public void onSuccess(DMSettingModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideLoadingDialog();
                setData(data.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                return super.onFailure(errorModel);
            }
        });
    }


    /**
     * Fills the rows from a settings payload and caches it in mData; a null payload changes
     * nothing and leaves any earlier mData in place.
     */
    private void setData(DMSettingData data) {
        if (data != null) {
            mData = data;
            ((TextView) manageFundAccount.findViewById(R.id.right)).setVisibility(View.VISIBLE);
            ((TextView) manageFundAccount.findViewById(R.id.right)).setText(data.getAccountStatus());
            // The level badge and the points text appear only when a level name is present;
            // otherwise only the badge is hidden.
            if (!TextUtils.isEmpty(data.pointLevelName)) {
                userLevel.setVisibility(View.VISIBLE);
                tvLevel.setVisibility(View.VISIBLE);
                userLevel.setText(data.pointLevelName);
                userLevel.setBackgroundResource(data.getColor());
                tvLevel.setText("积分 " + Formatter.getIntegerFormat().format(data.point));
            } else {
                userLevel.setVisibility(View.GONE);
            }

            // The risk label is shown only for a non-empty appetite name, and it is not hidden
            // again when a later payload lacks one.
            if (!TextUtils.isEmpty(data.appetiteName)) {
                ((TextView) riskAppraisal.findViewById(R.id.right)).setVisibility(View.VISIBLE);
                ((TextView) riskAppraisal.findViewById(R.id.right)).setText(data.appetiteName);
            }
            if (data.isOpenAbroadFixedAccount) {
                overseasAccount.setVisibility(View.GONE);
            } else {
                overseasAccount.setVisibility(View.GONE);
            }
            manageUpaymentAccount.findViewById(R.id.right).setVisibility(View.VISIBLE);
            // The escrow account row reads "yikaitong" or "weikaitong" depending on
            // isUpaymentCreated.
            if (data.isUpaymentCreated) {
                ((TextView) manageUpaymentAccount.findViewById(R.id.right)).setText(R.string.yikaitong);
            } else {
                ((TextView) manageUpaymentAccount.findViewById(R.id.right)).setText(R.string.weikaitong);
            }
            bankView.findViewById(R.id.right).setVisibility(View.GONE);
            ((TextView) bankView.findViewById(R.id.right)).setText(String.valueOf(data.bankCardCount) + "张");

        }
    }

    /**
     * Fetches fund account info and, when the response carries it, opens the fund account-opening
     * flow with it; a failure shows the server's error message as a toast.
     */
    private void requestFundAccountStatus() {
        showLoadingDialog(0);
        FundManager.getInstance().getFundAccountInfo(new AopResponseListener<DMRfundAccountInfo>() {

            @Override
            public void onSuccess(DMRfundAccountInfo data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                accountInfo = data.getData();
                hideLoadingDialog();
                if (accountInfo != null) {
                    DMFundSuccessJump dmFundSuccess = new DMFundSuccessJump();
                    // The jump model handed to openFundOpenAccount carries the value 259 as its
                    // origin.
                    dmFundSuccess.setFrom(259);
                    AppNavigator.openFundOpenAccount(Settings.this, accountInfo, dmFundSuccess);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                toast(errorModel.getError().getMessage());
                return super.onFailure(errorModel);
            }
        });
    }

    @Click
    void bank() {
        AppNavigator.openBankCardList(this);
        statisticsEvent(this, "account_settings_bankCard");
    }

    /**
     * Settings are re-requested every time the screen comes to the front, so changes made on
     * sub-screens show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        request();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared when the activity leaves the foreground; set again in onResume.
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded because the exit receiver may already have unregistered itself and nulled this
        // field.
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception ex) {
            }
            broadcastReceiver = null;
        }

        // The tip dialog is dismissed so its window does not outlive the destroyed activity.
        if (fundAccountStateDialog != null) {
            fundAccountStateDialog.dismiss();
            fundAccountStateDialog = null;
        }
    }

    @Click
    void about() {
        Intent intent = new Intent(this, About_.class);
        startActivity(intent);
        statisticsEvent(this, "account_settings_about_us");
    }

    /**
     * Status ACC_OPEN_SUCCESS or ACC_OPEN_FAIL shows a tip dialog, and ACC_NOT_OPENED starts the
     * account-opening request; any other status, or no settings loaded yet, does nothing.
     */
    @Click
    void manageFundAccount() {
        if (mData == null) return;
        if (mData.fundAccountStatus.equals(OPEN_SUCCESS)) {
            openFundAccountSuccessOrFailDia(getResources().getString(R.string.opened_fund_account));
        } else if (mData.fundAccountStatus.equals(OPEN_FAIL)) {
            openFundAccountSuccessOrFailDia(getResources().getString(R.string.opened_fund_failed));
        } else if (mData.fundAccountStatus.equals("ACC_NOT_OPENED")) {
            // ClickGuard drops quick repeated taps, so only one account-info request is sent per
            // burst.
            if (!ClickGuard.isDoubleClick(manageFundAccount)) {
                requestFundAccountStatus();
            }
        }
    }

    @Click
    void riskAppraisal() {
        // Needs loaded settings with a non-empty appetiteUrl; the path is appended directly to the
        // H5 domain, so it must carry any separator it needs.
        if (mData == null || TextUtils.isEmpty(mData.appetiteUrl)) return;
        String url = ApiRequest.getBaseMobileH5Domain(this) + mData.appetiteUrl;
        AppNavigator.openWebInfoUrl(this, url);

    }

    /**
     * Shows a one-button tip with the given text. Any previous tip dialog is dismissed and
     * replaced, so at most one is referenced at a time.
     */
    protected void openFundAccountSuccessOrFailDia(String s) {

        if (fundAccountStateDialog != null && canShowDialog(fundAccountStateDialog)) {
            fundAccountStateDialog.dismiss();
            fundAccountStateDialog = null;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gestureDlgView = inflater.inflate(R.layout.tips_dlg, root, false);
        TextView title = (TextView) gestureDlgView.findViewById(R.id.dlg_title);
        title.setVisibility(View.GONE);
        TextView tips = (TextView) gestureDlgView.findViewById(R.id.dlg_content);
        TextView okBtn = (TextView) gestureDlgView.findViewById(R.id.ok);
        okBtn.setTextColor(getResources().getColor(R.color.blue));
        tips.setText("");
        tips.setText(s);
        okBtn.setText(R.string.dlg_btn_ok_gesture);

        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses through the field, which already refers to this dialog because the
                // field is set before the dialog can be shown or tapped.
                fundAccountStateDialog.dismiss();
            }
        });

        Dialog dlg = new Dialog(Settings.this, R.style.Dialog);
        dlg.setCancelable(true);
        dlg.setContentView(gestureDlgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        fundAccountStateDialog = dlg;
        if (canShowDialog(fundAccountStateDialog)) {
            fundAccountStateDialog.show();
        }
    }

    @Click
    void managePwd() {
        Intent i = new Intent(this, FundManagePwdActivity_.class);
        startActivity(i);
    }


    /**
     * Without a logged-in mobile number it shows access denied and sends message 1 to the handler;
     * otherwise it asks for the login password before resetting the gesture.
     */
    @Click
    void reviseGesture() {
        // 判断用户是否登录
        if (TextUtils.isEmpty(user().user.mobile)) {
            toast(R.string.access_denied);
            handler.sendEmptyMessage(1);
        } else {
            showAuthorizationDlg(user().user.mobile);
        }
        statisticsEvent(this, "account_settings_change_gesture");
    }

    /**
     * Reuses the existing dialog when canShowDialog allows it, otherwise inflates a new one.
     * hideAuthorizationDialog drops the reference, so after a cancel or a successful login the
     * next call builds a fresh dialog.
     */
    protected void showAuthorizationDlg(String mobile) {
        if (authorizationDialog != null && canShowDialog(authorizationDialog)) {
            authorizationDialog.show();
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dlg_authorization, root, false);
            authorization = (EditText) view.findViewById(R.id.etPassword);
            TextView mobileTextView = (TextView) view.findViewById(R.id.mobile);
            mobileTextView.setText(mobilePrivacy(mobile));
            View rootC = view.findViewById(R.id.wtBtnGroup);
            TextView okBtn = (TextView) rootC.findViewById(R.id.ok);
            // Both lookups return the same OK view, so the listener set below replaces this one
            // and OK taps go to clickedOk.
            okBtn.setOnClickListener(this);
            View cancelBtn = rootC.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideAuthorizationDialog();

                }
            });
            rootC.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedOk();
                }
            });
            Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setCancelable(true);
            dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            authorizationDialog = dialog;

            if (canShowDialog(authorizationDialog)) {
                authorizationDialog.show();
            }
        }
    }

    @Click
    void changepasswd() {
        Intent i = new Intent(this, ChangePasswd_.class);
        i.putExtra("mobile", user().user.mobile);
        i.putExtra("source", "setting");
        startActivity(i);
        statisticsEvent(this, "account_settings_change_LoginPWD");
    }


    /**
     * Clears the typed password, dismisses, and drops the reference, but only when a dialog exists
     * and canDismissDialog allows it.
     */
    protected void hideAuthorizationDialog() {
        if (authorizationDialog != null && canDismissDialog(authorizationDialog)) {
            authorization.setText("");
            authorizationDialog.dismiss();
            authorizationDialog = null;
        }
    }

    @Click
    void manageUpaymentAccount() {
        Intent i = new Intent(this, BindPaymentAccount_.class);
        i.putExtra("from", "setting");
        startActivity(i);
        statisticsEvent(this, "account_settings_fund_accout");
        statisticsEvent(this, "page_from_settings_to_escrow");
    }

    @Click
    void quit() {
        showQuitDlg();
        statisticsEvent(this, "account_settings_exit");
    }

    /**
     * Confirmation dialog: OK dismisses it and then runs clickQuit, and cancel does nothing.
     */
    protected void showQuitDlg() {
        final GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(this).setSubTitleText(R.string.quit_login_hint)
                .setPositiveText(R.string.dlg_btn_ok).setNegativeText(R.string.dlg_btn_cancel).create();
        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();
                clickQuit();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dialog) {
            }
        });
        dialog.show();
    }

    @Click
    void stock() {
        showStockDlg();
    }

    /**
     * An empty password only shows a toast. Otherwise it posts a PublicKeyRequest, whose answer
     * arrives in onEventMainThread(PublicKeyResponse) and continues the login there.
     */
    @Override
    protected void clickedOk() {
        if (TextUtils.isEmpty(authorization.getText().toString())) {
            toast(R.string.field_empty, getString(R.string.login_password));
            return;
        } else {
            EventBus.getDefault().post(new PublicKeyRequest(this));
        }
    }

    /**
     * Sets "to_bind_upayment" in prefs, clears login and bond status data, logs the user out
     * app-wide, then closes this screen.
     */
    @Override
    protected void clickQuit() {
        app().prefs.putBoolean("to_bind_upayment", true);
        logoutAndClearData();
        BondStatusUtil.clearAll(this);
        App.getInstance().userLogout();
        finish();
    }

    /**
     * Builds and posts the re-authorization login for the current user's mobile number, doing
     * nothing if the password or the mobile number is empty.
     */
    private void doLogin(String publicKey, String keyHex) {

        String pwd = authorization.getText().toString();
        String username = user().user.mobile;
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(username)) {
            return;
        }
        String encryptPassword = "";
        try {
            // Encryption is tried only when both key strings are non-empty; the body is
            // Base64-decoded and passed to CryptoUtil.encrypt with the password bytes, and any
            // exception leaves encryptPassword empty so the plain path is used.
            if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(keyHex)) {
                encryptPassword = Base64.encodeToString(CryptoUtil.encrypt(pwd.getBytes(),
                        Base64.decode(keyHex, Base64.NO_WRAP)), Base64.NO_WRAP);
            }
        } catch (Exception e) {
        }

        LoginRequest request = new LoginRequest(this);
        request.add("username", username);
        // The public key goes along only with the encrypted form, and isEncrypt records which form
        // was sent for the response handler.
        if (!TextUtils.isEmpty(encryptPassword)) {
            isEncrypt = true;
            request.add("password", encryptPassword);
            request.add("public_key", publicKey);
        } else {
            isEncrypt = false;
            request.add("password", pwd);
        }

        EventBus.getDefault().post(request);
    }

    /**
     * Pulls "publicKey" from the response data and, when it has the exact PEM header and footer,
     * keeps only the body as keyHex for doLogin.
     */
    public void onEventMainThread(PublicKeyResponse publicKeyResultEvent) {
        String publicKey = "";
        String keyHex = "";
        if (publicKeyResultEvent.result != null && publicKeyResultEvent.result.data != null) {
            JsonObject keyData = (JsonObject) publicKeyResultEvent.result.data;
            if (keyData.has("publicKey")) {
                publicKey = keyData.get("publicKey").getAsString();
                // Example: "-----BEGIN PUBLIC KEY-----\nABC\n-----END PUBLIC KEY-----" gives
                // keyHex "ABC". Without that framing keyHex stays empty and doLogin sends the
                // plain password.
                if (publicKey.startsWith("-----BEGIN PUBLIC KEY-----\n") &&
                        publicKey.endsWith("\n-----END PUBLIC KEY-----")) {
                    int end = publicKey.indexOf("\n-----END PUBLIC KEY-----");
                    String pk = publicKey.substring("-----BEGIN PUBLIC KEY-----\n".length(), end);
                    keyHex = pk;
                }
            }
        }
        doLogin(publicKey, keyHex);
    }

    /**
     * Handles the re-authorization login result and either retries without encryption or, on
     * success, moves to the gesture reset screen.
     */
    public void onEventMainThread(LoginResponse loginResultEvent) {
        // 公钥加密出错时接口返回encrypt error，不提示该错误，直接用明文密码重新请求一次
        if (isEncrypt && loginResultEvent.result.hasError()) {
            String errorMsg = loginResultEvent.result.error.get(0).message;

            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("encrypt error")) {
                // Empty key strings make doLogin send the plain password and set isEncrypt to
                // false, so a second "encrypt error" is not retried again.
                doLogin("", "");
                statisticsEvent(getBaseContext(), "event_encrypt_password_failed", errorMsg, 0);
                return;
            }
        }
        // Only when handleError returns true are the returned login data merged into the current
        // user, saved, and broadcast as "action_user_login".
        if (handleError(loginResultEvent)) {
            UserLoginExt ul = user();
            ul.copy((UserLoginExt) loginResultEvent.result.data);
            saveUser(ul);
            App.getInstance().getGlobalObservable().notifyAction("action_user_login");
            // reset gesture
            Intent i = new Intent(this, ReviseGesture_.class);
            i.putExtra("from", FLAG_FROM_SETTINGS);
            startActivity(i);
            // The authorization dialog is closed only after the gesture screen is started; when
            // the login fails it stays open.
            hideAuthorizationDialog();
        }
    }

    @Click
    void debug() {
        AppNavigator.openHostSettings(this);

    }

    /**
     * Reuses the stock dialog when possible and re-syncs its radios from prefs; otherwise inflates
     * and wires a new one and keeps it in stockDialog.
     */
    protected void showStockDlg() {
        if (stockDialog != null && canShowDialog(stockDialog)) {
            setRadioStatus();
            stockDialog.show();
        } else {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View stockDlgView = inflater.inflate(R.layout.dlg_stock_pref, root, false);
            View rootC = stockDlgView.findViewById(R.id.wtBtnGroup);
            radioGroup = (MyRadioGroup) stockDlgView.findViewById(R.id.rg);
            setRadioStatus();
            radioGroup.setOnCheckedChangeListener(new MyRadioGroup.CheckedChangeListener() {
                @Override
                public void onCheckedChanged(MyRadioGroup radioGroup, int checkPosition) {
                    // rdoBtn1 is the red-rise option, and any other checked id means green-rise.
                    if (checkPosition == R.id.rdoBtn1) {
                        stock_pref = true;
                    } else {
                        stock_pref = false;
                    }
                }
            });
            TextView okBtn = (TextView) rootC.findViewById(R.id.ok);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is saved and shown on the row only on OK; cancel leaves the prefs
                    // and the row label as they were.
                    App.getInstance().prefs.putBoolean("is_red_rise", stock_pref);
                    stockDialog.dismiss();

                    if (stock_pref) {
                        stockRight.setText("红涨绿跌");
                    } else {
                        stockRight.setText("绿涨红跌");
                    }

                }
            });
            View cancelBtn = rootC.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stockDialog.dismiss();
                }
            });
            Dialog dlg = new Dialog(Settings.this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(stockDlgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            stockDialog = dlg;
            if (canShowDialog(stockDialog)) {
                stockDialog.show();
            }
        }
    }

    /**
     * Sets the radios from the saved preference rather than from stock_pref, so a reopened dialog
     * shows the last saved choice; before the first dialog is built radioGroup is null and nothing
     * happens.
     */
    private void setRadioStatus() {
        if (radioGroup != null) {
            if (App.getInstance().prefs.getBoolean("is_red_rise", true)) {
                radioGroup.check(R.id.rdoBtn1);
            } else {
                radioGroup.check(R.id.rdoBtn2);
            }
        }
    }
}
