/*
 * Collects a real name and ID number, enables the confirm button only when both are filled and the
 * agreement box is ticked, and drives account opening through event-bus requests and FundManager
 * callbacks. onStart hides the form and posts an agreement-status request, and its response either
 * marks the account as opened or posts a payment-info request that decides which state the single
 * button shows. onResume loads prefilled user info and whether the fields may be edited. A click
 * on the button is routed by its current text: it validates and submits the certificate, continues
 * binding, or quits. Results are passed on to CardFlowManager, and quit routes by the "from"
 * intent extra.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.request.UpaymentBindAgreementRequest;
import com.garvifen.event.response.PaymentInfoResponse;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UpaymentBindAgreementResponse;
import com.garvifen.event.response.UpaymentRegisterResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMRSecurityCertificateUserInfo;
import com.garvifen.mobile.account.datamodel.DMRsecurityCertificate;
import com.garvifen.mobile.account.datamodel.DMSecurityCertificateUserInfo;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.html.TextViewWithLinks;
import com.garvifen.model.Agreement;
import com.garvifen.model.Payment;
import com.google.gson.internal.LinkedTreeMap;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_bind_payment_account_new)
public class BindPaymentFromCardActivity extends Base implements CompoundButton.OnCheckedChangeListener, ExtEditText.OnDrawableClickListener {

    /**
     * Sent as the "type" value in the bundle that forwards bind-agreement data to CardFlowManager.
     */
    public static final String TYPE = "agreement";
    /**
     * Passed with the name, ID and public key to submitSecurityCertificate in
     * requestSecurityCertificate.
     */
    public static final String successUrl = "http://m.finance.example/functionOpenAccount";

    @ViewById
    TextView bt_agreement;
    @ViewById
    ExtEditText name;
    @ViewById
    ExtEditText idcard;
    @ViewById
    CheckBox agreement;
    @ViewById
    TextView tv_bind_tips;
    @ViewById
    TextViewWithLinks agreement_tv_link;
    @ViewById
    ImageView iv_open_img;
    @ViewById
    ViewGroup container;
    @ViewById
    ViewGroup agreement_check_container;
    @ViewById
    ViewGroup bind_containter;
    /**
     * Read from the intent in init and read again in gotoNext; quit uses it to choose where to go.
     */
    String from;
    /**
     * Server-provided name and ID, kept so the text watcher does not show a delete icon when the
     * field only holds the prefilled value.
     */
    String userName = "";
    String idNumber = "";
    /**
     * Count afterTextChanged calls per field; the increment comes after the check, so the first
     * change (count 0) never shows the delete icon.
     */
    int nameCount, idCardCount;
    /**
     * Remembers the previous enabled state so "authenticate_confirm_activate" is logged only on a
     * change from disabled to enabled, not on every keystroke.
     */
    private boolean isAggreementEnabel;

    /**
     * Maps the link tokens in the agreement text to pages; set to null in onBaseDestroy.
     */
    private TextViewWithLinks.LinkClickListener mLinksListener = new TextViewWithLinks.LinkClickListener() {
        @Override
        public void onLinkClick(String url) {
            // "service-agreement" opens the escrow agreement page and "service-notice" opens the
            // bind agreement page; other tokens do nothing.
            if (url.equals("service-agreement")) {
                invest_trusteeship_view();
            } else if (url.equals("service-notice")) {
                agrement_text();
            }
        }

        @Override
        public void onTextViewClick() {
        }
    };

    @AfterViews
    void init() {
        statisticsEvent(this, "page_escrow");
        resetActionbar(R.string.title_nav_bind_upayment);
        // from stays null when there is no intent or no extra, and quit then falls through to its
        // gotoNext branch.
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
        // One watcher class serves both fields and tells them apart by view id.
        name.addTextChangedListener(new MyTextWather(name));
        idcard.addTextChangedListener(new MyTextWather(idcard));
        name.setOnDrawableClickListener(this);
        idcard.setOnDrawableClickListener(this);
        // Losing focus removes the right drawable; gaining focus shows the delete icon only when
        // the trimmed text is non-empty, otherwise it logs an input statistic.
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (!TextUtils.isEmpty(name.getText().toString().trim())) {
                        name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        statisticsEvent(BindPaymentFromCardActivity.this, "authenticate_name_input");
                    }
                }
            }
        });
        idcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (!TextUtils.isEmpty(idcard.getText().toString().trim())) {
                        idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        statisticsEvent(BindPaymentFromCardActivity.this, "authenticate_id_input");
                    }
                }
            }
        });
        agreement.setOnCheckedChangeListener(this);


        // Fills the agreement link text and attaches mLinksListener; the button stays in its
        // layout state until a check runs.
        initAgreement();

    }

    /**
     * The button is enabled only when the trimmed name, the trimmed ID and the checkbox all pass;
     * for example, a name of three spaces trims to empty and disables it. Called from the text
     * watcher, the checkbox listener and the payment-info handler.
     */
    private void bt_agreementEnable() {
        //如果用户名和身份证号都已经填写了 状态变为可用
        if (!TextUtils.isEmpty(name.getText().toString().trim()) && !TextUtils.isEmpty(idcard.getText().toString().trim()) && agreement.isChecked()) {
            bt_agreement.setEnabled(true);
            if (!isAggreementEnabel) {
                statisticsEvent(this, "authenticate_confirm_activate");
            }
            isAggreementEnabel = true;
        } else {
            isAggreementEnabel = false;
            bt_agreement.setEnabled(false);
        }
    }

    private void initAgreement() {
        // Normal and pressed colours for the links, set before the text so the formatted HTML uses
        // them.
        agreement_tv_link.setLinkColors(getResources().getColor(R.color.link_text_color_normal), getResources().getColor(R.color.link_text_bg_pressed));
        agreement_tv_link.setText(AppUtil.formatHtml(getString(R.string.new_open_account_agreement)));
        agreement_tv_link.setOnLinkClickListener(mLinksListener);
    }

    /**
     * Ticking or unticking the box re-runs the same check the text watcher uses.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //勾选同意时 可以开通
        bt_agreementEnable();
    }

    public void agrement_text() {
        statisticsEvent(this, "authenticate_contract_2_click");
        // Opens the web page whose content is chosen by the WebPageType code extra.
        Intent intent = new Intent(this, WebInfo_.class);
        intent.putExtra(WebInfo_.KEY_WEBINFO_TYPE, WebPageType.TYPE_USER_BIND_AGGERMENT.getCode());
        startActivity(intent);

    }


    public void invest_trusteeship_view() {
        statisticsEvent(this, "authenticate_contract_1_click");
        Intent intent = new Intent(this, WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_ZJTGXY.getCode());
        startActivity(intent);
        statisticsEvent(this, "escrow_agreement_btn");
    }

    /**
     * afterTextChanged toggles the right-side delete icon and then re-evaluates the confirm
     * button.
     */
    public class MyTextWather implements TextWatcher {
        private EditText mEditText;

        public MyTextWather(EditText mEditText) {
            this.mEditText = mEditText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEditText.getId() == R.id.name) {
                // Shows the icon only for non-empty text that differs from the prefilled userName
                // after the first change; setText(userName) in configEnable therefore leaves no
                // icon.
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim()) && !mEditText.getText().toString().trim().equals(userName) && nameCount != 0) {
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                }
                // Empty text always removes the icon, whatever the counter.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                nameCount++;
            }
            if (mEditText.getId() == R.id.idcard) {
                // For the ID, the untrimmed text is compared with idNumber, while the name branch
                // compares trimmed text.
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim()) && !mEditText.getText().toString().equals(idNumber) && idCardCount != 0) {
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                }
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                idCardCount++;
            }
            // Runs for either field, so every edit rechecks the button state.
            bt_agreementEnable();
        }

    }

    private void requestUserInfo() {
        // Called on every onResume; a null response or null data returns early and leaves the
        // fields as they are.
        FundManager.getInstance().getSecurityCertificateUserInfo(new AopResponseListener<DMRSecurityCertificateUserInfo>() {
            @Override
            public void onSuccess(DMRSecurityCertificateUserInfo dmRSecurityCertificateUserInfo, boolean errorDetected) {
                super.onSuccess(dmRSecurityCertificateUserInfo, errorDetected);
                if (dmRSecurityCertificateUserInfo == null || dmRSecurityCertificateUserInfo.getData() == null) {
                    return;
                }
                configEnable(dmRSecurityCertificateUserInfo.getData().getCanChange(), dmRSecurityCertificateUserInfo.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                // Shows the first error message; the fields stay editable with their current
                // content.
                toast(response.getError().getMessage());
                return super.onFailure(response);
            }
        });
    }

    /**
     * 设置输入框可编辑状态
     */
    private void setEditTextEnable(boolean boo) {
        // When editing is locked, the delete-icon listener is removed as well, so a locked field
        // cannot be cleared through its right drawable.
        name.setEnabled(boo);
        idcard.setEnabled(boo);
        if (boo) {
            name.setOnDrawableClickListener(this);
            idcard.setOnDrawableClickListener(this);
        } else {
            name.setOnDrawableClickListener(null);
            idcard.setOnDrawableClickListener(null);
        }
        AppUtil.updateEnabledStyle(name);
        AppUtil.updateEnabledStyle(idcard);
    }

    /**
     * 根据屏幕宽调整imageView的宽高比保证资源图的比例不变形
     */
    private void adaptImageView() {
        // maxHeight is five times the screen width, e.g. 1080 px gives a cap of 5400 px; full
        // width with WRAP_CONTENT height lets the banner keep its aspect ratio.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int maxHeight = screenWidth * 5;
        ViewGroup.LayoutParams params = iv_open_img.getLayoutParams();
        params.width = screenWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_open_img.setLayoutParams(params);
        iv_open_img.setMaxWidth(screenWidth);
        iv_open_img.setMaxHeight(maxHeight);
    }

    /**
     * 根据请求到的可编辑状态 来相关的操作
     */
    private void configEnable(boolean canChange, DMSecurityCertificateUserInfo data) {
        // Name and ID are taken only when both are non-null, so a partial response leaves both at
        // their previous values.
        if (data != null) {
            if (data.getName() != null && data.getIdCard() != null) {
                userName = data.getName();
                idNumber = data.getIdCard();
            }
        }
        String topBannerUrl = null;
        if (data != null) {
            topBannerUrl = data.getTopBanner();
        }
        if (!TextUtils.isEmpty(userName)) {
            // setText fires MyTextWather; because the text equals userName, no delete icon
            // appears.
            name.setText(userName);
        }
        if (!TextUtils.isEmpty(idNumber)) {
            idcard.setText(idNumber);
        }
        // The ImageView is resized before the banner loads, and the default drawable is shown
        // while the image loads.
        if (!TextUtils.isEmpty(topBannerUrl)) {
            adaptImageView();
            ImageLoadManager.displayWithOptions(topBannerUrl, iv_open_img, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_top_banner));
        }
        // Editability is applied last, after the prefilled text is in place.
        setEditTextEnable(canChange);
    }

    private void showNextDlg() {
        // A dialog with no cancel option; its button closes it and starts binding through
        // bindNestUnpay.
        showCustomBtnNocancelNormalTipsDlg("开通成功！", getString(R.string.bindpayment_dlg_content), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNormalDialog();
                bindNestUnpay();
            }
        }, "下一步");
    }

    /**
     * Reply to the PaymentInfoRequest posted by the agreement handler. When the returned Payment
     * has no accountId, the button stays in its get-payment-code state; otherwise the form is
     * hidden and the button switches to the continue text, which routes clicks to bindNestUnpay.
     */
    public void onEventMainThread(PaymentInfoResponse event) {
        hideLoadingDialog();
        // showView makes container visible; the registered branch below hides it again, so this
        // call must come first.
        showView();
        if (!handleError(event)) {
            bt_agreement.setText(R.string.get_payment_code);
        } else {
            statisticsEvent(this, "authenticate_umpay_error");
        }
        Payment data = (Payment) event.result.data;
        if (data == null || TextUtils.isEmpty(data.accountId)) {
            bt_agreement.setText(R.string.get_payment_code);
        } else {
            //该用户已经注册过托管，直接更新界面
            container.setVisibility(View.GONE);
            iv_open_img.setVisibility(View.GONE);
            tv_bind_tips.setText(R.string.bind_invest_account);
            tv_bind_tips.setVisibility(View.VISIBLE);
            agreement_check_container.setVisibility(View.GONE);
            // bt_agreementEnable can disable the button here, since the checkbox may be unticked,
            // so the next line forces it on.
            bt_agreementEnable();
            bt_agreement.setEnabled(true);
            bt_agreement.setText(R.string.bind_invest_continute);
            resetActionbar(R.string.title_nav_bind_upayment_two);
        }
    }

    /**
     * Reply to bindNestUnpay. Null data only logs a failure and the screen stays open.
     */
    public void onEventMainThread(UpaymentBindAgreementResponse event) {

        if (null == event.result.data) {
            statisticsEvent(getBaseContext(), "event_registerupayment_failed");
        } else {
            Map<String, Object> dataMap = new HashMap<String, Object>();
            // The Gson-parsed LinkedTreeMap is copied entry by entry into a HashMap, which is then
            // put into the Bundle as a Serializable.
            LinkedTreeMap data = (LinkedTreeMap) event.result.data;
            Set<String> keySet = data.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = data.get(key);
                dataMap.put(key, value);
            }

            String from = null;
            if (null != getIntent()) {
                from = getIntent().getStringExtra("from");
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) dataMap);
            // A missing "from" extra is forwarded as an empty string; the activity finishes right
            // after handing the bundle to the card flow.
            bundle.putString("from", TextUtils.isEmpty(from) ? "" : from);
            bundle.putString("type", TYPE);
            CardFlowManager.getInstance(this).proceed(bundle);
            finish();
        }
    }

    /**
     * Registration result. When handleError returns false, the button is reset to
     * get-payment-code; when it returns true, the error and data fields are inspected separately,
     * so both blocks below can run.
     */
    public void onEventMainThread(UpaymentRegisterResponse event) {
        hideLoadingDialog();
        showView();
        if (!handleError(event)) {
            bt_agreementEnable();
            bt_agreement.setText(R.string.get_payment_code);
            statisticsEvent(getBaseContext(), "event_registerupayment_failed");
        } else {
            if (event.result.hasError()) {
                // Only the first error message is checked; either the code or the readable text
                // means the ID number is already registered, and the button stays enabled for
                // another attempt.
                String code = event.result.error.get(0).message;
                //身份证号被使用
                if (code.equals("PAYMENT_ACCOUNT_EXIST") || code.equals("身份证号已注册")) {
                    toast("身份证号已注册");
                    tv_bind_tips.setText(R.string.bind_payment_account);
                    tv_bind_tips.setVisibility(View.VISIBLE);
                    agreement.setChecked(true);
                    bt_agreement.setEnabled(true);
                    bt_agreement.setText(R.string.get_payment_code);
                    statisticsEvent(this, "event_escrow_idCard_matchingError");
                } else {
                    statisticsEvent(getBaseContext(), "event_registerupayment_failed");
                }
                statisticsEvent(this, "authenticate_umpay_error");
            }

            // A Payment result shows the success dialog and switches the button to the
            // continue-binding text.
            if (event.result.data instanceof Payment) {
                Payment data = (Payment) event.result.data;
                statisticsEvent(this, "event_escrow_openSuccess");
                showNextDlg();
                tv_bind_tips.setText(R.string.bind_invest_account);
                tv_bind_tips.setVisibility(View.VISIBLE);
                agreement.setChecked(true);
                bt_agreement.setEnabled(true);
                bt_agreement.setText(R.string.bind_invest_continute);


            }
        }
    }

    /**
     * 绑定成功消息判断
     */
    public void onEventMainThread(UpaymentAgreementResponse event) {
        // Reply to the request posted in onStart. When handleError returns false, the loading
        // dialog is hidden and payment info is requested. Otherwise, if the Agreement says invest,
        // the screen switches to the opened state and may quit; if not, it also falls back to the
        // payment-info request.
        if (!handleError(event)) {
            hideLoadingDialog();
            showView();
            EventBus.getDefault().post(new PaymentInfoRequest(BindPaymentFromCardActivity.this).ext(user()));
        } else {
            statisticsEvent(this, "authenticate_umpay_error");
            Agreement data = (Agreement) event.result.data;
            if (data != null && data.invest) {
                hideLoadingDialog();
                showView();

                // Clears the to_bind_upayment preference, which bindNestUnpay also clears.
                app.prefs.putBoolean("to_bind_upayment", false);
                tv_bind_tips.setVisibility(View.INVISIBLE);
                container.setVisibility(View.GONE);
                iv_open_img.setVisibility(View.GONE);
                agreement_check_container.setVisibility(View.GONE);
                bt_agreement.setEnabled(true);
                bt_agreement.setText(R.string.opened_payment_account);

                // quit runs only when gotoNext allows it; for "setting", "resetupay" and "home"
                // the user stays on the opened screen and its button calls quit.
                if (gotoNext()) {
                    quit(false);
                }
            } else {
                EventBus.getDefault().post(new PaymentInfoRequest(BindPaymentFromCardActivity.this).ext(user()));
            }
        }
    }

    /**
     * Only a tap on the right drawable clears the field and removes the icon; this listener is
     * detached while the fields are locked.
     */
    @Override

    public void onClick(View v, ExtEditText.OnDrawableClickListener.DrawablePosition target) {
        if (target == ExtEditText.OnDrawableClickListener.DrawablePosition.RIGHT) {
            switch (v.getId()) {
                case R.id.name:
                    name.setText("");
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.idcard:
                    idcard.setText("");
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    protected void onBaseDestroy() {
        super.onBaseDestroy();
        // Released on destroy so the links listener no longer holds this activity.
        mLinksListener = null;
    }

    /**
     * What a click does depends on the current button text, which the event handlers set. Text
     * that matches none of the three strings does nothing.
     */
    @Click
    void bt_agreement() {
        // 发送
        if (bt_agreement.getText().equals(getString(R.string.get_payment_code))) {
            statisticsEvent(this, "escrow_open_btn");
            statisticsEvent(this, "authenticate_confirm_click");
            // This empty check uses untrimmed text, so "   " passes here, trims to "" below and
            // fails the length test instead.
            if (TextUtils.isEmpty(name.getText().toString())) {
                toast(getString(R.string.username_empty));
            } else {
                String realname = name.getText().toString().trim();
                // After trimming, the name must contain no space and have at least two characters,
                // so a one-character name is rejected.
                if (realname.contains(" ") || realname.length() < 2) {
                    toast(getString(R.string.error_name_pattern_error));
                    statisticsEvent(this, "authenticate_name_format_error");
                } else {
                    String realidcard = idcard.getText().toString().trim(); // 身份证
                    // The ID must be 17 digits followed by a digit or an uppercase X; a lowercase
                    // x or any other length fails.
                    if (!realidcard.matches("([0-9]{17}([0-9]|X))")) {
                        statisticsEvent(this, "authenticate_id_format_error");
                        toast(getString(R.string.idcode_error));
                    } else {
                        securityCertificate(realname, realidcard);
                    }
                }
            }
        } else if (bt_agreement.getText().equals(getString(R.string.bind_invest_continute))) {
            bindNestUnpay();
        } else if (bt_agreement.getText().equals(getString(R.string.opened_payment_account))) {
            quit(false);
        }
    }

    /**
     * Clears the pending-bind flag, then posts the bind request, whose reply goes to the
     * UpaymentBindAgreementResponse handler.
     */
    private void bindNestUnpay() {
        app.prefs.putBoolean("to_bind_upayment", false);
        EventBus.getDefault().post(new UpaymentBindAgreementRequest(BindPaymentFromCardActivity.this, "ZTBB0G00").ext(user()));
    }

    /**
     * The title-bar back button and the system back button both step the card flow back before
     * finishing.
     */
    @Override
    protected void clickedLeft() {
        super.clickedLeft();

        CardFlowManager.getInstance(BindPaymentFromCardActivity.this).goBack();
        finish();
    }

    /**
     * super is not called, so the flow step back and finish are the only effect of pressing back.
     */
    @Override
    public void onBackPressed() {
        CardFlowManager.getInstance(BindPaymentFromCardActivity.this).goBack();
        finish();
    }

    /**
     * Routes by the "from" extra. Withdraw and recharge start a new card flow and proceed with an
     * empty bundle; "my_bank" opens the bank card list; "invest" and "home" just finish. flag
     * matters only in the final branch.
     */
    public void quit(boolean flag) {

        if (from != null && from.equals("center_withdraw")) {
            CardFlowManager.getInstance(BindPaymentFromCardActivity.this).start(CardFlowFactory.FlowType.TYPE_WITHDRAW);
            CardFlowManager.getInstance(BindPaymentFromCardActivity.this).proceed(new Bundle());
            finish();
        } else if (from != null && from.equals("my_bank")) {
            Intent intent = new Intent(this, BankCards_.class);
            startActivity(intent);
            finish();

        } else if (from != null && from.equals("center_recharge")) {
            CardFlowManager.getInstance(BindPaymentFromCardActivity.this).start(CardFlowFactory.FlowType.TYPE_DEPOSIT);
            CardFlowManager.getInstance(BindPaymentFromCardActivity.this).proceed(new Bundle());
            finish();
        } else if (from != null && from.equals("invest")) {
            finish();
        } else if (from != null && from.equals("home")) {
            finish();
        } else {
            // gotoNext reads "from" again from the intent and returns false for "setting",
            // "resetupay" and "home", which only finish.
            if (!gotoNext()) {
                finish();
                return;
            }
            // 判断 是否是从邀请好友 携带的目标路径访问过来的
            if (TextUtils.isEmpty(user().access_token) || TextUtils.isEmpty(user().user.gestureCode)) {//去往手势密码设置页面
                // Must run before getIntent() is reused, because it rewrites the targetIntent
                // extra that the gesture screen will receive.
                cancelInviteTargetIntent(flag);
                Intent intent = getIntent();
                intent.setClass(this, ReviseGesture_.class);
                startActivity(intent);
            } else {
                // When flag is set and the int "from" extra is FLAG_LOGIN_REQUEST_INVITE_FRIENDS,
                // nothing is opened before finish.
                if (flag && FLAG_LOGIN_REQUEST_INVITE_FRIENDS == getIntent().getIntExtra("from", -1)) {
                } else {
                    goToTargetAfterLoginProcess();
                }
            }
            // Every path through this branch ends the activity.
            finish();
        }
    }

    /**
     * Acts only when flag is true: a target intent that points at the invite-friends page is
     * redirected to Main_ with the page type set to -1 and written back into this activity's
     * intent.
     */
    private void cancelInviteTargetIntent(boolean flag) {
        if (flag) { //如果是邀请好友完成自动登录的 不将目标intent 设置为邀请好友
            Intent targetIntent = getIntent().getParcelableExtra("targetIntent");
            if (targetIntent != null && targetIntent.getIntExtra(WebInfo.KEY_WEBINFO_TYPE, -1) == WebPageType.TYPE_INVITE_FRIENDS.getCode()) {
                targetIntent.setClass(this, Main_.class);
                targetIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, -1);
                getIntent().putExtra("targetIntent", targetIntent);
            }
        }

    }

    /**
     * Returns true unless "from" is "setting", "resetupay" or "home"; as a side effect it
     * overwrites the from field, with null when the extra is absent.
     */
    public boolean gotoNext() {

        boolean gotoNext = true;
        if (null != getIntent()) {
            from = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("setting")) {
                    gotoNext = false;
                } else if (from.equals("resetupay")) {
                    gotoNext = false;
                } else if (from.equals("home")) {
                    gotoNext = false;
                }
            }
        }

        return gotoNext;
    }

    /**
     * Runs on every start: it shows a loading dialog that cannot be dismissed by touching outside
     * it, hides the form, and asks for the agreement status. The handlers call showView when the
     * replies arrive.
     */
    @Override
    protected void onStart() {
        super.onStart();

        showLoadingDialog(0);
        if (null != getLoadingDialog()) {
            getLoadingDialog().setCanceledOnTouchOutside(false);
        }
        hideView();
        EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the prefilled name, ID, banner and editability each time the screen resumes.
        requestUserInfo();
    }

    /**
     * The first of two steps: it fetches a public key and then submits the certificate with it.
     * The loading dialog shown here is hidden when either step fails or the second succeeds. The
     * name parameter shadows the name field.
     */
    public void securityCertificate(final String name, final String idCard) {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 dmRpublicKeyH5, boolean errorDetected) {
                super.onSuccess(dmRpublicKeyH5, errorDetected);
                requestSecurityCertificate(name, idCard, dmRpublicKeyH5.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                toast(response.getError().getMessage());
                hideLoadingDialog();
                return super.onFailure(response);
            }
        });
    }

    /**
     * Sends the name, ID, successUrl and key; the returned url goes to CardFlowManager with type
     * "url". This activity is not finished here.
     */
    private void requestSecurityCertificate(String name, String idCard, String publicKey) {
        FundManager.getInstance().submitSecurityCertificate(new AopResponseListener<DMRsecurityCertificate>() {
            @Override
            public void onSuccess(DMRsecurityCertificate dmRsecurityCertificate, boolean errorDetected) {
                super.onSuccess(dmRsecurityCertificate, errorDetected);
                hideLoadingDialog();
                String url = dmRsecurityCertificate.getData().getUrl();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("type", "url");
                bundle.putString("from", TextUtils.isEmpty(from) ? "" : from);
                CardFlowManager.getInstance(BindPaymentFromCardActivity.this).proceed(bundle);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                toast(response.getError().getMessage());
                hideLoadingDialog();
                return super.onFailure(response);
            }
        }, name, idCard, successUrl, publicKey);
    }

    /**
     * Makes the four form areas visible, changing only those that are not visible yet.
     */
    private void showView() {
        if (bind_containter.getVisibility() != View.VISIBLE) {
            bind_containter.setVisibility(View.VISIBLE);
        }
        if (agreement_check_container.getVisibility() != View.VISIBLE) {
            agreement_check_container.setVisibility(View.VISIBLE);
        }
        if (bt_agreement.getVisibility() != View.VISIBLE) {
            bt_agreement.setVisibility(View.VISIBLE);
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its space while the loading dialog is
     * shown.
     */
    private void hideView() {
        if (bind_containter.getVisibility() == View.VISIBLE) {
            bind_containter.setVisibility(View.INVISIBLE);
        }
        if (agreement_check_container.getVisibility() == View.VISIBLE) {
            agreement_check_container.setVisibility(View.INVISIBLE);
        }
        if (bt_agreement.getVisibility() == View.VISIBLE) {
            bt_agreement.setVisibility(View.INVISIBLE);
        }
        if (container.getVisibility() != View.INVISIBLE) {
            container.setVisibility(View.INVISIBLE);
        }
    }
}
