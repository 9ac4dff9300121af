/*
 * Unlocks the app with the user's gesture code and routes to the right screen afterwards. Each
 * entered code is compared with the stored hash, and a counter allows five tries. The fifth
 * failure clears the token and gesture code and sends the user to login. A match goes first to a
 * pending loan alarm, then to a target chosen by the launch intent's "from" extra. The latest
 * intent is kept in newIntent so that onNewIntent can change the routing. Back and the left action
 * do not finish directly: they clear alarm state and broadcast a finish action.
 */
package com.garvifen.mobile.act.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.GestureView;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.ums.domain.DomainReporter;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.EditTextShakeHelper;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.garvifen.model.UserLoginExt;
import com.garvifen.ui.widget.GarvifenDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/***
 * 手势码登录
 * 
 */
@EActivity(R.layout.act_gesture)
public class Gesture extends Base implements GestureView.GestureCodeChangedListener {

    @ViewById
    TextView hint;

    @ViewById
    GestureView gesture;

    String tag = "Gesture";

    /**
     * One-based attempt counter, incremented after every evaluated code except an alarm-routed
     * success.
     */
    int tick = 1;

    /**
     * The most recent launch intent. Its extras decide where a successful unlock goes.
     */
    private Intent newIntent;
    
    @AfterViews
    void init() {
        resetActionbar(R.string.title_input_gesture_code);
        UserLoginExt ext = this.user();
        AppLog.debug("gesture", "ext: "+ext);
        if(ext!=null)
        	AppLog.debug("gesture", "ext.token: "+ext.access_token+",mobile: "+ext.user.mobile);
        
        gesture.setOnCodeChangedListener(this);
        // Turns the double-tap-to-quit preference off while this screen is active.
        app().prefs.putBoolean(getString(R.string.home_double_click_quit), false);
        hint.setTextColor(getResources().getColor(R.color.main_black));
        statisticsEvent(this, "page_gesture");
        this.disableLeftViewForSwipingFinish();
        
        // Captured here so routing works even if onNewIntent never fires.
        newIntent = getIntent();
        
        DomainReporter.report();
    }

