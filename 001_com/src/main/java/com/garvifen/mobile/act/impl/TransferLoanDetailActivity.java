/*
 * Shows one credit-transfer listing: on start it reads the transfer id from the launching intent
 * and posts a TransferDetailRequest on the default EventBus, and the matching
 * TransferDetailResponse handler fills the loan and transfer summary rows. When the transfer
 * status is OPEN, that handler posts a second request, TransferRepayRequest, whose response
 * handler inflates one row per scheduled repayment into repay_list. The detail field holds the
 * parsed CreditAssign that both click handlers read, so taps do nothing until the first response
 * has arrived. Buying opens TransferBuyActivity_ with the whole CreditAssign, unless the signed-in
 * user owns the transfer.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.util.Logger;
import com.garvifen.event.response.TransferDetailResponse;
import com.garvifen.event.response.TransferRepayResponse;
import com.garvifen.event.request.TransferDetailRequest;
import com.garvifen.event.request.TransferRepayRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.DateUtils;
import com.garvifen.model.CreditAssign;
import com.garvifen.model.InvestRepayment;
import com.garvifen.model.TransferLoanDetailNew;
import com.garvifen.model.TransferRepayInfo;
import com.garvifen.model.enums.RepaymentMethod;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@Deprecated
@EActivity(R.layout.wt_at_transfer_detail)
public class TransferLoanDetailActivity extends Base {

    @ViewById
    View wtItem0;
    @ViewById
    TextView wtItem3;

    @ViewById
    View wtItem1;

    @ViewById
    TextView repay_mode;

    @ViewById
    TextView transfer_mode;

    @ViewById
    TextView transfer_time;

    @ViewById
    View loan_detail_layout;

    @ViewById
    View loan_detail_title;

    @ViewById
    View transfer_detail_title;

    @ViewById
    View transfer_repayment_layout;
    @ViewById
    LinearLayout repay_list;
    @ViewById
    View transfer_corporation_layout;

    @ViewById
    Button confirmInvest;
    @ViewById
    TextView tip_securty;

    /**
     * Id of the transfer being shown, taken from the intent extra "transferId" and sent with both
     * requests.
     */
    private String transferId;
    /**
     * Set by the detail response handler and null until then, which is why both click handlers
     * check detail before using it.
     */
    TransferLoanDetailNew transfer;
    CreditAssign detail;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_transfer_detail);
        // A missing extra leaves transferId null, so no request is posted below and the screen
        // keeps its layout defaults.
        transferId = getIntent().getStringExtra("transferId");
        Logger.log("trans", "transferId: " + transferId);
        ((TextView) wtItem0.findViewById(R.id.th)).setText("机构全称");
        // Disables the repayment container itself; rows are added to it later by the repayment
        // response handler.
        repay_list.setEnabled(false);
        if (transferId != null) {
            EventBus.getDefault().post(new TransferDetailRequest(this, transferId));
        }
    }

    /**
     * Runs on the main thread for the detail reply and touches the views only when handleError
     * returns true; it then casts the result data to TransferLoanDetailNew and keeps its
     * creditAssign in detail for the click handlers.
     */
    public void onEventMainThread(TransferDetailResponse transferDetailResponse) {
        if (handleError(transferDetailResponse)) {
                transfer = (TransferLoanDetailNew) transferDetailResponse.result.data;
                detail = transfer.creditAssign;
            // A reply without a creditAssign leaves every row untouched.
            if (detail != null) {
                ((TextView) loan_detail_title.findViewById(R.id.left_content)).setText(String.format("%1$s", getString(R.string.money_logo)) + detail.creditDealAmount);
                ((TextView) loan_detail_title.findViewById(R.id.center_content)).setText(detail.rate / 100.0 + "%");
                ((TextView) loan_detail_title.findViewById(R.id.right_content)).setText("" + detail.leftMonths);

                ((TextView) transfer_detail_title.findViewById(R.id.left_content)).setText(String.format("%1$s", getString(R.string.money_logo)) + detail.creditValue);
                ((TextView) transfer_detail_title.findViewById(R.id.center_content)).setText(String.format(Locale.getDefault(), "%1$.1f", detail.creditDealRate * 100) + "%");
                ((TextView) transfer_detail_title.findViewById(R.id.right_content)).setText("" + detail.duration);

                ((TextView) transfer_detail_title.findViewById(R.id.left_title)).setText("债权价值");
                ((TextView) transfer_detail_title.findViewById(R.id.center_title)).setText("折让率");
                ((TextView) transfer_detail_title.findViewById(R.id.right_title)).setText("原标期限（月）");

                // YearlyInterest is skipped and leaves repay_mode at its layout default; any other
                // value must match a RepaymentMethod constant name, since valueOf throws
                // IllegalArgumentException for an unknown one.
                if (detail.repayMethod != null) {
                    if (!detail.repayMethod.equals("YearlyInterest")) {
                        repay_mode.setText(RepaymentMethod.valueOf(detail.repayMethod).getKey());
                    }
                }


                // A null status leaves the time, the button and the section visibilities as the
                // layout defines them.
                if (detail.status != null) {
                    if (detail.status.contentEquals("OPEN")) {
                        // transfer still open: show the buy button and load the repayment plan
                        transfer_repayment_layout.setVisibility(View.VISIBLE);

                        Date curTime = new Date(System.currentTimeMillis());
                        // For an open transfer the period ends with a fixed 23:00 label instead of
                        // a finish time.
                        String time0 = DateUtils.formatDate(new Date(detail.timeOpen)) + "——" + "23:00";
                        transfer_time.setText(time0);
                        confirmInvest.setVisibility(View.VISIBLE);
                        transfer_corporation_layout.setVisibility(View.VISIBLE);
                        // The repayment plan is requested only for open transfers; its reply goes
                        // to the TransferRepayResponse handler below.
                        EventBus.getDefault().post(new TransferRepayRequest(this, transferId));
                    } else {

                        // Transfers in any other status hide the buy button and the repayment
                        // sections and show the full open-to-finish period.
                        transfer_corporation_layout.setVisibility(View.GONE);
                        transfer_repayment_layout.setVisibility(View.GONE);
                        confirmInvest.setVisibility(View.GONE);
                        String time0 = DateUtils.formatDate(new Date(detail.timeOpen)) + "——" + DateUtils.formatDateTime(new Date(detail.timeFinished));
                        transfer_time.setText(time0);
                    }
                }

                // An unrecognised assign type leaves transfer_mode unchanged.
                if (!TextUtils.isEmpty(detail.assignType)) {
                    if (detail.assignType.equals("NORMALASSIGNABLE")) {
                        transfer_mode.setText("可转让");
                    } else if (detail.assignType.equals("ONCEASSIGNABLE")) {
                        transfer_mode.setText("一对一转让");
                    } else if (detail.assignType.equals("NONEASSIGNABLE")) {
                        transfer_mode.setText("不可转让");
                    }
                }
            }
        }
    }


    /**
     * Builds one row per InvestRepayment and appends each to repay_list in list order; null reply
     * data or a null list adds nothing.
     */
    public void onEventMainThread(TransferRepayResponse transferRepayResponse) {
        if (handleError(transferRepayResponse)) {
            TransferRepayInfo transferRepay =  (TransferRepayInfo) transferRepayResponse.result.data;

            if (transferRepay!= null) {
                List<InvestRepayment> investRepayments =   transferRepay.investRepayments;

                if(investRepayments != null) {
                    for(InvestRepayment investRepayment : investRepayments) {
                        View repayItem = LayoutInflater.from(this).inflate(R.layout.wt_at_transfer_repay_item, null);
                        repayItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        // Without a repayment record the row keeps the layout's default date and
                        // amount.
                        if (investRepayment.repayment != null) {
                            if(!TextUtils.isEmpty(investRepayment.repayment.dueDate))
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_date)).setText(investRepayment.repayment.dueDate);

                            ((TextView) repayItem.findViewById(R.id.transfer_repay_amount)).setText("" + investRepayment.repayment.amount);
                        }


                        // Status picks the label and text colours: paid, overdue and breached rows
                        // share one colour, while undue rows show the amount in the orange
                        // resource. An unknown or null status adds the row with no status text.
                        if(investRepayment.status != null) {
                            if(investRepayment.status.equals("REPAYED")) {
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setText("已还");
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_amount)).setTextColor(Color.parseColor("#878787"));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setTextColor(Color.parseColor("#878787"));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_date)).setTextColor(Color.parseColor("#878787"));
                                transfer_repayment_layout.setVisibility(View.VISIBLE);
                            } else if(investRepayment.status.equals("UNDUE")) {
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setText("待还");
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_amount)).setTextColor(getResources().getColor(R.color.orange));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setTextColor(Color.parseColor("#939393"));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_date)).setTextColor(Color.parseColor("#939393"));
                                transfer_repayment_layout.setVisibility(View.VISIBLE);
                            } else if(investRepayment.status.equals("OVERDUE")) {
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setText("逾期");
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_amount)).setTextColor(Color.parseColor("#878787"));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setTextColor(Color.parseColor("#878787"));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_date)).setTextColor(Color.parseColor("#878787"));
                                transfer_repayment_layout.setVisibility(View.VISIBLE);
                            } else if(investRepayment.status.equals("BREACH")) {
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setText("违约");
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_amount)).setTextColor(Color.parseColor("#878787"));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_status)).setTextColor(Color.parseColor("#878787"));
                                ((TextView) repayItem.findViewById(R.id.transfer_repay_date)).setTextColor(Color.parseColor("#878787"));
                                transfer_repayment_layout.setVisibility(View.VISIBLE);
                            } else if(investRepayment.status.equals("DEPRECATED")) {
                                // DEPRECATED hides the whole repayment section, but the loop keeps
                                // going and a later row with another known status shows it again,
                                // so the last recognised status decides visibility.
                                transfer_repayment_layout.setVisibility(View.GONE);
                            }
                        }

                        repay_list.addView(repayItem);

                    }

                }

            }
        }
    }

    /**
     * Opens the underlying loan page, passing its loanId under the "loanid" key; does nothing
     * until detail is loaded.
     */
    @Click
    void loan_detail_layout() {
        if(detail != null) {
            Intent it = new Intent(this, LoanDetailActivity_.class);
            it.putExtra("loanid", detail.loanId);
            startActivity(it);
        }
    }

    @Click
    void confirmInvest() {

        if(detail != null) {

            // A user cannot buy their own transfer, so matching ids only show a toast. Otherwise
            // the whole CreditAssign goes to the buy screen as the "transferDetail" extra.
            if(detail.userId.equals(user().user.id)) {
                toast("不能承接自己的转让");
            } else {
                Intent it = new Intent(this, TransferBuyActivity_.class);
                it.putExtra("transferDetail", detail);
                startActivity(it);
            }
        }
    }
}
