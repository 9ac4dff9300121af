/*
 * Set-password screen that inflates its layout with no toolbar; it adds no behaviour beyond opting
 * out of the toolbar.
 */
package com.garvifen.phoenix.views.activities.user;

import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.views.activities.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.stock_activity_set_pwd)
public class SetPwdActivity extends BaseActivity {

    private TextView pwdTextView;

    @Override
    protected boolean hasToolbar() {
        return false;
    }
}
