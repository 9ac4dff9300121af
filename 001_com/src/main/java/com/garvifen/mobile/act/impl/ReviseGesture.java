/*
 * Lets the user set a new gesture code by drawing it twice. GestureView reports each finished
 * drawing to gestureCode. A drawing of at least four points is kept in code and moves tick to 1,
 * and the next valid drawing must match it. On a match, the value from sha1 is stored on the
 * logged-in user and saved. The next screen is chosen in this order: a pending alarm, the
 * post-login flow, then the from extra after a one-second delay. Back presses and the left
 * action-bar button go through handleBack, which makes the same alarm and login checks.
 */
package com.garvifen.mobile.act.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.common.widget.GestureHintView;
import com.garvifen.mobile.common.widget.GestureView;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.ums.domain.DomainReporter;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.EditTextShakeHelper;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.UserLoginExt;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_revise_gesture)
public class ReviseGesture extends Base implements GestureView.GestureCodeChangedListener {

    String tag = "ReviseGesture";

    @ViewById
    GestureView gesture;
    @ViewById
    TextView hint;
    @ViewById
    GestureHintView hintGesture;
    @ViewById
    TextView revise_gesture;

    String code;
    int tick = 0;
    int num = 0;

    /**
     * from defaults to 1 when the extra is missing.
     */
    int from = 1;
    String fromStr;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_revise_gesture);
        Intent i = getIntent();
        from = i.getIntExtra("from", from);
        // The same "from" key is read both as an int and as a string; whichever type the caller
        // stored, the other read falls back, so from stays 1 or fromStr is null.
        fromStr = i.getStringExtra("from");
        AppLog.debug("from", "ReviseGestrue.init(),from: " + from + ",fromStr: " + fromStr);

        gesture.setOnCodeChangedListener(this);
        setEnableDetectRightGesture(false);

        // 是否使用双击返回
        app().prefs.putBoolean(getString(R.string.home_double_click_quit), false);

        // The revise button stays hidden until a confirmation drawing fails to match.
        revise_gesture.setVisibility(View.GONE);
        revise_gesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviseGesture();
            }
        });

        StatisticsManager.recordEvent(this, "event_login_success");
        DomainReporter.report();
    }

    /**
     * Returns to the first-drawing state by clearing code and tick and resetting the hint and both
     * gesture views.
     */
    private void reviseGesture() {
        revise_gesture.setVisibility(View.GONE);
        code = "";
        tick = 0;

        hint.setTextColor(Color.parseColor("#717171"));
        hint.setText(R.string.draw_gesture_new);
        hintGesture.setCode(code);
        gesture.reset();
    }

    @Override
    public void gestureCode(String code) {
        // A drawing shorter than four characters is rejected without touching tick, so a short
        // attempt in the confirm step keeps the stored first drawing.
        if (code.length() < 4) {

            //画4个点以上的密码手势
            new EditTextShakeHelper(this).shake(hint);
            hint.setTextColor(ContextCompat.getColor(this, R.color.regular_orange));
            hint.setText(R.string.draw_gesture_fail);
        } else {
            // tick 0 means no first drawing is stored yet; any value above 0 means the next valid
            // drawing is the confirmation.
            if (tick == 0) {
                this.code = code;
                hintGesture.setCode(code);
                hint.setTextColor(Color.parseColor("#717171"));
                hint.setText(R.string.draw_gesture_again);
                tick++;

            } else if (tick > 0) {
                // The stored first drawing is compared with this one; on a mismatch both code and
                // tick are kept, so the user can retry or tap revise to start over.
                if (this.code.contentEquals(code)) {
                    UserLoginExt user = user();
                    // Only the sha1 result is put on the user object, not the drawn string itself.
                    user.user.gestureCode = sha1(code);

                    hint.setTextColor(getResources().getColor(R.color.orange));
                    hint.setText(R.string.revise_gesture_finished);
                    App.getInstance().setIsGestureOk(true);
                    saveUser(user);
                    AppLog.debug("from", "gestureCode(),from: " + from);
                    // A pending alarm takes precedence over the login and from routing below.
                    if (GarvifenAlarmManager.isFromAlarm(this)) {
                        // 从提醒界面开启的，返回列表
                        String loanType = GarvifenAlarmManager.getCurrentAlarmLoanType(this);
                        String productName = GarvifenAlarmManager.getCurrentAlarmProductName(this);
                        AppLog.debug("switch", "ReviseGesture,gestureCode(),fromAlarm: " + GarvifenAlarmManager.isFromAlarm(this)
                                + ",loanType: " + loanType + ",productName: " + productName);
                        // The alarm marker is cleared before leaving, so a later back press or
                        // onDestroy does not route to the list again.
                        GarvifenAlarmManager.cleanCurrentFromAlarmType2(this);
                        Intent i = new Intent(this, GarvifenLoanListActivity.class);
                        i.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, loanType);
                        i.putExtra("from", 1001);
                        // NEW_TASK with CLEAR_TOP brings the loan list forward and removes any
                        // activities stacked above an existing instance.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();

                    }
                    else if (needNextStepAfterLogin(from) || (fromStr != null && fromStr.equals("login"))) {
                        goToTargetAfterLoginProcess();
                    }
                    else {
                        // The one-second delay leaves the finished hint visible before navigating.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideHintDialog();

                                // Values 1 and 2 both open Main_ and clear the stack, 4 just
                                // closes, 5 routes to the url extra and 2048 runs the registration
                                // check; any other value leaves the activity open.
                                switch (from) {
                                    case 1:
                                        startActivityAndClear(new Intent(ReviseGesture.this, Main_.class));
                                        break;
                                    case 2:
                                        startActivityAndClear(new Intent(ReviseGesture.this, Main_.class));
                                        break;

                                    case 4:
                                        ReviseGesture.this.finish();
                                        break;

                                    case 5:
                                        String url = getIntent().getStringExtra("url");
                                        // routePageOrUrl receives the url extra read just above.
                                        PageRouter.routePageOrUrl(ReviseGesture.this, url, true);
                                        finish();
                                        break;

                                    case 2048:
                                        goToNextIfFromLogin();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }, 1000);
                    }

                } else {
                    new EditTextShakeHelper(this).shake(hint);
                    hint.setTextColor(ContextCompat.getColor(this, R.color.regular_orange));
                    hint.setText(R.string.gesture_equre_error);
                    revise_gesture.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void hideHintDialog() {
        // Setting the field to null makes repeated calls harmless.
        if (hintDialog != null) {
            hintDialog.dismiss();
            hintDialog.cancel();
            hintDialog = null;
        }
    }

    Dialog hintDialog;

    public void showHintDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dlg_gesture, root, false);
        Dialog dialog = new Dialog(this, R.style.Dialog_Dark);
        dialog.setCancelable(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        hintDialog = dialog;
        // The dialog is kept in hintDialog even when it is not shown, so hideHintDialog can still
        // dismiss it later.
        if (!isFinishing()) {
            hintDialog.show();
        }


    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void goToNextIfFromLogin() {
        // Only a REGISTER_FROM value of 1 opens the web page; the activity finishes either way.
        if (1 == getIntent().getIntExtra("REGISTER_FROM", 0)) {
            // This activity's own intent is retargeted to WebInfo_, so every original extra is
            // passed on along with the two added here.
            getIntent().putExtra("webview_inofo_url", H5Urls.getInstance().getRegisterSuccessTaskUrl());
            getIntent().putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_REGISTER_SUCCESS.getCode());
            getIntent().setClass(this, WebInfo_.class);
            startActivity(getIntent());
        }
        finish();
    }

    private void handleBack() {
        // Makes the same alarm, login, then from checks as the success path, but without the
        // delay.
        AppLog.debug("alarm", "ReviseGesture handleBack(),GarvifenAlarmManager.fromAlarm(this): " + GarvifenAlarmManager.isFromAlarm(this));

        if (GarvifenAlarmManager.isFromAlarm(this)) {
            // 从提醒界面开启的，返回列表
            String loanType = GarvifenAlarmManager.getCurrentAlarmLoanType(this);
            String productName = GarvifenAlarmManager.getCurrentAlarmProductName(this);
            AppLog.debug("alarm", "ReviseGesture,handleBack(),fromAlarm: " + GarvifenAlarmManager.isFromAlarm(this)
                    + ",loanType: " + loanType + ",productName: " + productName);
            GarvifenAlarmManager.cleanCurrentFromAlarmType2(this);
            Intent i = new Intent(this, GarvifenLoanListActivity.class);
            i.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, loanType);
            i.putExtra("from", 1001);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();

        } else if (needNextStepAfterLogin(from) || (fromStr != null && fromStr.equals("login"))) {
            // Within the login branch, a from value of FLAG_LOGIN_REQUEST_INVITE_FRIENDS goes
            // straight to Main_ instead of continuing the login flow.
            if (FLAG_LOGIN_REQUEST_INVITE_FRIENDS == getIntent().getIntExtra("from", -1)) {
                // 登录后不再跳转
                startActivityAndClear(new Intent(this, Main_.class));
            } else {
                goToTargetAfterLoginProcess();
            }
        }
        else {
            // Settings just closes, registration runs the same web-page check as case 2048, and
            // anything else returns to Main_ with the stack cleared.
            if (from == FLAG_FROM_SETTINGS) {
                finish();
            } else if (from == FLAY_FROM_REGISTER) {
                goToNextIfFromLogin();
            } else {
                startActivityAndClear(new Intent(this, Main_.class));
            }
        }

    }

    @Override
    protected void clickedLeft() {
        // The base handling runs first, then handleBack decides the destination.
        super.clickedLeft();
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the marker here as well means a closed gesture screen cannot leave alarm
        // routing active for later launches.
        GarvifenAlarmManager.cleanCurrentFromAlarmType2(this);
    }

}
