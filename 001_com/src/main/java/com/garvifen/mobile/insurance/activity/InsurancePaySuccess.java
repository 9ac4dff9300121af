/*
 * Shows the result page after an insurance purchase payment. init binds the title and content
 * labels of three rows, sets their titles and wires the confirm button. It then reads the order id
 * from the launching intent and, when the id is present, requests the payment result for that
 * order. The response is stored in paySuccessInfo, and updateView draws one of three states from
 * it: paid, failed, or otherwise processing, each with its own header, action bar and texts. The
 * confirm button logs an event for the current state, opens the main screen's current tab and
 * closes this page.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.datamodel.DMInsurancePaySuccessInfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsurancePaySuccessinfo;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_insurance_pay_success)
public class InsurancePaySuccess extends Base implements View.OnClickListener {

    /**
     * Intent extra key under which the launcher passes the order id; without it no result is
     * requested and the page keeps its layout defaults.
     */
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";

    @ViewById
    TextView amountView, startDateView, backDateView;
    @ViewById
    View userView, orderView, buyAmountView;
    @ViewById
    Button confirmButton;
    @ViewById
    View applyView, topView, middleView;
    @ViewById
    ImageView applyImageView;
    @ViewById
    View infoView;
    @ViewById
    TextView payInfoView, alertView;
    /**
     * Title and content labels found inside the three row layouts userView, orderView and
     * buyAmountView; bindTextViews must fill them before anything sets their text.
     */
    private TextView userTitleView, userContentView, orderTitleView, orderContentView, amountTitleView, amountContentView;

    /**
     * Order id taken from the intent; null means loadPaySuccessInfo sends no request.
     */
    private String orderId;
    /**
     * Payment result from the server; it stays null until a non-null response arrives, and every
     * method here that reads it checks for null first.
     */
    private DMInsurancePaySuccessInfo paySuccessInfo;

    @AfterViews
    void init() {

        // The order of these calls matters: setTitleTexts and updateView dereference the labels
        // bound here, and loadPaySuccessInfo needs the orderId set by readIntentExtras.
        bindTextViews();
        setTitleTexts();
        bindClickListeners();
        readIntentExtras();
        loadPaySuccessInfo();

        statisticsEvent(this, "page_bxlc_buy_result");
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and a null orderId later
            // suppresses the request.
            orderId = intent.getStringExtra(KEY_ORDER_ID);
            updateView();
        }
    }

    private void bindTextViews() {
        userTitleView = (TextView) userView.findViewById(R.id.title);
        orderTitleView = (TextView) orderView.findViewById(R.id.title);
        amountTitleView = (TextView) buyAmountView.findViewById(R.id.title);

        userContentView = (TextView) userView.findViewById(R.id.content);
        orderContentView = (TextView) orderView.findViewById(R.id.content);
        amountContentView = (TextView) buyAmountView.findViewById(R.id.content);
    }

    private void setTitleTexts() {
        userTitleView.setText(getString(R.string.insurance_user));
        orderTitleView.setText(getString(R.string.insurance_order));
        amountTitleView.setText(getString(R.string.insurance_amount));
    }

    private void bindClickListeners() {

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base handles the click first; here only the confirm id is acted on and any other id is
        // ignored.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:
                onConfirmClicked();
                break;
            default:
                break;
        }
    }

    private void onConfirmClicked() {
        // The event is chosen from the loaded state: paid, then failed, else processing. With no
        // result loaded no event is logged, but navigation still happens.
        if (paySuccessInfo != null) {
            if (paySuccessInfo.isPaySuccess()) {
                statisticsEvent(this, "bxlc_buy_success_confirm_btn");
            } else if (paySuccessInfo.isFailure()) {
                statisticsEvent(this, "bxlc_buy_failure_confirm_btn");
            } else {
                statisticsEvent(this, "bxlc_buy_processing_confirm_btn");
            }
        }

        AppNavigator.openMainCurrentTab(this);
        finish();
    }

    private void loadPaySuccessInfo() {
        if (orderId != null) {
            showLoadingDialog(R.string.loading);
            // The loading dialog shown above is hidden on both the success path and the failure
            // path, so it does not stay up after the call ends.
            FundManager.getInstance().getInsurancePaySuccessInfo(new AopResponseListener() {
                @Override
                public void onSuccess(IDataModel response, boolean errorDetected) {
                    handleSuccessInfo((DMRInsurancePaySuccessinfo) response, errorDetected);
                }

                public void handleSuccessInfo(DMRInsurancePaySuccessinfo response, boolean errorDetected) {
                    // super here is AopResponseListener's onSuccess, so its default handling still
                    // runs before this page uses the response.
                    super.onSuccess(response, errorDetected);
                    hideLoadingDialog();

                    // A null response leaves the page exactly as it was.
                    if (response != null) {
                        paySuccessInfo = response.getData();
                        updateView();
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    hideLoadingDialog();
                    return super.onFailure(error);
                }
            }, orderId);
        }
    }

    private void updateView() {

        if (paySuccessInfo != null) {

            // pay info
            payInfoView.setText(getString(R.string.insurance_pay_success_title));
            // payInfoView starts with the success title, and only the failure branch replaces it,
            // so both the paid and processing states keep that title. Only the paid state switches
            // to the full header with the top and middle sections.
            if (paySuccessInfo.isPaySuccess()) {
                showFeedbackAlert();
                infoView.setVisibility(View.VISIBLE);
                setupRealSuccessActionBar();

            } else if (paySuccessInfo.isFailure()) {
                infoView.setVisibility(View.VISIBLE);

                // A failed order shows the server's reason when it is non-empty, otherwise a
                // generic failure text.
                if (!TextUtils.isEmpty(paySuccessInfo.getFailReason())) {
                    payInfoView.setText(paySuccessInfo.getFailReason());
                } else {
                    payInfoView.setText(getString(R.string.insurance_buy_pay_failed));
                }

                setupResultPage(R.drawable.ic_insurance_pay_failure);

            } else {
                // Any state that is neither paid nor failed is drawn as processing: it uses the
                // success image with the image-only header, not the paid header.
                showFeedbackAlert();
                infoView.setVisibility(View.VISIBLE);
                setupResultPage(R.drawable.ic_pay_success);
            }

            // 保险名
            if (!TextUtils.isEmpty(paySuccessInfo.getProductName())) {
                userContentView.setText(paySuccessInfo.getProductName());
            }

            // 保单号
            if (!TextUtils.isEmpty(paySuccessInfo.getInsuranceNo())) {
                orderContentView.setText(paySuccessInfo.getInsuranceNo());
            } else {
                // With no policy number, a non-failed order shows a processing placeholder and a
                // failed one shows "--".
                if (!paySuccessInfo.isFailure()) {
                    orderContentView.setText("处理中");
                } else {
                    orderContentView.setText("--");
                }
            }

            // 总金额
            amountView.setText("购买金额" + Formatter.formatAmountTwoDecimalsPlain(paySuccessInfo.getPrincipal()) + "元");
            // 购买金额
            if (paySuccessInfo.isFailure()) {
                // On failure the row amount becomes "--", while the header amount set just above
                // still shows the principal.
                amountContentView.setText("--");
            } else {
                amountContentView
                        .setText(Formatter.formatAmountTwoDecimalsPlain(paySuccessInfo.getPrincipal()) + "元");
            }

            startDateView.setText(Formatter.formatDateMinute(paySuccessInfo.getInterestBeginDate()));
            backDateView.setText(Formatter.formatDateMinute(paySuccessInfo.getInterestShowDate()));

            if (paySuccessInfo.getMobileReminder() != null) {
                // Each non-empty reminder is followed by a newline, so ["a", "", "b"] gives
                // "a\nb\n". A null list leaves alertView untouched.
                StringBuilder builder = new StringBuilder("");

                for (String item : paySuccessInfo.getMobileReminder()) {
                    if (!TextUtils.isEmpty(item)) {
                        builder.append(item).append("\n");
                    }
                }

                alertView.setText(builder.toString());
            }
        }
    }

    /**
     * Paid-state header: shows the top and middle sections, hides the image section and uses the
     * paid title.
     */
    private void setupRealSuccessActionBar() {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.title_nav_insurance_pay_real_success).setShowDivider(false)
                .setBackgroundColor(R.color.common_bg_white).setBackIcon(R.drawable.ic_white_back);
        resetActionbar(titleBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

        applyView.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        middleView.setVisibility(View.VISIBLE);
    }

    /**
     * Header for the failed and processing states: shows only the image section with the given
     * drawable and uses a different title. The action bar styling is otherwise the same as in
     * setupRealSuccessActionBar.
     */
    private void setupResultPage(int imageResId) {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.title_nav_insurance_pay_success).setShowDivider(false)
                .setBackgroundColor(R.color.common_bg_white).setBackIcon(R.drawable.ic_white_back);
        resetActionbar(titleBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

        applyView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.GONE);
        middleView.setVisibility(View.GONE);

        applyImageView.setImageResource(imageResId);
    }

    private void showFeedbackAlert() {

        // Opens the feedback screen only when the result carries feedback info; updateView calls
        // this for the paid and processing states, never for failure.
        if (paySuccessInfo != null && paySuccessInfo.getFeedbackInfo() != null) {
            final Intent intent = new Intent(this, InsuranceFeedbackAlertActivity.class);

            if (!TextUtils.isEmpty(paySuccessInfo.getFeedbackInfo().getTitle())) {
                intent.putExtra("KEY_TITLE", paySuccessInfo
                        .getFeedbackInfo().getTitle());
            }

            StringBuilder builder = new StringBuilder("");

            // Content is the tip, then the note, then each rule, each followed by a newline; an
            // empty tip or note is skipped, while rules are appended as they are.
            if (!TextUtils.isEmpty(paySuccessInfo.getFeedbackInfo().getTip())) {
                builder.append(paySuccessInfo.getFeedbackInfo().getTip()).append("\n");
            }

            if (!TextUtils.isEmpty(paySuccessInfo.getFeedbackInfo().getNote())) {
                builder.append(paySuccessInfo.getFeedbackInfo().getNote()).append("\n");
            }

            if(paySuccessInfo.getFeedbackInfo().getRuleList() != null) {
                for (String rule : paySuccessInfo.getFeedbackInfo().getRuleList()) {
                    builder.append(rule).append("\n");
                }
            }

            // When every part is empty the KEY_CONTENT extra is left out, just as KEY_TITLE is
            // left out for an empty title.
            if (!TextUtils.isEmpty(builder.toString())) {
                intent.putExtra("KEY_CONTENT", builder.toString());
            }

            startActivity(intent);
        }
    }

}
