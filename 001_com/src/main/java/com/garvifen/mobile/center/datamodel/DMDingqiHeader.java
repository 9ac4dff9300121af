/*
 * Holds one prompt string and eight double amounts, each read and written through a plain getter
 * and setter with no validation or derived values; no method reads another field, so the amounts
 * stay independent and nothing checks that, for example, paidPayment stays at or below
 * totalPayment.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMDingqiHeader extends DataModel {

    /**
     * Null until setPromptText is called.
     */
    private String promptText;
    /**
     * Doubles default to 0.0, so an amount that was never set reads the same as a real zero; as
     * binary doubles, sums such as 0.1 + 0.2 give 0.30000000000000004, so round before showing
     * totals.
     */
    private double frozenAmount;
    private double paidInterest;
    private double unRepayInterest;
    private double paidPayment;
    private double totalPayment;
    private double regularAmount;
    private double regularInterest;
    private double balance;

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public double getPaidInterest() {
        return paidInterest;
    }

    public void setPaidInterest(double paidInterest) {
        this.paidInterest = paidInterest;
    }

    public double getUnRepayInterest() {
        return unRepayInterest;
    }

    public void setUnRepayInterest(double unRepayInterest) {
        this.unRepayInterest = unRepayInterest;
    }

    public double getPaidPayment() {
        return paidPayment;
    }

    public void setPaidPayment(double paidPayment) {
        this.paidPayment = paidPayment;
    }

    public double getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public double getRegularAmount() {
        return regularAmount;
    }

    public void setRegularAmount(double regularAmount) {
        this.regularAmount = regularAmount;
    }

    public double getRegularInterest() {
        return regularInterest;
    }

    public void setRegularInterest(double regularInterest) {
        this.regularInterest = regularInterest;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
