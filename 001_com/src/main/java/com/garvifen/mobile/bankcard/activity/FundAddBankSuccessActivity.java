/*
 * Shows a fixed success result for a bank card change, reusing the open-account success layout
 * with its risk text hidden and no back arrow. The confirm button returns result code 200 and
 * finishes; the Back key is swallowed and the right-swipe gesture is disabled.
 */
package com.garvifen.mobile.bankcard.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;

public class FundAddBankSuccessActivity extends Base {

    private TextView resultText;
    private TextView confirmButton;
    private TextView riskText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_open_account_success);
        initViews();

    }

    private void initViews() {
        resultText = (TextView) findViewById(R.id.txt_result);
        confirmButton = (TextView) findViewById(R.id.fund_open_account_success_bt);
        riskText = (TextView) findViewById(R.id.fund_open_account_risk_tv);

        resultText.setText(R.string.fund_change_bank_card_success);
        confirmButton.setOnClickListener(this);


        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.fund_change_bank_card_title)
                .setBackIcon(R.drawable.ic_back_black_selector)
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setShowBack(false);
        resetActionbar(titleBarConfig.setShowDivider(false)).configActionBar(R.color.ui_base_color_white)
                .setShowActionbarShadow(false);
        riskText.setVisibility(View.GONE);
        setEnableDetectRightGesture(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_open_account_success_bt:
                // The caller receives 200 as the result code in its onActivityResult.
                this.setResult(200);
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to the base handler, so it does not close this screen; all other keys
        // go to super.
        return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);

    }
}
