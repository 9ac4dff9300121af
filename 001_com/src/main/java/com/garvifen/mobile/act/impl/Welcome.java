package com.garvifen.mobile.act.impl;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.frag.impl.BrandStrengthFrag;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * The platform's results page, opened from the "more" list and the home list footer: the
 * BrandStrengthFrag figures (turnover, days, income, users) under a title bar.
 */
@EActivity(R.layout.act_welcome)
public class Welcome extends Base {

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_welcome);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.welcome_container, new BrandStrengthFrag())
                .commit();
    }
}
