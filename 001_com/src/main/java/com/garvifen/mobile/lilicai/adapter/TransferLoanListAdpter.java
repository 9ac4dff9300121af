/*
 * Binds each transfer-loan item in the paging adapter's data list to a row built from the
 * loan_item_new layout. renderViewItem finds every child view through ViewFinder's per-row cache,
 * then fills them in turn: rate and any extra return from BannerManager, guarantee text, remaining
 * amount, sale status button, repayment label, discount rate and remaining months. The rate-label
 * and extra-rate visibilities are set in both branches, and the status button's text and
 * background are cleared before being set, so a row that shows a new item does not keep these from
 * the one shown before.
 */
package com.garvifen.mobile.lilicai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.LoanCalculator;
import com.garvifen.mobile.lilicai.datamodel.DMTransferLoanListItem;
import com.garvifen.mobile.util.BannerManager;
import com.garvifen.model.enums.TransferLoanStatue;

public class TransferLoanListAdpter extends PageLoadAdapter<DMTransferLoanListItem> {

    public TransferLoanListAdpter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        // Every row of this adapter is inflated from the same layout, and each view id looked up
        // in renderViewItem must exist in it, or findCachedView has nothing to return.
        return R.layout.loan_item_new;
    }

    @SuppressLint("ResourceAsColor")

    @Override
    protected void renderViewItem(int position, View itemView) {
        // The position indexes the adapter's own data list, so it must be within that list's
        // bounds.
        DMTransferLoanListItem item = getData().get(position);

        TextView tv_rate = (TextView) ViewFinder.findCachedView(itemView, R.id.rate);
        // The stored rate is an int scaled by 100; dividing by 100f turns 1250 into 12.5 before
        // the optional-two-decimal format is applied.
        tv_rate.setText(Formatter.getOptionalTwoDecimalFormat().format(item.getRate() / 100f));
        TextView tv_rate_label = (TextView) ViewFinder.findCachedView(itemView, R.id.rate_label);
        TextView tv_extra_rate = (TextView) ViewFinder.findCachedView(itemView, R.id.extra_rate);
        // The loan id, not the transfer id, is the lookup key, so every transfer of the same loan
        // shows the same extra return.
        BannerManager.ReturnInfo mReturnInfo = BannerManager.getReturnInfo(item.getLoanId());

        // With return info, the extra return replaces the rate label, e.g. externalReturn 1 gives
        // "+1%"; without it, the label is shown and the extra text is hidden.
        if (mReturnInfo != null) {
            tv_rate_label.setVisibility(View.GONE);
            tv_extra_rate.setText("+" + mReturnInfo.externalReturn + "%");
            tv_extra_rate.setVisibility(View.VISIBLE);
        } else {
            tv_rate_label.setVisibility(View.VISIBLE);
            tv_extra_rate.setVisibility(View.GONE);
        }

        TextView loanTitle = (TextView) ViewFinder.findCachedView(itemView, R.id.loan_title);

        TextView tv_qixian = (TextView) ViewFinder.findCachedView(itemView, R.id.qixian_value);
        //icon
        ImageView icon = (ImageView) ViewFinder.findCachedView(itemView, R.id.investImage);

        TextView tv_qitou = (TextView) ViewFinder.findCachedView(itemView, R.id.qitou_value);
        TextView tv_qitou_label = (TextView) ViewFinder.findCachedView(itemView, R.id.qitou_lable);

        TextView guaranteeName = (TextView) ViewFinder.findCachedView(itemView, R.id.guarntee_corpname);
        TextView guaranteeDescription = (TextView) ViewFinder.findCachedView(itemView, R.id.guarteen_tip);
        // Only a null guarantee name falls back to the borrower's short name; an empty string is
        // shown as is.
        if (null != item.getGuaranteeName()) {
            guaranteeName.setText(item.getGuaranteeName());
        } else {
            guaranteeName.setText(item.getLoanRequestCorporationShortName());
        }
        guaranteeDescription.setText(item.getGuaranteeDescription());
        TextView tv_ketou = (TextView) ViewFinder.findCachedView(itemView, R.id.ketouValue);
        TextView tv_ketou_label = (TextView) ViewFinder.findCachedView(itemView, R.id.ketouLabel);

        // The remaining amount is creditDealAmount minus bidDealAmount, e.g. 10000.0 - 2500.0 =
        // 7500.0, which becomes the string "7500.0" before formatTwoDecimalsString formats it.
        tv_ketou.setText(Formatter.formatTwoDecimalsString(item.getCreditDealAmount() - item.getBidDealAmount() + ""));

        TextView tv_slaeStatus = (TextView) ViewFinder.findCachedView(itemView, R.id.statusBtn);
        // The status string must equal the enum constant name exactly. Other statuses leave the
        // button empty.
        tv_slaeStatus.setText("");
        // Background resource 0 removes any drawable, so a status that matches neither branch
        // shows a bare, empty button.
        tv_slaeStatus.setBackgroundResource(0);
        // contentEquals is called on the status itself, so a null status throws a
        // NullPointerException here.
        if (item.getStatus().contentEquals(TransferLoanStatue.FINISHED.name())) {
            tv_slaeStatus.setText("已售罄");
            tv_slaeStatus.setTextColor(Color.WHITE);
            tv_slaeStatus.setBackgroundResource(R.drawable.loan_item_new_other);
        } else if (item.getStatus().contentEquals(TransferLoanStatue.OPEN.name())) {
            tv_slaeStatus.setText("热售中");
            tv_slaeStatus.setTextColor(Color.WHITE);
            tv_slaeStatus.setBackgroundResource(R.drawable.loan_item_new_reshouzhong);
        }
        TextView repayWay = (TextView) ViewFinder.findCachedView(itemView, R.id.repayWay);
        repayWay.setText(LoanCalculator.getRepaymentLabel(item.getRepayMethod()));

        loanTitle.setText(item.getTitle());
        // creditDealRate is held as a fraction and scaled to percent, e.g. 0.05 becomes about 5,
        // and the label below adds "%折让率".
        tv_qitou.setText(Formatter.getOptionalTwoDecimalFormat().format(item.getCreditDealRate() * 100));
        tv_qitou_label.setText("%" + "折让率");
        tv_qitou.setVisibility(View.VISIBLE);
        // The month count is appended first, and start marks where the unit begins, e.g. 6 gives
        // "6个月" with start 1.
        SpannableStringBuilder spannableStringLeftMonth = new SpannableStringBuilder();
        spannableStringLeftMonth.append(String.valueOf(item.getLeftMonths()));
        int start = spannableStringLeftMonth.length();
        spannableStringLeftMonth.append("个月");
        // start + 2 covers exactly the two characters of "个月", so only the unit is grey and the
        // number keeps the view's own style.
        spannableStringLeftMonth.setSpan(
                new ForegroundColorSpan(Color.parseColor("#9f9f9f")),
                start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 16 a dip size rather than pixels.
        spannableStringLeftMonth.setSpan(new AbsoluteSizeSpan(16, true), start,
                start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_qixian.setText(spannableStringLeftMonth);
    }

}
