/*
 * Activity whose only setup, run once its views are bound, sets the action bar title to the
 * title_nav_invest_fixed string.
 */
package com.garvifen.mobile.act.impl;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_invest_fixed)
public class InvestFixed extends Base {

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_invest_fixed);
    }
}
