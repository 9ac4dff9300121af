/*
 * Hosts the fund account-opening steps: onCreate sets the layout and the title bar, and clears the
 * business type in the shared open-account info. getStrategy supplies an OpenAccountFlow built on
 * getManager() as this activity's StepFlow.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.openaccount.OpenAccountFlow;
import com.garvifen.mobile.fund.openaccount.StepFlow;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ClientInfo;

/**
 * 基金开户流程分解
 */
public class FundOpenAccountActivity extends FundBaseOpenActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_open_account);
        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(R.string.fund_open_account_actionbar_title)
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setShowMenu(false)
                .setBackIcon(R.drawable.ic_back_black_selector)
                .setShowDivider(false);
        resetActionbar(actionbarBuilder)
                .configActionBar(R.color.ui_base_color_white)
                .setShowActionbarShadow(false);
        // Clears the business type on the ClientInfo open-account info, so this flow starts with
        // none set.
        ClientInfo.getInstance().getOpenAccountInfo().setBusinessType(null);
    }

    @Override
    protected StepFlow getStrategy() {
        return new OpenAccountFlow(getManager());
    }
}
