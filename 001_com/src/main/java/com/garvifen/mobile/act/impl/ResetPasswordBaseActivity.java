/*
 * Shared base for the reset-password screens: it sets up the common title bar in onCreate and
 * offers a helper that opens the phone dialer with the service number. Subclasses call
 * super.onCreate before their own setup, so they can change actionbarBuilder afterwards and apply
 * it again.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;

public class ResetPasswordBaseActivity extends Base {

    /**
     * Kept as a field so subclasses can change it and pass it to resetActionbar again, as
     * ResetPasswordSuccess does.
     */
    TitleBarConfig actionbarBuilder;
    protected final String CUSTOMER_NUMBER = "400-000-0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(R.string.reset_actionbar_title)
                .setBackgroundColor(R.color.black_3)
                .setShowMenu(false)
                .setBackIcon(R.drawable.ic_back_black_selector)
                .setShowDivider(false);
        resetActionbar(actionbarBuilder).setShowActionbarShadow(false);
    }

    protected void callCustomer(){
        // The DIAL action opens the dialer with the number filled in and places no call by itself.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:"+CUSTOMER_NUMBER));
        startActivity(phoneIntent);
    }
}
