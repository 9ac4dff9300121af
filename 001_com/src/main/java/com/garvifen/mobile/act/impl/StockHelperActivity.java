/*
 * Shows a web page through WebInfo with the act_webinfo layout and gives its title bar a phone
 * icon, a border and a shadow but no divider, both after init() and after each new intent;
 * clickedRight opens the dialer with CUSTOMER_NUMBER.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.model.TitleBarConfig;

import java.util.List;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_webinfo)
public class StockHelperActivity extends WebInfo {

    private final String CUSTOMER_NUMBER = "400-000-0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void init() {
        super.init();
        resetRedPackageActionbar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applied after super.onNewIntent, so this title bar configuration is the last one set for
        // the new intent.
        resetRedPackageActionbar();
    }

    private void resetRedPackageActionbar() {
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        titleBarConfig.setArrowIcon(R.drawable.stock_helper_phone);
        titleBarConfig.setShowBorder(true);
        titleBarConfig.setShowShadow(true);
        titleBarConfig.setShowDivider(false);
        resetActionbar(titleBarConfig);
    }

    @Override
    protected void clickedRight() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + CUSTOMER_NUMBER);
        intent.setData(data);
        PackageManager packageManager = getPackageManager();
        // ACTION_DIAL only fills in the number. The activity starts only if some app resolves the
        // intent, so on a device without a dialer nothing happens instead of an
        // ActivityNotFoundException.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            startActivity(intent);
        }
    }
}
