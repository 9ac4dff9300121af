/*
 * Hosts the bank card step of the fund account flow. It sets the layout and title bar, marks the
 * shared open-account info with business type OPENTRADEACCO, and supplies a BankCardFlow built on
 * the base activity's manager. When a FundAddBankCardFragment is the current fragment, the back
 * key is offered to it first.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.fragment.FundAddBankCardFragment;
import com.garvifen.mobile.fund.openaccount.BankCardFlow;
import com.garvifen.mobile.fund.openaccount.StepFlow;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ClientInfo;

public class FundAddBankActivity extends FundBaseOpenActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Stored on the shared ClientInfo singleton rather than in this activity.
        ClientInfo.getInstance().getOpenAccountInfo().setBusinessType("OPENTRADEACCO");
    }


    private void initView() {
        setContentView(R.layout.act_fund_open_account);

        actionbarBuilder = TitleBarConfig.create();
        actionbarBuilder.setTitleRes(R.string.title_nav_my_bank).setBackgroundColor(R.color.ui_base_color_black_light).setShowMenu(false)
                .setBackIcon(R.drawable.ic_back_black_selector).setShowDivider(false);
        resetActionbar(actionbarBuilder).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
    }


    @Override
    protected StepFlow getStrategy() {
        return new BankCardFlow(getManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // If the fragment does not handle back, the title bar's left action runs and the key is
        // consumed. If it does handle it, false is returned and the base activity's key handling
        // is skipped.
        if (KeyEvent.KEYCODE_BACK == keyCode && getManager().getCurrentFragment() instanceof FundAddBankCardFragment) {
            if (!((FundAddBankCardFragment) getManager().getCurrentFragment()).handleBackKey(keyCode, event)) {
                clickedLeft();
                return true;
            } else {
                return false;

            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
