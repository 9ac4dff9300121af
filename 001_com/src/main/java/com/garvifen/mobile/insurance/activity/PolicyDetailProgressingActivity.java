/*
 * Shows the details of one insurance order that is still being processed. init runs once the views
 * are bound. It reads the order id and status from the launching Intent, wires pull-to-refresh and
 * clicks, shows a loading dialog and requests the detail by order id through
 * PolicyDetailProgressingManager. Pull-to-refresh repeats the same request. A success fills the
 * text views and enables the title click, and both success and failure dismiss the dialog and the
 * refresh spinner. The hotline row is made visible for the three failure statuses and hidden for
 * any other non-empty status.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.garvifen.mobile.insurance.enums.PayStatus;
import com.garvifen.mobile.insurance.manager.PolicyDetailProgressingManager;
import com.garvifen.mobile.insurance.viewmodel.VMRPolicyDetailProgressing;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 已保单正在处理
 */
@EActivity(R.layout.act_policy_detail_progressing)
public class PolicyDetailProgressingActivity extends Base implements PullToRefreshBase.OnRefreshListener {

    private static final String TAG = "PolicyDetailProgressingActivity";

    /**
     * Intent extra keys read by loadIntentExtras; KEY_INSURANCE_ID is also reused as the extra
     * name when the product detail screen is opened from the title row.
     */
    public static final String KEY_INSURANCE_ID = "key_insurance_id";

    public static final String KEY_INSURANCE_ORDER_ID = "key_insurance_order_id";

    public static final String KEY_INSURANCE_STATUS = "key_insurance_order_status";

    @ViewById PullToRefreshScrollView refreshView;
    @ViewById TextView productNameView;
    @ViewById TextView buyAmountView;
    @ViewById TextView buyTimeView;
    @ViewById TextView holdPeriodView;
    @ViewById TextView orderIdView;

    @ViewById TextView buyAgainView;
    @ViewById RelativeLayout policyTitleView;

    @ViewById View hotlineView;
    @ViewById TextView hotlineNumView;

    /**
     * Created in init; loadPolicyDetail uses it both for the first load and for each
     * pull-to-refresh.
     */
    private PolicyDetailProgressingManager policyDetailLoader;

    private String insuranceId;
    private String orderId;
    /**
     * The status comes from the Intent, not from the loaded detail, so the hotline visibility does
     * not change across refreshes.
     */
    private String orderStatus;
    /**
     * Set from each successful response and null until the first one arrives; it is passed as the
     * product id when the title row is tapped.
     */
    private String insProductId;

