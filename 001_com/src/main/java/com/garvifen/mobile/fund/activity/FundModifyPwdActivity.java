/*
 * Lets a user change a six-digit trade password by typing the current password, the new one and a
 * repeat of it. Text watchers enable the confirm button once all three fields are non-empty. A tap
 * on the button runs the validation chains, which set canRequest through their shared callback. If
 * they pass, the activity fetches a public key from FundManager and hands both passwords and that
 * key to ModifyPwdManager. On success it opens the reset-success screen and finishes. Eye icons
 * toggle masking per field, and a right-side delete drawable clears the focused field.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.common.widget.ExtEditText.OnDrawableClickListener;
import com.garvifen.mobile.fund.manager.ModifyPwdManager;
import com.garvifen.mobile.fund.viewmodel.VMRmodifyPwd;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.model.StringPair;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.SimplePatternUtils;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.validation.ChainCallback;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.mobile.validation.ValidateManager;
import com.garvifen.mobile.validation.ValueProvider;
import com.garvifen.mobile.validation.rules.AccountValidator;
import com.garvifen.mobile.validation.rules.EmailValidator;
import com.garvifen.mobile.validation.rules.IdCardValidator;
import com.garvifen.mobile.validation.rules.MinLengthValidator;
import com.garvifen.model.ApiError;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_fund_modify_pwd)
public class FundModifyPwdActivity extends Base implements ExtEditText.OnDrawableClickListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Holds the top-level validators in the order they are added in initValidators(), and owns the
     * chain callback that sets canRequest.
     */
    private ValidateManager validateManager;

    /**
     * Checks all three field values at once through a StringPair, and on failure shows the
     * trade_pwd_not_same message.
     */
    private AccountValidator passwordValidator;
    /**
     * Each MinLengthValidator is the second link of its field's chain and passes on to that
     * field's EmailValidator.
     */
    private MinLengthValidator currentPwdMinLengthValidator;
    private MinLengthValidator newPwdMinLengthValidator;
    private MinLengthValidator confirmPwdLengthValidator;

    /**
     * Each IdCardValidator is the head of one field's chain, and only these heads plus
     * passwordValidator are registered with validateManager.
     */
    private IdCardValidator fundCurrentTradePwdIllegalValidator;
    private IdCardValidator fundNewTradePwdIllegalValidator;
    private IdCardValidator fundConfirmTradePwdIllegalValidator;

    /**
     * Written only by the focus listener from setEditTextTextChangedListener and compared there
     * with PWD_LENGTH.
     */
    private int pwdLenth = 0;
    private final int PWD_LENGTH = 6;

    @ViewById
    ExtEditText cur_password;            //当前交易密码
    @ViewById
    ExtEditText new_password;            //新交易密码
    @ViewById
    ExtEditText confirm_password;        //重复交易密码
    @ViewById
    TextView pwd_note;                  //新密码提示
    @ViewById
    TextView cur_pwd_note;              //当前交易密码提示
    @ViewById
    TextView pwd_confirm;                //确定按钮

    private String oldPwd = null;
    private String firstPwd = null;      //新密码
    private String secondPwd = null;     //重复密码
    /**
     * Taken from the "from" intent extra and passed on unchanged to the success screen. It stays
     * null when the extra is missing or empty.
     */
    private String from;

    private ModifyPwdManager fundModifyPwdManager;

    /**
     * Set by the validateManager chain callback and read by pwd_confirm() right after validate().
     */
    private boolean canRequest = false;

    private ImageView mImgPwdCurVisible;         //是否隐藏当前密码
    private ImageView mImgPwdNewVisible;         //是否隐藏新密码
    private ImageView mImgPwdConfirmVisible;     //是否隐藏重复密码

    /**
     * Each flag records whether its field currently shows plain text. All start false, which
     * matches the masked state with a closed-eye icon.
     */
    private boolean pwdCurVisible = false;
    private boolean pwdNewVisible = false;
    private boolean pwdConfirmVisible = false;

    /**
     * Cached result of canClick(), recomputed on every text change in any of the three fields.
     */
    private boolean canClick = false;

    @AfterViews
    void init() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.modify_pwd_title)
                .setBackgroundColor(R.color.common_dark_black)
                .setShowDivider(false)
                .setShowMenu(false);
        resetActionbar(config).configActionBar(R.color.common_bg_white);
        fundModifyPwdManager = new ModifyPwdManager();
        // The button starts disabled because all fields start empty. From then on only
        // changeButotnState() enables it.
        pwd_confirm.setEnabled(false);
        pwd_note.setVisibility(View.VISIBLE);
        cur_pwd_note.setVisibility(View.VISIBLE);

        // These icons are not @ViewById fields, so they are looked up by hand. The activity
        // handles their clicks in onClick(View).
        mImgPwdCurVisible = (ImageView) findViewById(R.id.img_password_cur_visible);
        mImgPwdNewVisible = (ImageView) findViewById(R.id.img_password_new_visible);
        mImgPwdConfirmVisible = (ImageView) findViewById(R.id.img_password_confirm_visible);
        mImgPwdCurVisible.setOnClickListener(this);
        mImgPwdNewVisible.setOnClickListener(this);
        mImgPwdConfirmVisible.setOnClickListener(this);

        initEvent();
    }

    /**
     * Wires the input behaviour of the three fields. It also builds the validators and reads the
     * intent extra before any user input can arrive.
     */
    private void initEvent() {
        cur_password.addTextChangedListener(curPwdWatcher);
        new_password.addTextChangedListener(firstPwdWatcher);
        confirm_password.addTextChangedListener(secondPwdWatcher);

        // DialerKeyListener limits typing to dialer characters (digits plus symbols such as * and
        // #), so non-numeric input is still possible and is left to the validators.
        cur_password.setKeyListener(DialerKeyListener.getInstance());
        new_password.setKeyListener(DialerKeyListener.getInstance());
        confirm_password.setKeyListener(DialerKeyListener.getInstance());

        initValidators();
        obtainIntent();

        // Each of the three focus listeners shows the delete icon only while its field is focused
        // and non-empty, and removes it on focus loss. This keeps onClick(View, DrawablePosition)
        // from being reachable on a field the user has left.
        cur_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (cur_password.getText().toString().length() > 0) {
                        cur_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                } else {
                    cur_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });

        new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (new_password.getText().toString().length() > 0) {
                        new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                } else {
                    new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (confirm_password.getText().toString().length() > 0) {
                        confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                } else {
                    confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });

        // Routes taps on any compound drawable of these fields to onClick(View, DrawablePosition)
        // below.
        cur_password.setOnDrawableClickListener(this);
        new_password.setOnDrawableClickListener(this);
        confirm_password.setOnDrawableClickListener(this);

    }

    /**
     * After every edit it re-evaluates the button state and shows the delete icon whenever the
     * text is non-empty, even if the field has no focus. The other two watchers follow the same
     * pattern.
     */
    private TextWatcher curPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeButotnState();
            if (!TextUtils.isEmpty(s.toString())) {
                cur_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else {
                cur_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };

    private TextWatcher firstPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeButotnState();
            if (!TextUtils.isEmpty(s.toString())) {
                new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else {
                new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };

    /**
     * Returns true only when all three fields are non-empty after trimming. For example, a current
     * password of three spaces trims to "" and keeps the button disabled. It also stores the
     * result in the canClick field.
     */
    private boolean canClick() {
        if (!TextUtils.isEmpty(cur_password.getText().toString().trim())
                && !TextUtils.isEmpty(new_password.getText().toString().trim())
                && !TextUtils.isEmpty(confirm_password.getText().toString().trim())) {
            canClick = true;
        } else {
            canClick = false;
        }
        return canClick;
    }

    private TextWatcher secondPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeButotnState();

            if (!TextUtils.isEmpty(s.toString())) {
                confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else {
                confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }


    };

    /**
     * Handles the eye icons. Each case swaps between a plain and a masked transformation, updates
     * its icon, moves the cursor to the end and then flips that field's flag.
     */
    @Override
    public void onClick(View v) {
        // Base gets the click first, so any handling it does for shared views still runs before
        // the eye-icon cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_password_cur_visible: {
                if (!pwdCurVisible) {
                    cur_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置密码可见
                    mImgPwdCurVisible.setImageResource(R.drawable.ic_eye_open_black);
                } else {
                    cur_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码不可见
                    mImgPwdCurVisible.setImageResource(R.drawable.ic_eye_close_black);
                }
                // Changing the transformation method can reset the cursor, so it is put back after
                // the last character. For example, a six-character text gets selection index 6.
                CharSequence text = cur_password.getText();              //读取内容
                if (text instanceof Spannable) {                            //是否为可输入文本类型，Editable 是 Spannable 的子类
                    Spannable spanText = (Spannable) text;                  //声明一个可输入文本类型的对象spanText
                    Selection.setSelection(spanText, text.length());        //使其保持光标保持在尾部
                }
                pwdCurVisible = !pwdCurVisible;
            }
            break;
            case R.id.img_password_new_visible: {
                if (!pwdNewVisible) {
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置密码可见
                    mImgPwdNewVisible.setImageResource(R.drawable.ic_eye_open_black);
                } else {
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码不可见
                    mImgPwdNewVisible.setImageResource(R.drawable.ic_eye_close_black);
                }
                CharSequence text = new_password.getText();              //读取内容
                if (text instanceof Spannable) {                            //是否为可输入文本类型，Editable 是 Spannable 的子类
                    Spannable spanText = (Spannable) text;                  //声明一个可输入文本类型的对象spanText
                    Selection.setSelection(spanText, text.length());        //使其保持光标保持在尾部
                }
                pwdNewVisible = !pwdNewVisible;
            }
            break;
            case R.id.img_password_confirm_visible: {
                if (!pwdConfirmVisible) {
                    confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置密码可见
                    mImgPwdConfirmVisible.setImageResource(R.drawable.ic_eye_open_black);
                } else {
                    confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码不可见
                    mImgPwdConfirmVisible.setImageResource(R.drawable.ic_eye_close_black);
                }
                CharSequence text = confirm_password.getText();              //读取内容
                if (text instanceof Spannable) {                            //是否为可输入文本类型，Editable 是 Spannable 的子类
                    Spannable spanText = (Spannable) text;                  //声明一个可输入文本类型的对象spanText
                    Selection.setSelection(spanText, text.length());        //使其保持光标保持在尾部
                }
                pwdConfirmVisible = !pwdConfirmVisible;
            }
            break;
            default:
                break;
        }
    }

    /**
     * Keeps the button's enabled state equal to canClick(). Every watcher calls it, so the button
     * tracks all three fields.
     */
    private void changeButotnState() {
        if (canClick()) {
            pwd_confirm.setEnabled(true);
        } else {
            pwd_confirm.setEnabled(false);
        }
    }

    /**
     * getStringExtra returns null for a missing extra, so TextUtils.isEmpty keeps both the null
     * case and the "" case from overwriting from.
     */
    private void obtainIntent() {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
            from = intent.getStringExtra("from");
        }
    }

    /**
     * 初始化全部的验证规则
     */
    private void initValidators() {
        // The four init calls must come before addValidator, because they assign the validator
        // fields. Adding them first would register null references.
        validateManager = ValidateManager.create();
        initCurrentPwdValidator();
        initNewPasswordValidator();
        initConfirmValidator();
        initPasswordValidator();
        // Registration order is current-password chain, then three-field match, then new-password
        // chain, then confirm-password chain.
        validateManager.addValidator(fundCurrentTradePwdIllegalValidator)
                .addValidator(passwordValidator)
                .addValidator(fundNewTradePwdIllegalValidator)
                .addValidator(fundConfirmTradePwdIllegalValidator);
        // onSuccess sets canRequest to true and hides both note views, and onFailed clears
        // canRequest. So a failed validate() blocks the request even if an earlier tap had passed.
        validateManager.setChainCallback(new ChainCallback() {
            @Override
            public void onSuccess() {
                canRequest = true;
                cur_pwd_note.setVisibility(View.INVISIBLE);
                pwd_note.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailed() {
                canRequest = false;
            }
        });
    }

    /**
     * Builds the three-field validator. Its value provider reads the fields untrimmed at
     * validation time, so a trailing space in one field can differ from the other two.
     */
    private void initPasswordValidator() {
        passwordValidator = new AccountValidator(new ValueProvider<StringPair>() {
            @Override
            public StringPair createTargetValue() {
                StringPair sp = new StringPair();
                sp.setFirst(cur_password.getText().toString());
                sp.setSecond(new_password.getText().toString());
                sp.setThird(confirm_password.getText().toString());
                return sp;
            }
        });
        passwordValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_not_same));
            }
        });
    }

    /**
     * Builds the current-password chain IdCardValidator, then MinLengthValidator, then
     * EmailValidator. All three read the same trimmed value from cur_password when they run. Each
     * failure listener shows its own toast.
     */
    private void initCurrentPwdValidator() {
        ValueProvider<String> valueProvider = new ValueProvider<String>() {
            @Override
            public String createTargetValue() {
                return cur_password.getText().toString().trim();
            }
        };

        EmailValidator emailValidator = new EmailValidator(valueProvider);
        emailValidator.setValidateListener(new ValidateListener() { // 交易密码不能为空
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_empty));
            }
        });


        // Set to be run after the IdCardValidator below, through its setNextValidator call.
        currentPwdMinLengthValidator = new MinLengthValidator(valueProvider);
        currentPwdMinLengthValidator.setValidateListener(new ValidateListener() { // 交易密码不得小于6位的错误提示
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_6));
            }
        });
        currentPwdMinLengthValidator.setNextValidator(emailValidator);


        // The only success listener in the three per-field chains that changes the UI. It hides
        // cur_pwd_note when the head check passes.
        fundCurrentTradePwdIllegalValidator = new IdCardValidator(valueProvider);
        fundCurrentTradePwdIllegalValidator.setValidateListener(new ValidateListener() {
            @Override
            public void onSuccess() {
                cur_pwd_note.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_illegal));
            }
        });
        fundCurrentTradePwdIllegalValidator.setNextValidator(currentPwdMinLengthValidator);

    }

    /**
     * 新密码验证器
     */
    private void initNewPasswordValidator() {
        // Trimmed value of new_password, read each time a validator in this chain runs. So the
        // value checked is what is in the field at tap time.
        ValueProvider<String> valueProvider = new ValueProvider<String>() {
            @Override
            public String createTargetValue() {
                return new_password.getText().toString().trim();
            }
        };

        EmailValidator emailValidator = new EmailValidator(valueProvider);
        emailValidator.setValidateListener(new ValidateListener() { // 交易密码不能为空
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_empty));
            }
        });

        newPwdMinLengthValidator = new MinLengthValidator(valueProvider);
        newPwdMinLengthValidator.setValidateListener(new ValidateListener() { // 交易密码不得小于6位的错误提示
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_6));
            }
        });
        newPwdMinLengthValidator.setNextValidator(emailValidator);

        // Head of the new-password chain. It is registered with validateManager and passes on to
        // newPwdMinLengthValidator.
        fundNewTradePwdIllegalValidator = new IdCardValidator(valueProvider);
        fundNewTradePwdIllegalValidator.setValidateListener(new ValidateListener() { // 非法交易密码的错误提示
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_illegal));
            }
        });
        fundNewTradePwdIllegalValidator.setNextValidator(newPwdMinLengthValidator);

    }

    /**
     * 确认新密码验证器
     */
    private void initConfirmValidator() {
        // Trimmed value of confirm_password. Only the validators from this method and
        // passwordValidator read the confirm field.
        ValueProvider<String> valueProvider = new ValueProvider<String>() {
            @Override
            public String createTargetValue() {
                return confirm_password.getText().toString().trim();
            }
        };

        EmailValidator emailValidator = new EmailValidator(valueProvider);
        emailValidator.setValidateListener(new ValidateListener() { // 交易密码不能为空
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_empty));
            }
        });

        confirmPwdLengthValidator = new MinLengthValidator(valueProvider);
        confirmPwdLengthValidator.setValidateListener(new ValidateListener() { // 交易密码不得小于6位的错误提示
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_6));
            }
        });
        confirmPwdLengthValidator.setNextValidator(emailValidator);

        // Head of the confirm-password chain, linked to confirmPwdLengthValidator and from there
        // to this method's EmailValidator.
        fundConfirmTradePwdIllegalValidator = new IdCardValidator(valueProvider);
        fundConfirmTradePwdIllegalValidator.setValidateListener(new ValidateListener() { // 非法交易密码的错误提示
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(getResources().getString(R.string.trade_pwd_illegal));
            }
        });
        fundConfirmTradePwdIllegalValidator.setNextValidator(confirmPwdLengthValidator);

    }

    /**
     * 密码框事件监听
     */
    private void setEditTextTextChangedListener(final ExtEditText extEditText) {
        // On focus loss it compares the trimmed length with PWD_LENGTH. For "123456" (length 6) it
        // sets pwd_note to trade_pwd_illegal when SimplePatternUtils flags the text, otherwise it
        // hides the note. For "12345" (length 5) it sets the note to fund_pwd_note.
        extEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String pwd = extEditText.getText().toString().trim();
                if (!hasFocus) {
                    pwdLenth = extEditText.getText().toString().trim().length();
                    if (pwdLenth == PWD_LENGTH) {
                        if (SimplePatternUtils.isSimplePattern(pwd)) {
                            pwd_note.setText(R.string.trade_pwd_illegal);
                        } else {
                            pwd_note.setVisibility(View.GONE);
                        }
                    } else {
                        pwd_note.setText(R.string.fund_pwd_note);
                    }
                }
            }
        });
    }

    /**
     * AndroidAnnotations binds this to the view with id pwd_confirm. canRequest is read straight
     * after validate(), so it reflects this tap only if the chain callback runs inside validate().
     */
    @Click
    void pwd_confirm() {
        validateManager.validate();
        if (canRequest) {
            requestPublicKey();
        }
    }

    /**
     * Reads the trimmed passwords once and captures them, so edits made while the key request is
     * in flight do not change what is sent.
     */
    private void requestPublicKey() {
        final String oldPwd = cur_password.getText().toString().trim();
        final String newpwd = new_password.getText().toString().trim();
        // Returns early with a fixed toast if either trimmed password is empty, without showing
        // the loading dialog.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newpwd)) {
            ToastUtils.showToast("提交修改密码信息失败");
            return;
        }
        // Shown here and hidden in both callbacks. modify() then shows its own dialog for the
        // second request.
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 dmRpublicKeyH5, boolean errorDetected) {
                super.onSuccess(dmRpublicKeyH5, errorDetected);
                hideLoadingDialog();
                // The change is submitted only when a response object with a non-empty key
                // arrives. Otherwise the dialog is closed and nothing else happens.
                if (null != dmRpublicKeyH5 && !TextUtils.isEmpty(dmRpublicKeyH5.getOrignalPublicKey())) {
                    modify(oldPwd, newpwd, dmRpublicKeyH5.getOrignalPublicKey());
                }
            }

            // Only hides the dialog and defers to the base listener. No local error toast is shown
            // for this request, unlike modify().
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel err) {
                hideLoadingDialog();
                return super.onFailure(err);
            }

        });
    }

    /**
     * 提交修改密码信息
     */
    private void modify(String oldPassword, String newPassword, String orginalPublicKey) {
        // The empty check repeats the one in requestPublicKey(). With an empty new password no
        // dialog is shown and no call is made.
        if (!TextUtils.isEmpty(newPassword)) {
            showLoadingDialog(R.string.loading);
            fundModifyPwdManager.modifyPassword(oldPassword, newPassword, orginalPublicKey, new ViewModelResponseListener<VMRmodifyPwd>() {
                @Override
                public void onSuccess(VMRmodifyPwd dm, boolean isCache) {
                    super.onSuccess(dm, isCache);
                    hideLoadingDialog();
                    // Only a non-null result moves on to the success screen. A null result just
                    // closes the dialog and leaves the user on this page.
                    if (dm != null) {
                        toRest();
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objectErrorInfo) {
                    hideLoadingDialog();
                    handleErr(objectErrorInfo);
                    return super.onFailure(objectErrorInfo);
                }
            });
        }
    }

    /**
     * 处理请求错误信息
     */
    private void handleErr(ObjectErrorDetectableModel objectErrorInfo) {
        // Shows a toast only for business errors whose message is non-empty. Any other failure
        // produces no toast here.
        if (objectErrorInfo != null) {
            if (objectErrorInfo.isBusinessError()) {
                ApiError error = objectErrorInfo.getError();
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showToast(error.getMessage());
                }
            }
        }
    }

    /**
     * Opens the success screen tagged with MODIFY_PWD and the caller's from value. It then
     * finishes this activity so going back does not return to the filled form.
     */
    private void toRest() {
        AppNavigator.openFundResetPwdSuccess(this, MODIFY_PWD, from);
        finish();
    }

    /**
     * Tag passed to the success screen to say it was reached from a password change.
     */
    public static final String MODIFY_PWD = "modify_pwd";

    /**
     * Handles drawable taps from the three ExtEditText fields. Only RIGHT-side taps are acted on,
     * and they clear the tapped field.
     */
    @Override
    public void onClick(View view, DrawablePosition target) {
        if (target == OnDrawableClickListener.DrawablePosition.RIGHT) {
            switch (view.getId()) {
                case R.id.cur_password:
                    // Clears only while focused, matching the focus listeners that remove the
                    // delete icon on focus loss. The emptied text then fires the watcher, which
                    // removes the icon and disables the button.
                    if (cur_password.hasFocus()) {
                        cur_password.setText("");
                    }
                    break;
                case R.id.new_password:
                    if (new_password.hasFocus()) {
                        new_password.setText("");
                    }
                    break;
                case R.id.confirm_password:
                    if (confirm_password.hasFocus()) {
                        confirm_password.setText("");
                    }

                    break;
            }
        }
    }
}