    @Click
    public void fogotGesture() {
        final GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(this).setSubTitleText(R.string.fogot_gensture_hint).setNegativeText(R.string.dlg_btn_cancel).setPositiveText(R.string.login_again).create();
        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();
                clickedOk();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dialog) {
            }
        });
        dialog.show();
        statisticsEvent(this, "splash_forget_gesture");
    }

    @Override
    protected void clickedOk() {
        final UserLoginExt user = user();
        user.access_token = null;
        saveUser(user);
        logoutAndClearData();
        Intent intent = new Intent(Gesture.this, Login_.class);
        intent.putExtra("resetGesture", "resetGesture");
        startActivity(intent);
        finish();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        
        // from 15 shows a toast at once. gestureCode later uses the same value to forward
        // targetIntent.
        int from = newIntent.getIntExtra("from", -1);
        if(15==from){
        	toast(R.string.gesture_push_dlg_content);
        }
    }

    @Click
    public void changeAccount() {
        logoutAndClearData();
        startActivity(new Intent(this, Login_.class));
        statisticsEvent(this, "gesture_changeAccount");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GarvifenAlarmManager.cleanCurrentFromAlarmType2(this);
    }

    @Override
    public void gestureCode(String code) {
        final UserLoginExt user = user();
        if (tick >= 5 && (null == user || null == user.user || null == user.user.gestureCode || !user.user.gestureCode.contentEquals(sha1(code)))) {
            showGestureErrorDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityAndClear(new Intent(Gesture.this, Login_.class));
                }
            }, getString(R.string.input_gesture_error_exceed));
            // Clears the token and the stored gesture so a new login and gesture setup are
            // required.
            user.access_token = null;
            hint.setVisibility(View.GONE);
            user.user.gestureCode = null;
            saveUser(user);
            statisticsEvent(this, "gesture_failure");
        } else if (null != user && null != user.user && null != user.user.gestureCode && user.user.gestureCode.contentEquals(sha1(code))) {
            statisticsEvent(this, "gesture_success");
            App.getInstance().setIsGestureOk(true);
            
            // A pending loan alarm takes precedence over the intent's "from" routing.
            if(GarvifenAlarmManager.isFromAlarm(this)){//whether from loan alarm
            	String loanType = GarvifenAlarmManager.getCurrentAlarmLoanType(this);
            	String productName = GarvifenAlarmManager.getCurrentAlarmProductName(this);
            	AppLog.debug("switch", "Gesture,gestureCode(),fromAlarm: "+GarvifenAlarmManager.isFromAlarm(this)+",loanType: "+loanType+",productName: "+productName);
            	
        		// Clears the alarm marker before navigating, so the next unlock is not routed to
        		// the loan list again.
        		GarvifenAlarmManager.cleanCurrentFromAlarmType2(this);
            	
            	Intent intent = new Intent(this,GarvifenLoanListActivity.class);
            	intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, loanType);
            	intent.putExtra("from", 1001);
            	
            	// NEW_TASK with CLEAR_TOP brings up the loan list, and CLEAR_TOP removes
            	// activities above an existing instance.
            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                
                // Returns before tick++, and this screen is already finishing.
                return;
            }
            int from = newIntent.getIntExtra("from", -1);
            AppLog.debug("gesture", "from: "+from);
            
            // from 5 passes the "url" extra to Main_ for routing.
            if(5 == from){//schema
            	String routeUrl = newIntent.getStringExtra("url");
            	AppLog.debug("gesture", "class Gesture routeUrl: "+routeUrl);
            	Intent intent = new Intent(this,Main_.class);
            	intent.putExtra("url", routeUrl);
                startActivityAndClear(intent);
                finish();
            } else if(15==from){
            	// from 15 forwards the parcelable targetIntent to Main_ unchanged.
            	Intent targetIntent = newIntent.getParcelableExtra("targetIntent");
            	
            	Intent intent = new Intent(this,Main_.class);
            	intent.putExtra("targetIntent", targetIntent);
            	
                startActivityAndClear(intent);
                finish();
            }else{
            	// Default route. Unlike the other two branches, finish is not called here.
            	startActivityAndClear(new Intent(this, Main_.class));
            }
        } else {
            // Wrong code with tries left: shakes the hint and shows the remaining count, 5 minus
            // tick.
            final EditTextShakeHelper helper = new EditTextShakeHelper(this);
            helper.shake(hint);
            hint.setTextColor(getResources().getColor(R.color.orange));
            hint.setText(getString(R.string.gesture_code_error_input_times, 5 - tick));
            statisticsEvent(this, "gesture_failure");
        }
        // Counts every evaluated attempt, both failures and non-alarm successes.
        tick++;
    }

    @Override
    public void onBackPressed() {
    	AppLog.debug(tag, "onBackPressed,send broadcast finish");
    	handlBack();
    }
    
    private void handlBack(){
    	// Clears the alarm marker, then broadcasts a finish action for other activities to react
    	// to.
    	GarvifenAlarmManager.cleanCurrentFromAlarmType2(this);
    	sendBroadcast(new Intent("com.garvifen.mobile.activity.finish"));
    }
    
    @Override
    protected void clickedLeft() {
    	AppLog.debug("ges", "clickedLeft()");
    	handlBack();
    }
    
    /**
     * Reuses the existing dialog when it can still be shown and replaces only the hint text. In
     * that case the OK button keeps the listener it got when the dialog was first built.
     */
    public void showGestureErrorDlg(final View.OnClickListener l, String hintText) {
        if (null != normalDialog && canShowDialog(normalDialog)) {
            ((TextView) normalDialog.findViewById(R.id.hint)).setText(Html.fromHtml(hintText));
            normalDialog.show();
        } else {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View contentView = inflater.inflate(R.layout.dlg_gesture_error, root, false);
            ((TextView) contentView.findViewById(R.id.hint)).setText(Html.fromHtml(hintText));
            TextView ok = (TextView) contentView.findViewById(R.id.ok);
            ok.setText(getString(R.string.dlg_btn_ok_gesture));

            ok.setOnClickListener(l);
            normalDialog = new Dialog(this, R.style.Dialog);
            // Not cancelable, so the user has to press OK, which runs the given listener.
            normalDialog.setCancelable(false);
            normalDialog.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // Shown only if canShowDialog allows it. The dialog is still stored for later reuse.
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }

    }

}
