/*
 * Holds the figures for a total-assets view as pairs of a display String and a raw double per
 * category, along with percent strings that callers supply. The setters that take a double for a
 * String field write only that String, through Formatter.formatAmountTwoDecimalsPlain. The
 * matching *Double setters write only the number, so a caller must call both to keep a pair in
 * step. A few getters derive results from the stored doubles: frozen plus available, and the
 * insurance sum. No percent is computed here; each is stored exactly as it is passed in.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

public class VMRUserTotalAssets extends ViewModel {
    /**
     * Returned by the static getTAG and not otherwise read in this class.
     */
    private static final String TAG = "VMRUserTotalAssets";

    /**
     * Display text for the total, written either verbatim by setAmount(String) or formatted by
     * setAmount(double), which also clamps values that are not above zero.
     */
    private String amount;
    /**
     * Raw number for the total, changed only through setAmountDouble; no setter here derives it
     * from amount or the reverse.
     */
    private double amountDouble;
    private String frozenAmount;
    private double frozenDouble;
    private String currentAmount;
    private double currentDouble;
    private String balance;
    private double balanceDouble;
    private String regularAmount;
    private double regalurDouble;
    private String expAmount;
    private double expAmountDouble;
    private String regularIncomeAmount;
    /**
     * insAmount and insCurrentAmount are plain doubles with no display string, and
     * getTotalInsDouble does not read them; it sums the *Double fields instead.
     */
    private double insAmount;
    private double insAmountDouble;
    private String phCurrentAmount;
    private double phCurrentDouble;
    private double insCurrentAmountDouble;
    private String fundAmount;
    private double fundAmountDouble;
    private String availableAmount;
    private double availableAmountDouble;
    private double insCurrentAmount;
    /**
     * The *Percent fields hold caller-supplied text and are never recomputed when the amounts
     * change, so they can fall out of step with them.
     */
    private String availableAmountPercent;
    private String fundAmountPercent;
    private String insCurrentAmountPercent;
    private String netLoanAmount;
    private double netLoanAmountDouble;
    private String netLoanAmountPercent;

    public String getNetLoanAmountPercent() {
        return netLoanAmountPercent;
    }

    public void setNetLoanAmountPercent(String netLoanAmountPercent) {
        this.netLoanAmountPercent = netLoanAmountPercent;
    }

    public String getPhCurrentAmount() {
        return phCurrentAmount;
    }

    /**
     * Only the display string is written. The phCurrentDouble field is left unchanged.
     */
    public void setPhCurrentAmount(double phCurrentAmount) {
        this.phCurrentAmount = Formatter.formatAmountTwoDecimalsPlain(phCurrentAmount);
    }

    public String getNetLoanAmount() {
        return netLoanAmount;
    }

    public void setNetLoanAmount(double netLoanAmount) {
        // Any value not above zero becomes "0.00", including negatives, zero and NaN, because
        // every comparison with NaN is false. For example, -12.5 stores "0.00" while 12.5 goes to
        // the formatter. netLoanAmountDouble is not touched.
        if (netLoanAmount > 0) {
            this.netLoanAmount = Formatter.formatAmountTwoDecimalsPlain(netLoanAmount);
        } else {
            this.netLoanAmount = "0.00";
        }
    }

    public double getNetLoanAmountDouble() {
        return netLoanAmountDouble;
    }

    public void setNetLoanAmountDouble(double netLoanAmountDouble) {
        this.netLoanAmountDouble = netLoanAmountDouble;
    }

    public String getAvailableAmountPercent() {
        return availableAmountPercent;
    }

    public void setAvailableAmountPercent(String availableAmountPercent) {
        this.availableAmountPercent = availableAmountPercent;
    }

    public double getAvailableAmountDouble() {
        return availableAmountDouble;
    }

    public void setAvailableAmountDouble(double availableAmountDouble) {
        this.availableAmountDouble = availableAmountDouble;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        // Same clamp as setNetLoanAmount: an availableAmount of zero or below stores "0.00" and
        // skips the formatter.
        if (availableAmount > 0) {
            this.availableAmount = Formatter.formatAmountTwoDecimalsPlain(availableAmount);
        } else {
            this.availableAmount = "0.00";
        }
    }

    public double getAvailableAmountDisplayDouble() {
        // Sum of the raw frozen and available doubles, e.g. frozenDouble 100 and
        // availableAmountDouble 250 give 350. Each operand comes from its own *Double setter, so
        // the result reflects whatever those setters last received.
        return frozenDouble + availableAmountDouble;
    }

    public String getAvailableAmountDisplay() {
        // Formats availableAmountDouble alone, without frozenDouble, so with the numbers above it
        // formats 250, not 350. It is computed on each call from the double rather than read from
        // availableAmount, so the "0.00" clamp of setAvailableAmount does not apply to it.
        return Formatter.formatAmountTwoDecimalsPlain(availableAmountDouble);
    }

    public String getFundAmountPercent() {
        return fundAmountPercent;
    }

    public void setFundAmountPercent(String fundAmountPercent) {
        this.fundAmountPercent = fundAmountPercent;
    }

    public double getFundAmountDouble() {
        return fundAmountDouble;
    }

    public void setFundAmountDouble(double fundAmountDouble) {
        this.fundAmountDouble = fundAmountDouble;
    }

    public String getFundAmount() {
        return fundAmount;
    }

    public void setFundAmount(double fundAmount) {
        // Non-positive values store "0.00"; only a positive fund amount reaches the formatter.
        if (fundAmount > 0) {
            this.fundAmount = Formatter.formatAmountTwoDecimalsPlain(fundAmount);
        } else {
            this.fundAmount = "0.00";
        }
    }

    public String getInsCurrentAmountPercent() {
        return insCurrentAmountPercent;
    }

    public void setInsCurrentAmountPercent(String insCurrentAmountPercent) {
        this.insCurrentAmountPercent = insCurrentAmountPercent;
    }

    public double getInsCurrentAmount() {
        return insCurrentAmount;
    }

    public void setInsCurrentAmount(double insCurrentAmount) {
        this.insCurrentAmount = insCurrentAmount;
    }

    public double getInsCurrentAmountDouble() {
        return insCurrentAmountDouble;
    }

    public void setInsCurrentAmountDouble(double insCurrentAmountDouble) {
        this.insCurrentAmountDouble = insCurrentAmountDouble;
    }

    private String insAmountPercent;
    private String regularInterest;

    private double regularInterestDouble;
    private String regalurPercent;
    private String currentPercent;
    private String balancePercent;
    private String frozenPercent;

    public double getInsAmount() {
        return insAmount;
    }

    public void setInsAmount(double insAmount) {
        this.insAmount = insAmount;
    }

    public double getTotalInsDouble() {
        // Adds the two insurance *Double fields, e.g. 30 and 20 give 50. insAmount and
        // insCurrentAmount are not part of the sum.
        return insAmountDouble + insCurrentAmountDouble;
    }

    public double getInsAmountDouble() {
        return insAmountDouble;
    }

    public void setInsAmountDouble(double insAmountDouble) {
        this.insAmountDouble = insAmountDouble;
    }

    public String getInsAmountPercent() {
        return insAmountPercent;
    }

    public void setInsAmountPercent(String insAmountPercent) {
        this.insAmountPercent = insAmountPercent;
    }

    public String getRegularInterest() {
        return regularInterest;
    }

    public void setRegularInterest(double regularInterest) {
        // No clamp here, so a negative interest goes straight to the formatter, unlike setAmount.
        this.regularInterest = Formatter.formatAmountTwoDecimalsPlain(regularInterest);
    }

    public double getRegularInterestDouble() {
        return regularInterestDouble;
    }

    public void setRegularInterestDouble(double regularInterestDouble) {
        this.regularInterestDouble = regularInterestDouble;
    }

    public String getRegalurPercent() {
        return regalurPercent;
    }

    public void setRegalurPercent(String regalurPercent) {
        this.regalurPercent = regalurPercent;
    }

    public String getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(String currentPercent) {
        this.currentPercent = currentPercent;
    }

    public String getBalancePercent() {
        return balancePercent;
    }

    public void setBalancePercent(String balancePercent) {
        this.balancePercent = balancePercent;
    }

    public String getFrozenPercent() {
        return frozenPercent;
    }

    public void setFrozenPercent(String frozenPercent) {
        this.frozenPercent = frozenPercent;
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * This String overload and the String setters below it store text verbatim, skipping both the
     * formatter and the "0.00" clamp that some double overloads apply. Whichever overload of a
     * pair runs last decides the field.
     */
    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setRegularAmount(String regularAmount) {
        this.regularAmount = regularAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public double getFrozenDouble() {
        return frozenDouble;
    }

    public void setFrozenDouble(double frozenDouble) {
        this.frozenDouble = frozenDouble;
    }

    public double getCurrentDouble() {
        return currentDouble;
    }

    public void setCurrentDouble(double currentDouble) {
        this.currentDouble = currentDouble;
    }

    public double getBalanceDouble() {
        return balanceDouble;
    }

    public void setBalanceDouble(double balanceDouble) {
        this.balanceDouble = balanceDouble;
    }

    public double getRegalurDouble() {
        return regalurDouble;
    }

    public void setRegalurDouble(double regalurDouble) {
        this.regalurDouble = regalurDouble;
    }

    public double getAmountDouble() {
        return amountDouble;
    }

    public double getPhCurrentDouble() {
        return phCurrentDouble;
    }

    public void setPhCurrentDouble(double phCurrentDouble) {
        this.phCurrentDouble = phCurrentDouble;
    }

    public void setAmountDouble(double amountDouble) {
        this.amountDouble = amountDouble;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        // Formats without a sign check, so a negative frozen amount keeps its sign in the display
        // string.
        this.frozenAmount = Formatter.formatAmountTwoDecimalsPlain(frozenAmount);
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = Formatter.formatAmountTwoDecimalsPlain(currentAmount);
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = Formatter.formatAmountTwoDecimalsPlain(balance);
    }

    public String getRegularAmount() {
        return regularAmount;
    }

    public void setRegularAmount(double regularAmount) {
        this.regularAmount = Formatter.formatAmountTwoDecimalsPlain(regularAmount);
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        // The total uses the clamp: 0, negatives and NaN all store "0.00", e.g. setAmount(-5)
        // gives "0.00".
        if (amount > 0) {
            this.amount = Formatter.formatAmountTwoDecimalsPlain(amount);
        } else {
            this.amount = "0.00";
        }
    }

    public String getExpAmount() {
        return expAmount;
    }

    public void setExpAmount(double expAmount) {
        // Unlike setAmount, no sign check, so a negative expAmount is formatted as given.
        this.expAmount = Formatter.formatAmountTwoDecimalsPlain(expAmount);
    }

    public double getExpAmountDouble() {
        return expAmountDouble;
    }

    public void setExpAmountDouble(double expAmountDouble) {
        this.expAmountDouble = expAmountDouble;
    }

    public String getExpAmountPercent() {
        return expAmountPercent;
    }

    public void setExpAmountPercent(String expAmountPercent) {
        this.expAmountPercent = expAmountPercent;
    }

    private String expAmountPercent;

    public String getRegularIncomeAmount() {
        return regularIncomeAmount;
    }

    public void setRegularIncomeAmount(double regularIncomeAmount) {
        // Clamps to "0.00" when not above zero. regularIncomeDouble is written separately through
        // setRegularIncomeDouble.
        if (regularIncomeAmount > 0) {
            this.regularIncomeAmount = Formatter.formatAmountTwoDecimalsPlain(regularIncomeAmount);
        } else {
            this.regularIncomeAmount = "0.00";
        }
    }

    public double getRegularIncomeDouble() {
        return regularIncomeDouble;
    }

    public void setRegularIncomeDouble(double regularIncomeDouble) {
        this.regularIncomeDouble = regularIncomeDouble;
    }

    public String getRegularIncomePercent() {
        return regularIncomePercent;
    }

    public void setRegularIncomePercent(String regularIncomePercent) {
        this.regularIncomePercent = regularIncomePercent;
    }

    private double regularIncomeDouble;
    private String regularIncomePercent;
}
