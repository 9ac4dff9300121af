/*
 * Customer-service screen that shows the email and WeChat texts as selectable and calls the
 * hotline when the call view is tapped, recording statistics events for the page and the call.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_hotline)
public class ServiceHotLineActivity extends Base implements View.OnClickListener {

    @ViewById
    TextView email;
    @ViewById
    TextView weixin;
    @ViewById
    View service_hotline_call;

    @ViewById
    View service_hotline_wechat_view;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_service_hotline);
        setViewOnClickListener();
        statisticsEvent(this, "page_customerService");
        // Selectable text lets users copy these values; neither view gets a click listener.
        weixin.setTextIsSelectable(true);
        email.setTextIsSelectable(true);
    }

    private void setViewOnClickListener() {
        // Only the call view is wired, and the switch in onClick handles only its id.
        service_hotline_call.setOnClickListener(this);
    }

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission; without it the dialer opens
     * with the number. Any exception is printed, and the settings event is then not recorded.
     */
    private void callService() {
        if (clickTooFast()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.hotline_value))));
            statisticsEvent(this, "account_settings_customer_service");
        } catch (SecurityException e) {
            e.printStackTrace();
            AppNavigator.dialPhoneIfPossible(this, getString(R.string.hotline_value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.service_hotline_call:
                callService();
                // Recorded after callService returns, even when a fast repeat click made it return
                // early or the call failed.
                statisticsEvent(this, "homePage_customerService_callTelephone");
                break;
        }
    }
}
