/*
 * Routes the "url" intent extra through PageRouter.openPage, then finishes at once, so this
 * activity only forwards and never stays open.
 */
package com.garvifen.mobile.act.impl;

import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.PageRouter;

public class IntentActivity extends Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intent_layout);
        PageRouter.openPage(this, getIntent().getStringExtra("url"));
        finish();
    }
}
