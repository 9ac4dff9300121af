/*
 * Collects a user's income breakdown by product for an income view. Most products keep three
 * things: a formatted string set from a double, a raw double set separately, and sometimes a
 * percentage string that the caller supplies already formatted. The formatting setters use one of
 * two rules. Some map zero to "0.00" and format any other value. Others store "0.00" for every
 * value that is not positive. The raw doubles feed getTotalInsurance and isNoIncome, so callers
 * must set them as well, not only the string setters, for those results to reflect the data.
 */
package com.garvifen.mobile.center.viewmodel;

import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

public class VMTotalIncome extends ViewModel {
    private String regularInterest;
    /**
     * Unlike the string fields around it, this stores the raw value passed in; setInsInterest does
     * no formatting.
     */
    private double insInterest;
    private double insCurrentInterest;
    private String interest;
    private String regularInterestPercent;
    private String insInterestPercent;
    private String insCurrentInterestPercent;
    private String fundInterest;
    private String fundInterestPercent;
    private String netLoanInterest;
    private String regularIncome;
    /**
     * Raw counterpart of netLoanInterest, set on its own and read by isNoIncome.
     */
    private double netLoanInterestDouble;
    private double interestDouble;
    private double regularInterestDouble;
    private double insInterestDouble;
    private double insCurrentInterestDouble;
    private double expGoldInterestDouble;
    private String expGoldInterestPercent;
    private String expGoldInterest;
    private double regularIncomeDouble;
    private double fundInterestDouble;
    private String phCurrentInterest;
    private double phCurrentInterestDouble;

    public String getNetLoanInterest() {
        return netLoanInterest;
    }

    /**
     * An exact zero goes straight to "0.00". Any other value is formatted, and only a "-0.00"
     * result is rewritten to "0.00"; other negative results keep what the formatter returned.
     */
    public void setNetLoanInterest(double value) {
        if (value == 0) {
            this.netLoanInterest = "0.00";
        } else {
            this.netLoanInterest = Formatter.formatAmountTwoDecimalsPlain(value);
            if (TextUtils.equals(this.netLoanInterest, "-0.00")) {
                this.netLoanInterest = "0.00";
            }
        }
    }

    public double getNetLoanInterestDouble() {
        return netLoanInterestDouble;
    }

    public void setNetLoanInterestDouble(double netLoanInterestDouble) {
        this.netLoanInterestDouble = netLoanInterestDouble;
    }

    public double getRegularIncomeDouble() {
        return regularIncomeDouble;
    }

    public void setRegularIncomeDouble(double regularIncomeDouble) {
        this.regularIncomeDouble = regularIncomeDouble;
    }

    public double getPhCurrentInterestDouble() {
        return phCurrentInterestDouble;
    }

    public void setPhCurrentInterestDouble(double phCurrentInterestDouble) {
        this.phCurrentInterestDouble = phCurrentInterestDouble;
    }

    public String getRegularIncome() {
        return regularIncome;
    }

    /**
     * Same zero and "-0.00" handling as setNetLoanInterest.
     */
    public void setRegularIncome(double value) {
        if (value == 0) {
            this.regularIncome = "0.00";
        } else {
            this.regularIncome = Formatter.formatAmountTwoDecimalsPlain(value);
            if (TextUtils.equals(this.regularIncome, "-0.00")) {
                this.regularIncome = "0.00";
            }
        }
    }

    public String getFundInterest() {
        return fundInterest;
    }

    /**
     * Same zero and "-0.00" handling as setNetLoanInterest.
     */
    public void setFundInterest(double value) {
        if (value == 0) {
            this.fundInterest = "0.00";
        } else {
            this.fundInterest = Formatter.formatAmountTwoDecimalsPlain(value);
            if (TextUtils.equals(this.fundInterest, "-0.00")) {
                this.fundInterest = "0.00";
            }
        }
    }

    public double getFundInterestDouble() {
        return fundInterestDouble;
    }

    public void setFundInterestDouble(double fundInterestDouble) {
        this.fundInterestDouble = fundInterestDouble;
    }

    public String getFundInterestPercent() {
        return fundInterestPercent;
    }

    public void setFundInterestPercent(String fundInterestPercent) {
        this.fundInterestPercent = fundInterestPercent;
    }

    public double getRegularInterestDouble() {
        return regularInterestDouble;
    }

