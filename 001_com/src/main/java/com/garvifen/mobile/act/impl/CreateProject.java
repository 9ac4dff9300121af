/*
 * Activity for creating a project: act_create_project is its layout, and init sets the action bar
 * title once the views exist.
 */
package com.garvifen.mobile.act.impl;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_create_project)
public class CreateProject extends Base {

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_create_project);
    }
}
