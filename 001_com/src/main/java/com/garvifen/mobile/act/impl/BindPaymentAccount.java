/*
 * Runs the screen where a user enters a real name and ID number, accepts the linked agreements and
 * opens an escrow payment account. Each onResume hides the form, posts an UpaymentAgreementRequest
 * on EventBus and fetches prefill data; the EventBus response handlers then reveal the form and
 * set the single action button's label. bt_agreement() branches on that label: it validates the
 * input and chains a public-key request into a certificate request that opens a web page, or it
 * posts a bind request, or it leaves the screen. quit() picks where to go from the "from" and
 * INTENT_OTHER_KEY extras.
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
import com.garvifen.mobile.bank.CardFlowFactory.FlowType;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.common.widget.ExtEditText.OnDrawableClickListener.DrawablePosition;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.html.TextViewWithLinks;
import com.garvifen.model.Agreement;
import com.garvifen.model.Payment;
import com.garvifen.model.UserLoginExt;
import com.google.gson.internal.LinkedTreeMap;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 开通资金托管
 */
@EActivity(R.layout.act_bind_payment_account_new)
public class BindPaymentAccount extends Base implements CompoundButton.OnCheckedChangeListener, ExtEditText.OnDrawableClickListener {

    /**
     * Intent extra read only in quit(); when it holds "home", quit() takes its own path before any
     * "from" routing.
     */
    public static final String INTENT_OTHER_KEY = "bind_payment_from";

    /**
     * Right-hand drawable of this field acts as a delete icon: MyTextWather, the focus listener
     * and onClick(View, DrawablePosition) show, hide and handle it.
     */
    @ViewById
    ExtEditText name;

    @ViewById
    ExtEditText idcard;

    @ViewById
    TextView bt_agreement;

    @ViewById
    ViewGroup bind_containter;

    @ViewById
    CheckBox agreement;

    @ViewById
    ViewGroup agreement_check_container;

    @ViewById
    TextViewWithLinks agreement_tv_link;

    @ViewById
    ViewGroup container;

    @ViewById
    TextView tv_bind_tips;

    /**
     * Count afterTextChanged calls per field; while a count is still 0 the watcher never shows the
     * delete icon, so the first change to a field leaves it without the icon.
     */
    int nameCount;
    int idCardCount;

    @ViewById
    ImageView iv_open_img;

    /**
     * Name and ID number returned by the server in configEnable; typed text equal to these does
     * not bring up the delete icon.
     */
    String userName = "";
    String idNumber = "";

    /**
     * Refreshed from the "from" String extra in init(), gotoNext() and the bind response handler;
     * quit() and requestSecurityCertificate() route on it.
     */
    String from;
    private String intent_from;

    /**
     * Holds the button state from the previous check so "authenticate_confirm_activate" is logged
     * only on a disabled-to-enabled change, not on every keystroke.
     */
    private boolean isAggreementEnabel;

    private TextViewWithLinks.LinkClickListener mLinksListener = new TextViewWithLinks.LinkClickListener() {
        @Override
        public void onLinkClick(String link) {
            // Link names come from the HTML in new_open_account_agreement, parsed in
            // initAgreement(); any other link is ignored.
            if (link.equals("service-agreement")) {
                invest_trusteeship_view();
            } else if (link.equals("service-notice")) {
                agrement_text();
            }
        }

        @Override
        public void onTextViewClick() {

        }
    };

    /**
     * One instance is attached to each field; afterTextChanged compares the field id to know which
     * field and which counter to use.
     */
    public class MyTextWather implements TextWatcher {


        private EditText mEditText;

