/*
 * Shows the result of a redemption from the DMRinsuranceRedeem passed as an intent extra: redeemed
 * amount, arrival date, user name, order number, predicted amount and a tip text with the card
 * number. init sets up the title bar, then finds the title and content views inside three row
 * views, labels them, wires the two buttons, reads the extra and fills the views, in that order.
 * The two buttons open the insurance list or the main screen's current tab, and each then closes
 * this screen.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeem;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_insurance_redeem_success)
public class InsuranceRedeemSuccessActivity extends Base implements View.OnClickListener {


    /**
     * Extra key shared with InsuranceRedeemActivity.openSuccessPage; the value must be a
     * DMRinsuranceRedeem, because readRedeemData casts it to that type.
     */
    public static final String REDEEM_DATA_KEY = "REDEEM_DATA_KEY";

    @ViewById
    TextView amountText;

    @ViewById
    TextView arrivalDateText;

    @ViewById
    View userRow;

    @ViewById
    View orderRow;

    @ViewById
    View amountRow;

    @ViewById
    Button buyButton;

    @ViewById
    Button accountButton;

    @ViewById
    TextView cardTipText;
    private DMRinsuranceRedeem redeemData;
    /**
     * These title and content views sit inside userRow, orderRow and amountRow and are found by
     * findViews, since each row uses the same child ids title and content.
     */
    private TextView userTitle;
    private TextView userNameText;
    private TextView orderTitle;
    private TextView orderNoText;
    private TextView amountTitle;
    private TextView predictAmountText;

    @AfterViews
    void init() {
        TitleBarConfig titleBarConfig=TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.title_nav_insurance_redeem_success)
                .setShowDivider(false)
                .setBackgroundColor(R.color.common_bg_white)
                .setBackIcon(R.drawable.ic_white_back);
        resetActionbar(titleBarConfig)
                .configActionBar(R.color.common_dark_orange)
                .setShowActionbarShadow(false);
        statisticsEvent(this,"page_my_bx_holding_detail_sell_success");
        // findViews must come before setLabels and fillData, which use the row views, and
        // readRedeemData must come before fillData.
        findViews();
        setLabels();
        bindClicks();
        readRedeemData();
        fillData();
    }

    private void readRedeemData() {
        Intent intent = getIntent();
        if (intent != null) {
            redeemData = (DMRinsuranceRedeem)intent.getSerializableExtra(REDEEM_DATA_KEY);
        }
    }

    /**
     * Leaves every view at its layout text when the extra or its payload is missing. Both amounts
     * get 元 appended after formatting, and the card number fills the insurance_redeem_come format.
     */
    private void fillData() {
        if (redeemData != null && redeemData.getData() != null) {
            amountText.setText(Formatter.formatAmountTwoDecimalsPlain(redeemData.getData().getAmountRedeem())+"元");
            arrivalDateText.setText(redeemData.getData().getDateOfArrival());
            userNameText.setText(redeemData.getData().getRealName());
            predictAmountText.setText(Formatter.formatAmountTwoDecimalsPlain(redeemData.getData().getRedeemPredictAmount())+"元");
            cardTipText.setText(getString(R.string.insurance_redeem_come, redeemData.getData().getRedeemCardNo()));
            orderNoText.setText(redeemData.getData().getInsNo());
        }
    }

    private void findViews() {
        userTitle = ((TextView) userRow.findViewById(R.id.title));
        orderTitle = ((TextView) orderRow.findViewById(R.id.title));
        amountTitle = ((TextView) amountRow.findViewById(R.id.title));

        userNameText = ((TextView) userRow.findViewById(R.id.content));
        orderNoText = ((TextView) orderRow.findViewById(R.id.content));
        predictAmountText = ((TextView) amountRow.findViewById(R.id.content));
    }

    private void setLabels() {
        userTitle.setText(getString(R.string.insurance_redeem_success_user));
        orderTitle.setText(getString(R.string.insurance_order));
        amountTitle.setText(getString(R.string.insurance_redeem_amount));
    }

    private void bindClicks() {
        accountButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    /**
     * Routes by the ids buy and account and logs a statistics event before navigating; any other
     * id gets only the base class handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buy:
                statisticsEvent(this,"my_bx_holding_detail_sell_success_go_to_llc_bxlc_btn");
                goToBuyInsurance();
                break;
            case R.id.account:
                statisticsEvent(this,"my_bx_holding_detail_sell_success_go_to_my_bx_btn");
                goToMyInsurance();
                break;
        }
    }

    /**
     * Both navigation methods open their target first and then finish, so this screen does not
     * remain on the back stack.
     */
    private void goToMyInsurance() {
        AppNavigator.openMainCurrentTab(this);
        finish();
    }

    private void goToBuyInsurance() {
        AppNavigator.openInsuranceList(this);
        finish();
    }
}
