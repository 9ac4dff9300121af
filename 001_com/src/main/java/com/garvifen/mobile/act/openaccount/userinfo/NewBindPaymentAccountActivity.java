/*
 * Screen for binding a payment account, with a name field, an ID-code field, a banner, an
 * agreement checkbox with linked text and a confirm button. Views, title bar and listeners are set
 * up through the base view's initView, initActionBar and initListener hooks, and the presenter
 * fills the fields through the IView setters and then locks them. Confirm is usable only while
 * both fields are non-blank and the box is checked. Each field shows a right-side clear icon while
 * focused or after non-blank input, and tapping that icon empties the field.
 */
package com.garvifen.mobile.act.openaccount.userinfo;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.framwork.view.BaseActivityView;
import com.garvifen.mobile.validator.MobileValidator;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.html.TextViewWithLinks;

public class NewBindPaymentAccountActivity extends BaseActivityView<NewBindPaymentAccountPresenter,
        NewBindPaymentAccountModel> implements CompoundButton.OnCheckedChangeListener, NewBindPaymentAccountContract.IView,
        ExtEditText.OnDrawableClickListener {

    /**
     * Confirm button container; clicks reach onClick(View), and its enabled state is set by
     * onCheckedChanged and MyTextWather.
     */
    private RelativeLayout confirm_layout;
    private ExtEditText mUserNameEdit, mUserCodeEdit;
    private CheckBox mCheckBox;
    private TextViewWithLinks mTextViewWithLinks;

    /**
     * Trimmed field values, captured only when the confirm button is clicked; both stay null until
     * that first click.
     */
    private String name;
    private String code;
    private ImageView mImageView;

    /**
     * Agreement links are first tried with PageRouter.openPage, and passed to routePage only when
     * that returns false.
     */
    private TextViewWithLinks.LinkClickListener mLinksListener = new TextViewWithLinks.LinkClickListener() {
        @Override
        public void onLinkClick(String url) {
            // Plain concatenation with no separator added: a base of "base/" and a link of "agree"
            // give "base/agree".
            String targetUrl = H5Urls.getInstance().getFundUrl() + url;
            if (!PageRouter.openPage(NewBindPaymentAccountActivity.this, targetUrl)) {
                PageRouter.routePage(NewBindPaymentAccountActivity.this, targetUrl, false);
            }
        }

        @Override
        public void onTextViewClick() {
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.act_new_bind_payment_account;
    }

    @Override
    public void initView() {
        mImageView = (ImageView) getRootView().findViewById(R.id.new_open_account_user_img);
        mUserNameEdit = (ExtEditText) getRootView().findViewById(R.id.new_open_account_user_name_ed);
        mUserCodeEdit = (ExtEditText) getRootView().findViewById(R.id.new_open_account_user_code_ed);
        mCheckBox = (CheckBox) getRootView().findViewById(R.id.new_open_account_check);
        mTextViewWithLinks = (TextViewWithLinks) getRootView().findViewById(R.id.new_open_account_bink_link_tv);
        confirm_layout = (RelativeLayout) getRootView().findViewById(R.id.fund_open_account_user_bt);
        // Must come after the lookups above, since it configures mTextViewWithLinks.
        initAgreement();

    }

    @Override
    public void initActionBar() {
        // Title bar shows the bind-payment title with no divider and no menu.
        TitleBarConfig config = new TitleBarConfig();
        config.setTitleRes(R.string.title_nav_bind_upayment);
        config.setShowDivider(false);
        config.setShowMenu(false);
        resetActionbar(config);
    }

    @Override
    public void initListener() {
        // Each watcher is bound to its own field so afterTextChanged can tell which field's clear
        // icon to show.
        mUserNameEdit.addTextChangedListener(new MyTextWather(mUserNameEdit));
        mUserCodeEdit.addTextChangedListener(new MyTextWather(mUserCodeEdit));
        mUserNameEdit.setOnDrawableClickListener(this);
        mUserCodeEdit.setOnDrawableClickListener(this);
        // Focus shows the clear icon even when the field is empty, and losing focus removes it.
        mUserNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mUserNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            null, null);
                } else {
                    mUserNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_delete), null);
                }
            }
        });
        mUserCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mUserCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            null, null);
                } else {
                    mUserCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_delete), null);
                }
            }
        });
        // Checkbox changes go to onCheckedChanged and confirm clicks to onClick(View), both
        // handled by this activity.
        mCheckBox.setOnCheckedChangeListener(this);
        confirm_layout.setOnClickListener(this);
    }

    private void initAgreement() {
        // Links get a normal and a pressed colour; the agreement text is an HTML string resource,
        // parsed so its link taps are delivered to mLinksListener.
        mTextViewWithLinks.setLinkColors(getResources().getColor(R.color.link_text_color_normal),
                getResources().getColor(R.color.link_text_bg_pressed));
        mTextViewWithLinks.setText(AppUtil.parseHtml(getString(R.string.new_open_account_agreement)));
        mTextViewWithLinks.setOnLinkClickListener(mLinksListener);
    }

    @Override
    public void onClick(View v, ExtEditText.OnDrawableClickListener.DrawablePosition position) {
        // Only taps on the right-side drawable clear a field; the field is picked by view id, and
        // the icon is removed along with the text.
        if (position == ExtEditText.OnDrawableClickListener.DrawablePosition.RIGHT) {
            switch (v.getId()) {
                case R.id.new_open_account_user_name_ed:
                    mUserNameEdit.setText("");
                    mUserNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case R.id.new_open_account_user_code_ed:
                    mUserCodeEdit.setText("");
                    mUserCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Re-evaluates confirm on every box change: either field blank after trimming disables it,
        // otherwise it follows the box, so both filled and unchecked gives disabled.
        if (TextUtils.isEmpty(mUserCodeEdit.getText().toString().trim()) || TextUtils.isEmpty(mUserNameEdit.getText().toString().trim())) {
            confirm_layout.setEnabled(false);
        } else {
            confirm_layout.setEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, and the keyboard is hidden for every click, not only for
        // confirm.
        super.onClick(v);
        hideSoftInputMethod();
        // Field values are refreshed only for the confirm button; for any other view the checks
        // below use the values from the last confirm click, or null before one.
        if (v.getId() == R.id.fund_open_account_user_bt) {
            name = mUserNameEdit.getText().toString().trim();
            code = mUserCodeEdit.getText().toString().trim();
        }
        // Checks run in order and stop at the first failure: empty name, then empty ID code, then
        // a true result from MobileValidator.checkIdCode, each showing a toast.
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToastResId(R.string.username_empty);
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.showToastResId(R.string.idcode_error);
            return;
        }
        if (MobileValidator.checkIdCode(code)){
            toast(getString(R.string.idcode_error));
            return;
        }

    }

    /**
     * Strips the clear icons from both fields; used when the fields are locked.
     */
    private void hideEditTextDrawable() {
        mUserNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mUserCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void hideSoftInputMethod() {
        // Hides the keyboard through each field's window token so it closes whichever field had it
        // open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mUserNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mUserCodeEdit.getWindowToken(), 0);
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void setName(String name) {
        mUserNameEdit.setText(name);
    }

    @Override
    public void setIdCard(String idCard) {
        mUserCodeEdit.setText(idCard);
    }

    @Override
    public void setImageUrl(String url) {
        ImageLoadManager.displayWithAltPlaceholder(url, mImageView);
    }

    @Override
    public void jumpNextView(String url) {
        // Hands the URL to PageRouter.routePage with the same false flag as the link fallback.
        PageRouter.routePage(this,url,false);
    }

    @Override
    public void setEditTextEnable(boolean enable) {
        mUserCodeEdit.setEnabled(enable);
        mUserNameEdit.setEnabled(enable);
        hideEditTextDrawable();
    }

    /**
     * Bound to one field and used for either of them. It only adds the clear icon and never
     * removes it. It enables confirm once both fields are non-blank and the box is checked, and
     * never disables it;
     * disabling happens in onCheckedChanged.
     */
    public class MyTextWather implements TextWatcher {

        /**
         * The field this watcher is attached to; compared by id in afterTextChanged.
         */
        private EditText mEditText;

        public MyTextWather(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon only on the field whose text changed and only when it is
            // non-blank; a field that becomes empty keeps its icon.
            if (mEditText.getId() == R.id.new_open_account_user_name_ed) {
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    mUserNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_delete), null);
                }
            }
            if (mEditText.getId() == R.id.new_open_account_user_code_ed) {
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    mUserCodeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_delete), null);
                }
            }
            // Checks both fields rather than only mEditText, so a change in whichever field is
            // filled last is the one that enables confirm.
            if (!TextUtils.isEmpty(mUserNameEdit.getText().toString().trim()) && !TextUtils.isEmpty(mUserCodeEdit.getText().toString().trim())
                    && mCheckBox.isChecked()) {
                confirm_layout.setEnabled(true);
            }
        }
    }
}
