/*
 * Data holder for a transfer header, read field by field by LoanDetailTitleView.bindTransferInfo,
 * which divides amount by 100 and multiplies rate by 100. The constructor presets labels and the
 * date unit, which callers may overwrite, while the numeric fields start at zero.
 */
package com.garvifen.mobile.view;

import android.content.Context;

import com.garvifen.mobile.R;
import com.garvifen.model.BaseLoanDetailInfo;

public class TransferDetailTitleInfo extends BaseLoanDetailInfo {
    private Context context;
    public static final String PERCENT_SYMBOL = "%";
    public String title;
    public String profitLabel;
    public double percentValue;
    public String rightLabel;
    public int dateNumber;
    public String dateUnit;
    public String leftLabel;
    public double leftValue;
    public String status;
    public double progress;
    public float rate;
    public double amount;
    public String amountLabel;
    public String rateLabel;

    public double extraValue;

    /**
     * context must be non-null, since the profit label is read from its resources here.
     */
    public TransferDetailTitleInfo(Context context) {
        this.context = context;
        this.profitLabel = context.getString(R.string.label_agreement_year_earnings);
        this.amountLabel = "交易金额";
        this.rateLabel = "交易率";

        this.leftLabel = "剩余可投";
        this.rightLabel = "剩余期限";
        this.dateUnit = "个月";
    }
}
