/*
 * Shows a full-screen system overlay warning that the network is unsafe, with continue, log-out
 * and settings buttons. showPopup builds the view, records which button is pressed, and adds the
 * view to the WindowManager. Every button, a touch outside the dialog box and the back key all
 * route to hidePopup, which removes the view. The static view, WindowManager and isShowing flag
 * are shared by these paths, and the flag stops a second showPopup from adding another view while
 * one is up.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvifen.event.AppPreferences;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 不安全被劫持网络登陆弹窗
 */
public class SecurityPopupUtil {
    private static final String TAG = "WindowUtils";

    private static View popupView = null;
    private static WindowManager windowManager = null;
    private static Context appContext = null;

    private static View.OnClickListener clickListener;

    /**
     * Set before the view is added and cleared on removal or on a failed add; it is public so
     * other code can read whether the overlay is up.
     */
    public static AtomicBoolean isShowing = new AtomicBoolean(false);

    public synchronized static void showPopup(String hintText) {
        // Also returns when AppUtil.isPopupAllowed() is false, though the log text mentions only
        // the already-shown case.
        if (isShowing.get() || !AppUtil.isPopupAllowed()) {
            AppLog.info(TAG, "return cause already shown");
            return;
        }
        // Setting the flag before the view is built means a later synchronized caller returns
        // early.
        isShowing.set(true);
        AppLog.info(TAG, "showPopupWindow");
        // The application context is used because the overlay lives outside any activity window.
        appContext = App.getInstance().getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ok) {
                    AppLog.debug(TAG, "OK click");
                    AppPreferences appPreferences = new AppPreferences(appContext);
                    // Stores the time of the continue choice under "untrusted_popup_time".
                    appPreferences.putLong("untrusted_popup_time", System.currentTimeMillis());

                    StatisticsManager.recordEvent(appContext, "unsecureNetwork_confirm_btn");
                } else if(v.getId() == R.id.other) {
                    AppLog.debug(TAG, "other click");
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    // NEW_TASK is required to start an activity from a non-activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    StatisticsManager.recordEvent(appContext, "unsecureNetwork_change_btn");
                } else {
                    AppLog.debug(TAG, "cancel click");
                    StatisticsManager.recordEvent(appContext, "unsecureNetwork_exit_btn");
                }

                // Runs after every button, so each choice also closes the overlay.
                hidePopup();
            }
        };
        popupView = buildPopupView(clickListener, appContext, hintText);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // A system alert window sits above other apps and needs the overlay permission; without it
        // addView throws.
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        lp.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        lp.format = PixelFormat.TRANSLUCENT;

        // Full-screen size lets the overlay receive touches outside the dialog so that those
        // touches can dismiss it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;



        try {
            windowManager.addView(popupView, lp);
        } catch (RuntimeException e) {
            // Clearing the flag on failure lets a later showPopup try again, while the exception
            // still reaches the caller.
            isShowing.set(false);
            throw e;
        }
        AppLog.info(TAG, "add view");

    }

    public static void hidePopup() {
        AppLog.info(TAG, "hide " + isShowing + ", " + popupView);

        // popupView keeps its last value after removal, and the isShowing check stops it from
        // being removed twice; repeat calls do nothing once the flag is false.
        if (isShowing.get() && popupView != null) {
            AppLog.info(TAG, "hidePopupWindow");
            windowManager.removeView(popupView);
            isShowing.set(false);
        }
    }

    private static View buildPopupView(View.OnClickListener btnListener, Context context,
                                       String hintText) {

        AppLog.info(TAG, "setUp view");
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        final View popupView = inflater.inflate(R.layout.dlg_system_three_btn, null, false);
        TextView hint = (TextView) popupView.findViewById(R.id.hint);

        // hintText is rendered as HTML, so a caller may pass markup in it.
        hint.setText(Html.fromHtml(hintText));


        TextView title = (TextView) popupView.findViewById(R.id.title);
        title.setText(context.getResources().getString(R.string.safety_alert));


        View wtBtnGroup = popupView.findViewById(R.id.wtBtnGroup);

        TextView ok = (TextView) wtBtnGroup.findViewById(R.id.ok);
        ok.setText(context.getResources().getString(R.string.dlg_btn_goon));
        ok.setOnClickListener(btnListener);

        TextView cancle = (TextView) wtBtnGroup.findViewById(R.id.cancel);
        cancle.setText(context.getResources().getString(R.string.dlg_btn_logout));
        cancle.setOnClickListener(btnListener);

        TextView other = (TextView) wtBtnGroup.findViewById(R.id.other);
        other.setText(context.getResources().getString(R.string.dlg_btn_setting));
        other.setOnClickListener(btnListener);

        final View dlgContainer = popupView.findViewById(R.id.dlg_container);
        //点击窗口外隐藏窗口popupwindow
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppLog.info(TAG, "onTouch");
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                dlgContainer.getGlobalVisibleRect(rect);
                // Any touch whose point lies outside the dialog container's visible rect closes
                // the popup; returning false leaves the event to other handlers.
                if(!rect.contains(x, y)) {
                    hidePopup();
                }

                AppLog.info(TAG, "onTouch : " + x + ", " + y + ", rect: " + rect);
                return false;
            }
        });

        // 返回键隐藏弹窗
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed; other keys return false so they propagate.
                boolean ret = true;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        hidePopup();

                        break;
                    default:
                        ret = false;
                }
                return ret;
            }
        });

        return popupView;
    }
}