    @AfterViews
    public void init() {
        statisticsEvent(this, "page_my_bx_processing_detail");

        resetActionbar(R.string.policy_detail_progressing_title);

        // Extras are read before loading because the request is keyed on orderId; a missing Intent
        // or extra leaves orderId null, and it is passed to the manager as it is.
        loadIntentExtras();
        setupPullToRefresh();
        bindClickListeners();

        policyDetailLoader = new PolicyDetailProgressingManager();
        // The dialog is shown only for the first load, since pull-to-refresh shows its own
        // spinner; both are cleared in the success and failure callbacks.
        showLoadingDialog(0);
        loadPolicyDetail();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            insuranceId = intent.getStringExtra(KEY_INSURANCE_ID);
            orderId = intent.getStringExtra(KEY_INSURANCE_ORDER_ID);
            orderStatus = intent.getStringExtra(KEY_INSURANCE_STATUS);
        }
    }

    private void bindClickListeners() {
        buyAgainView.setOnClickListener(this);
        hotlineView.setOnClickListener(this);
    }

    private void setupPullToRefresh() {
        refreshView.setOnRefreshListener(this);
        // Only a pull down from the top of the scroll view triggers a refresh.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadPolicyDetail();
    }

    @Override
    public void onClick(View v) {
        // Three ids are handled here, and every click, handled or not, is then passed on to the
        // base class.
        switch (v.getId()) {
        case R.id.hotline_view:
            showCallDialog();
            break;
        case R.id.buyAgain:
            statisticsEvent(this, "my_bx_processing_detail_buy_btn");
            AppNavigator.openInsuranceList(this);
            break;
        // This case can only happen after a successful load, because bindPolicyDetail is what
        // attaches the title listener.
        case R.id.policyTitle:
            statisticsEvent(this, "page_from_my_bx_processing_detail_to_bxlc_detail");
            Intent intent = new Intent(this, InsuranceDetailActivity_.class);
            intent.putExtra(KEY_INSURANCE_ID, insProductId);
            startActivity(intent);
            break;
        }
        super.onClick(v);
    }

    private void showCallDialog() {
        showNormalNoTitleMutilBtnDlg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                case R.id.cancel:
                    hideNormalDialog();
                    break;
                // The dialog is closed before dialling, so it is gone even if the dial attempt
                // fails.
                case R.id.ok:
                    hideNormalDialog();
                    dialPhone();
                    break;
                }
            }
        }, getString(R.string.insurance_service_phone), getString(R.string.insurance_call), "");
    }

    /**
     * ACTION_CALL dials directly. A SecurityException when the call permission is missing opens
     * the dialer with the number instead. Any exception is printed, and the statistics event is
     * then skipped.
     */
    private void dialPhone() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.insurance_service_phone)));
            startActivity(intent);

            statisticsEvent(this, "account_settings_customer_service");
        } catch (SecurityException ex) {
            ex.printStackTrace();
            AppNavigator.dialPhoneIfPossible(this, getString(R.string.insurance_service_phone));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadPolicyDetail() {
        policyDetailLoader.loadPolicyDetailProgressing(orderId, new ViewModelResponseListener() {
            @Override
            public void onSuccess(IViewModel model, boolean isNewer) {
                // The generic model is cast here, so a response of any other type throws
                // ClassCastException.
                handleSuccess((VMRPolicyDetailProgressing) model, isNewer);
            }

            public void handleSuccess(VMRPolicyDetailProgressing viewModel, boolean isNewer) {
                // super refers to the listener's own onSuccess, not to the activity.
                super.onSuccess(viewModel, isNewer);

                PolicyDetailProgressingActivity.this.hideLoadingDialog();
                bindPolicyDetail(viewModel);
                // Runs on every success, whether the load came from init or from a pull.
                refreshView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                PolicyDetailProgressingActivity.this.hideLoadingDialog();
                refreshView.onRefreshComplete();

                // After the dialog and spinner are cleared, the listener's default failure
                // handling decides what is returned.
                return super.onFailure(dataModel);
            }
        });
    }

    private void bindPolicyDetail(VMRPolicyDetailProgressing vm) {
        // A null model keeps the previous values, and the title stays unclickable if no load has
        // succeeded yet, but the hotline visibility is still updated.
        if (vm != null) {
            insProductId = vm.getInsProductId();
            policyTitleView.setOnClickListener(this);
            productNameView.setText(vm.getFengInsName());
            buyAmountView.setText(Formatter.formatAmountTwoDecimalsPlain(vm.getPrincipal()) + "元");
            // The Date constructor treats getCreateDate as milliseconds since the epoch; the
            // amount gets the unit 元 and the hold period gets the month unit 个月.
            buyTimeView.setText(Formatter.formatDateMinute(new Date(vm.getCreateDate())));
            holdPeriodView.setText(vm.getHoldPeriod() + "个月");
            orderIdView.setText(vm.getOrderId());
        }

        updateActionVisibility();
    }

    private void updateActionVisibility() {
        if (!TextUtils.isEmpty(orderStatus)) {
            // Each status is matched by either its enum name or its key, so either form in the
            // Intent counts; for example "PAY_FAILURE" matches through name(). An empty or missing
            // status skips the block and keeps the layout's own visibility.
            if (orderStatus.equals(PayStatus.VALIDATE_FAILURE.name())
                || orderStatus.equals(PayStatus.CONFIRM_FAILURE.name())
                || orderStatus.equals(PayStatus.PAY_FAILURE.name())
                || orderStatus.equals(PayStatus.VALIDATE_FAILURE.getKey())
                || orderStatus.equals(PayStatus.CONFIRM_FAILURE.getKey())
                || orderStatus.equals(PayStatus.PAY_FAILURE.getKey())) {
                hotlineView.setVisibility(View.VISIBLE);
            } else {
                hotlineView.setVisibility(View.GONE);
            }
        }
    }
}
