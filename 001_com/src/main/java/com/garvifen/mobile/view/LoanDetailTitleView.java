/*
 * Fills the header of a loan or transfer detail screen from a BaseLoanDetailInfo. initViews
 * inflates the layout, looks up each child view, wires the back button and attaches the content.
 * bindData then sends the info to bindLoanInfo or bindTransferInfo by its runtime type. Both
 * binders write into the same shared text views and drive sinkingView, either setting a fixed
 * status or animating toward a fraction when it is not already RUNNING. startCountDown swaps any
 * running timer for a fresh five-second one that ticks each second.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanDetail;
import com.garvifen.model.PrivilegeWraper;
import com.garvifen.model.enums.LoanStatus;
import com.garvifen.model.enums.TransferLoanStatue;

import java.util.Locale;

public class LoanDetailTitleView extends BaseFrameLayout<BaseLoanDetailInfo> {
    /**
     * Holds the current refresh timer so startCountDown can cancel it before starting another;
     * null until the first start.
     */
    private CountDownTimer countDownTimer;
    public MySinkingView sinkingView;
    private View topArea;
    private ImageView backButton;
    private TextView titleText;
    private TextView mainProfitText;
    private TextView profitLabel;
    private TextView profitPercentSymbol;
    private TextView rightLabel;
    private TextView dateNumber;
    private TextView dateUnit;
    private TextView leftLabel;
    private TextView leftValue;
    private TextView rightStatus;
    private View dealRateArea;
    private TextView dealRateNumber;
    private TextView returnTypeText;
    private ImageView newUserBadge;
    TextView transferStatusInfo;
    private DMRGarvifenLoanDetail newData;

    public LoanDetailTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoanDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanDetailTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params; the view is attached only by the final addView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.wt_loan_detail_title_view, null);
        topArea = contentView.findViewById(R.id.loan_detail_title_top_area);
        sinkingView = (MySinkingView) contentView.findViewById(R.id.sinking);
        titleText = (TextView) contentView.findViewById(R.id.loan_detail_title);
        mainProfitText = (TextView) contentView
                .findViewById(R.id.loan_detail_top_main_profit);
        transferStatusInfo = (TextView) contentView
                .findViewById(R.id.loan_detail_transfer_status_info);
        profitLabel = (TextView) contentView.findViewById(R.id.loan_detail_top_profit_label);
        profitPercentSymbol = (TextView) contentView
                .findViewById(R.id.loan_detail_top_profit_percent_symbol);
        rightLabel = (TextView) contentView.findViewById(R.id.loan_detail_top_righ_label);
        dateNumber = (TextView) contentView.findViewById(R.id.loan_detail_top_date_number);
        dateUnit = (TextView) contentView.findViewById(R.id.loan_detail_top_date_unit);
        leftLabel = (TextView) contentView.findViewById(R.id.loan_detail_top_left_label);
        leftValue = (TextView) contentView.findViewById(R.id.loan_detail_top_left_value);
        rightStatus = (TextView) contentView.findViewById(R.id.loan_detail_top_right_transfer_status);

        dealRateArea = contentView.findViewById(R.id.loan_detail_deal_rate_area);
        returnTypeText = (TextView) contentView.findViewById(R.id.loan_detail_top_return_type);
        newUserBadge = (ImageView) contentView.findViewById(R.id.loan_detail_new_user);
        dealRateNumber = (TextView) contentView.findViewById(R.id.loan_detail_deal_rate_number);

        backButton = (ImageView) contentView.findViewById(R.id.loan_detail_title_back);
        backButton.setOnClickListener(new BackClickListener(this));
        // Needs topArea, so it must run after the lookups above.
        adjustTopPadding();
        addView(contentView);
    }

    @Override
    protected void bindClickListener(OnClickListener listener) {

    }

    @Override
    protected void bindData(BaseLoanDetailInfo dataList) {
        // Any other subclass, and null, matches neither check, so the views keep whatever they
        // showed before.
        if (dataList instanceof LoanDetailTopInfo) {
            LoanDetailTopInfo info = (LoanDetailTopInfo) dataList;
            bindLoanInfo(info);
        } else if (dataList instanceof TransferDetailTitleInfo) {
            TransferDetailTitleInfo transferInfo = (TransferDetailTitleInfo) dataList;
            bindTransferInfo(transferInfo);
        }
    }

    private void bindLoanInfo(LoanDetailTopInfo info) {
        titleText.setText(info.title);
        String mainProfit = Formatter.getHalfUpFormat().format(info.annualRate);
        PrivilegeWraper wrapper = info.getPrivilege();
        // With no privilege wrapper, the badge, return type text and percent symbol keep their
        // previous state.
        if (wrapper != null) {

            if (wrapper.isNewUserPrivilege()) {
                newUserBadge.setVisibility(View.VISIBLE);
            } else {
                newUserBadge.setVisibility(View.GONE);
            }
            // The symbol view shows "%" by default; a privilege value replaces it with "+" and the
            // value, so a value of "1.5" shows "+1.5" after the main rate.
            String percentSymbol = "%";
            String privilegeRate = wrapper.getValue();
            String privilegeType = wrapper.getName();
            if (!TextUtils.isEmpty(privilegeRate)) {
                percentSymbol = "+" + privilegeRate;
                if (!TextUtils.isEmpty(privilegeType)) {
                    returnTypeText.setVisibility(View.VISIBLE);
                    returnTypeText.setText(privilegeType);
                } else {
                    returnTypeText.setVisibility(View.GONE);
                }
            } else {
                returnTypeText.setVisibility(View.GONE);
            }
            profitPercentSymbol.setText(percentSymbol);
        }
        mainProfitText.setText(mainProfit);
        // A null duration leaves the previous date text; the unit view is hidden only when a
        // duration is shown.
        if (info.duration != null) {
            dateNumber.setText(String.valueOf(info.duration.getDurationForDetail()));
            dateUnit.setVisibility(View.GONE);
        }
        String billTime = Formatter.formatDate(info.billTime);
        leftValue.setText(billTime);
        rightStatus.setVisibility(View.VISIBLE);
        // transferStage is compared by calling equals on it, so it must be non-null here; each of
        // the first two stages sets the status text and its own click listener, and any other
        // stage hides the view with no listener.
        if (info.transferStage.equals("NORMALASSIGNABLE")) {
            rightStatus.setText("可转让");
            rightStatus.setOnClickListener(new NormalAssignClickListener(this));
        } else if (info.transferStage.equals("ONCEASSIGNABLE")) {
            rightStatus.setText("可转让");
            rightStatus.setOnClickListener(new OnceAssignClickListener(this));
        } else if (info.transferStage.equals("NONEASSIGNABLE")) {
            rightStatus.setOnClickListener(null);
            rightStatus.setVisibility(View.GONE);
        } else {
            rightStatus.setOnClickListener(null);
            rightStatus.setVisibility(View.GONE);
        }

        // Amount not yet invested, e.g. amount 10000 with investedPercent 40 gives 10000 × 0.6 =
        // 6000.
        float lastRepayValue = (float) (info.amount * (1 - info.investedPercent / 100.0));
        // Status strings are matched against enum names. FAILED, OVERDUE, CANCELED and CLEARED all
        // show CLEARED, and a status not listed leaves sinkingView as it was.
        if (info.status.contentEquals(LoanStatus.FINISHED.name())) {
            sinkingView.setStatus(MySinkingView.Status.FINISH);
            setBillTransferStatus(info);
        } else if (info.status.contentEquals(LoanStatus.SETTLED.name())) {
            sinkingView.setStatus(MySinkingView.Status.SETTLED);
            setBillTransferStatus(info);
        } else if (info.status.contentEquals(LoanStatus.CLEARED.name())) {
            sinkingView.setStatus(MySinkingView.Status.CLEARED);
        } else if (info.status.contentEquals(LoanStatus.FAILED.name())) {
            sinkingView.setStatus(MySinkingView.Status.CLEARED);
        } else if (info.status.contentEquals(LoanStatus.SCHEDULED.name())) {
            sinkingView.setStatus(MySinkingView.Status.PREPARE);
        } else if (info.status.contentEquals(LoanStatus.OVERDUE.name())) {
            sinkingView.setStatus(MySinkingView.Status.CLEARED);
        } else if (info.status.contentEquals(LoanStatus.OPENED.name())) {
            // Skipped while RUNNING so a rebind does not restart the animation; the percent
            // becomes a fraction, e.g. 40 becomes 0.4.
            if (sinkingView.getStatus() != MySinkingView.Status.RUNNING) {
                sinkingView.animateTo(info.investedPercent / 100.0);
            }
            setBillTransferStatus(info);
        } else if (info.status.contentEquals(LoanStatus.CANCELED.name())) {
            sinkingView.setStatus(MySinkingView.Status.CLEARED);
        }
    }

    /**
     * Runs only for FINISHED, SETTLED and OPENED loans, after the transfer-stage branch. A
     * NONEASSIGNABLE stage hid the view there; for a bill it is shown again with fixed text and no
     * listener. Any other case keeps what bindLoanInfo set.
     */
    private void setBillTransferStatus(LoanDetailTopInfo info) {
        if (info.transferStage.equals("NONEASSIGNABLE")) {
            if (!TextUtils.isEmpty(info.billType)) {
                if (info.billType.equals("BILL")) {
                    rightStatus.setOnClickListener(null);
                    rightStatus.setVisibility(View.VISIBLE);
                    rightStatus.setText("不可转让");
                }
            }
        }
    }

    /**
     * Cancelling first keeps only one timer alive; the new one runs 5000 ms with a tick every 1000
     * ms.
     */
    final void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new RefreshCountDownTimer(this, 5000L, 1000L);
        countDownTimer.start();

    }

    private void bindTransferInfo(TransferDetailTitleInfo info) {
        titleText.setText(info.title);
        // amount is divided by 100 before formatting, e.g. 12345 shows as 123.45 under the half-up
        // format.
        mainProfitText.setText(Formatter.getHalfUpFormat().format(info.amount / 100.0));
        profitLabel.setText(info.profitLabel);
        profitPercentSymbol.setText(TransferDetailTitleInfo.PERCENT_SYMBOL);
        rightLabel.setText(info.rightLabel);
        dateNumber.setText(String.valueOf(info.dateNumber));
        dateUnit.setText(info.dateUnit);
        leftLabel.setText(info.leftLabel);
        leftValue.setText(Formatter.formatTwoDecimalsString(String.valueOf(info.leftValue)));
        dealRateArea.setVisibility(View.VISIBLE);
        // rate is a fraction shown as a percent with one decimal, e.g. 0.035f gives "3.5"; the
        // fixed locale keeps '.' as the separator.
        dealRateNumber.setText(String.format(Locale.CHINA, "%1$.1f", info.rate * 100.0f));
        // Transfers never show the right-hand status text.
        rightStatus.setVisibility(View.GONE);
        if (info.status.contentEquals(TransferLoanStatue.FINISHED.name())) {
            sinkingView.setStatus(MySinkingView.Status.FINISH);
        } else if (info.status.contentEquals(TransferLoanStatue.OPEN.name())) {
            // RUNNING is set before animating, so later rebinds skip the animation. progress is
            // passed on unscaled, unlike the loan path, which divides by 100. Statuses other than
            // FINISHED and OPEN leave sinkingView unchanged.
            if (sinkingView.getStatus() != MySinkingView.Status.RUNNING) {
                sinkingView.setStatus(MySinkingView.Status.RUNNING);
                float endValue = (float) info.progress;
                sinkingView.animateTo(endValue);
            }
        }
    }

    /**
     * On API 19 and later, topArea gets a 25 dp top padding converted to pixels (50 px at density
     * 2.0). Its other sides take this view's own padding, not topArea's.
     */
    public void adjustTopPadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                    context.getResources().getDisplayMetrics());
            topArea.setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());
        }
    }
}
