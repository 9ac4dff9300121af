/*
 * Holds yesterday's earnings per category for display. Each category has a String produced through
 * Formatter.formatAmountTwoDecimalsPlain and a raw double set through its own setter, and the
 * class also keeps caller-supplied percent strings and a list of DMTotalIncomeProfit items. The
 * String setters follow three rules. Some clamp anything not above zero to "0.00". The fund and
 * net-loan setters keep negatives but map zero and a formatted "-0.00" to "0.00".
 * setYesterdayInterest formats with no check at all. isNoIncome reads only the raw doubles, so it
 * reflects what the *Double setters were given, not the display strings.
 */
package com.garvifen.mobile.center.viewmodel;

import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.center.datamodel.DMTotalIncomeProfit;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class VMRYesterdayIntrest extends ViewModel {

    private String yesterdayInterest;
    private String expInterest;

    private String regularYesterdayInterest;
    /**
     * insYesterdayInterest and insCurrentYesterdayInterest are raw doubles with no display string;
     * getInsTotalYesterdayInterestDouble reads the *Double fields, not these.
     */
    private double insYesterdayInterest;
    private double yesterdayInterestDouble;
    private double regularYesterdayInterestDouble;
    private double insYesterdayInterestDouble;

    private String regularYesterdayInterestPercent;
    private String insYesterdayInterestPercent;
    /**
     * Held as the reference the caller passes and only handed back by getProfitList; nothing else
     * in this class reads it.
     */
    private List<DMTotalIncomeProfit> profitList;
    private double expInterestDouble;

    private String expInterestPercent;
    private String regularIncomeInterest;
    private double regularIncomeInterestDouble;
    private double phCurrentYesterdayInterestDouble;
    private String phCurrentYesterdayInterest;
    private double insCurrentYesterdayInterest;

    private double insCurrentYesterdayInterestDouble;
    private String insCurrentYesterdayInterestPercent;
    private String fundYesterdayInterest;
    private double fundYesterdayInterestDouble;
    private String fundYesterdayInterestPercent;
    private String netLoanYesterdayInterest;
    private double netLoanYesterdayInterestDouble;

    public double getNetLoanYesterdayInterestDouble() {
        return netLoanYesterdayInterestDouble;
    }

    public void setNetLoanYesterdayInterestDouble(double netLoanYesterdayInterestDouble) {
        this.netLoanYesterdayInterestDouble = netLoanYesterdayInterestDouble;
    }

    public String getNetLoanYesterdayInterest() {
        return netLoanYesterdayInterest;
    }

    public void setNetLoanYesterdayInterest(double netLoanYesterdayInterest) {
        // Exact zero check: -0.0 also equals 0 in Java, so it takes this branch, while NaN fails
        // the check and goes to the formatter.
        if (netLoanYesterdayInterest == 0) {
            this.netLoanYesterdayInterest = "0.00";
        } else {
            this.netLoanYesterdayInterest = Formatter.formatAmountTwoDecimalsPlain(netLoanYesterdayInterest);
            // Catches a small negative such as -0.001 if the formatter renders it as "-0.00", so a
            // zero display never shows a sign. Larger negatives such as -3.2 are kept.
            if (TextUtils.equals(this.netLoanYesterdayInterest, "-0.00")) {
                this.netLoanYesterdayInterest = "0.00";
            }
        }
    }

    public double getPhCurrentYesterdayInterestDouble() {
        return phCurrentYesterdayInterestDouble;
    }

    public void setPhCurrentYesterdayInterestDouble(double phCurrentYesterdayInterestDouble) {
        this.phCurrentYesterdayInterestDouble = phCurrentYesterdayInterestDouble;
    }

    public double getFundYesterdayInterestDouble() {
        return fundYesterdayInterestDouble;
    }

    public void setFundYesterdayInterestDouble(double fundYesterdayInterestDouble) {
        this.fundYesterdayInterestDouble = fundYesterdayInterestDouble;
    }

    public String getFundYesterdayInterest() {
        return fundYesterdayInterest;
    }

    public void setFundYesterdayInterest(double fundYesterdayInterest) {
        // Same handling as setNetLoanYesterdayInterest: only exact zero skips the formatter, and
        // negatives are kept except for a formatted "-0.00".
        if (fundYesterdayInterest == 0) {
            this.fundYesterdayInterest = "0.00";
        } else {
            this.fundYesterdayInterest = Formatter.formatAmountTwoDecimalsPlain(fundYesterdayInterest);
            if (TextUtils.equals(this.fundYesterdayInterest, "-0.00")) {
                this.fundYesterdayInterest = "0.00";
            }
        }
    }

    public String getFundYesterdayInterestPercent() {
        return fundYesterdayInterestPercent;
    }

    public void setFundYesterdayInterestPercent(String fundYesterdayInterestPercent) {
        this.fundYesterdayInterestPercent = fundYesterdayInterestPercent;
    }

    public String getInsCurrentYesterdayInterestPercent() {
        return insCurrentYesterdayInterestPercent;
    }

    public void setInsCurrentYesterdayInterestPercent(String insCurrentYesterdayInterestPercent) {
        this.insCurrentYesterdayInterestPercent = insCurrentYesterdayInterestPercent;
    }

    public double getInsCurrentYesterdayInterestDouble() {
        return insCurrentYesterdayInterestDouble;
    }

    public void setInsCurrentYesterdayInterestDouble(double insCurrentYesterdayInterestDouble) {
        this.insCurrentYesterdayInterestDouble = insCurrentYesterdayInterestDouble;
    }

    public double getInsCurrentYesterdayInterest() {
        return insCurrentYesterdayInterest;
    }

    public void setInsCurrentYesterdayInterest(double insCurrentYesterdayInterest) {
        this.insCurrentYesterdayInterest = insCurrentYesterdayInterest;
    }

    public String getRegularYesterdayInterest() {
        return regularYesterdayInterest;
    }

    public void setRegularYesterdayInterest(double regularYesterdayInterest) {
        // Here negatives are clamped, e.g. -4 becomes "0.00", whereas the fund and net-loan
        // setters would keep a negative value.
        if (regularYesterdayInterest > 0) {
            this.regularYesterdayInterest = Formatter.formatAmountTwoDecimalsPlain(regularYesterdayInterest);
        } else {
            this.regularYesterdayInterest = "0.00";
        }
    }

    public double getInsYesterdayInterest() {
        return insYesterdayInterest;
    }

    public void setInsYesterdayInterest(double insYesterdayInterest) {
        this.insYesterdayInterest = insYesterdayInterest;
    }

    public String getYesterdayInterest() {
        return yesterdayInterest;
    }

    public void setYesterdayInterest(double yesterdayInterest) {
        // No zero or sign check: the formatter's result is stored as returned, including any
        // negative.
        this.yesterdayInterest = Formatter.formatAmountTwoDecimalsPlain(yesterdayInterest);
    }

    public double getRegularYesterdayInterestDouble() {
        return regularYesterdayInterestDouble;
    }

    public void setRegularYesterdayInterestDouble(double regularYesterdayInterestDouble) {
        this.regularYesterdayInterestDouble = regularYesterdayInterestDouble;
    }

    public double getInsYesterdayInterestDouble() {
        return insYesterdayInterestDouble;
    }

    /**
     * Adds only the two insurance *Double fields. Regular, fund, net-loan
     * and other categories are not included.
     */
    public double getInsTotalYesterdayInterestDouble() {
        return insYesterdayInterestDouble + insCurrentYesterdayInterestDouble;
    }

    public void setInsYesterdayInterestDouble(double insYesterdayInterestDouble) {
        this.insYesterdayInterestDouble = insYesterdayInterestDouble;
    }

    public double getYesterdayInterestDouble() {
        return yesterdayInterestDouble;
    }

    public void setYesterdayInterestDouble(double yesterdayInterestDouble) {
        this.yesterdayInterestDouble = yesterdayInterestDouble;
    }

    public String getRegularYesterdayInterestPercent() {
        return regularYesterdayInterestPercent;
    }

    public void setRegularYesterdayInterestPercent(String regularYesterdayInterestPercent) {
        this.regularYesterdayInterestPercent = regularYesterdayInterestPercent;
    }

    /**
     * This accessor pair reads and writes insYesterdayInterestPercent under the ...PercentPercent
     * names, so callers must use these names to reach that field.
     */
    public String getInsYesterdayInterestPercentPercent() {
        return insYesterdayInterestPercent;
    }

    public void setInsYesterdayInterestPercentPercent(String insYesterdayInterestPercent) {
        this.insYesterdayInterestPercent = insYesterdayInterestPercent;
    }

    public List<DMTotalIncomeProfit> getProfitList() {
        return profitList;
    }

    public void setProfitList(List<DMTotalIncomeProfit> profitList) {
        this.profitList = profitList;
    }

    public String getExpInterest() {
        return expInterest;
    }

    public void setExpInterest(double expInterest) {
        // Values that are not above zero, NaN included, store "0.00".
        if (expInterest > 0) {
            this.expInterest = Formatter.formatAmountTwoDecimalsPlain(expInterest);
        } else {
            this.expInterest = "0.00";
        }
    }

    public double getExpInterestDouble() {
        return expInterestDouble;
    }

    public void setExpInterestDouble(double expInterestDouble) {
        this.expInterestDouble = expInterestDouble;
    }

    public String getExpInterestPercent() {
        return expInterestPercent;
    }

    public void setExpInterestPercent(String expInterestPercent) {
        this.expInterestPercent = expInterestPercent;
    }

    public boolean isNoIncome() {
        // True only when all seven listed doubles are exactly 0. netLoanYesterdayInterestDouble
        // and yesterdayInterestDouble are not checked, so a net-loan value of 3.0 with the rest
        // zero still returns true, while a fund value of 0.5 returns false. A NaN in any listed
        // field makes the result false, and -0.0 counts as zero.
        if (phCurrentYesterdayInterestDouble == 0 && regularIncomeInterestDouble == 0
                && regularYesterdayInterestDouble == 0 && insCurrentYesterdayInterestDouble == 0
                && fundYesterdayInterestDouble == 0 && insYesterdayInterestDouble == 0
                && expInterestDouble == 0) {
            return true;
        }
        return false;
    }

    public String getRegularIncomeInterest() {
        return regularIncomeInterest;
    }

    public void setRegularIncomeInterest(double regularIncomeInterest) {
        // Clamps to "0.00" when not above zero. regularIncomeInterestDouble is written only by its
        // own setter, and that double is what isNoIncome checks.
        if (regularIncomeInterest > 0) {
            this.regularIncomeInterest = Formatter.formatAmountTwoDecimalsPlain(regularIncomeInterest);
        } else {
            this.regularIncomeInterest = "0.00";
        }
    }

    public String getPhCurrentYesterdayInterest() {
        return phCurrentYesterdayInterest;
    }

    public void setPhCurrentYesterdayInterest(double phCurrentYesterdayInterest) {
        // Same clamp as the other positive-only setters: 0 or -1.5 both store "0.00".
        if (phCurrentYesterdayInterest > 0) {
            this.phCurrentYesterdayInterest = Formatter.formatAmountTwoDecimalsPlain(phCurrentYesterdayInterest);
        } else {
            this.phCurrentYesterdayInterest = "0.00";
        }
    }

    public double getRegularIncomeInterestDouble() {
        return regularIncomeInterestDouble;
    }

    public void setRegularIncomeInterestDouble(double regularIncomeInterestDouble) {
        this.regularIncomeInterestDouble = regularIncomeInterestDouble;
    }
}
