/*
 * Confirms a completed purchase. It reads the "day" and "url" extras, puts the day into the result
 * text, and makes the course button log an event and open the URL in a web view.
 * ManageTradeActivity.orderComplete supplies both extras through ActivityRouter.openTradeResult.
 */
package com.garvifen.mobile.gblficc.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.framework.lib.host_interact.EventTracker;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.util.ActivityRouter;

public class TradeResultActivity extends BaseActivity {

    private Button courseButton;
    private TextView resultDayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_result);
        setAppbar(new ToolbarHelper.Builder(this).setTitleResId(R.string.text_manage_buy_result_toolbar_title).build());
        initViews();
    }

    private void initViews() {
        // final so the click listener can capture the values; a missing extra gives null.
        final String day = getIntent().getStringExtra("day");
        final String url = getIntent().getStringExtra("url");
        courseButton = (Button) findViewById(R.id.btn_course);
        courseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(TradeResultActivity.this, "oversea_buy_result_remittance_tutorials_click");
                ActivityRouter.openWebInfo(TradeResultActivity.this, url, "");
            }
        });

        resultDayText = (TextView) findViewById(R.id.result_day);
        // String.format places the day into the text_manage_buy_result_content template.
        resultDayText.setText(String.format(getString(R.string.text_manage_buy_result_content), day));
    }
}
