/*
 * Drives a sign-up screen in which the user enters a mobile number, an SMS captcha and a password,
 * with an image captcha added when an SMS or voice captcha was requested in the last 24 hours.
 * Text watchers and click handlers keep the send, voice and next-step buttons enabled only while
 * the needed fields are filled. Each server call first fetches a public key through FundManager
 * and then makes the real request. Registration runs as a chain: nextStep validates the fields,
 * doBuildCheckLoginName finds an unused login name, doRegister creates the account, and doLogin
 * signs in and opens ReviseGesture_. The image captcha token, the generated loginName and a stored
 * send timestamp are the state shared between these steps.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.response.LoginDataModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMRImageCaptcha;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.model.VoiceCaptchaModel;
import com.garvifen.mobile.act.presenter.RegisterManager;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.common.widget.ExtEditText.OnDrawableClickListener;
import com.garvifen.mobile.common.widget.ExtEditText.OnDrawableClickListener.DrawablePosition;
import com.garvifen.mobile.validator.MobileValidator;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.register.datamodel.CheckLoginModel;
import com.garvifen.mobile.register.datamodel.RegisterAdvertModel;
import com.garvifen.mobile.register.datamodel.RegisterModel;
import com.garvifen.mobile.util.SmsReceiveBroadcastReceiver;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.util.BitmapUtil;
import com.garvifen.mobile.view.TimerTextView;
import com.garvifen.model.UserLoginExt;
import com.garvifen.ui.widget.GarvifenDialog;

import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_register)
public class Register extends Base implements OnDrawableClickListener {

    /**
     * Error message from checkLoginName that makes doBuildCheckLoginName retry with a new random
     * suffix instead of stopping.
     */
    private static final String LOGINNAME_EXISTS = "LOGINNAME_EXISTS";
    /**
     * Whitelist of characters a password may contain: digits, ASCII letters and the symbols
     * !@#$%^&*()_. isPasswordFuhao rejects a password with any character outside this string.
     */
    private final String PASSWORD_WORD = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*()_";
    private final String CUSTOMER_NUMBER = "400-123-4567";

    boolean isLogin = false;
    @ViewById
    ViewGroup register_layout;
    @ViewById
    TextView agreement;
    @ViewById
    ImageView promotions;
    @ViewById
    ExtEditText mobile;
    @ViewById
    ExtEditText password;
    @ViewById
    TextView customer;
    @ViewById
    ImageView advertisement;
    @ViewById
    TextView nextStep;
    @ViewById
    CheckBox agreement_chex;
    /**
     * SMS captcha input; besides typing, the SMS handler set up in init writes the received code
     * into it.
     */
    @ViewById
    ExtEditText captcha;
    /**
     * 图形验证码输入框
     */
    @ViewById
    ExtEditText register_code_ed;
    /**
     * Shows the image captcha bitmap; tapping it asks the server for a new image and token.
     */
    @ViewById
    ImageView register_code_img;
    @ViewById
    ImageView pwd_visiable;
    @ViewById
    TextView register_password_error_tv;
    /**
     * Send-SMS-captcha button; while its countdown runs the watchers keep it disabled.
     */
    @ViewById
    TimerTextView sendCaptcha;
    /**
     * 获取语音验证码的按钮
     */
    @ViewById
    TextView tv_captcha_prompt;

    /**
     * Key used both in app prefs and as an intent extra; init reads it from prefs, onStop resets
     * it, and doLogin forwards it to the next screen.
     */
    public static final String REGISTER_FROM = "REGISTER_FROM";
    public static final int REGISTER_FROM_DEFAULT = 0;
    public static final int REGISTER_FROM_HOME = 1;
    /**
     * Where the user came from, read from prefs in init; REGISTER_FROM_HOME suppresses the success
     * toast in doLogin.
     */
    private int registeFrom;

    /**
     * Set once an SMS captcha was sent, so that later taps on the send button are logged as a
     * resend.
     */
    private boolean sendCaptchaFlag;
    private boolean pwdVisible = false;
    private boolean confirmPwdVisible = false;
    /**
     * Token returned with the current image captcha; it is sent with each SMS and voice captcha
     * request and replaced whenever getCodeImage succeeds.
     */
    private String captcha_token_common;
    private String captcha_answer_common;
    /**
     * Created and registered in init, unregistered in onBaseDestroy.
     */
    private SmsReceiveBroadcastReceiver broadcastReceiver;
    private Bitmap bitmap;


    /**
     * Enables the voice captcha button when s is non-empty and, if the image captcha area is
     * shown, the image code field is non-empty too. Called by mobileWatcher with the phone text
     * and by imageWatcher with the image code, so each field can switch the button on only while
     * the other condition holds.
     */
    private void valVoiceCaptchaBtn(String s) {
        if (s.length() > 0) {
            if (register_layout.isShown()) {
                String captchaCode = register_code_ed.getText().toString().trim();
                if (!TextUtils.isEmpty(captchaCode)) {
                    tv_captcha_prompt.setEnabled(true);
                } else {
                    tv_captcha_prompt.setEnabled(false);
                }
            } else {
                tv_captcha_prompt.setEnabled(true);
            }
        } else {
            tv_captcha_prompt.setEnabled(false);
        }
    }

    /**
     * Resets the stored origin to the default, so a later visit that does not set it again starts
     * as REGISTER_FROM_DEFAULT.
     */
    @Override
    protected void onStop() {
        super.onStop();
        App.getInstance().prefs.putInt(REGISTER_FROM, REGISTER_FROM_DEFAULT);
    }

    /**
     * Keeps the send and voice buttons, the next-step button and the mobile field's delete icon in
     * step with the typed number.
     */
    TextWatcher mobileWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // The send button is enabled only for a non-empty number, no running countdown, and a
        // filled image code when that area is visible; e.g. "138" typed while the countdown runs
        // leaves it disabled.
        public void afterTextChanged(Editable s) {
            String phone = s.toString();
            //判断发送验证码按钮是否可用
            if (phone.length() > 0 && !sendCaptcha.isRunning()) {
                if (register_layout.isShown()) {
                    String captchaCode = register_code_ed.getText().toString().trim();
                    if (!TextUtils.isEmpty(captchaCode)) {
                        sendCaptcha.setEnabled(true);
                    } else {
                        sendCaptcha.setEnabled(false);
                    }
                } else {
                    sendCaptcha.setEnabled(true);
                }
            } else {
                sendCaptcha.setEnabled(false);
            }
            valVoiceCaptchaBtn(phone);

            // Next step needs all three fields filled and the agreement checked; if all are filled
            // but the box is unchecked, neither branch below runs and the button keeps its
            // previous state.
            if (isAllEditTextNotNull()) {
                if (agreement_chex.isChecked()) {
                    nextStep.setEnabled(true);
                    statisticsEvent(Register.this, "register_confirm_activate");//事件-用户可点击下一步按钮
                    mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                }
            } else if (!TextUtils.isEmpty(phone)) {
                nextStep.setEnabled(false);
                mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else if (TextUtils.isEmpty(phone)) {
                nextStep.setEnabled(false);
                mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };
    /**
     * Same gating as mobileWatcher for the SMS captcha field; the local named phone holds the
     * captcha text here.
     */
    TextWatcher captchaWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            String phone = s.toString();

            if (isAllEditTextNotNull()) {
                if (agreement_chex.isChecked()) {
                    nextStep.setEnabled(true);
                    statisticsEvent(Register.this, "register_confirm_activate");//事件-用户可点击下一步按钮
                    captcha.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                }
            } else if (!TextUtils.isEmpty(phone)) {
                nextStep.setEnabled(false);
                captcha.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else if (TextUtils.isEmpty(phone)) {
                nextStep.setEnabled(false);
                captcha.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };
    /**
     * Same gating for the password field; it reads the field itself rather than the Editable
     * passed in, which hold the same text.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            String pwds = password.getText().toString();

            if (isAllEditTextNotNull()) {
                if (agreement_chex.isChecked()) {
                    nextStep.setEnabled(true);
                    statisticsEvent(Register.this, "register_confirm_activate");//事件-用户可点击下一步按钮
                    password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                }
            } else if (!TextUtils.isEmpty(pwds)) {
                nextStep.setEnabled(false);
                password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else if (TextUtils.isEmpty(pwds)) {
                nextStep.setEnabled(false);
                password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };
    /**
     * Login name built by doBuildCheckLoginName and sent by doRegister; it stays set across
     * retries so the last accepted value is used.
     */
    private String loginName;


    /**
     * Runs once the views are bound: reads the origin, builds the action bar, attaches watchers
     * and focus listeners, loads the banner, decides on the image captcha, and registers the SMS
     * receiver.
     */
    @AfterViews
    void init() {
        // Read before anything else so doLogin can later pass the same value on, even though
        // onStop resets the pref.
        registeFrom = App.getInstance().prefs.getInt(REGISTER_FROM);
        statisticsEvent(this, "page_registe");

        setShowActionbarShadow(false);
        initActionBar();

        // Opens the registration agreement page in WebInfo_, passing the page type code and a
        // title string.
        agreement.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Register.this, WebInfo_.class);
                intent.putExtra(WebInfo_.KEY_WEBINFO_TYPE, WebPageType.TYPE_REGISTER_AGGERMENT.getCode());
                intent.putExtra("webview_inofo_title", getResources().getString(R.string.title_register_protocol));
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, 0);
            }
        });

        //检测手机号输入变化
        mobile.addTextChangedListener(mobileWatcher);
        // Right-drawable taps come back to onClick(View, DrawablePosition), which clears the
        // field.
        mobile.setOnDrawableClickListener(Register.this);
        // The delete icon appears only while the field is focused and non-empty and is removed on
        // focus loss, so onClick only clears a focused field.
        mobile.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statisticsEvent(Register.this, "register_sns_number_input");//事件-用户点击手机号输入框
                    if (mobile.getText().toString().length() > 0) {
                        mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                } else {
                    mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        //检测密码输入变化
        password.addTextChangedListener(passwordWatcher);
        password.setOnDrawableClickListener(Register.this);
        password.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statisticsEvent(Register.this, "register_pwd_input");//事件-用户点击密码输入框
                    if (password.getText().toString().length() > 0) {
                        password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                } else {
                    password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        //检测验证码输入变化
        captcha.addTextChangedListener(captchaWatcher);
        captcha.setOnDrawableClickListener(Register.this);
        captcha.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statisticsEvent(Register.this, "register_code_input");//事件-用户点击验证码输入框
                    if (captcha.getText().toString().length() > 0) {
                        captcha.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                } else {
                    captcha.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        // The image code field drives the same send and voice button logic as the mobile field.
        register_code_ed.addTextChangedListener(imageWatcher);

        //初始化显示按钮不可点击的状态
        nextStep.setEnabled(false);
        advertisement.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                statisticsEvent(Register.this, "register_ad_click");

            }
        });

        AppLog.debug("reg", "init(),from: " + getIntent().getIntExtra("from", -1));
        //设置客服电话颜色
        int start = String.format(getString(R.string.customer), CUSTOMER_NUMBER).indexOf(CUSTOMER_NUMBER);
        int end = start + CUSTOMER_NUMBER.length();
        customer.setText(getForegroundColorSpan
                (String.format(getString(R.string.customer), CUSTOMER_NUMBER)
                        , start, end, R.color.link_text_color_register));
        //广告位图片
        FundManager.getInstance().loadRegisterAdvert(new AopResponseListener<RegisterAdvertModel>() {
            @Override
            public void onSuccess(RegisterAdvertModel response, boolean errorDetected) {
                // Resizes the banner to the screen width before the server image is loaded into
                // it; on failure the default drawable is shown instead.
                adaptImageView();
                ImageLoadManager.displayBannerWithResFallback(response.getData().getImgSrc(), advertisement, R.drawable.ic_default_top_banner);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                ImageLoadManager.displayBannerWithResFallback("", advertisement, R.drawable.ic_default_top_banner);

                return super.onFailure(response);
            }
        });

        // Within 24 hours of the last SMS or voice captcha request, the image captcha area is made
        // visible and its first image is fetched.
        if (isShowCodeImage()) {
            // 显示图形验证码区域
            register_layout.setVisibility(View.VISIBLE);
            getCodeImage();
        }
        //注册回调，获取验证码
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //填入验证码
                captcha.setText((String) msg.obj);
            }
        };

        // Codes arriving by SMS reach the handler above, which writes msg.obj into the captcha
        // field.
        broadcastReceiver = new SmsReceiveBroadcastReceiver(this, handler, 6);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(broadcastReceiver, intentFilter);

        tv_captcha_prompt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice captcha needs a valid mobile and an image code without spaces; trim()
                // removes only outer spaces, so a space inside the code still triggers the toast.
                if (MobileValidator.isValidMobile(mobile.getText().toString())) {
                    String mobile_captcha = register_code_ed.getText().toString().trim();

                    if (mobile_captcha.contains(" ")) {
                        toast(R.string.INVALID_MOBILE_CAPTCHA);
                    } else {
                        //发送语音验证码
                        doVoiceCaptcha();
                    }
                } else {
                    toast(R.string.error_mobile_pattern_error);
                }
            }
        });
    }

    /**
     * 发送语音验证码
     */
    private void doVoiceCaptcha() {
        // Shows a loading dialog, fetches the public key, then requests a voice captcha with the
        // mobile, image code and current image token; every path hides the dialog again.
        showLoadingDialog(0);
        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(DMRpublicKey response, boolean errorDetected) {
                // Uses the original form of the public key, as setSmsCaptcha does, while
                // doRegister and doLogin use getPublicKey.
                VolleyRequestParam param =
                        RegisterManager.getInstance().requestVoiceCaptcha(response.getOrignalPublicKey(), mobile.getText().toString(), register_code_ed.getText().toString(), captcha_token_common);

                FundManager.getInstance().sendRequest(param, new AopResponseListener<VoiceCaptchaModel>() {
                    @Override
                    public void onSuccess(VoiceCaptchaModel response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        ToastUtils.showToastResId(R.string.register_voice_captcha_toast);
                        hideLoadingDialog();
                        // Recording the time makes the image captcha appear on the next visit
                        // within 24 hours.
                        saveTime();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        // A failed voice request fetches a new image and token so the next attempt
                        // does not reuse the old ones.
                        getCodeImage();
                        if (response != null && response.getError() != null) {
                            RegisterManager.getInstance().validateError(response.getError().getMessage(), tv_captcha_prompt);
                        }
                        hideLoadingDialog();

                        return super.onFailure(response);
                    }
                });

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                hideLoadingDialog();
                return super.onFailure(response);
            }
        });
    }

    /**
     * Stores the current time under register_sms_time; isShowCodeImage reads it on the next init.
     */
    private void saveTime() {
        long currentTimeMillis = System.currentTimeMillis();
        App.getInstance().prefs.putLong("register_sms_time", currentTimeMillis);
    }

    //24小时
    private static final long SMSTIME_OUT = 24 * 60 * 60 * 1000;

    /**
     * -1 is treated as never sent. Otherwise compares the age with 86,400,000 ms (24 h): a request
     * saved at T and checked at T + 3,600,000 gives true, one checked at T + 90,000,000 gives
     * false.
     */
    private boolean isShowCodeImage() {
        long currentTimeMillis = System.currentTimeMillis();
        long lastSmsTime = App.getInstance().prefs.getLong("register_sms_time");
        if (lastSmsTime == -1) {
            return false;
        } else if ((currentTimeMillis - lastSmsTime) < SMSTIME_OUT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches a new image captcha, decodes it into register_code_img and replaces
     * captcha_token_common; called at start-up, on image tap, and after failed SMS or voice
     * requests.
     */
    private void getCodeImage() {
        FundManager.getInstance().getImageCaptcha(new AopResponseListener<DMRImageCaptcha>() {
            @Override
            public void onSuccess(DMRImageCaptcha response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                String captcha = response.getData().getCaptcha();
                // Keeps the text from the first comma on, comma included, and hands it to
                // BitmapUtil for base64 decoding; the captcha string is expected to contain a
                // comma.
                String substring = captcha.substring(captcha.indexOf(","));
                bitmap = BitmapUtil.base64ToBitmap(substring, register_code_img);
                register_code_img.setImageBitmap(bitmap);
                // The token is stored only after the bitmap is shown, so image and token change
                // together.
                captcha_token_common = response.getData().getToken();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                // Shows the server error text as a toast.
                toast(response.getError().getMessage());
                return super.onFailure(response);
            }

        });
    }

    /**
     * Tapping the captcha image loads a fresh one.
     */
    @Click
    void register_code_img() {
        getCodeImage();
    }

    /**
     * Gates the send and voice buttons on the image code; since this text is the same as
     * register_code_ed, the inner emptiness check repeats the outer one when the area is shown.
     */
    TextWatcher imageWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            String mobileCaptcha = s.toString();
            //判断发送验证码按钮是否可用
            if (mobileCaptcha.length() > 0 && !sendCaptcha.isRunning()) {
                if (register_layout.isShown()) {
                    String captchaCode = register_code_ed.getText().toString().trim();
                    if (!TextUtils.isEmpty(captchaCode)) {
                        sendCaptcha.setEnabled(true);
                    } else {
                        sendCaptcha.setEnabled(false);
                    }
                } else {
                    sendCaptcha.setEnabled(true);
                }
            } else {
                sendCaptcha.setEnabled(false);
            }
            valVoiceCaptchaBtn(mobileCaptcha);
        }
    };

    /**
     * Sets the banner to full screen width with wrap-content height, allowing a height of at most
     * five widths, e.g. 1080 px wide gives a 5400 px cap.
     */
    private void adaptImageView() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = advertisement.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        advertisement.setLayoutParams(layoutParams);
        advertisement.setMaxWidth(width);
        advertisement.setMaxHeight(width * 5);
    }

    /**
     * Replaces the action bar content with a custom layout: the menu is hidden, the right text
     * button opens login, and both the title and the left image close this screen.
     */
    private void initActionBar() {
        ActionBar actionbar = getSupportActionBar();
        // 载入自定义actionbar布局
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.loanlist_custom_actionbar, root, false);
        view.findViewById(R.id.menumore).setVisibility(View.GONE);

        ImageView back = (ImageView) view.findViewById(R.id.left);

        TextView btnBack = (TextView) view.findViewById(R.id.right);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setText(getResources().getString(R.string.title_nav_login));
        // Clears all three fields and stops the SMS countdown before leaving, so returning here
        // shows an empty form and the default button label.
        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mobile.setText("");
                captcha.setText("");
                password.setText("");
                sendCaptcha.cancelTimer();
                sendCaptcha.setText(R.string.get_sms_captcha);
                hideSoftInputMethod();
                statisticsEvent(Register.this, "register_login_click");
                // Reuses this screen's intent, so its extras travel along to Login_.
                startActivity(getIntent().setClass(Register.this, Login_.class));
            }
        });

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_nav_register));
        // The title acts as a second back control.
        title.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        ((Toolbar) actionbar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
        // DISPLAY_SHOW_CUSTOM passed alone turns off the other display flags, so only the custom
        // view is shown.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    @Override
    protected String getUmsPageKey() {
        return "register";
    }

    /**
     * Wraps content and colors characters from start up to end exclusive; SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge uncolored.
     */
    private SpannableString getForegroundColorSpan
            (String content, int start, int end, int colorResId) {

        SpannableString foregroundColorSpan =
                new SpannableString(content);
        foregroundColorSpan.setSpan(
                new ForegroundColorSpan(getResources().getColor(colorResId)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foregroundColorSpan;
    }

    /**
     * First step of sending an SMS captcha: obtains the public key and passes it to setSmsCaptcha.
     */
    private void doCaptcha() {

        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(final DMRpublicKey response, boolean errorDetected) {

                setSmsCaptcha(response.getOrignalPublicKey());


            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                // Re-enables the button that clickedOk disabled, so a failed key fetch does not
                // leave it unusable.
                sendCaptcha.setEnabled(true);
                return super.onFailure(response);
            }
        });
    }

    /**
     * Checks the mobile with MobileValidator and the image code for spaces, then requests the SMS
     * captcha with mobile, image code, image token and key. Success starts the countdown and
     * records the time; failure shows the matching error and loads a new image captcha.
     */
    private void setSmsCaptcha(String publicKey) {
        String mobileStr = mobile.getText().toString();
        if (MobileValidator.isValidMobile(mobileStr)) {
            String mobile_captcha = register_code_ed.getText().toString().trim();

            if (mobile_captcha.contains(" ")) {
                toast(R.string.INVALID_MOBILE_CAPTCHA);
            } else {
                FundManager.getInstance().requestRegisterSmsCaptcha(new AopResponseListener<ObjectErrorDetectableModel>() {
                    @Override
                    public void onSuccess(ObjectErrorDetectableModel response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        handleCaptchaSuccess();
                        saveTime();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        handleCaptchaFail(response);
                        getCodeImage();
                        return super.onFailure(response);
                    }
                }, mobileStr, mobile_captcha, captcha_token_common, publicKey);

            }
        } else {
            toast(R.string.error_mobile_pattern_error);
        }
    }

    /**
     * Confirms the send, marks later taps as resends, and starts the countdown; when it ends the
     * button comes back only if the agreement box is still checked.
     */
    private void handleCaptchaSuccess() {
        ToastUtils.showToastResId(R.string.sms_captcha_sended);
        // 在获取成功之后设定读秒期间
        // 在读秒完成之后再把此按钮设定为enabled

        sendCaptchaFlag = true;
        sendCaptcha.startTimer(new TimerTextView.FinishCallback() {
            @Override
            public void onFinish() {
                if (agreement_chex.isChecked()) {
                    sendCaptcha.setEnabled(true);
                    sendCaptcha.setText(R.string.get_sms_captcha);
                }
            }
        });
    }

    /**
     * Maps the server error to a toast and then re-enables sending and refocuses the mobile field.
     * A null response, null error or empty message returns early and leaves the button as
     * clickedOk set it; an unmatched message shows no toast but still re-enables.
     */
    private void handleCaptchaFail(ObjectErrorDetectableModel response) {
        if (response == null || response.getError() == null) {
            return;
        }

        String errorMessage = response.getError().getMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            if (errorMessage.equalsIgnoreCase("MOBILE_USED")) {
                ToastUtils.showToastResId(R.string.MOBILE_EXISTS);
                statisticsEvent(Register.this, "event_register_mobile_exist");
            } else if (errorMessage.equalsIgnoreCase("MOBILE_SMS_CAPTCHA_ALREADY_SEND")) {
                ToastUtils.showToastResId(R.string.MOBILE_SMS_CAPTCHA_ALREADY_SEND);
            } else if (errorMessage.equalsIgnoreCase("MOBILE_INVALID")) {
                ToastUtils.showToastResId(R.string.MOBILE_INVALID);
            }
            else if(errorMessage.equals("INVALID_CAPTCHA")){
                toast(R.string.error_image_invalid_captcha);
            }
            else if (errorMessage.equalsIgnoreCase("MOBILE_CAPTCHA_EXPIRED")) {
                ToastUtils.showToastResId(R.string.REGISTER_CAPTCHA_INVALID);
            }

            sendCaptcha.setEnabled(true);
            mobile.requestFocus();
            password.setEnabled(true);

        }
    }

    /**
     * Builds a candidate login name from the last five characters of the mobile plus a random
     * number in 0..9999, asks the server whether it is free, and on success moves on to
     * doRegister.
     */
    private void doBuildCheckLoginName() {
        String mobile_ = mobile.getText().toString();
        int n = 10000;
        // E.g. mobile 13812345678 and random 42 give "4567842". nextStep's checkPhone has already
        // required 11 characters, so the five-character substring is in range.
        loginName = mobile_.substring(mobile_.length() - 5, mobile_.length()) + new Random().nextInt(n);

        FundManager.getInstance().checkLoginName(new AopResponseListener<CheckLoginModel>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                hideLoadingDialog();
                if (response != null && response.getError() != null) {
                    String errorMessage = response.getError().getMessage();
                    if (!TextUtils.isEmpty(errorMessage) && errorMessage.equalsIgnoreCase(LOGINNAME_EXISTS)) {
                        // A taken name calls this method again, drawing a new suffix, until one is
                        // accepted or another error occurs; other errors only hide the loading
                        // dialog.
                        doBuildCheckLoginName();
                    }
                }

                return super.onFailure(response);
            }

            @Override
            public void onSuccess(CheckLoginModel response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                doRegister();
            }
        }, loginName);
    }

    /**
     * Reads the three fields once, disables next step to block a second submit, fetches the key,
     * and sends mobile, loginName, SMS captcha and password for registration.
     */
    private void doRegister() {
        final String mobile_ = mobile.getText().toString();
        final String password_ = password.getText().toString();
        final String captcha_ = captcha.getText().toString();
        showLoadingDialog(R.string.loading);
        // Next step stays disabled until a failure path re-enables it.
        nextStep.setEnabled(false);

        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(final DMRpublicKey response, boolean errorDetected) {
                // Success goes on to login; failure is handled by handleRegisterFail, which hides
                // the dialog.
                FundManager.getInstance().registerUser(new AopResponseListener<RegisterModel>() {
                    @Override
                    public void onSuccess(RegisterModel response, boolean errorDetected) {
                        handleRegisterSuccess(response);
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        handleRegisterFail(response);
                        return super.onFailure(response);
                    }
                }, response.getPublicKey(), mobile_, loginName, captcha_, password_);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                // A key fetch failure undoes the disable and hides the dialog so the user can
                // retry.
                nextStep.setEnabled(true);
                hideLoadingDialog();
                return super.onFailure(response);
            }
        });

    }

    /**
     * Logs the success and immediately signs in with the same credentials.
     */
    private void handleRegisterSuccess(RegisterModel response) {
        statisticsEvent(getBaseContext(), "event_register_success");
        doLogin();
    }

    /**
     * Hides the dialog, re-enables the form and toasts a message for known errors, with a generic
     * failure toast for any other non-empty message. Without an error object it returns before
     * re-enabling, leaving next step disabled.
     */
    private void handleRegisterFail(ObjectErrorDetectableModel response) {
        hideLoadingDialog();
        if (response == null || response.getError() == null) {
            return;
        }
        statisticsEvent(Register.this, "register_confirm_activate");
        nextStep.setEnabled(true);
        password.setEnabled(true);
        String errorMessage = response.getError().getMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            statisticsEvent(getBaseContext(), "event_register_failed", errorMessage, 1);
            // Both spellings of the captcha error get the same toast.
            if (errorMessage.equalsIgnoreCase("MOBILE_CAPTCHA_INVALID") ||
                    errorMessage.equalsIgnoreCase("INVALID_MOBILE_CAPTCHA")) {
                statisticsEvent(Register.this, "event_register_verificationCodeError");
                ToastUtils.showToastResId(R.string.phone_captcha_error);

            } else if (errorMessage.equalsIgnoreCase("MOBILE_USED")) {
                statisticsEvent(Register.this, "register_sns_number_existed_error");//事件-用户输入的手机号已经注册过
                statisticsEvent(Register.this, "event_register_verificationCodeError");//Event-注册失败-验证码错误！
                ToastUtils.showToastResId(R.string.MOBILE_EXISTS);
            } else if (errorMessage.equalsIgnoreCase("MOBILE_CAPTCHA_EXPIRED")) {
                ToastUtils.showToastResId(R.string.REGISTER_CAPTCHA_INVALID);
            } else {
                ToastUtils.showToastResId(R.string.register_failed);
            }
        }
    }

    /**
     * Logs in with the just-registered mobile and password. On success it stores the user, opens
     * ReviseGesture_ and finishes this screen; any failure sends the user to Login_ with the
     * credentials filled in.
     */
    private void doLogin() {
        final String mobile_ = mobile.getText().toString();
        final String password_ = password.getText().toString();
        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(DMRpublicKey response, boolean errorDetected) {
                FundManager.getInstance().login(new AopResponseListener<LoginDataModel>() {
                    @Override
                    public void onSuccess(LoginDataModel response, boolean errorDetected) {
                        hideLoadingDialog();
                        saveLoginPhone(mobile_);
                        // "from" is written here and read again at the needNextStepAfterLogin call
                        // with nothing in between, so that call always receives FLAY_FROM_REGISTER
                        // on this path.
                        getIntent().putExtra("from", FLAY_FROM_REGISTER);
                        // The success toast is skipped when the user came from the home screen.
                        if (REGISTER_FROM_HOME != registeFrom) {
                            ToastUtils.showToast(getString(R.string.title_register_success));
                        }
                        App.getInstance().userLogin();
                        // Passes the origin on so the next screen can act on it.
                        getIntent().putExtra(REGISTER_FROM, registeFrom);
                        startActivity(getIntent().setClass(Register.this, ReviseGesture_.class));
                        if (needNextStepAfterLogin(getIntent().getIntExtra("from", -1))) {
                            App.getInstance().addLoginProcessList(Register.this);
                        }
                        // Merges the login response into the current user object and saves it
                        // before the screen closes.
                        UserLoginExt user = user();
                        user.copy(response.getData());
                        saveUser(user);
                        finish();
                        // Broadcasts the finished registration through the app's data transfer
                        // manager after this screen is finished.
                        App.getInstance().getDataTransferManager().sendAction("ACTION_REGISTER_FINISH");
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        hideLoadingDialog();
                        if (response.getError() != null) {
                            statisticsEvent(getBaseContext(), "event_login_failed", response.getError().getMessage(), 1);
                        }
                        // A failed login after a successful registration still hands the
                        // credentials to the login screen.
                        openLogin(mobile_, password_);

                        return super.onFailure(response);
                    }
                }, password_, mobile_, response.getPublicKey(), null);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                hideLoadingDialog();
                openLogin(mobile_, password_);

                return super.onFailure(response);
            }

        });
    }

    /** Opens Login_ filled with the mobile and password, and finishes this screen. */
    private void openLogin(String mobile_, String password_) {
        // A fresh Intent is used here, unlike the action bar's login button, so only these two
        // extras reach Login_.
        Intent intent = new Intent();
        intent.setClass(Register.this, Login_.class);
        intent.putExtra("mobile", mobile_);
        intent.putExtra("password", password_);
        startActivity(intent);
        finish();
    }

    /**
     * True when every character is 0–9; the empty string also matches "[0-9]*", but checkPwd calls
     * this only for passwords of 6 or more characters.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符是否为英文
     *
     * @param str
     * @return
     */
    private boolean strIsEnglish(String str) {
        // Only ASCII A–Z and a–z count; any digit, symbol or non-ASCII letter returns false, and
        // an empty string returns true.
        for (int i = 0; i < str.length(); i++) {
            if ((str.charAt(i) < 'A' || str.charAt(i) > 'Z') && (str.charAt(i) < 'a' || str.charAt(i) > 'z')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the password field directly and returns false as soon as one piece of the split text
     * is not in PASSWORD_WORD; an empty field returns true.
     */
    private boolean isPasswordFuhao(String value) {
        String n = password.getText().toString();
        if (!TextUtils.isEmpty(n)) {
            String[] split = n.split("");
            for (int i = 0; i < split.length; i++) {
                if (!PASSWORD_WORD.contains(split[i])) {

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 密码正则：必须是数字、字符、符号两种以上的组合
     */

    private boolean isPassword(String value) {
        // Accepts 6 to 20 characters that are not all digits, not all letters and not all of the
        // listed symbols. E.g. "abc123" passes, while "abcdef", "123456" and "!@#$%^" fail. The
        // allowed character set itself is enforced earlier by isPasswordFuhao.
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        try {
            p = Pattern.compile("(?!^\\d+$)(?!^[a-zA-Z]+$)(?!^[!@#$%^&*()_]+$).{6,20}");
            m = p.matcher(value);
            b = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Clears the mobile, password or SMS captcha field when its right drawable is tapped while it
     * has focus; other positions and ids are ignored.
     */
    @Override
    public void onClick(View v, DrawablePosition target) {
        if (target == DrawablePosition.RIGHT) {
            switch (v.getId()) {
                case R.id.mobile:
                    if (mobile.hasFocus()) {
                        mobile.setText("");
                    }
                    break;
                case R.id.password:
                    if (password.hasFocus()) {
                        password.setText("");
                    }
                    break;
                case R.id.captcha:
                    if (captcha.hasFocus()) {
                        captcha.setText("");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Adds a statistics event and hides the keyboard on top of the base back handling.
     */
    @Override
    protected void clickedLeft() {
        super.clickedLeft();
        statisticsEvent(this, "register_back_click");
        hideSoftInputMethod();
    }

    /**
     * Called from the confirm dialog's OK button: disables the send button against repeat taps
     * while the key and SMS requests run, then starts doCaptcha.
     */
    @Override
    protected void clickedOk() {
        sendCaptcha.setEnabled(false);
        sendCaptcha.setOnTouchListener(sendCaptchaOnTouchListener);
        doCaptcha();
    }

    View.OnTouchListener sendCaptchaOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN && sendCaptcha.isEnabled())
                    || !sendCaptcha.isEnabled()) {
            }
            return false;
        }
    };

    /**
     * True only when mobile, password and SMS captcha are all non-empty; the agreement box is
     * checked separately by callers.
     */
    private boolean isAllEditTextNotNull() {
        String password = this.password.getText().toString();
        String mobile = this.mobile.getText().toString();
        String captcha = this.captcha.getText().toString();
        return !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(captcha);
    }

    /**
     * Returns true only for 11 characters matching "1" followed by one of 3, 4, 5, 7 or 8 and nine
     * more digits; each failure shows a toast. E.g. "13812345678" passes, "12812345678" fails the
     * pattern.
     */
    private boolean checkPhone(String text) {

        boolean flag = false;

        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastWithDuration(getString(R.string.error_mobile_empty), Toast.LENGTH_SHORT);
        } else if (text.length() != 11) {
            ToastUtils.showToastResIdWithDuration(R.string.error_mobile_pattern_error, Toast.LENGTH_SHORT);
        } else if (!text
                .matches("[1][34578]\\d{9}")) {
            statisticsEvent(this, "register_sns_number_format_error");//事件-用户输入的手机号格式不正确
            ToastUtils.showToastResIdWithDuration(R.string.error_mobile_pattern_error, Toast.LENGTH_SHORT);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Only checks that the SMS captcha field is non-empty, toasting if not.
     */
    private boolean checkCaptcha() {
        boolean flag = false;
        if (TextUtils.isEmpty(captcha.getText().toString())) {
            ToastUtils.showToastResIdWithDuration(R.string.mobile_captcha, Toast.LENGTH_SHORT);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Checks run in order and stop at the first failure: empty, contains a space, a character
     * outside PASSWORD_WORD, shorter than 6, longer than 20. Digits-only and letters-only
     * passwords are logged but rejected only by the final isPassword check; e.g. "abcdefg" logs
     * the letters-only event and then shows the password rule toast.
     */
    private boolean checkPwd(String p) {

        boolean flag = false;
        if (TextUtils.isEmpty(p)) {
            ToastUtils.showToastWithDuration(getString(R.string.error_password_empty), Toast.LENGTH_SHORT);
        } else if (p.contains(" ")) {
            statisticsEvent(this, "register_pwd_format_error");
            ToastUtils.showToastResIdWithDuration(R.string.register_password_notspace, Toast.LENGTH_SHORT);
        } else if (!isPasswordFuhao(p)) {
            statisticsEvent(this, "register_pwd_format_error");
            ToastUtils.showToastResIdWithDuration(R.string.register_special_character, Toast.LENGTH_SHORT);
        } else if (p.length() < 6) {
            statisticsEvent(this, "register_pwd_length_error");
            statisticsEvent(this, "event_register_pwd_short");
            ToastUtils.showToastResIdWithDuration(R.string.register_length_error, Toast.LENGTH_SHORT);
        } else if (p.length() > 20) {
            statisticsEvent(this, "register_pwd_length_error");
            statisticsEvent(this, "event_register_pwd_long");
            ToastUtils.showToastResIdWithDuration(R.string.register_length_more_error, Toast.LENGTH_SHORT);
        } else {
            // These two checks only record statistics; they do not decide the result.
            if (isNumeric(p)) {
                statisticsEvent(this, "register_pwd_only_number_error");//只数字
                statisticsEvent(this, "event_register_pwd_numberError");
            }
            if (strIsEnglish(p)) {
                statisticsEvent(this, "register_pwd_only_letter_error");//只字母
                statisticsEvent(this, "event_register_pwd_characterError");
            }
            // isPassword alone decides acceptance once the earlier checks have passed.
            if (!isPassword(p)) {
                ToastUtils.showToastResIdWithDuration(R.string.regiser_password_error, Toast.LENGTH_SHORT);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Logs a send or resend event, validates the number with checkPhone, then asks the user to
     * confirm the number before anything is sent.
     */
    @Click
    void sendCaptcha() {
        statisticsEvent(this, "register_verificationCode_btn");
        if (sendCaptchaFlag) {
            //重新点击的时候才给埋
            statisticsEvent(this, "register_resend_code_click");//事件-用户点击重新获取手机验证码
        } else {
            statisticsEvent(this, "register_send_code_click");//事件-用户点击获取手机验证码
        }
        String mobile_ = mobile.getText().toString();
        if (checkPhone(mobile_)) {
            showCaptchaConfirmDlg(mobile_);
        }
    }

    /**
     * Shows the number in a dialog; OK dismisses it and continues with clickedOk, while cancel
     * just closes it.
     */
    public void showCaptchaConfirmDlg(String mobile) {
        View content = LayoutInflater.from(this).inflate(R.layout.dlg_smscaptcha_confirm, root, false);
        TextView textView = (TextView) content.findViewById(R.id.mobile);
        textView.setText(mobile);

        GarvifenDialog dialogFactory = new GarvifenDialog.DialogBuilder(this)
                .setTitleText(R.string.confirm_mobile)
                .setNegativeText(R.string.dlg_btn_cancel)
                .setPositiveText(R.string.dlg_btn_ok).create();
        dialogFactory.addContent(content);
        dialogFactory.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog dlg) {
                dlg.dismiss();
                clickedOk();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dlg) {

            }
        });
        dialogFactory.setCancelable(true);
        dialogFactory.show();

    }

    /**
     * Applies the same rule as the text watchers when the box changes: checked with all fields
     * filled enables next step, unchecked always disables it.
     */
    @Click
    void agreement_chex() {
        statisticsEvent(this, "register_contract_click");//事件-用户点击同意用户服务协议checkbox
        String password = this.password.getText().toString();
        String mobile = this.mobile.getText().toString();
        String captcha = this.captcha.getText().toString();
        if (agreement_chex.isChecked()) {
            //是否允许下一步按钮可用
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(captcha)) {
                nextStep.setEnabled(true);
                statisticsEvent(this, "register_confirm_activate");//事件-用户可点击下一步按钮
            }
        } else {
            nextStep.setEnabled(false);
        }
    }

    /**
     * Runs the phone, SMS captcha and password checks with short-circuit evaluation, so only the
     * first failing check shows a toast. On success it shows the loading dialog, which later
     * callbacks hide, and starts the login name check.
     */
    @Click
    void nextStep() {
        statisticsEvent(this, "register_confirm_click");
        String password = this.password.getText().toString();
        String mobile = this.mobile.getText().toString();
        String captcha = this.captcha.getText().toString();
        if (checkPhone(mobile) && checkCaptcha() && checkPwd(password)) {
            showLoadingDialog(R.string.loading);
            agreement_chex.setChecked(true);
            doBuildCheckLoginName();
        }
    }

    private void testRegister() {
        getIntent().putExtra("from", FLAY_FROM_REGISTER);
        startActivity(getIntent().setClass(this, ReviseGesture_.class));
        finish();
    }

    /**
     * Dials the support number only when some activity can handle ACTION_DIAL; otherwise the tap
     * does nothing beyond the statistics event.
     */
    @Click
    void customer() {
        statisticsEvent(this, "register_tel_click");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String mobileString = "400-123-4567";
        Uri data = Uri.parse("tel:" + mobileString);
        intent.setData(data);
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
        // which startActivity needs for an implicit intent.
        List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * Switches the password between plain and masked display and swaps the eye icon; pwdVisible is
     * flipped last, so the branch taken reflects the state before the tap.
     */
    @Click(R.id.pwd_visiable)
    void pwdInsiable() {
        if (!pwdVisible) {
            statisticsEvent(this, "register_show_pwd_click");//事件-用户点击可见密码眼睛
            password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            pwd_visiable.setImageResource(R.drawable.ic_eye_open_black);
        } else {
            statisticsEvent(this, "register_hide_pwd_click");//事件-用户点击隐藏密码眼睛
            password.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            pwd_visiable.setImageResource(R.drawable.ic_eye_close_black);
        }
        CharSequence text = password.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            // Moves the cursor to the end after the transformation change, so editing continues
            // after the last character.
            Selection.setSelection(spanText, text.length());
        }

        pwdVisible = !pwdVisible;
    }

    /**
     * Hides the keyboard using each input field's window token, so it closes no matter which field
     * opened it.
     */
    private void hideSoftInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobile.getWindowToken(), 0);// 隐藏键盘
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(captcha.getWindowToken(), 0);
    }


    /**
     * Stops a running countdown and unregisters the SMS receiver registered in init.
     */
    @Override
    protected void onBaseDestroy() {
        super.onBaseDestroy();
        if (sendCaptcha.isRunning()) {
            sendCaptcha.cancelTimer();
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

    }

}
