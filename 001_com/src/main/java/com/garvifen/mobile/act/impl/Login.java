/*
 * Runs the login screen: it collects a mobile number, a password and, once the server has asked
 * for one, an SMS captcha, then signs the user in and decides which screen comes next. Both a
 * login and a captcha send first fetch a public key from FundManager, and only then pass that key
 * with the entered values to the login or SMS call. After a successful login the user model is
 * saved, the "from" extra may trigger an account-status lookup, and handleData picks the next
 * activity. Text watchers keep the login button enabled only while the required fields are filled,
 * and the visibility of layout_login_sms is the shared state that decides whether a captcha is
 * required. Numbers saved from earlier logins fill a drop-down list whose show and hide animations
 * also slide the lower part of the form.
 */
package com.garvifen.mobile.act.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.response.ApiResultEvent15;
import com.garvifen.event.response.LoginDataModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMGblAccountModel;
import com.garvifen.mobile.account.datamodel.DMStockAccountModel;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.activity.AssetDetailActivity;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.validator.MobileValidator;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.PushManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.BondStatusUtil;
import com.garvifen.mobile.util.EditTextShakeHelper;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.garvifen.mobile.util.SmsReceiveBroadcastReceiver;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.TimerTextView;
import com.garvifen.model.ApiError;
import com.garvifen.model.ApiResult;
import com.garvifen.model.UserLoginExt;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * Activity bound to act_login through AndroidAnnotations. It is also the click listener for the
 * password eye icon and for the clear icon drawn at the right edge of the mobile and password
 * fields.
 */
@EActivity(R.layout.act_login)
public class Login extends Base implements View.OnClickListener, ExtEditText.OnDrawableClickListener {

    /**
     * Called after injection and before the views are bound, so fullscreen is set before the
     * layout appears.
     */
    @AfterInject
    void afterInject() {
        setFullscreen();
    }

    /**
     * View fields are bound by id, and each field name must match an id in act_login.
     */
    @ViewById
    TextView switchserver, forgot_passwd, register, customer;

    @ViewById
    LinearLayout mobile_list;

    @ViewById
    ExtEditText password;

    @ViewById
    ImageView mobile_drop_down, img_password_visible;

    @ViewById
    ExtEditText mobile, login_sendCaptcha_ed;

    @ViewById
    TimerTextView login_sendCaptcha;

    @ViewById
    ScrollView scrollView1;

    @ViewById
    View bottom_layout;

    @ViewById
    ViewGroup layout_login_sms;

    @ViewById
    TextView login;

    @ViewById
    RelativeLayout mobile_layout_inside;

    boolean mInvest = false;
    /**
     * True while the password is shown as plain text. onClick picks the transformation from the
     * current value and flips it afterwards.
     */
    private boolean pwdVisible = false;
    /**
     * Show and hide animations are rebuilt on every toggle, so these fields hold only the most
     * recent instances.
     */
    private RotateAnimation upAnimation, downAnimation;
    private ScaleAnimation dropDownAnimation, clearAnimation;
    private TranslateAnimation mShowAction, mHiddenAction;
    private TitleBarConfig actionbarBuilder;
    /**
     * Current launch intent; onNewIntent replaces it. Its "from" extra drives routing after login,
     * and the same object is reused to start ReviseGesture_.
     */
    private Intent intent;
    /**
     * Set only when init finds a stored user. onBaseDestroy checks for null before unregistering
     * it.
     */
    private SmsReceiveBroadcastReceiver broadcastReceiver;
    private final String PASSWORD_WORD = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*()_";
    /**
     * Shown highlighted inside the customer text and used as the tel: target in customer().
     */
    private final String CUSTOMER_NUMBER = "400-555-0123";

    /**
     * Locks the password field and the text links while the number list is open, so a tap there
     * cannot act on a hidden control. The hide animation's end listener unlocks them.
     */
    private void setViewEnable(boolean bool) {
        password.setEnabled(bool);
        switchserver.setEnabled(bool);
        forgot_passwd.setEnabled(bool);
        register.setEnabled(bool);
    }

