/*
 * Registration screen with no toolbar that declares account and password fields and a
 * register-button handler; RegisterActivity_ binds the views to them.
 */
package com.garvifen.phoenix.views.activities.user;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.widgets.ExtEditText;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_activity_regitser)
public class RegisterActivity extends BaseActivity {

    @ViewById
    ExtEditText accountEditText;

    @ViewById
    ExtEditText passwordEditText;

    @Override
    protected boolean hasToolbar() {
        // Returning false opts this screen out of the base class toolbar.
        return false;
    }

    @Click(R.id.bt_register)
    public void register() {
    }
}
