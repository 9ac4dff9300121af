/*
 * Stateless loan arithmetic helpers. formatRepaymentDifference turns a repayment-method name into
 * a RepaymentMethod, builds a schedule with LoanCalculator.buildLoanDetail, and formats the total
 * repaid minus the principal, or, for bullet repayment, the first instalment's interest. The other
 * methods compute interest per 365th of a year, convert fen to yuan with half-up rounding, raise
 * amounts below one percent of a total, and compute percentages.
 */
package com.garvifen.mobile.util;

import android.text.TextUtils;

import com.garvifen.mobile.common.LoanCalculator;
import com.garvifen.model.Duration;
import com.garvifen.model.LoanDetail;
import com.garvifen.model.Repayment;
import com.garvifen.model.enums.RepaymentMethod;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class LoanCalcUtil {
    /**
     * 格式化计算后的待收差额
     *
     * @param loanAmountFloat 借款总金额
     * @param loanYearRate    年化收益
     * @param repaymentModel  还款方式
     * @param duration        借款时长
     * @return 待收差额
     */
    public static String formatRepaymentDifference(double loanAmountFloat, double loanYearRate,
                                                   String repaymentModel, Duration duration) {
        String collectionDiffString = "";
        // valueOf throws IllegalArgumentException for any name that is not a RepaymentMethod
        // constant. A valid name outside the checked ones falls through every branch and returns
        // an empty string.
        RepaymentMethod repaymentMethod = RepaymentMethod.valueOf(repaymentModel);
        double collectionTotal;
        double collectionDiff;
        if (repaymentModel.contentEquals("MonthlyInterest")
                || repaymentModel.contentEquals("EqualPrincipal")
                || repaymentModel.contentEquals("EqualInterest")) {
            // The cast drops the fraction: 1000.75 becomes 1000. The difference below still
            // subtracts the uncast amount.
            final LoanDetail loanDetail = LoanCalculator.buildLoanDetail(
                    (int) loanAmountFloat, duration, loanYearRate, repaymentMethod, new Date());

            String monthlyInterest = "";
            if (loanDetail != null) {
                monthlyInterest = String.format("%1$.2f",
                        loanDetail.repayments.get(0).amountInterest);

            }

            double collectionTotalCount = 0;
            List<Repayment> repayments = loanDetail.repayments;
            if (repayments != null && repayments.size() > 0) {
                // Adds interest plus principal for each instalment. For example, two instalments
                // of 510 and 505 on a loan of 1000 give a difference of 15.00.
                for (Repayment item : repayments) {
                    collectionTotalCount += item.amountInterest + item.amountPrincipal;
                }
            }
            collectionTotal = collectionTotalCount;
            collectionDiff = collectionTotal - loanAmountFloat;

            // String.format without a Locale uses the default locale, so the decimal separator may
            // be a comma.
            collectionDiffString = String.format("%1$.2f", collectionDiff);
        } else if (repaymentModel.contentEquals("EqualInstallment")) {
            final LoanDetail loanDetail = LoanCalculator.buildLoanDetail(
                    (int) loanAmountFloat, duration, loanYearRate, repaymentMethod, new Date());

            String monthlyInterest = "";
            if (loanDetail != null && loanDetail.repayments != null && loanDetail.repayments.size() > 0) {
                monthlyInterest = String.format("%1$.2f",
                        loanDetail.repayments.get(0).amountInterest
                                + loanDetail.repayments.get(0).amountPrincipal);

                double collectionTotalCount = 0;
                List<Repayment> repayments = loanDetail.repayments;
                // 没有还款计划时返回空串
                if (repayments != null && repayments.size() > 0) {
                    for (Repayment item : repayments) {
                        collectionTotalCount += item.amountInterest + item.amountPrincipal;
                    }
                    collectionTotal = collectionTotalCount;
                    collectionDiff = collectionTotal - loanAmountFloat;

                    collectionDiffString = String.format("%1$.2f", collectionDiff);
                }
            }
        } else if (repaymentModel.contentEquals("BulletRepayment")) {
            // Only the first repayment's interest becomes the result; no sum over the schedule is
            // taken.
            final LoanDetail loanDetail = LoanCalculator.buildLoanDetail(
                    (int) loanAmountFloat, duration, loanYearRate, repaymentMethod, new Date());

            String monthlyInterest = "";
            // 到期利息
            if (loanDetail != null) {
                monthlyInterest = String.format("%1$.2f",
                        loanDetail.repayments.get(0).amountInterest
                                + loanDetail.repayments.get(0).amountPrincipal +
                                loanDetail.repayments.get(0).amountOutstanding);

            }
            collectionDiffString = String.format("%1$.2f",
                    loanDetail.repayments.get(0).amountInterest);
        }
        return collectionDiffString;
    }

    /**
     * @param amount 金额
     * @param rate   利率
     * @return String 预期收益
     */
    public static String calculateInterestAmount(double amount, float rate) {
        // For example, an amount of 10000 at rate 0.05f: the float widens to about 0.0500000007,
        // giving about 500.0000075 / 365 ≈ 1.36986, which is returned as "1.37".
        double d = (amount * rate) / 365;
        // new BigDecimal(double) keeps the exact binary value, so half-up rounding applies to that
        // value rather than to a decimal literal.
        BigDecimal bigDecimal = new BigDecimal(d);
        // 四舍五入，保留2位小数
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 分转元.
     *
     * @param mount 分
     * @return 元
     */
    public static float fenToYuan(double mount) {
        // For example, 12345 fen becomes 123.45, formatted as "123.45", then parsed to the nearest
        // float.
        double d = mount / 100;
        BigDecimal bigDecimal = new BigDecimal(d);
        //四舍五入，保留2位小数
        String mountString =  bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        if (!TextUtils.isEmpty(mountString)){
            return Float.parseFloat(mountString);
        }
        return  0f;
    }

    /**
     * 金额低于总金额的1%时按总金额的1%计；任一参数不大于0时返回0。
     */
    public static double clampToOnePercent(double sellAmount, double loanAmount){
        // For example, (5, 1000) gives 0.5% and returns 10, (20, 1000) stays at 20, and a zero or
        // negative argument returns 0.
        if (sellAmount > 0 && loanAmount > 0) {
            double percent = sellAmount * 100d / loanAmount;
            if (percent < 1d) {
                sellAmount = loanAmount * 0.01d;
            }
        } else {
            sellAmount = 0D;
        }
        return sellAmount;
    }

    /**
     * 金额低于总金额的1%时按总金额的2%计；任一参数不大于0时返回0。
     */
    public static double clampToTwoPercent(double sellAmount, double loanAmount){
        // The result jumps at the threshold: 9.99 on a total of 1000 returns 20, while 10 returns
        // 10.
        if (sellAmount > 0 && loanAmount > 0) {
            double percent = sellAmount * 100d / loanAmount;
            if (percent < 1d) {
                sellAmount = loanAmount * 0.02d;
            }
        } else {
            sellAmount = 0D;
        }
        return sellAmount;
    }

    /** {@code value} as a percentage of {@code total} (0 when the total is 0). */
    public static double percent(double value, double total) {
        // For example, 25 of 200 gives 12.5. Only an exact zero total is guarded, so a negative
        // total yields a value with the opposite sign.
        return total == 0 ? 0 : value / total * 100;
    }

    /**
     * Delegates unchanged to percent.
     */
    public static double percentOf(double value, double total) {
        return percent(value, total);
    }
}
