/*
 * Lists password-related settings and sends each row to its own screen. After views bind, init
 * sets the title bar, labels the rows and asks FundManager for the fund account state, which
 * decides whether the fund-password row opens FundPwdManageActivity or first fetches account info
 * and opens account opening. Changing the gesture needs the login password: a dialog collects it,
 * OK posts a PublicKeyRequest on EventBus, the PublicKeyResponse handler extracts the key and
 * calls doLogin, and the LoginResponse handler either retries once after an "encrypt error" or
 * saves the logged-in user and opens ReviseGesture_.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.crypto.CryptoUtil;
import com.garvifen.event.request.LoginRequest;
import com.garvifen.event.request.PublicKeyRequest;
import com.garvifen.event.response.LoginResponse;
import com.garvifen.event.response.PublicKeyResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.ChangePasswd_;
import com.garvifen.mobile.act.impl.ResetUpayPasswd_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountState;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundAccountState;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.model.UserLoginExt;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 密码管理页面
 */
@EActivity(R.layout.act_fund_manage_pwd)
public class FundManagePwdActivity extends Base implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    @ViewById(R.id.changepasswd)
    View changepasswd;
    @ViewById(R.id.reviseGesture)
    View reviseGesture;
    @ViewById(R.id.resetUpay)
    View resetUpay;
    @ViewById(R.id.resetFundPwd)
    View resetFundPwd;
    @ViewById(R.id.modifyFundPwd)
    View modifyFundPwd;
    @ViewById(R.id.manage_fund_pwd)
    LinearLayout manage_fund_pwd;

    /**
     * Reused while it can still be shown; set to null after dismissal, so the next request builds
     * a fresh dialog.
     */
    protected Dialog authorizationDialog;
    /**
     * Stays false until the account state loads, so a tap on the fund-password row before then
     * takes the account-info path.
     */
    private boolean isOpenAccount = false;
    private DMfundAccountInfo accountInfo;

    /**
     * Status strings compared against the server's fund account status in updateUI.
     */
    private static final String NOT_OPEN = "ACC_NOT_OPENED";
    private static final String OPEN_FAIL = "ACC_OPEN_FAIL";
    private static final String OPEN_SUCCESS = "ACC_OPEN_SUCCESS";

    /**
     * Sent as the "from" extra to both fund password screens.
     */
    public static final String MANAGE_PWD_MODIFY = "MANAGE_PWD_MODIFY";
    private DMfundAccountState dMfundAccountState;

    @AfterViews
    void init() {

        TitleBarConfig config = TitleBarConfig.create();
        config
                .setTitleRes(R.string.manage_pwd_title)
                .setBackgroundColor(R.color.common_dark_black)
                .setShowDivider(false)
                .setShowMenu(false);

        resetActionbar(config).configActionBar(R.color.common_bg_white);

        obtainIntent();
        initEvents();
        getFundAccountStatus();
    }

    private void obtainIntent() {
        getIntent();
    }

    private void initEvents() {
        // Every row layout reuses the same R.id.left text view, so each lookup is scoped to its
        // row view to set that row's own label.
        TextView left = (TextView) changepasswd.findViewById(R.id.left);
        left.setText(R.string.change_feng_password);
        TextView rl = (TextView) reviseGesture.findViewById(R.id.left);
        rl.setText(R.string.revise_gesture);
        TextView lz = (TextView) resetUpay.findViewById(R.id.left);
        lz.setText(R.string.reset_upay_zhifu_password);

        TextView fpMg = (TextView) modifyFundPwd.findViewById(R.id.left);
        fpMg.setText(R.string.modify_fund_title_password);
        TextView fpReset = (TextView) resetFundPwd.findViewById(R.id.left);
        fpReset.setText(R.string.reset_fund_trade_password);
        manage_fund_pwd.setVisibility(View.VISIBLE);
    }

    /**
     * 请求基金账户状态
     */
    private void getFundAccountStatus() {
        // Only success is overridden here, so a failed request leaves isOpenAccount at its current
        // value.
        FundManager.getInstance().loadFundAccountState(new AopResponseListener<DMRfundAccountState>() {
            @Override
            public void onSuccess(DMRfundAccountState dmRfundAccountState, boolean errorDetected) {
                super.onSuccess(dmRfundAccountState, errorDetected);
                updateUI(dmRfundAccountState);
            }
        });
    }

    private void updateUI(DMRfundAccountState dmRfundAccountState) {
        // An empty status, or one matching none of the three known strings, leaves isOpenAccount
        // unchanged.
        if (!TextUtils.isEmpty(dmRfundAccountState.getData().getFundAccountStatus())) {
            if (OPEN_SUCCESS.equals(dmRfundAccountState.getData().getFundAccountStatus())) {
                isOpenAccount = true;
            } else if (OPEN_FAIL.equals(dmRfundAccountState.getData().getFundAccountStatus())) {
                isOpenAccount = true;
            } else if (NOT_OPEN.equals(dmRfundAccountState.getData().getFundAccountStatus())) {
                isOpenAccount = false;
            }
        }
    }

    @Click
    void reviseGesture() {
        // Without a stored mobile number the dialog is not offered, since both the masked number
        // shown in it and the later login request need that number.
        if (TextUtils.isEmpty(user().user.mobile)) {
            toast(R.string.access_denied);
            handler.sendEmptyMessage(1);
            return;
        }
        showAuthorizationDlg(user().user.mobile);
        statisticsEvent(this, "account_settings_change_gesture");
    }

    @Click
    void changepasswd() {
        Intent intent = new Intent(this, ChangePasswd_.class);
        intent.putExtra("mobile", user().user.mobile);
        intent.putExtra("source", "setting");
        startActivity(intent);
        statisticsEvent(this, "account_settings_change_LoginPWD");
    }

    /**
     * 重置Upay支付密码
     */
    @Click
    void resetUpay() {
        Intent intent = new Intent(this, ResetUpayPasswd_.class);
        intent.putExtra("mobile", user().user.mobile);
        intent.putExtra("source", "setting");
        startActivity(intent);
        statisticsEvent(this, "account_settings_reset_fundAccountPWD");
    }

    /**
     * 基金修改/设置密码
     */
    @Click
    void modifyFundPwd() {
        if (isOpenAccount) {
            Intent intent = new Intent(this, FundPwdManageActivity.class);
            intent.putExtra("from", MANAGE_PWD_MODIFY);
            startActivity(intent);
        } else {
            //如果没有开户，跳转到去开户页面
            requestFundAccountStatus();
        }
    }

    /**
     * 获取基金账户信息后跳转开户
     */
    private void requestFundAccountStatus() {
        // Loading dialog stays up until either callback below hides it.
        showLoadingDialog(0, true);
        FundManager.getInstance().getFundAccountInfo(new AopResponseListener<DMRfundAccountInfo>() {
            @Override
            public void onSuccess(DMRfundAccountInfo dmRfundAccountInfo, boolean errorDetected) {
                super.onSuccess(dmRfundAccountInfo, errorDetected);
                // A null data object only closes the loader, with no navigation.
                accountInfo = dmRfundAccountInfo.getData();
                hideLoadingDialog();
                if (accountInfo != null) {
                    DMFundSuccessJump jumpModel = new DMFundSuccessJump();
                    jumpModel.setFrom(259);
                    AppNavigator.openFundOpenAccount(FundManagePwdActivity.this, accountInfo, jumpModel);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                toast(error.getError().getMessage());
                return super.onFailure(error);
            }
        });
    }


    @Click
    void resetFundPwd() {
        Intent intent = new Intent(this, FundIdentifyVerificationActivity_.class);
        intent.putExtra("from", MANAGE_PWD_MODIFY);
        startActivity(intent);
    }

    /**
     * Records whether the last login request carried an encrypted password, so the LoginResponse
     * handler knows an encrypt error can be retried.
     */
    private boolean isEncrypt = false;

    @Override
    protected void clickedOk() {
        // An empty password stops here; otherwise the flow goes on asynchronously, fetching the
        // public key first and reaching doLogin from the PublicKeyResponse handler.
        if (TextUtils.isEmpty(authorization.getText().toString())) {
            toast(R.string.field_empty, getString(R.string.login_password));
        } else {
            EventBus.getDefault().post(new PublicKeyRequest(this));
        }

    }

    /**
     * Handles the login result for the gesture flow. The retry calls doLogin with empty key
     * arguments, which sets isEncrypt to false, so a second encrypt error falls through to normal
     * error handling instead of looping.
     */
    public void onEventMainThread(LoginResponse event) {
        // 密钥过期或者没有获取到公钥，重试1遍
        if (isEncrypt && event.result.hasError()) {
            String msg = event.result.error.get(0).message;
            if (!TextUtils.isEmpty(msg) && msg.contains("encrypt error")) {
                doLogin("", "");
                statisticsEvent(getBaseContext(), "event_encrypt_password_failed", msg, 0);
                return;
            }
        }

        // Every other result closes the dialog, whether it succeeded or not; handleError decides
        // whether the result is usable.
        hideAuthorizationDialog();
        if (handleError(event)) {
            UserLoginExt userLoginExt = user();
            // The response data is copied into the current user object and saved, and the global
            // login action is broadcast before moving on to ReviseGesture_.
            userLoginExt.copy((UserLoginExt) event.result.data);
            saveUser(userLoginExt);
            App.getInstance().getGlobalObservable().notifyAction("action_user_login");
            Intent intent = new Intent(this, ReviseGesture_.class);
            intent.putExtra("from", 4);
            startActivity(intent);
        }
    }

    /**
     * Builds and posts the login request, returning without posting when the password field or
     * stored mobile is empty. The password is encrypted with the decoded public key and
     * Base64-encoded only when both keyPath and publicKey are non-empty; otherwise it is sent as
     * typed.
     */
    private void doLogin(String keyPath, String publicKey) {
        String password = authorization.getText().toString();
        String mobile = user().user.mobile;
        String passwordEncrypt = "";
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(mobile)) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(keyPath) && !TextUtils.isEmpty(publicKey)) {

                passwordEncrypt = Base64.encodeToString(
                        CryptoUtil.encryptByPublicKey(password.getBytes(),
                                Base64.decode(publicKey, Base64.NO_WRAP)),
                        Base64.NO_WRAP);
            }
        } catch (Exception e) {

        }

        LoginRequest loginEvent = new LoginRequest(this);
        loginEvent.add("username", mobile);
        // The "public_key" field carries the full key text from the server, header and footer
        // lines included.
        if (!TextUtils.isEmpty(passwordEncrypt)) {
            isEncrypt = true;
            loginEvent.add("password", passwordEncrypt);
            loginEvent.add("public_key", keyPath);
        } else {
            isEncrypt = false;
            loginEvent.add("password", password);
        }
        EventBus.getDefault().post(loginEvent);
    }

    public void onEventMainThread(PublicKeyResponse event) {
        String keyPath = "";
        String publicKey = "";
        // A missing result, data object or publicKey field leaves both strings empty, and doLogin
        // then sends the unencrypted form.
        if (null != event.result && null != event.result.data) {
            JsonObject jsonObject = (JsonObject) event.result.data;
            if (jsonObject.has("publicKey")) {
                keyPath = jsonObject.get("publicKey").getAsString();
                // Only a key wrapped in exactly these header and footer lines yields a body: for
                // "-----BEGIN PUBLIC KEY-----\nABC\n-----END PUBLIC KEY-----" publicKey becomes
                // "ABC" while keyPath keeps the whole text; any other format leaves publicKey
                // empty.
                if (keyPath.startsWith("-----BEGIN PUBLIC KEY-----\n")
                        && keyPath.endsWith("\n-----END PUBLIC KEY-----")) {
                    int endIdx = keyPath.indexOf("\n-----END PUBLIC KEY-----");
                    publicKey = keyPath.substring("-----BEGIN PUBLIC KEY-----\n".length(), endIdx);
                }
            }
        }
        doLogin(keyPath, publicKey);
    }

    /**
     * 弹框输入密码
     */
    protected void showAuthorizationDlg(String mobile) {
        // An existing dialog is shown again with its text unchanged; hideAuthorizationDialog is
        // what clears the text before dropping the dialog.
        if (authorizationDialog != null && canShowDialog(authorizationDialog)) {
            authorizationDialog.show();
            return;
        }

        View dlgLayout = LayoutInflater.from(this).inflate(R.layout.dlg_authorization, root, false);

        // The field that clickedOk and doLogin read is pointed at this dialog's EditText, so they
        // always read the dialog most recently built.
        authorization = (EditText) dlgLayout.findViewById(R.id.etPassword);
        TextView mobileTxt = (TextView) dlgLayout.findViewById(R.id.mobile);
        mobileTxt.setText(mobilePrivacy(mobile));

        View wtBtnGroup = dlgLayout.findViewById(R.id.wtBtnGroup);
        ((TextView) wtBtnGroup.findViewById(R.id.ok)).setOnClickListener(this);
        wtBtnGroup.findViewById(R.id.cancel).setOnClickListener(this);
        wtBtnGroup.findViewById(R.id.ok).setOnClickListener(this);
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setContentView(dlgLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        authorizationDialog = dialog; //先赋值，再显示
        if (canShowDialog(dialog)) {
            dialog.show();
        }
    }

    protected void hideAuthorizationDialog() {
        // Acts only when the dialog exists and may be dismissed; clearing the text and the field
        // means the next showAuthorizationDlg builds a new dialog.
        if (authorizationDialog != null && canDismissDialog(authorizationDialog)) {
            authorization.setText("");
            authorizationDialog.dismiss();
            authorizationDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both dialog buttons route here, and the base onClick still runs afterwards for every
        // view.
        switch (v.getId()) {
            case R.id.cancel:
                hideAuthorizationDialog();
                break;
            case R.id.ok:
                clickedOk();
                break;
        }
        super.onClick(v);
    }
}
