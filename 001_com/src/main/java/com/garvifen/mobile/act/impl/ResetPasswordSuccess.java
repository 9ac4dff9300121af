/*
 * Final screen of the password reset flow. It hides the title bar's back icon and ignores the back
 * key, so the button is the only way to leave. Pressing it finishes every activity registered in
 * ActivityStack, which includes the earlier reset screens because each one adds itself in
 * onCreate.
 */
package com.garvifen.mobile.act.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.manager.ActivityStack;

public class ResetPasswordSuccess extends ResetPasswordBaseActivity {

    private TextView success_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_passwd_success);
        initView();
        ActivityStack.getInstance().addActivity(this);
    }

    private void initView() {
        success_bt = (TextView) findViewById(R.id.reset_pw_success_bt);
        success_bt.setOnClickListener(this);
        // The base onCreate already applied the shared config; the changed copy is applied again
        // without the back icon.
        actionbarBuilder.setShowBack(false);
        resetActionbar(actionbarBuilder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.reset_pw_success_bt:
                gotoLogin();
                break;
        }
    }

    private void gotoLogin() {
        // Finishes every activity ActivityStack holds, this one included.
        ActivityStack.getInstance().finishAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Left empty without calling super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }


}