    public void setRegularInterestDouble(double regularInterestDouble) {
        this.regularInterestDouble = regularInterestDouble;
    }

    public double getInsInterestDouble() {
        return insInterestDouble;
    }

    public void setInsInterestDouble(double insInterestDouble) {
        this.insInterestDouble = insInterestDouble;
    }

    /**
     * Adds the two raw insurance doubles. For example, 12.5 and 3.25 give 15.75. It reads the
     * *Double fields, not insInterest or insCurrentInterest.
     */
    public double getTotalInsurance() {
        return insInterestDouble + insCurrentInterestDouble;
    }

    public double getInterestDouble() {
        return interestDouble;
    }

    public void setInterestDouble(double interestDouble) {
        this.interestDouble = interestDouble;
    }

    public String getRegularInterest() {
        return regularInterest;
    }

    /**
     * Unlike setNetLoanInterest, every value not above zero, negatives included, becomes "0.00".
     */
    public void setRegularInterest(double value) {
        if (value > 0) {
            this.regularInterest = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            this.regularInterest = "0.00";
        }
    }

    public double getInsInterest() {
        return insInterest;
    }

    public void setInsInterest(double value) {
        this.insInterest = value;
    }

    public String getInterest() {
        return this.interest;
    }

    /**
     * No zero or sign handling; the value goes straight to the formatter.
     */
    public void setInterest(double value) {
        this.interest = Formatter.formatAmountTwoDecimalsPlain(value);
    }

    public String getRegularInterestPercent() {
        return regularInterestPercent;
    }

    public void setRegularInterestPercent(String regularInterestPercent) {
        this.regularInterestPercent = regularInterestPercent;
    }

    public String getInsInterestPercent() {
        return insInterestPercent;
    }

    public void setInsInterestPercent(String insInterestPercent) {
        this.insInterestPercent = insInterestPercent;
    }

    public double getInsCurrentInterestDouble() {
        return insCurrentInterestDouble;
    }

    public void setInsCurrentInterestDouble(double insCurrentInterestDouble) {
        this.insCurrentInterestDouble = insCurrentInterestDouble;
    }

    public double getInsCurrentInterest() {
        return insCurrentInterest;
    }

    /**
     * Stored raw, like setInsInterest. getTotalInsurance reads insCurrentInterestDouble, not this
     * field.
     */
    public void setInsCurrentInterest(double value) {
        this.insCurrentInterest = value;
    }

    public String getInsCurrentInterestPercent() {
        return insCurrentInterestPercent;
    }

    public void setInsCurrentInterestPercent(String insCurrentInterestPercent) {
        this.insCurrentInterestPercent = insCurrentInterestPercent;
    }

    public double getExpGoldInterestDouble() {
        return expGoldInterestDouble;
    }

    public void setExpGoldInterestDouble(double expGoldInterestDouble) {
        this.expGoldInterestDouble = expGoldInterestDouble;
    }

    public String getExpGoldInterestPercent() {
        return expGoldInterestPercent;
    }

    public void setExpGoldInterestPercent(String expGoldInterestPercent) {
        this.expGoldInterestPercent = expGoldInterestPercent;
    }

    public String getExpGoldInterest() {
        return expGoldInterest;
    }

    /**
     * Same clamp as setRegularInterest: zero or negative stores "0.00".
     */
    public void setExpGoldInterest(double value) {
        if (value > 0) {
            this.expGoldInterest = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            this.expGoldInterest = "0.00";
        }
    }

    /**
     * Returns true only when each of the six listed raw doubles is exactly 0.0. Because the test
     * is exact equality, a value such as 0.001 counts as income. regularIncomeDouble and
     * phCurrentInterestDouble are not part of the test.
     */
    public boolean isNoIncome() {
        return (netLoanInterestDouble == 0.0) && (regularInterestDouble == 0.0) && (insCurrentInterestDouble == 0.0) && (fundInterestDouble == 0.0) && (insInterestDouble == 0.0) && (expGoldInterestDouble == 0.0);
    }

    public String getPhCurrentInterest() {
        return phCurrentInterest;
    }

    /**
     * Same clamp as setRegularInterest.
     */
    public void setPhCurrentInterest(double value) {
        if (value > 0) {
            this.phCurrentInterest = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            this.phCurrentInterest = "0.00";
        }
    }

}