    /**
     * Any touch event closes an open number list and hides the keyboard before normal dispatch.
     * Because the list stays VISIBLE until its hide animation ends, later events in the same
     * gesture call hideMobileList again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mobile_list.getVisibility() == View.VISIBLE) {
            hideMobileList();
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mobile.getWindowToken(), 0);
        return super.dispatchTouchEvent(event);
    }

    /**
     * The keyboard is hidden first so it does not cover the list that is about to appear.
     */
    private void showMobilelist() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mobile.getWindowToken(), 0);
        mobile_list.setVisibility(View.VISIBLE);
        setViewEnable(false);
        // The arrow turns from 0 to -180 degrees around its centre, and fillAfter keeps it turned
        // while the list is open.
        downAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(500);
        downAnimation.setFillAfter(true);
        mobile_drop_down.startAnimation(downAnimation);
        // The list grows vertically from zero height, and its pivot of (0.5, 0) in absolute pixels
        // anchors the growth at the top edge.
        dropDownAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0f);
        dropDownAnimation.setDuration(500);
        dropDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The list height is read when the animation starts rather than right after
                // setVisibility, so the newly visible list has already been measured and
                // bottom_layout slides down by exactly that height.
                mShowAction = new TranslateAnimation(0, 0, 0, mobile_list.getHeight());
                mShowAction.setDuration(500);
                // fillAfter only keeps bottom_layout drawn at the offset; its real position does
                // not change, which is why hideMobileList must clear this animation.
                mShowAction.setFillAfter(true);
                mShowAction.setFillEnabled(true);
                bottom_layout.startAnimation(mShowAction);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        mobile_list.startAnimation(dropDownAnimation);
    }

    /**
     * Reverses showMobilelist: the arrow turns from -180 to -360, the list shrinks to zero height,
     * and bottom_layout slides back. The list becomes GONE and the views are unlocked only when
     * the slide ends.
     */
    private void hideMobileList() {

        upAnimation = new RotateAnimation(-180, -360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(500);
        upAnimation.setFillAfter(true);
        mobile_drop_down.startAnimation(upAnimation);
        clearAnimation = new ScaleAnimation(1.0f, 1.0f, 1, 0f, 0.5f, 0);
        clearAnimation.setDuration(500);
        mobile_list.startAnimation(clearAnimation);
        // Drops the held offset before the return slide starts. The new slide begins at the list
        // height, so the layout does not jump.
        bottom_layout.clearAnimation();
        mHiddenAction = new TranslateAnimation(0, 0, mobile_list.getHeight(), 0);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setDuration(500);
        mHiddenAction.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setViewEnable(true);
                mobile_list.setVisibility(View.GONE);
            }
        });
        bottom_layout.startAnimation(mHiddenAction);
        // Stops a second tap from starting another show or hide while the 500 ms animations run.
        mobile_drop_down.setEnabled(false);
        // re-enable the drop-down once the hide animation has finished
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(500);
                    Message msg = new Message();
                    // The code 301 must match the case in myHandler, which turns the arrow back
                    // on.
                    msg.what = 301;
                    myHandler.sendMessage(msg);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * the UI thread. The sleeping thread therefore posts here instead of touching the view itself.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 301:
                    mobile_drop_down.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * Runs once the views are bound. It sets up the title bar, prefills the number, wires the
     * watchers and listeners, and builds the history list. When a user is already stored, it also
     * sets up keyboard scrolling, the customer link and the SMS receiver.
     */
    @AfterViews
    void init() {
        statisticsEvent(this, "page_logIn");

        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(R.string.login)
                .setBackgroundColor(R.color.color_black_textview).setShowMenu(false).setBackIcon(R.drawable.ic_back_black_selector)
                .setShowDivider(false);
        resetActionbar(actionbarBuilder).configActionBar(R.color.white).setShowActionbarShadow(true);

        this.intent = getIntent();
        // A "mobile" extra fills the field here, but a non-empty login history replaces it further
        // down.
        String mobileStr = this.intent.getStringExtra("mobile");
        if (mobileStr != null) {
            mobile.setText(mobileStr);
        }
        // The watchers are attached after the extra prefill, so the history prefill below goes
        // through mobileWatcher and updates the button and the clear icon.
        mobile.addTextChangedListener(mobileWatcher);
        password.addTextChangedListener(passwordWatcher);
        login_sendCaptcha_ed.addTextChangedListener(smsWatcher);
        // While focused and non-empty, the field shows the delete icon, and losing focus removes
        // it. mobileWatcher also sets the icon after every edit.
        mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statisticsEvent(Login.this, "login_sns_number_input");
                    if (mobile.getText().toString().length() > 0) {
                        mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                } else {
                    mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        // Same focus rule as the mobile field, applied to the password.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    statisticsEvent(Login.this, "login_pwd_input");
                    if (password.getText().toString().length() > 0) {
                        password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }


                } else {
                    password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                }
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key submits the form. Returning false still lets the default
                // Done handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    toLogin();
                    return false;
                }
                return false;

            }

        });
        mobile.setOnDrawableClickListener(this);
        password.setOnDrawableClickListener(this);
        this.img_password_visible.setOnClickListener(this);
        // The button starts disabled and hint-coloured until updateLoginEnabled finds every
        // required field filled.
        login.setTextColor(getColorCompat(R.color.hint));
        login.setEnabled(false);
        switchserver.setVisibility(View.GONE);
        login.setEnabled(false);
        login.setTextColor(getColorCompat(R.color.hint));
        // Entries come most recent first. The first one is placed in the field with the cursor
        // moved to its end.
        final String[] loginPhones = this.getLoginPhones();
        if (loginPhones != null && loginPhones.length > 0) {
            mobile.setText(loginPhones[0]);
            final Editable etext = mobile.getText();
            if (etext instanceof Spannable) {
                Selection.setSelection((Spannable) etext, etext.length());
            }
            // The arrow is shown only when there is more than one saved entry, because one entry
            // is already in the field.
            if (loginPhones.length > 1) {
                mobile_drop_down.setVisibility(View.VISIBLE);
            } else {
                mobile_drop_down.setVisibility(View.GONE);
            }
            for (int i = 0; i < loginPhones.length; i++) {
                // Blank slots are skipped. For example, a history of "a,b" comes back as
                // ["b","a",""], so two buttons are added and the arrow is visible.
                if (!TextUtils.isEmpty(loginPhones[i])) {
                    View vi = LayoutInflater.from(this).inflate(R.layout.item_login_mobile,
                            null);
                    final Button btn = (Button) vi.findViewById(R.id.item_login_mobile_text);
                    btn.setText(loginPhones[i]);
                    // The tag holds the number, so the shared click code reads it from whichever
                    // button was tapped.
                    btn.setTag(loginPhones[i]);
                    btn.setEnabled(true);
                    btn.requestFocus();
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mobile.setText((String) v.getTag());
                            final Editable etext = mobile.getText();
                            if (etext instanceof Spannable) {
                                Selection.setSelection((Spannable) etext, etext.length());
                            }
                            hideMobileList();
                            // The password is cleared because it was typed for the previously
                            // selected number.
                            password.setText("");
                        }
                    });
                    mobile_list.addView(vi);
                }
            }
            // The arrow toggles on visibility: GONE opens the list, and any other state closes it.
            mobile_drop_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mobile_list.getVisibility() == View.GONE) {
                        showMobilelist();
                        statisticsEvent(Login.this, "login_click_changeaccount");
                    } else {
                        hideMobileList();
                    }
                }
            });

        } else {
            // Without any history there is nothing to open, so the arrow is hidden and has no
            // listener.
            mobile_drop_down.setVisibility(View.GONE);
            mobile_drop_down.setOnClickListener(null);
        }
        // Everything in this block runs only when a stored user exists.
        if (user().user != null) {
            // Only the exact extra value "resetGesture" moves focus to the password field.
            if (!TextUtils.isEmpty(this.intent.getStringExtra("resetGesture")) && this.intent.getStringExtra("resetGesture").equals("resetGesture")) {
                password.requestFocus();
            }
            // When the keyboard appears, the scroll view is moved so that the password field stays
            // above it.
            setSoftKeyboardStateChangeListener(new Base.OnSoftKeyboardStateChangeListener() {
                private static final int extra_Space = 50;

                @Override
                public void onSoftKeyboardShow(int keyboardTop, int visibleTop, int left, int top, int width, int height) {
                    adjustSrollViewToDisplayExpectMoneyArea(top);
                }

                @Override
                public void onSoftKeyboardHide(int keyboardTop, int visibleTop, int left, int top, int width, int height) {

                }

                // The password field's bottom edge in window coordinates, plus 50, is compared
                // with the top passed in by the keyboard callback. For example, a field at y=900
                // with height 120 gives 1070. With a top of 800 and no current scroll, the view
                // scrolls to 270.
                private void adjustSrollViewToDisplayExpectMoneyArea(int top) {
                    final ExtEditText et = password;

                    int[] loc = new int[2];
                    et.getLocationInWindow(loc);
                    int et_left = loc[0];
                    int et_top = loc[1];
                    int distanceToTop = et.getHeight() + et_top + extra_Space;

                    ScrollView scroView = scrollView1;
                    int scrollY = scroView.getScrollY();
                    int scrollX = scroView.getScrollX();
                    if (top < distanceToTop) {
                        scroView.scrollTo(scrollX, distanceToTop - top + scrollY);
                    }

                }
            });


            // The start is found by searching the formatted text for the number, so the colour
            // span covers exactly the number wherever the string resource puts it.
            int start = String.format(getString(R.string.customer), CUSTOMER_NUMBER).indexOf(CUSTOMER_NUMBER);
            int end = start + CUSTOMER_NUMBER.length();
            customer.setText(getForegroundColorSpan(String.format(getString(R.string.customer), CUSTOMER_NUMBER), start, end, R.color.link_text_color_register));

            // Receives the captcha text in msg.obj and writes it into the captcha field, which in
            // turn triggers smsWatcher.
            Handler smsHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    login_sendCaptcha_ed.setText((String) msg.obj);
                }
            };
            broadcastReceiver = new SmsReceiveBroadcastReceiver(this, smsHandler, 6);
            IntentFilter intentFilter = new IntentFilter(
                    Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
            // Listens for incoming SMS while the screen exists; onBaseDestroy unregisters it.
            this.registerReceiver(broadcastReceiver, intentFilter);
        }

    }

    /**
     * Wraps str and colours the range from start up to, but not including, end.
     */
    private SpannableString getForegroundColorSpan(String str, int start, int end, int colorId) {
        SpannableString spannablestr = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(this.getResources().getColor(colorId));
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range stays uncoloured.
        spannablestr.setSpan(span, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannablestr;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    @Click
    void customer() {
        statisticsEvent(this, "register_tel_click");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + CUSTOMER_NUMBER);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Reads the comma-joined login history and returns null when it is empty. A single entry is
     * returned as is. Two or three entries are reversed into a three-slot array padded with empty
     * strings.
     */
    private String[] getLoginPhones() {
        String history = SecurePrefs.getInstance(this).getString("app_login_name_history");
        String[] history_ = null;
        if (!TextUtils.isEmpty(history)) {
            history_ = history.split(",");
            // most recent login first
            String[] reversedHistory = new String[]{"", "", ""};
            // For example, "a,b,c" splits into ["a","b","c"] and comes back as ["c","b","a"].
            switch (history_.length) {
                case 1:
                    return history_;
                case 2:
                    reversedHistory[0] = history_[1];
                    reversedHistory[1] = history_[0];
                    history_ = reversedHistory;
                    break;
                case 3:
                    reversedHistory[0] = history_[2];
                    reversedHistory[1] = history_[1];
                    reversedHistory[2] = history_[0];
                    history_ = reversedHistory;
                    break;
                default:
                    history_ = reversedHistory;
                    break;
            }
        }
        return history_;
    }

    @Click
    void login() {
        toLogin();
    }

    /**
     * Filled by toLogin and read later by doLogin once the key arrives, so edits made while the
     * key request is running do not change what is sent.
     */
    private String mobileString, passwordString, captchaString;

    /**
     * The checks run in order, and only the first failure is reported: empty number, empty
     * password, invalid number pattern, then a missing captcha only while the SMS layout is shown.
     * If every check passes, the loading dialog opens and a fresh public key is requested before
     * doLogin runs.
     */
    private void toLogin() {
        mobileString = mobile.getText().toString().trim();
        passwordString = password.getText().toString().trim();
        captchaString = login_sendCaptcha_ed.getText().toString().trim();

        if (TextUtils.isEmpty(mobileString)) {
            toast(R.string.please_input_your_account);
        } else if (TextUtils.isEmpty(passwordString)) {
            toast(R.string.please_input_your_password);
        } else if (!MobileValidator.isMobile(mobileString)) {
            new EditTextShakeHelper(Login.this).shake(new EditText[]{mobile});
            toast(R.string.error_mobile_pattern_error);
            statisticsEvent(this, "login_sns_number_check_error");
        } else if (layout_login_sms.isShown() && TextUtils.isEmpty(captchaString)) {
            toast(R.string.plaese_input_sms_code);
        } else {
            showLoadingDialog(R.string.logining);
            FundManager.getInstance().requestPublicKey(new AopResponseListener<DMRpublicKey>() {
                @Override
                public void onSuccess(DMRpublicKey model, boolean errorDetected) {
                    super.onSuccess(model, errorDetected);
                    doLogin(model.getOrignalPublicKey());
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    hideLoadingDialog();
                    return super.onFailure(model);
                }
            });


            // These events are logged as soon as the request starts, whatever its outcome.
            statisticsEvent(this, "btn_login");
            statisticsEvent(this, "login_confirm_click");
        }
    }

    /**
     * Sends the snapshot values with the key. On success the loading dialog stays open until
     * handleData closes it. On failure it closes here, and the error code or a network message is
     * shown.
     */
    private void doLogin(String mPublicKey) {

        FundManager.getInstance().login(new AopResponseListener<LoginDataModel>() {
            @Override
            public void onSuccess(LoginDataModel dataModel, boolean errorDetected) {
                AppLog.debug(TAG, dataModel.toString());
                super.onSuccess(dataModel, errorDetected);
                requestAccountStatus(dataModel);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                AppLog.debug(TAG, error.toString());
                // A failure without an ApiError is treated as a network problem.
                if (error.getError() != null) {
                    loginError(error.getError());
                } else {
                    toast(R.string.error_network);
                }
                return super.onFailure(error);
            }

        }, passwordString, mobileString, mPublicKey, captchaString);
    }

    /**
     * Later routing in requestAccountStatus and handleData reads this.intent, so this replacement
     * decides where a re-launched login goes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
    }

    /**
     * Saves the entered number to the history and copies the response data into the stored user,
     * then routes on the "from" extra.
     */
    public void requestAccountStatus(LoginDataModel model) {
        if (model != null) {
            this.saveLoginPhone(this.mobile.getText().toString());
            UserLoginExt user = this.user();

            user.copy(model.getData());

            this.saveUser(user);
        }
        // FLAG_STOCK_REQUEST_FORM_BUY and FLAG_GBL_REQUEST_FORM_JUMPER first fetch an account
        // status, and every other value goes straight to handleData. A null model skips saving the
        // user but still routes.
        int from = this.intent.getIntExtra("from", -1);
        if (from == FLAG_STOCK_REQUEST_FORM_BUY) {
            requestStockAccount(model);
        } else if (from == FLAG_GBL_REQUEST_FORM_JUMPER) {
            requestGblAccount(model);
        } else {
            handleData(model);
        }

    }

    /**
     * Stores the stock account status when the call reports success, and stores the account number
     * only when that status equals "succeed", ignoring case. Both outcomes continue to handleData,
     * so this lookup never blocks the login.
     */
    private void requestStockAccount(final LoginDataModel dataModel) {
        FundManager.getInstance().getStockAccount(new AopResponseListener<DMStockAccountModel>() {

            @Override
            public void onSuccess(DMStockAccountModel model, boolean errorDetected) {
                if (model.isSuccess()) {
                    String status = model.data.status;
                    BondStatusUtil.saveStockAccountStatus(Login.this, status);
                    if (status.equalsIgnoreCase("succeed")) {
                        BondStatusUtil.saveStockAccountNum(Login.this, model.data.accountNum);
                    }
                }
                handleData(dataModel);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {

                handleData(dataModel);
                return super.onFailure(error);
            }
        });

    }

    /**
     * Stores whether the GBL account is complete, then continues to handleData; a failure also
     * continues.
     */
    private void requestGblAccount(final LoginDataModel dataModel) {
        FundManager.getInstance().getGblAccount(new AopResponseListener<DMGblAccountModel>() {
            @Override
            public void onSuccess(DMGblAccountModel model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                boolean complete = model.getAccountBean().complete;
                BondStatusUtil.saveGblAccountComplete(Login.this, complete);
                handleData(dataModel);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                handleData(dataModel);
                return super.onFailure(error);
            }
        });
    }

    /**
     * Closes the loading dialog, and does nothing else for a null model. Otherwise it marks the
     * app as logged in, binds push ids, restores alarms and sends the login broadcast. It then
     * either hands over to ReviseGesture_ with this intent's extras, or goes to Main_ or
     * ReviseGesture_ depending on whether a gesture code is set.
     */
    public void handleData(LoginDataModel o) {
        hideLoadingDialog();
        if (o != null) {
            ApiResult apiResult = new ApiResult();
            ApiResultEvent15 apiResultEvent15 = new ApiResultEvent15(apiResult);
            login.setEnabled(true);
            if (o != null) {
                UserLoginExt user = user();
                App.getInstance().userLogin();

                PackageManager pkManager = this.getPackageManager();
                String versionName = "";
                try {
                    // versionName stays empty if the package lookup fails; push binding still runs
                    // with it.
                    versionName = pkManager.getPackageInfo(this.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Uses the user already saved by requestAccountStatus.
                PushManager.getInstance(this).bindPushIds(this.user(), versionName);
                int fromId = this.intent.getIntExtra("from", -1);
                AppLog.debug("Login", "Login from: " + fromId);
                GarvifenAlarmManager.addAllAlarmAfterReboot2(App.getInstance());
                Intent intent = new Intent();
                intent.setAction("optioanl_aciton");
                intent.putExtra("type", 0);
                // Sends type 0 with this action to whatever receivers listen for it.
                this.sendBroadcast(intent);
                // The next step reuses this activity's intent, so its extras reach ReviseGesture_
                // with any targetIntent added below. Only one of the three stock and GBL flags
                // below can match fromId.
                if (this.needNextStepAfterLogin(fromId)) {
                    if (FLAG_GBL_REQUEST_FORM_JUMPER == fromId && !BondStatusUtil.isGblAccountComplete(this)) {
                        Intent openGblIntent = new Intent();
                        openGblIntent.setClassName(this, "com.garvifen.mobile.gblficc.account.RegisterActivity");
                        this.intent.putExtra("targetIntent", openGblIntent);

                    }
                    if (FLAG_STOCK_REQUEST_FORM_BUY == fromId && !BondStatusUtil.isStockAccountReady(this)) {
                        Intent openHgtIntent = new Intent();
                        openHgtIntent.setClassName(this, "com.garvifen.phoenix.views.activities.trade.StockTradeActivity_");
                        this.intent.putExtra("targetIntent", openHgtIntent);
                    }

                    // Replaces the int "from" extra with the string "login" before the hand-over,
                    // except when the login came from the insurance list.
                    if (this.toBindUpayment() && FLAG_LOGIN_REQUEST_FROM_INSURANCE_LIST != fromId) {
                        this.intent.putExtra("from", "login");
                    }
                    if (FLAG_STOCK_REQUEST_FORM_ASSETS_DETAIL == fromId) {
                        Intent openAssetDetailIntent = new Intent(this, AssetDetailActivity.class);
                        this.intent.putExtra("targetIntent", openAssetDetailIntent);
                    }
                    // Reuses this intent with only its target class changed, so every extra set
                    // above reaches ReviseGesture_. Finishing removes the login screen from the
                    // back stack.
                    startActivity(this.intent.setClass(this, ReviseGesture_.class));
                    this.finish();
                } else {
                    // A stored gesture code means the gesture screen can be skipped; otherwise the
                    // user goes to ReviseGesture_ to set one.
                    if (!TextUtils.isEmpty(user.user.gestureCode)) {
                        startActivityAndClear(new Intent(this, Main_.class));
                    } else {
                        startActivityAndClear(new Intent(this, ReviseGesture_.class));
                    }
                }
                // StatisticsManager receives this page's key and the request path from the
                // ApiResult built above.
                StatisticsManager.viewRenderEvent(getUmsPageKey(), apiResultEvent15.getResult().getRequestApiPath(), true);
                App.getInstance().getGlobalObservable().notifyAction("action_user_login");
            }
        }
    }

    /**
     * Maps server error codes to messages. Codes 401 and 403 also reveal the SMS layout. Code 502
     * puts err.getValue() into the lock message.
     */
    private void loginError(ApiError err) {
        switch (err.getCode()) {
            case 100:
                toast(R.string.error_invalid_mobile_captcha);
                break;
            case 401:
                toast(R.string.error_login_other_space);
                // Showing the SMS layout makes the captcha mandatory for the next login, in both
                // updateLoginEnabled and toLogin.
                layout_login_sms.setVisibility(View.VISIBLE);
                break;
            case 403:
                toast(R.string.error_login_other_space);
                layout_login_sms.setVisibility(View.VISIBLE);
                statisticsEvent(this, "login_confirm_activate");
                statisticsEvent(this, "login_pwd_check_error");
                statisticsEvent(this, "login_system_error", err.getMessage(), 0);
                break;
            case 501:
                toast(err.getMessage());
                break;
            case 502:
                toast(R.string.error_login_lock, err.getValue());
                break;
            case 503:
                toast(R.string.error_login_lock);
                break;
            case 504:
                // The value is the number of tries left. From 1 to 5 that count is shown, 0 shows
                // the lock message, and any other number gets the generic password error. For
                // example, "3" shows error_password_times with "3".
                int times = Integer.parseInt(err.getValue());
                if (times <= 5 && times != 0) {
                    toast(R.string.error_password_times, err.getValue());
                } else if (times == 0) {
                    toast(R.string.error_login_lock);
                } else {
                    toast(R.string.error_login_password_error);
                }
                break;
            default:
                break;
        }
        // Every code, including unknown ones, ends here: the button is enabled and white again,
        // and both fields shake.
        login.setEnabled(true);
        login.setTextColor(Color.WHITE);
        // 输入数据错误，抖动输入框
        new EditTextShakeHelper(Login.this).shake(new EditText[]{mobile});
        new EditTextShakeHelper(Login.this).shake(new EditText[]{password});
        statisticsEvent(this, "login_confirm_activate");
        statisticsEvent(this, "login_pwd_check_error");
        statisticsEvent(this, "login_system_error");

    }

    /**
     * When a next step follows login, this activity is added to the app's login process list
     * before the current extras are forwarded to Register_.
     */
    @Click
    void register() {
        AppLog.debug("reg", "Login(),register(),from: " + getIntent().getIntExtra("from", -1));
        if (this.needNextStepAfterLogin(getIntent().getIntExtra("from", -1))) {
            App.getInstance().addLoginProcessList(this);
        }
        startActivity(getIntent().setClass(this, Register_.class));
        statisticsEvent(this, "btn_register");
        statisticsEvent(this, "login_register_click");
    }

    @Click
    void switchserver() {
        AppNavigator.toSwitchServer(this);
    }

    /**
     * Opens password reset with the entered number, but only after the same pattern check that
     * toLogin uses; otherwise a toast explains what is missing.
     */
    @Click
    void forgot_passwd() {
        String mobile_return = mobile.getText().toString();
        if (TextUtils.isEmpty(mobile_return)) {
            toast(R.string.please_input_mobile);

        } else if (!MobileValidator.isMobile(mobile_return)) {
            toast(R.string.string_phone_input_error);
        } else {
            AppNavigator.toForgotPassword(this, mobile_return);
            StatisticsManager.trackEvent(this, "pw_reset_password");
            statisticsEvent(this, "login_forgetLogin_password");
            statisticsEvent(this, "login_forget_pwd_click");
        }

    }

    /**
     * super.onClick runs first. The left id acts as back, and the eye icon toggles between plain
     * and masked password text.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left:
                statisticsEvent(this, "login_back_click");
                this.clickedLeft();
                break;
            case R.id.img_password_visible:

                statisticsEvent(this, "login_password_visibleBtn");

                if (!pwdVisible) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_password_visible.setImageResource(R.drawable.ic_eye_open_black);

                    statisticsEvent(this, "login_show_pwd_click");
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_password_visible.setImageResource(R.drawable.ic_eye_close_black);

                    statisticsEvent(this, "login_hide_pwd_click");
                }
                // Moving the selection to the end keeps the cursor after the last character once
                // the transformation has been swapped.
                final Editable etext = password.getText();

                if (etext instanceof Spannable) {
                    Selection.setSelection((Spannable) etext, etext.length());
                }
                pwdVisible = !pwdVisible;
                break;
        }
    }

    /**
     * The button turns grey and is disabled before the request, so repeated taps cannot send
     * several codes. A failed key request enables it again.
     */
    @Click
    void login_sendCaptcha() {
        login_sendCaptcha.setTextColor(Color.GRAY);
        login_sendCaptcha.setEnabled(false);
        FundManager.getInstance().requestPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(DMRpublicKey model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                doSendCapTcha(model.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                login_sendCaptcha.setEnabled(true);
                login_sendCaptcha.setTextColor(getResources().getColor(R.color.blue_gray_color));
                return super.onFailure(model);
            }
        });
    }

    /**
     * Sends the trimmed number with the purpose "login" and the fresh public key.
     */
    private void doSendCapTcha(String mPublicKey) {
        String mobile_ = mobile.getText().toString().trim();

        FundManager.getInstance().sendSmsCaptcha(new AopResponseListener<ObjectErrorDetectableModel>() {
            @Override
            public void onSuccess(ObjectErrorDetectableModel model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                handleCaptchaSuccess();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                handleCaptchaFail(model);
                return super.onFailure(model);
            }
        }, mobile_, "login", mPublicKey);
    }

    /**
     * Confirms the send and starts the countdown; when it finishes, the button regains its enabled
     * state, colour and label.
     */
    private void handleCaptchaSuccess() {
        ToastUtils.show(R.string.sms_captcha_sended);
        login_sendCaptcha.startTimer(new TimerTextView.FinishCallback() {
            @Override
            public void onFinish() {
                login_sendCaptcha.setEnabled(true);
                login_sendCaptcha.setTextColor(getResources().getColor(R.color.blue_gray_color));
                login_sendCaptcha.setText(R.string.get_sms_captcha);

            }
        });
    }

    /**
     * Only four known error messages get a toast, and any other failure stays silent. The button
     * is enabled again in every case.
     */
    private void handleCaptchaFail(ObjectErrorDetectableModel error) {
        if (error != null) {
            if (error.getError() != null) {
                String detailMsg = error.getError().getMessage();
                if (!TextUtils.isEmpty(detailMsg)) {
                    if (detailMsg.equalsIgnoreCase("MOBILE_USED")) {
                        ToastUtils.show(R.string.MOBILE_EXISTS);
                        statisticsEvent(this, "event_register_mobile_exist");
                    } else if (detailMsg.equalsIgnoreCase("MOBILE_SMS_CAPTCHA_ALREADY_SEND")) {
                        ToastUtils.show(R.string.MOBILE_SMS_CAPTCHA_ALREADY_SEND);

                    } else if (detailMsg.equalsIgnoreCase("MOBILE_INVALID")) {
                        ToastUtils.show(R.string.MOBILE_INVALID);

                    } else if (detailMsg.equals("USER_NOT_EXIST")) {
                        toast(R.string.error_user_not_exist);

                    }
                }
            }
        }

        login_sendCaptcha.setEnabled(true);
    }

    /**
     * Re-checks the login button after each edit and shows the clear icon whenever the number is
     * non-empty, whether or not the field has focus.
     */
    TextWatcher mobileWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable mobile_editable) {
            String str = mobile_editable.toString();
            updateLoginEnabled();
            if (!TextUtils.isEmpty(str)) {
                mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else {
                mobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };

    /**
     * Same as mobileWatcher, applied to the password field.
     */
    TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable password_editable) {
            String str = password_editable.toString();
            updateLoginEnabled();

            if (!TextUtils.isEmpty(str)) {
                password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            } else {
                password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };

    /**
     * Enables the button only when every required field is non-empty after trimming. The captcha
     * counts as required only while the SMS layout is shown. For example, a password of "  " trims
     * to empty and keeps the button disabled.
     */
    private void updateLoginEnabled() {
        String pwd = password.getText().toString().trim();
        String mob = mobile.getText().toString().trim();
        if (layout_login_sms.isShown()) {
            String captcha = login_sendCaptcha_ed.getText().toString().trim();
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(mob) || TextUtils.isEmpty(captcha)) {
                login.setEnabled(false);
                login.setTextColor(getColorCompat(R.color.hint));
            } else {
                login.setEnabled(true);
                login.setTextColor(Color.WHITE);
                // This event is logged on every edit that leaves all fields filled, not just on
                // the first.
                statisticsEvent(this, "login_confirm_activate");
            }

        } else {
            if (TextUtils.isEmpty(mob) || TextUtils.isEmpty(pwd)) {
                login.setEnabled(false);
                login.setTextColor(getColorCompat(R.color.hint));
            } else {
                login.setEnabled(true);
                login.setTextColor(Color.WHITE);
                statisticsEvent(this, "login_confirm_activate");
            }
        }
    }

    /**
     * Re-checks the login button whenever the captcha changes, including when smsHandler fills it
     * in.
     */
    TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginEnabled();
        }
    };

    /**
     * Tapping the right-hand icon clears a field only while that field has focus, which matches
     * the focus listeners that show the icon.
     */
    @Override
    public void onClick(View v, ExtEditText.OnDrawableClickListener.DrawablePosition target) {
        if (target == ExtEditText.OnDrawableClickListener.DrawablePosition.RIGHT) {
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
            }
        }
    }

    /**
     * Adds ACTION_REGISTER_FINISH to the actions that Base listens for on this screen's behalf.
     */
    @Override
    public void setDataTransferIntentFilter(IntentFilter intentFilter) {
        intentFilter.addAction("ACTION_REGISTER_FINISH");
        super.setDataTransferIntentFilter(intentFilter);
    }

    /**
     * Finishes the login screen for any action that Base delivers, after Base has handled it.
     */
    @Override
    public void onReceive(String action, int resultCode, final Bundle data) {

        super.onReceive(action, resultCode, data);
        finish();

    }

    /**
     * Closes the login screen on any broadcast it receives.
     */
    class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Login.this.finish();
        }
    }

    @Override
    protected void onBaseDestroy() {
        super.onBaseDestroy();
        // Unregisters only if init registered the receiver, that is, only when a stored user was
        // present.
        if (this.broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);

    }

    /**
     * Page key sent with the statistics events, including the viewRenderEvent in handleData.
     */
    @Override
    protected String getUmsPageKey() {
        return "log_in";
    }
}
