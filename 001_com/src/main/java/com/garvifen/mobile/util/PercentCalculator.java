package com.garvifen.mobile.util;

import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.LoanCalculator;
import com.garvifen.model.Duration;
import com.garvifen.model.LoanDetail;
import com.garvifen.model.enums.RepaymentMethod;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The expected interest of an amount invested at an annual rate (percent), by the loan's repayment method and
 * duration, as the invest boxes show it.
 */
public final class PercentCalculator {

    private PercentCalculator() {
    }

    /**
     * The total interest with two decimals, from LoanCalculator's schedule; null where no schedule can be made (no
     * duration, or a method that needs months it does not have).
     */
    public static String calculateInterest(double money, double rate, String repaymentMethod, Duration duration) {
        if (duration == null) {
            return null;
        }
        try {
            LoanDetail detail = LoanCalculator.buildLoanDetail(BigDecimal.valueOf(money), duration, rate,
                    RepaymentMethod.getInstance(repaymentMethod), new Date());
            return detail == null ? null : Formatter.getHalfUpFormat().format(detail.interest);
        } catch (ArithmeticException e) {
            return null;
        }
    }
}
