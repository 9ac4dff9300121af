/*
 * Holds the labels and figures of a debt-transfer listing that InvestBuyView.bindTransferInfo
 * writes into its panel when bindData receives this type. The constructor reads the label texts
 * from the given Context's string resources and sets fixed values for suffix and periodFormat. The
 * numeric and status fields start at Java defaults.
 */
package com.garvifen.mobile.view;

import android.content.Context;

import com.garvifen.mobile.R;
import com.garvifen.model.BaseLoanDetailInfo;

public class InvestBuyView$TransferDetailInvestInfo extends BaseLoanDetailInfo {

    public String valueLabel;
    public String tradeAmountLabel;
    public String durationLabel;
    public String repaymentTypeLabel;
    public String minInvestLabel;
    public String suffix;
    /**
     * Pattern whose first argument is the month count; bindTransferInfo formats months into it.
     */
    public String periodFormat;

    public String code;
    public double interestRate;
    public double tradeAmount;
    public int months;
    public double amount;
    public String repaymentMethod;

    public double price;

    public double minInvest;
    public double maxInvest;
    public String status;
    public String assignType;

    public Context context;

    public InvestBuyView$TransferDetailInvestInfo(Context context) {
        valueLabel = context.getString(R.string.lable_transfer_detail_yuanjiazhi);
        tradeAmountLabel = context.getString(R.string.lable_transfer_detail_trade_amount);
        durationLabel = context.getString(R.string.label_yuanchanpin_duration);
        repaymentTypeLabel = context.getString(R.string.lable_transfer_detail_repayment_type);
        minInvestLabel = context.getString(R.string.lable_transfer_detail_min_invest);
        this.suffix = "";
        periodFormat = "%1$s个月";
    }
}
