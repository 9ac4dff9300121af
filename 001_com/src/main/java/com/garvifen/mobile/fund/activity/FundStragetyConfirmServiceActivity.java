/*
 * Shows the service terms of a fund strategy and, once the user ticks the agreement checkbox,
 * sends them on to either the buy screen or the pledge setting screen. The fund code and
 * destination are read from the intent, then the views are set up. A single request in onCreate
 * fills confirmService, which both the summary rows and the agreement link read. The link does
 * nothing until that request has succeeded, and the Next button's enabled state follows the
 * checkbox.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyConfirmService;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyConfirmService;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyConfirmServiceItem;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.html.TextViewWithLinks;

public class FundStragetyConfirmServiceActivity extends Base {

    /**
     * Values for KEY_INTENT_TO. BUY is also the default when the extra is absent, and any value
     * other than BUY, not only REGULAR, leads to the pledge screen.
     */
    public static final int TO_FUND_STRATEGY_BUY = 0x02;
    public static final int TO_FUND_STRATEGY_REGULAR = 0x03;

    public static final String KEY_INTENT_CODE = "key_intent_code";

    public static final String KEY_INTENT_TO = "key_intent_to";

    private LinearLayout mOtherFunds;

    /**
     * Each of these rows is an included layout holding a title_txt and a value_txt, which
     * initDesViewItem looks up.
     */
    private View mTimeLimit, mBonusMode, mFundRisk, mFundService;

    private CheckBox mCheckBox;

    private TextViewWithLinks mContractTextView;

    private Button mNext;

    private TextView mCurrentFundName;

    private TextView mTimeLimitTitle, mTimeLimitValue;

    private TextView mBonusModeTitle, mBonusModeValue;

    private TextView mFundRiskTitle, mFundRiskValue;

    private TextView mFundServiceTitle, mFundServiceValue;

    private String code;

    /**
     * Null until a successful response carries data; the link listener, bindOtherFunds and
     * updateUI each check it before use.
     */
    private DMfundStrategyConfirmService confirmService;

    private int toWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_stragety_confirm_service);
        resetActionbar();
        // Intent data is read before request so the code is set when the call is made.
        parseIntentData();
        init();
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void parseIntentData() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(KEY_INTENT_CODE);
            toWhere = getIntent().getIntExtra(KEY_INTENT_TO, TO_FUND_STRATEGY_BUY);
        }
    }

    private void resetActionbar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.fund_stragety_confirm_service_title).setShowDivider(false).setShowShadow(false)
                .setShowBorder(false).setBackgroundColor(R.color.fund_gray_3).setBackIcon(R.drawable.back);
        resetActionbar(config).configActionBar(R.color.white).setShowActionbarShadow(true);
    }

    private void init() {
        mOtherFunds = (LinearLayout) findViewById(R.id.other_funds_ly);
        mTimeLimit = findViewById(R.id.time_limit_view);
        mBonusMode = findViewById(R.id.bonus_mode_view);
        mFundRisk = findViewById(R.id.fund_risk_view);
        mFundService = findViewById(R.id.fund_service_view);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mContractTextView = (TextViewWithLinks) findViewById(R.id.contract_confirm_txt);
        mNext = (Button) findViewById(R.id.fund_stragety_confirm_next);
        initDesViewItem();
        bindViewEvent();
    }

    private void initDesViewItem() {
        // The same ids are searched inside each row view rather than the whole screen, so each
        // lookup finds its own row's text.
        mTimeLimitTitle = (TextView) mTimeLimit.findViewById(R.id.title_txt);
        mTimeLimitValue = (TextView) mTimeLimit.findViewById(R.id.value_txt);

        mBonusModeTitle = (TextView) mBonusMode.findViewById(R.id.title_txt);
        mBonusModeValue = (TextView) mBonusMode.findViewById(R.id.value_txt);

        mFundRiskTitle = (TextView) mFundRisk.findViewById(R.id.title_txt);
        mFundRiskValue = (TextView) mFundRisk.findViewById(R.id.value_txt);

        mFundServiceTitle = (TextView) mFundService.findViewById(R.id.title_txt);
        mFundServiceValue = (TextView) mFundService.findViewById(R.id.value_txt);
    }

    private TextViewWithLinks.LinkClickListener mLinksListener = new TextViewWithLinks.LinkClickListener() {
        @Override
        public void onTextViewClick() {
        }

        @Override
        public void onLinkClick(String which) {
            // The service data is only available once the request has succeeded
            if (confirmService != null) {
                // Every link in the contract text opens the same trade rule URL; the which
                // argument is not consulted.
                PageRouter.routePage(FundStragetyConfirmServiceActivity.this, confirmService.getTradeRuleUrl(), false);
            }
        }
    };

    private void bindViewEvent() {
        mContractTextView.setLinkColors(getResources().getColor(R.color.fund_blue_007aff), getResources().getColor(R.color.link_text_bg_pressed));
        // The bottom text is an HTML string resource converted by AppUtil.fromHtml, so that
        // TextViewWithLinks can color and catch its links.
        mContractTextView.setText(AppUtil.fromHtml(getString(R.string.fund_stragety_confirm_service_bottom_info)));
        mContractTextView.setOnLinkClickListener(mLinksListener);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkToWhere();
            }
        });
        // Next is enabled or disabled only when the box changes; its starting state comes from the
        // layout.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNext.setEnabled(isChecked);
            }
        });

    }

    private void checkToWhere() {
        if (toWhere == TO_FUND_STRATEGY_BUY) {
            toFundBuy();
        } else {
            toFundPledge();
        }
    }

    private void toFundBuy() {
        Intent intent = new Intent(this, FundBuyActivity_.class);
        intent.putExtra("key_fund_code", code);
        startActivity(intent);
    }

    private void toFundPledge() {
        Intent intent = new Intent(this, FundPledgeSettingActivity.class);
        intent.putExtra("intent_key_code", code);
        // The pledge screen also receives the protocol and type extras passed into this activity,
        // forwarded unchanged.
        intent.putExtra("intent_key_protocol", getIntent().getStringExtra("intent_key_protocol"));
        intent.putExtra("intent_key_type", getIntent().getStringExtra("intent_key_type"));
        startActivity(intent);
    }

    private void bindOtherFunds() {
        if(confirmService == null || confirmService.getInvestFunds() == null){
            return;
        }
        // Each fund becomes one row appended to mOtherFunds in the order the server gives. The
        // current trade gets its own layout and the rest get the plain one. Rows are only
        // appended, never cleared, and request runs once per activity instance.
        for(DMfundStrategyConfirmServiceItem item : confirmService.getInvestFunds()){
            if(item.getCurrentTrade()){
                View topView = getLayoutInflater().inflate(R.layout.wt_fund_strategy_confirm_service_curent_item, null);
                ((TextView)topView.findViewById(R.id.current_fund_name_txt)).setText(item.getName());
                mOtherFunds.addView(topView);
            }else{
                View itemView = getLayoutInflater().inflate(R.layout.wt_fund_stragety_confirm_service_funds_item, null);
                ((TextView)itemView.findViewById(R.id.content_txt)).setText(item.getName());
                mOtherFunds.addView(itemView);
            }
        }
    }

    private void request() {
        showLoadingDialog(R.string.loading);
        FundApiManager.getInstance().getStrategyConfirmService(new AopResponseListener<DMRfundStrategyConfirmService>() {
            @Override
            public void onSuccess(DMRfundStrategyConfirmService dmRfundStrategyConfirmService, boolean errorDetected) {
                super.onSuccess(dmRfundStrategyConfirmService, errorDetected);
                hideLoadingDialog();
                // A null response leaves the screen as laid out. A response with null data still
                // reaches updateUI, which then sets only the titles.
                if (dmRfundStrategyConfirmService != null) {
                    confirmService = dmRfundStrategyConfirmService.getData();
                    updateUI();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // Failure only dismisses the dialog; confirmService stays null, so the contract
                // link stays inert.
                hideLoadingDialog();
                return super.onFailure(model);
            }
        }, code);
    }

    private void updateUI() {
        bindOtherFunds();
        // The titles are fixed labels set in code, since all four rows share one included layout.
        mTimeLimitTitle.setText("策略期限");
        mBonusModeTitle.setText("分红方式");
        mFundRiskTitle.setText("产品风险");
        mFundServiceTitle.setText("服务期限");
        if (confirmService != null) {
            // Empty values are skipped, so those rows keep whatever value text the layout gave
            // them.
            if (!TextUtils.isEmpty(confirmService.getStrategyPeriod())) {
                mTimeLimitValue.setText(confirmService.getStrategyPeriod());
            }
            if (!TextUtils.isEmpty(confirmService.getRiskLevel())) {
                mFundRiskValue.setText(confirmService.getRiskLevel());
            }
            if (!TextUtils.isEmpty(confirmService.getServicePeriod())) {
                mFundServiceValue.setText(confirmService.getServicePeriod());
            }
            if (!TextUtils.isEmpty(confirmService.getDividendMethod())) {
                mBonusModeValue.setText(confirmService.getDividendMethod());
            }
        }
    }

}
