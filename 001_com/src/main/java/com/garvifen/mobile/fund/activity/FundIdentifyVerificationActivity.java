package com.garvifen.mobile.fund.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptcha;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptchaAuth;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 基金交易密码重置：身份验证
 * The user proves the fund account is theirs before the trade password is reset: the ID card
 * number (sent encrypted with the server's public key) gets an SMS captcha, and ID card plus
 * captcha give the business flow number that the reset screen needs. The "from" extra is handed
 * on to it.
 */
@EActivity(R.layout.act_fund_identify_verification)
public class FundIdentifyVerificationActivity extends Base {

    @ViewById
    EditText fund_identify_id_card;
    @ViewById
    EditText fund_identify_captcha;
    @ViewById
    TextView fund_identify_send_captcha;
    @ViewById
    TextView fund_identify_submit;

    private String from;

    @AfterViews
    void init() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.fund_identify_title)
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setBackIcon(R.drawable.ic_back_black_selector)
                .setShowDivider(false)
                .setShowMenu(false);
        resetActionbar(config).configActionBar(R.color.ui_base_color_white);
        from = getIntent().getStringExtra("from");
    }

    private String idCard() {
        return fund_identify_id_card.getText().toString().trim();
    }

    @Click
    void fund_identify_send_captcha() {
        final String idCard = idCard();
        if (TextUtils.isEmpty(idCard)) {
            toast(R.string.fund_open_account_setcode);
            return;
        }
        showLoadingDialog(R.string.loading);
        withPublicKey(new PublicKeyUser() {
            @Override
            public void use(String publicKey) {
                FundManager.getInstance().fetchFundResetPwdCaptcha(idCard, publicKey, new AopResponseListener<DMRfundResetPwdCaptcha>() {
                    @Override
                    public void onSuccess(DMRfundResetPwdCaptcha response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        hideLoadingDialog();
                        toast(R.string.fund_identify_captcha_sent);
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        hideLoadingDialog();
                        toast(error.getError().getMessage());
                        return super.onFailure(error);
                    }
                });
            }
        });
    }

    @Click
    void fund_identify_submit() {
        final String idCard = idCard();
        final String captcha = fund_identify_captcha.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            toast(R.string.fund_open_account_setcode);
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            toast(R.string.fund_identify_input_captcha);
            return;
        }
        showLoadingDialog(R.string.loading);
        withPublicKey(new PublicKeyUser() {
            @Override
            public void use(String publicKey) {
                FundManager.getInstance().authenticateFundResetPwd(captcha, idCard, publicKey, new AopResponseListener<DMRfundResetPwdCaptchaAuth>() {
                    @Override
                    public void onSuccess(DMRfundResetPwdCaptchaAuth response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        hideLoadingDialog();
                        if (response != null && response.getData() != null) {
                            AppNavigator.openFundResetTradePwd(FundIdentifyVerificationActivity.this,
                                    response.getData().getFlowNo(), from);
                            setResult(RESULT_OK);
                            finish();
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
        });
    }

    private interface PublicKeyUser {
        void use(String publicKey);
    }

    /**
     * Fetches the public key the ID card number is encrypted with, then hands it on.
     */
    private void withPublicKey(final PublicKeyUser user) {
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 key, boolean errorDetected) {
                super.onSuccess(key, errorDetected);
                if (key == null || TextUtils.isEmpty(key.getOrignalPublicKey())) {
                    hideLoadingDialog();
                    toast(R.string.fund_identify_failed);
                    return;
                }
                user.use(key.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                toast(error.getError().getMessage());
                return super.onFailure(error);
            }
        });
    }
}
