/*
 * Entry screen that turns an Intent request code into a card or payment-account flow and then
 * closes itself. onCreate shows a loading layout, reads the request code, the origin string and an
 * optional FlowType from the Intent, gets the shared CardFlowManager and dispatches. Flow-based
 * requests start the manager on a FlowType and immediately proceed with a Bundle that carries
 * "from". The payment-account-only request opens its screen directly, without the manager.
 */
package com.garvifen.mobile.bank;

import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.BindPaymentAccount_;

public class FlowManageController extends Base {

    public static final String INTENT_DATA_KEY = "intent_data_key";

    public static final String INTENT_DATA_FROM_KEY = "intent_data_from_key";

    public static final String INTENT_DATA_CUSTOM = "intent_data_custom";

    public static final int TO_BIND_CARD_FLOW = 101;

    public static final int TO_BIND_CARD_ONLY = 102;

    public static final int TO_BIND_UPAY_FLOW = 103;

    public static final int TO_BIND_UPAY_ONLY = 104;

    public static final int TO_CUSTOM_FLOW = 105;

    private int flowCode;

    private CardFlowManager flowManager;

    private CardFlowFactory.FlowType customFlowType;

    /**
     * This value is overwritten in readIntent; getStringExtra returns null when the extra is
     * missing, and that null is then forwarded under "from".
     */
    private String fromSource = "";

    private void readIntent() {
        Intent data = this.getIntent();
        if (data != null) {
            // A missing key gives 0, which matches no request code, so dispatchFlow only finishes.
            flowCode = data.getIntExtra(INTENT_DATA_KEY, 0);
            fromSource = data.getStringExtra(INTENT_DATA_FROM_KEY);
            customFlowType = (CardFlowFactory.FlowType) data.getSerializableExtra(INTENT_DATA_CUSTOM);
        }
    }

    private void dispatchFlow() {
        switch (flowCode) {
            case TO_BIND_CARD_FLOW:
                startBind();
                break;
            case TO_BIND_CARD_ONLY:
                startBindOnly();
                break;
            case TO_BIND_UPAY_FLOW:
                startBindUpay();
                break;
            case TO_BIND_UPAY_ONLY:
                startPaymentAccount();
                break;
            case TO_CUSTOM_FLOW:
                startCustomFlow();
                break;
            default:
                break;
        }
        // This runs after every branch, including unknown codes, so the activity always finishes
        // once dispatch returns.
        finish();
    }

    //绑定银行卡
    private void startBindOnly() {
        Bundle param = new Bundle();
        param.putString("from", fromSource);
        flowManager.start(CardFlowFactory.FlowType.TYPE_BIND_ONLY);
        flowManager.proceed(param);
    }

    private void startBind() {
        Bundle param = new Bundle();
        param.putString("from", fromSource);
        flowManager.start(CardFlowFactory.FlowType.TYPE_BIND);
        flowManager.proceed(param);
    }

    private void startBindUpay() {
        Bundle param = new Bundle();
        param.putString("from", fromSource);
        flowManager.start(CardFlowFactory.FlowType.TYPE_BIND_UPAY);
        flowManager.proceed(param);
    }

    /**
     * Bypasses CardFlowManager: it opens the payment-account screen with the origin under "from"
     * and records a statistics event.
     */
    private void startPaymentAccount() {
        Intent intent = new Intent(FlowManageController.this, BindPaymentAccount_.class);
        intent.putExtra("from", fromSource);
        startActivity(intent);
        statisticsEvent(FlowManageController.this, "account_settings_fund_accout");
    }

    private void startCustomFlow() {
        // If the FlowType extra is missing, nothing is started, but the activity still finishes.
        if (customFlowType != null) {
            Bundle param = new Bundle();
            param.putString("from", fromSource);
            flowManager.start(customFlowType);
            flowManager.proceed(param);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_empty_loading_for_workflow);
        readIntent();
        // This must come after readIntent and before dispatchFlow, because every start helper uses
        // flowManager.
        flowManager = CardFlowManager.getInstance(FlowManageController.this);
        dispatchFlow();
    }
}
