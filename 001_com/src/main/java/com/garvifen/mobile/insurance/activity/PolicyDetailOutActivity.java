/*
 * Shows the details of a policy that has been sold or redeemed. It reads the policy id from the
 * Intent, loads the detail through PolicyDetailOutManager on open and on each pull-to-refresh, and
 * binds the VMRPolicyDetailOut into the views. The product id saved while binding is used when the
 * title row is tapped. The buy-again control opens the insurance list and closes this screen.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.manager.PolicyDetailOutManager;
import com.garvifen.mobile.insurance.viewmodel.VMRPolicyDetailOut;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_policy_detail_out)
public class PolicyDetailOutActivity extends Base implements PullToRefreshBase.OnRefreshListener {

    private static final String TAG = PolicyDetailOutActivity.class.getSimpleName();
    /**
     * Extra key for the policy id read here. The same key carries the product id when opening
     * InsuranceDetailActivity_.
     */
    public static final String KEY_INSURANCE_ID = "key_insurance_id";

    @ViewById
    TextView outBuyAgainButton;
    @ViewById
    PullToRefreshScrollView scrollView;
    @ViewById
    RelativeLayout policyTitleLayout;
    @ViewById
    TextView productName;
    @ViewById
    TextView policyId;
    @ViewById
    TextView policyState;
    @ViewById
    TextView policyStateTip;
    @ViewById
    TextView redeemAmount;
    @ViewById
    TextView gainAmount;
    @ViewById
    TextView feeAmount;
    @ViewById
    TextView feeTip;
    @ViewById
    TextView buyTime;
    @ViewById
    TextView redeemDay;

    /**
     * Created in init before the first load; onRefresh relies on it being set.
     */
    private PolicyDetailOutManager request;
    private String insuranceId;
    /**
     * Stored only by bindOutDetail, and read by the title-row click.
     */
    private String productId;


    /**
     * The extras and the manager are set up before loadOutDetail, because the request needs both
     * insuranceId and request.
     */
    @AfterViews
    public void init() {
        statisticsEvent(this, "page_my_bx_sold_detail");
        resetActionbar(R.string.policy_detail_title);
        readIntentExtras();
        setupRefresh();
        bindClickListeners();
        request = new PolicyDetailOutManager();
        showLoadingDialog(0);
        loadOutDetail();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            insuranceId = intent.getStringExtra(KEY_INSURANCE_ID);
        }
    }

    private void bindClickListeners() {
        outBuyAgainButton.setOnClickListener(this);
    }

    private void setupRefresh() {
        scrollView.setOnRefreshListener(this);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadOutDetail();
    }

    /**
     * For outBuyAgain, this screen finishes after opening the list. Every click, handled or not,
     * still reaches the base class at the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.policyTitle:
                statisticsEvent(this, "page_from_my_bx_sold_detail_to_bxlc_detail");
                Intent intent = new Intent(this, InsuranceDetailActivity_.class);
                intent.putExtra(KEY_INSURANCE_ID, productId);
                startActivity(intent);
                break;
            case R.id.outBuyAgain:
                statisticsEvent(this, "my_bx_sold_detail_buy_btn");
                AppNavigator.openInsuranceList(this);
                finish();
        }
        super.onClick(v);
    }

    /**
     * Success passes the model to the base listener, hides the dialog, binds and ends the refresh.
     * Failure does the same cleanup before returning the base listener's handling, so the spinner
     * always stops.
     */
    private void loadOutDetail() {
        request.loadPolicyDetailOut(insuranceId, new ViewModelResponseListener() {
            @Override
            public void onSuccess(IViewModel viewModel, boolean isCache) {
                super.onSuccess(viewModel, isCache);
                hideLoadingDialog();
                bindOutDetail((VMRPolicyDetailOut) viewModel);
                scrollView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                scrollView.onRefreshComplete();
                return super.onFailure(error);
            }
        });
    }

    /**
     * A null model changes nothing, so an earlier load's values stay on screen.
     */
    private void bindOutDetail(VMRPolicyDetailOut data) {
        if (data != null) {
            productId = data.getProductId();
            // The title row is made clickable only after productId is stored, so the product page
            // never gets a value from before the first successful load.
            policyTitleLayout.setOnClickListener(this);
            productName.setText(data.getName());
            policyId.setText(data.getInsuranceNo());
            policyState.setText(data.getPolicyStatus());
            policyStateTip.setText(data.getPolicyStatusTip());
            redeemAmount.setText(Formatter.formatAmountTwoDecimalsPlain(data.getAmountRedeem()) + "元");
            gainAmount.setText(Formatter.formatAmountTwoDecimalsPlain(data.getAmountGain()) + "元");
            // The fee is formatted with the optional-decimal format. If that text is exactly "0",
            // the fee tip is hidden; any other text, including an empty one, shows it. Both
            // branches set the same amount text, so only the tip's visibility differs.
            if (TextUtils.isEmpty(Formatter.getOptionalTwoDecimalFormat().format(data.getFeeCounter()))
                    || !Formatter.getOptionalTwoDecimalFormat().format(data.getFeeCounter()).equals("0")) {

                feeAmount.setText(Formatter.formatAmountTwoDecimalsPlain(data.getFeeCounter()) + "元");
                feeTip.setVisibility(View.VISIBLE);
            } else {
                feeAmount.setText(Formatter.formatAmountTwoDecimalsPlain(data.getFeeCounter()) + "元");
                feeTip.setVisibility(View.GONE);
            }

            // Both dates are given to Date as milliseconds since the epoch and shown to the
            // minute.
            buyTime.setText(Formatter.formatDateMinute(new Date(data.getCreateDate())));
            redeemDay.setText(Formatter.formatDateMinute(new Date(data.getRedeemDay())));

        }
    }
}
