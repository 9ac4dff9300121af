/*
 * Password-setting screen that tells BaseActivity it has no app bar.
 */
package com.garvifen.phoenix.views.activities.user;

import com.garvifen.phoenix.views.activities.BaseActivity;

public class SetPwdActivity extends BaseActivity {

    @Override
    protected boolean hasAppBar() {
        return false;
    }
}