        public MyTextWather(EditText mEditText) {
            this.mEditText = mEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mEditText.getId() == R.id.name) {
                // The icon appears only when the trimmed text is non-empty, differs from userName
                // and this is not the first change; e.g. after a first change, typing any new name
                // shows it, but restoring the server name does not.
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim()) && !mEditText.getText().toString().trim().equals(userName) && nameCount != 0) {
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                }
                // Blank text always removes the icon, whatever the counter holds.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                nameCount++;
            }
            if (mEditText.getId() == R.id.idcard) {
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim()) && !mEditText.getText().toString().equals(idNumber) && idCardCount != 0) {
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                }
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                idCardCount++;
            }
            // Runs after each edit of either field, so clearing a field at once disables the
            // action button.
            bt_agreementEnable();
        }
    }

    /**
     * Enables the button only when both trimmed fields are non-empty and the agreement box is
     * checked; any other combination disables it and clears isAggreementEnabel.
     */
    private void bt_agreementEnable() {
        if (!TextUtils.isEmpty(name.getText().toString().trim()) && !TextUtils.isEmpty(idcard.getText().toString().trim()) && agreement.isChecked()) {
            bt_agreement.setEnabled(true);

            if (!isAggreementEnabel)
                statisticsEvent(BindPaymentAccount.this, "authenticate_confirm_activate");
            isAggreementEnabel = true;

        } else {
            isAggreementEnabel = false;
            bt_agreement.setEnabled(false);
        }
    }

    /**
     * Runs once after view injection and only wires listeners; data loading and the hiding of the
     * form happen in onResume.
     */
    @AfterViews
    void init() {
        statisticsEvent(this, "page_escrow");
        resetActionbar(R.string.title_nav_bind_upayment);

        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
        name.addTextChangedListener(new MyTextWather(name));
        idcard.addTextChangedListener(new MyTextWather(idcard));
        name.setOnDrawableClickListener(this);
        idcard.setOnDrawableClickListener(this);
        // Losing focus always hides the delete icon; gaining focus shows it when the field has
        // text, and on an empty field logs an input-start event instead.
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (!TextUtils.isEmpty(name.getText().toString().trim())) {
                        name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        statisticsEvent(BindPaymentAccount.this, "authenticate_name_input");
                    }
                }
            }
        });
        idcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (!TextUtils.isEmpty(idcard.getText().toString().trim())) {
                        idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_delete), null);
                    } else {
                        statisticsEvent(BindPaymentAccount.this, "authenticate_id_input");
                    }
                }
            }
        });
        // Toggling the checkbox re-runs bt_agreementEnable through onCheckedChanged, including the
        // programmatic setChecked(true) calls in the response handlers.
        agreement.setOnCheckedChangeListener(this);
        initAgreement();
    }

    private void initAgreement() {
        agreement_tv_link.setLinkColors(getResources().getColor(R.color.link_text_color_normal), getResources().getColor(R.color.link_text_bg_pressed));
        agreement_tv_link.setText(AppUtil.parseHtml(getString(R.string.new_open_account_agreement)));
        agreement_tv_link.setOnLinkClickListener(mLinksListener);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        bt_agreementEnable();
    }

    /**
     * Fetches prefill data; on success the server's canChange flag and the record go to
     * configEnable, on failure only the error message is shown.
     */
    private void requestUserInfo() {
        FundManager.getInstance().getSecurityCertificateUserInfo(new AopResponseListener<DMRSecurityCertificateUserInfo>() {
            @Override
            public void onSuccess(DMRSecurityCertificateUserInfo t, boolean errorDetected) {
                super.onSuccess(t, errorDetected);
                if (t != null && t.getData() != null) {
                    configEnable(t.getData().getCanChange(), t.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failResponse) {
                toast(failResponse.getError().getMessage());
                return super.onFailure(failResponse);
            }
        });
    }

    /**
     * Detaching the drawable listener when locked keeps the delete icon from clearing a field the
     * user may not edit.
     */
    private void setEditTextEnable(boolean canEditable) {
        name.setEnabled(canEditable);
        idcard.setEnabled(canEditable);
        if (canEditable) {
            name.setOnDrawableClickListener(this);
            idcard.setOnDrawableClickListener(this);
        } else {
            name.setOnDrawableClickListener(null);
            idcard.setOnDrawableClickListener(null);
        }
        AppUtil.updateEditTextState(name);
        AppUtil.updateEditTextState(idcard);
    }

    /**
     * Sizes the banner to the full display width with wrapped height; max height is five times the
     * width, e.g. a 1080 px wide display caps it at 5400 px.
     */
    private void adaptImageView() {
        int actualWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = iv_open_img.getLayoutParams();
        layoutParams.width = actualWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_open_img.setLayoutParams(layoutParams);
        iv_open_img.setMaxWidth(actualWidth);
        iv_open_img.setMaxHeight(5 * actualWidth);
    }

    private void configEnable(boolean isEditable, DMSecurityCertificateUserInfo info) {
        String image = null;
        // Stored values change only when the record has both a name and an ID, so a partial record
        // keeps the previous ones.
        if (info != null && info.getName() != null && info.getIdCard() != null) {
            this.userName = info.getName();
            this.idNumber = info.getIdCard();
        }
        if (info != null) {
            image = info.getTopBanner();
        }
        if (!TextUtils.isEmpty(this.userName)) {
            // setText fires MyTextWather, which bumps the counters and re-checks the button.
            name.setText(this.userName);
        }
        if (!TextUtils.isEmpty(this.idNumber)) {
            idcard.setText(this.idNumber);
        }
        // A banner URL replaces the tips text with the image, sized first, with a default drawable
        // as placeholder.
        if (!TextUtils.isEmpty(image)) {
            tv_bind_tips.setVisibility(View.GONE);
            adaptImageView();
            ImageLoadManager.displayWithOptions(image, iv_open_img, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_top_banner));
        }
        // Applied last, after the text is set, so locked fields still show the server values.
        setEditTextEnable(isEditable);

    }


    /**
     * Success dialog has no cancel; its button hides the dialog and goes straight to binding the
     * account.
     */
    private void showNextDlg() {
        showCustomBtnNocancelNormalTipsDlg(
                "开通成功！",
                getString(R.string.bindpayment_dlg_content),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideNormalDialog();
                        bindNestUnpay();
                    }
                },
                "下一步"
        );
    }


    /**
     * Arrives when the agreement check found no investment agreement: with no accountId the button
     * stays in open-account mode, otherwise the form is hidden and the button switches to
     * continue-binding mode.
     */
    public void onEventMainThread(PaymentInfoResponse event) {
        hideLoadingDialog();
        showView();
        if (!handleError(event)) {
            bt_agreement.setText(R.string.get_payment_code);
        }
        // Reads the data whether or not handleError reported success, so the label is set from the
        // data in either case.
        Payment data = (Payment) event.result.data;
        if (data == null || TextUtils.isEmpty(data.accountId)) {
            bt_agreement.setText(R.string.get_payment_code);
        } else {
            tv_bind_tips.setText(R.string.bind_invest_account);
            tv_bind_tips.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            iv_open_img.setVisibility(View.GONE);
            agreement_check_container.setVisibility(View.GONE);
            bt_agreement.setEnabled(true);
            bt_agreement.setText(R.string.bind_invest_continute);
            resetActionbar(R.string.title_nav_bind_upayment_two);
        }

    }

    /**
     * A null result only logs a failure; otherwise the Gson map is copied entry by entry into a
     * HashMap, which is Serializable and can go into a Bundle under "data".
     */
    public void onEventMainThread(UpaymentBindAgreementResponse event) {
        if (event.result.data == null) {
            statisticsEvent(getBaseContext(), "event_registerupayment_failed");
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        LinkedTreeMap data = (LinkedTreeMap) event.result.data;
        for (String key : (Set<String>) data.keySet()) {
            map.put(key, data.get(key));
        }

        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }

        // "flow" hands the data to the running card flow; every other source opens
        // ConfirmAgreement_ with the bundle nested under the "data" extra.
        if (from != null && from.equals("flow")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", map);
            bundle.putString("from", TextUtils.isEmpty(from) ? "" : from);
            CardFlowManager.getInstance(this).proceed(bundle);
        } else {
            Intent intent = new Intent(this, ConfirmAgreement_.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", map);
            intent.putExtra("from", TextUtils.isEmpty(from) ? "" : from);
            intent.putExtra("data", bundle);
            startActivity(intent);
        }
    }

    /**
     * handleError false restores open-account mode with the button enabled so the user can retry.
     */
    public void onEventMainThread(final UpaymentRegisterResponse event) {
        hideLoadingDialog();
        showView();
        if (!handleError(event)) {
            bt_agreement.setEnabled(true);
            bt_agreement.setText(R.string.get_payment_code);
            statisticsEvent(getBaseContext(), "event_registerupayment_failed");
            return;
        }
        // Both account-exists messages get the same handling: the tips text changes, the box is
        // checked and the button stays in open-account mode.
        if (event.result.hasError()) {
            String message = event.result.error.get(0).message;
            if (message.equals("PAYMENT_ACCOUNT_EXIST")) {
                toast("身份证号已注册");
                tv_bind_tips.setText(R.string.bind_payment_account);
                tv_bind_tips.setVisibility(View.VISIBLE);
                agreement.setChecked(true);
                bt_agreement.setEnabled(true);
                bt_agreement.setText(R.string.get_payment_code);
                statisticsEvent(BindPaymentAccount.this, "event_escrow_idCard_matchingError");
            } else if (message.equals("身份证号已注册")) {
                toast("身份证号已注册");
                tv_bind_tips.setText(R.string.bind_payment_account);
                tv_bind_tips.setVisibility(View.VISIBLE);
                agreement.setChecked(true);
                bt_agreement.setEnabled(true);
                bt_agreement.setText(R.string.get_payment_code);
                statisticsEvent(BindPaymentAccount.this, "event_escrow_idCard_matchingError");
            } else {
                statisticsEvent(getBaseContext(), "event_registerupayment_failed");
            }
        }
        statisticsEvent(BindPaymentAccount.this, "authenticate_umpay_error");
        // A Payment result means the account was opened: the success dialog shows and the button
        // moves to continue-binding mode.
        if (event.result.data instanceof Payment) {
            Payment data = (Payment) event.result.data;

            // 开通成功
            statisticsEvent(BindPaymentAccount.this, "event_escrow_openSuccess");
            showNextDlg();
            tv_bind_tips.setText(R.string.bind_invest_account);
            tv_bind_tips.setVisibility(View.VISIBLE);
            agreement.setChecked(true);
            // Re-checks after setChecked so the enabled state matches the current fields.
            bt_agreementEnable();
            bt_agreement.setText(R.string.bind_invest_continute);
        }
    }


    /**
     * First response after each onResume; an investment agreement means everything is done, any
     * other result posts PaymentInfoRequest so onEventMainThread(PaymentInfoResponse) decides the
     * mode.
     */
    public void onEventMainThread(final UpaymentAgreementResponse event) {
        if (!handleError(event)) {
            hideLoadingDialog();
            showView();
            EventBus.getDefault().post(new PaymentInfoRequest(this).ext(user()));
            return;
        }
        Agreement result = (Agreement) event.result.data;
        if (result.invest) {
            hideLoadingDialog();
            showView();
            // Clears the stored to_bind_upayment flag, which bindNestUnpay also clears.
            app.prefs.putBoolean("to_bind_upayment", false);
            tv_bind_tips.setVisibility(View.INVISIBLE);
            container.setVisibility(View.GONE);
            iv_open_img.setVisibility(View.GONE);
            agreement_check_container.setVisibility(View.GONE);
            bt_agreement.setEnabled(true);
            bt_agreement.setText(R.string.opened_payment_account);
            // Leaves at once unless gotoNext() says the source was setting, resetupay or home; in
            // those cases the user stays with an opened-account button that quits on click.
            if (gotoNext()) {
                quit(false);
            }
            return;
        }
        EventBus.getDefault().post(new PaymentInfoRequest(this).ext(user()));
    }


    @Override
    public void onClick(View view, DrawablePosition target) {
        // Only the right-hand drawable clears a field; the text change then runs the watcher,
        // which disables the button.
        if (target == DrawablePosition.RIGHT) {
            switch (view.getId()) {
                case R.id.name:
                    name.setText("");
                    name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.idcard:
                    idcard.setText("");
                    idcard.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }
    }

    @Override
    protected void onBaseDestroy() {
        super.onBaseDestroy();
        // Drops the anonymous listener, which holds a reference to this activity.
        mLinksListener = null;
    }

    @Click
    void iv_open_img() {
        statisticsEvent(this, "authenticate_ad_click");
    }

    @Click
    void bt_agreement() {
        // The button's label is its state: open-account, continue-binding or opened-account; any
        // other label does nothing.
        if (bt_agreement.getText().equals(getString(R.string.get_payment_code))) {
            statisticsEvent(this, "escrow_open_btn");
            statisticsEvent(this, "authenticate_confirm_click");
            if (TextUtils.isEmpty(name.getText().toString())) {
                toast(getString(R.string.username_empty));
                return;
            }
            String name_txt = name.getText().toString().trim();

            // Checks the trimmed name: inner spaces or fewer than 2 characters fail, e.g. "A B" is
            // rejected while " AB " passes as "AB".
            if (name_txt.contains(" ") || name_txt.length() < 2) {
                toast(getString(R.string.error_name_pattern_error));
                statisticsEvent(this, "authenticate_name_format_error");
                return;
            }

            String id = idcard.getText().toString().trim();
            // matches() needs the whole string: 18 characters, 17 digits then a digit or uppercase
            // X, or exactly 15 digits; a lowercase x fails.
            if (!id.matches("([0-9]{17}([0-9]|X))|([0-9]{15})")) {
                statisticsEvent(this, "authenticate_id_format_error");
                toast(getString(R.string.idcode_error));
                return;
            } else {
                securityCertificate(name_txt, id);
            }
        } else if (bt_agreement.getText().equals(getString(R.string.bind_invest_continute))) {
            bindNestUnpay();
        } else if (bt_agreement.getText().equals(getString(R.string.opened_payment_account))) {
            quit(false);
        }
    }

    /**
     * Clears to_bind_upayment, then posts the bind request; the response comes back in
     * onEventMainThread(UpaymentBindAgreementResponse).
     */
    private void bindNestUnpay() {
        app.prefs.putBoolean("to_bind_upayment", false);
        EventBus.getDefault().post(new UpaymentBindAgreementRequest(BindPaymentAccount.this, "ZTBB0G00").ext(user()));
    }


    @Override
    protected void clickedLeft() {
        quit(true);
    }

    @Override
    public void onBackPressed() {
        quit(true);
    }

    /**
     * Back and the left bar button pass true, the success path passes false; fromBack only matters
     * for the invite-friends checks.
     */
    public void quit(boolean fromBack) {

        intent_from = getIntent().getStringExtra(INTENT_OTHER_KEY);
        // The "home" source is handled before any "from" routing: only an opened account goes on
        // to the post-login target, otherwise the screen just closes.
        if (!TextUtils.isEmpty(intent_from) && intent_from.equals("home")) {
            if (bt_agreement.getText().equals(getString(R.string.opened_payment_account))) {
                // When fromBack is true (back or the left bar button), navigation is skipped if the
                // int extra "from" is FLAG_LOGIN_REQUEST_INVITE_FRIENDS. The same key is read as a
                // String elsewhere. When it holds a String, getIntExtra returns the -1 default, so
                // navigation goes ahead.
                if (!fromBack || FLAG_LOGIN_REQUEST_INVITE_FRIENDS != getIntent().getIntExtra("from", -1)) {
                    goToTargetAfterLoginProcess();
                }
            } else {
                this.finish();
            }
            return;
        }

        // Withdraw and recharge sources start a card flow of the matching type and advance it with
        // an empty bundle before closing.
        if (from != null && from.equals("center_withdraw")) {
            CardFlowManager.getInstance(this).start(FlowType.TYPE_WITHDRAW);
            CardFlowManager.getInstance(this).proceed(new Bundle());
            finish();
        } else if (from != null && from.equals("my_bank")) {
            startActivity(new Intent(this, BankCards_.class));
            finish();
        } else if (from != null && from.equals("center_recharge")) {
            CardFlowManager.getInstance(this).start(FlowType.TYPE_DEPOSIT);
            CardFlowManager.getInstance(this).proceed(new Bundle());
            finish();
        } else if (from != null && from.equals("invest")) {
            finish();
        } else if (from != null && from.equals("home")) {
            finish();
        } else if (!gotoNext()) {
            finish();
        } else {
            // With a token and a gesture code the user goes on to the post-login target; otherwise
            // the current intent, with its targetIntent, is reused to open ReviseGesture_.
            if (!TextUtils.isEmpty(user().access_token) && !TextUtils.isEmpty(user().user.gestureCode)) {
                if (!fromBack || FLAG_LOGIN_REQUEST_INVITE_FRIENDS != getIntent().getIntExtra("from", -1)) {
                    goToTargetAfterLoginProcess();
                }
            } else {
                cancelInviteTargetIntent(fromBack);
                Intent intent = getIntent();
                intent.setClass(BindPaymentAccount.this, ReviseGesture_.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Only when fromBack is true, an invite-friends target is redirected to Main_. Its page type is
     * reset to -1, and it is written back into this activity's intent, so ReviseGesture_ receives
     * the changed target.
     */
    private void cancelInviteTargetIntent(boolean fromBack) {
        // 将邀请好友的目标页面改为主页
        if (fromBack) {
            Intent targetIntent = getIntent().getParcelableExtra("targetIntent");
            if (targetIntent != null && targetIntent.getIntExtra(WebInfo.KEY_WEBINFO_TYPE, -1) == WebPageType.TYPE_INVITE_FRIENDS.getCode()) {
                targetIntent.setClass(BindPaymentAccount.this, Main_.class);
                targetIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, -1);
                getIntent().putExtra("targetIntent", targetIntent);
            }
        }
    }

    /**
     * Returns false only for the setting, resetupay and home sources; as a side effect it
     * overwrites the from field from the intent.
     */
    public boolean gotoNext() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(from))
                if (from.equals("setting") || from.equals("resetupay") || from.equals("home"))
                    return false;
        }
        return true;
    }

    /**
     * Every resume shows a loading dialog that outside touches cannot dismiss and hides the form
     * until a response handler calls showView; the agreement request and the prefill request run
     * side by side.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog(0);
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanceledOnTouchOutside(false);
        hideView();
        UserLoginExt userLoginExt = user();
        EventBus.getDefault().post(new UpaymentAgreementRequest(BindPaymentAccount.this).ext(userLoginExt));
        requestUserInfo();
    }

    /**
     * Two-step request: the public key is fetched first and passed to the certificate request; the
     * loading dialog shown here is hidden by a failure in either step or by the certificate
     * success.
     */
    public void securityCertificate(final String name, final String idCard) {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 t, boolean errorDetected) {
                super.onSuccess(t, errorDetected);
                String publickKey = t.getOrignalPublicKey();
                requestSecurityCertificate(name, idCard, publickKey);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failResponse) {
                toast(failResponse.getError().getMessage());
                hideLoadingDialog();
                return super.onFailure(failResponse);
            }
        });
    }

    private void requestSecurityCertificate(String name, String idCard, String publicKey) {
        // Local from shadows the field and is what the server receives: a return address only for
        // the invest source, an empty string otherwise.
        String from = "";
        if (!TextUtils.isEmpty(BindPaymentAccount.this.from) && BindPaymentAccount.this.from.equals("invest")) {
            from = "http://m.company.example/functionOpenAccount";
        }
        FundManager.getInstance().requestSecurityCertificate(new AopResponseListener<DMRsecurityCertificate>() {
            @Override
            public void onSuccess(DMRsecurityCertificate t, boolean errorDetected) {
                super.onSuccess(t, errorDetected);
                hideLoadingDialog();
                String url = t.getData().getUrl();
                // The page opens by source: FUND builds a WebInfo_ intent with "from" 1001, invest
                // goes through openWebPageFrom with 1002, any other source through openWebPage;
                // this activity then finishes.
                if (!TextUtils.isEmpty(BindPaymentAccount.this.from) && BindPaymentAccount.this.from.equals("FUND")) {
                    Intent intent = new Intent();
                    intent.setClass(BindPaymentAccount.this, WebInfo_.class);
                    intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                    intent.putExtra("webview_inofo_title", getResources().getString(
                            R.string.title_nav_bind_upayment)); // title
                    intent.putExtra("webview_inofo_url", url);
                    intent.putExtra("from", 1001);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(BindPaymentAccount.this.from) && BindPaymentAccount.this.from.equals("invest")) {
                    AppNavigator.openWebPageFrom(BindPaymentAccount.this, url, getResources().getString(R.string.title_nav_bind_upayment), 1002);
                } else {
                    AppNavigator.openWebPage(BindPaymentAccount.this, url, getResources().getString(R.string.title_nav_bind_upayment));
                }
                BindPaymentAccount.this.finish();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failResponse) {
                toast(failResponse.getError().getMessage());
                hideLoadingDialog();
                return super.onFailure(failResponse);
            }
        }, name, idCard, from, publicKey);
    }

    /**
     * Opens the page for the service-notice link.
     */
    public void agrement_text() {
        statisticsEvent(this, "authenticate_contract_2_click");
        Intent intent = new Intent(this, WebInfo_.class);
        intent.putExtra(WebInfo_.KEY_WEBINFO_TYPE, WebPageType.TYPE_USER_BIND_AGGERMENT.getCode());
        startActivity(intent);
    }

    /**
     * Opens the page for the service-agreement link, logging one event before and one after
     * starting it.
     */
    public void invest_trusteeship_view() {
        statisticsEvent(this, "authenticate_contract_1_click");
        Intent intent = new Intent(getBaseContext(), WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_ZJTGXY.getCode());
        startActivity(intent);
        statisticsEvent(this, "escrow_agreement_btn");
    }

    /**
     * Makes all four form views visible; called by the response handlers once data has arrived.
     */
    private void showView() {
        if (bind_containter.getVisibility() != View.VISIBLE)
            bind_containter.setVisibility(View.VISIBLE);
        if (agreement_check_container.getVisibility() != View.VISIBLE)
            agreement_check_container.setVisibility(View.VISIBLE);
        if (bt_agreement.getVisibility() != View.VISIBLE)
            bt_agreement.setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE)
            container.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the layout space so the screen does not shift when showView runs; container
     * is set INVISIBLE from any state, the other views only when visible.
     */
    private void hideView() {
        if (bind_containter.getVisibility() == View.VISIBLE)
            bind_containter.setVisibility(View.INVISIBLE);
        if (agreement_check_container.getVisibility() == View.VISIBLE)
            agreement_check_container.setVisibility(View.INVISIBLE);
        if (bt_agreement.getVisibility() == View.VISIBLE)
            bt_agreement.setVisibility(View.INVISIBLE);
        if (container.getVisibility() != View.INVISIBLE)
            container.setVisibility(View.INVISIBLE);
    }
}
