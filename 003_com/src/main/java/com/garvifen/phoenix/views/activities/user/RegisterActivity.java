/*
 * Registration screen with no app bar; RegisterActivity_ binds its two ExtEditText fields and
 * wires register() to a button.
 */
package com.garvifen.phoenix.views.activities.user;

import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.mobile.common.widget.ExtEditText;

public class RegisterActivity extends BaseActivity {

    ExtEditText accountInput;

    ExtEditText loginInput;

    public void register() {

    }

    @Override
    protected boolean hasAppBar() {
        return false;
    }
}
