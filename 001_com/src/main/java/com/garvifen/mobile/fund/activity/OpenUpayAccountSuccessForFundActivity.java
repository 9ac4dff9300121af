/*
 * Shows the fund account-opening success layout and registers the activity as the click listener
 * for its confirm button and its bind-card text. initView runs before bindViewEvents so that both
 * fields are set when the listeners are attached.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class OpenUpayAccountSuccessForFundActivity extends Activity  implements View.OnClickListener {

    private Button confirm;
    private TextView bind_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_open_account_success_fund);

        initView();
        bindViewEvents();
    }

    private void initView() {
        confirm = (Button) findViewById(R.id.confirm);
        bind_card = (TextView) findViewById(R.id.bind_card);
    }

    private void bindViewEvents() {
        confirm.setOnClickListener(this);
        bind_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
