package com.garvifen.mobile.fund.activity;

import android.os.Bundle;

import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.openaccount.OpenAccountNavigator;
import com.garvifen.mobile.fund.openaccount.StepFlow;
import com.garvifen.mobile.model.TitleBarConfig;

/**
 * Host of a step flow (account opening, bank card binding): the steps replace each other in
 * fund_open_account_container, which the subclass's layout holds. The extras under "key_fund_open"
 * reach every step; back returns to the previous step before it leaves the screen.
 */
public abstract class FundBaseOpenActivity extends Base {
    public static final String KEY_EXTRAS = "key_fund_open";

    protected TitleBarConfig actionbarBuilder;
    private OpenAccountNavigator navigator;

    /**
     * The steps of this screen, built over getManager().
     */
    protected abstract StepFlow getStrategy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = OpenAccountNavigator.getInstance();
        navigator.setFragmentManager(getSupportFragmentManager());
        navigator.setExtras(getIntent().getBundleExtra(KEY_EXTRAS));
    }

    /**
     * The flow starts once the subclass has set its layout in onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        navigator.start(getStrategy());
    }

    public OpenAccountNavigator getManager() {
        return navigator;
    }

    public void jumpToNext() {
        navigator.jumpToNext();
    }

    public void setActionBarTitle(int titleRes) {
        actionbarBuilder.setTitleRes(titleRes);
        resetActionbar(actionbarBuilder);
    }

    @Override
    protected void clickedLeft() {
        if (!navigator.returnPrevious()) {
            super.clickedLeft();
        }
    }

    @Override
    public void onBackPressed() {
        if (!navigator.returnPrevious()) {
            super.onBackPressed();
        }
    }
}
