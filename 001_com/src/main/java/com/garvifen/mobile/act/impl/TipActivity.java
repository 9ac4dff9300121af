/*
 * Abstract base for activities that show a tip popup above an overlay view that subclasses supply.
 * When the window gains focus, it reads the size of the measure view, collects the overlay and the
 * parent view, and inflates the tip layout. showTipView makes the overlay visible and passes the
 * position, text, animation style and a dismiss listener to showContetTipView. Any message sent to
 * handler closes the popup.
 */
package com.garvifen.mobile.act.impl;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.AppLog;

public abstract class TipActivity extends Base {

    String TAG = "TipActivity";

    protected View mengban;

    // view inflated for the tip PopupWindow
    protected RelativeLayout showTipView;
    // view used to measure the tip size
    protected RelativeLayout measureTipView;
    // tip view width and height
    protected int tipIconHeight, tipIconWidth, tipViewHeight, tipViewWidth;

    protected ViewGroup popUpParentView;

    protected PopupWindow pop;

    protected boolean popCanceled;

    /**
     * A delayed message sent here closes the tip after that delay; the message's contents are
     * ignored, and a popup that is already closed is left alone.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (pop != null && pop.isShowing()) {
                AppLog.debug("pop", "handleMessage(),pop.dismiss()");
                pop.dismiss();
            }

        }
    };

    /**
     * Counts dismiss callbacks between 1 and 2, and is set back to 1 each time the overlay is
     * hidden.
     */
    private int onDimissInvokeCount = 1;

    public abstract RelativeLayout getMeasureTipView();

    public abstract ViewGroup getPopUpParentView();

    public abstract View getMengbanView();

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The size is read on focus gain, once layout has run; before layout, getHeight and
        // getWidth return 0. Each focus gain reads the size again and inflates a new tip view.
        if (hasFocus) {
            measureTipView = getMeasureTipView();
            tipViewHeight = measureTipView.getHeight();
            tipViewWidth = measureTipView.getWidth();
            AppLog.debug(TAG, "onWindowFocusChanged(),tipViewHeight: " + tipViewHeight);
            mengban = getMengbanView();
            popUpParentView = getPopUpParentView();

            showTipView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.cal_flow_weekend_tip, null);
        }
    }

    /**
     * onWindowFocusChanged must have run with focus first, because mengban is set only there.
     */
    public void showTipView(final int leftX, final int rightY, final String text){
        mengban.setVisibility(View.VISIBLE);
        showContetTipView(leftX, rightY, text, R.style.popwin_anim_style, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // hide the overlay only on every second dismiss callback
                if (onDimissInvokeCount == 2) {
                    mengban.setVisibility(View.GONE);
                    onDimissInvokeCount = 1;
                } else {
                    onDimissInvokeCount++;
                }
            }
        });
    }

}
