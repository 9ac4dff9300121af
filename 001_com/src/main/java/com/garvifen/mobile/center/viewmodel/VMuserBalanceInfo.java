/*
 * Holds a balance, its available part and its withdraw-frozen part, each as a double plus display
 * text. The numeric setters write both forms at once using Formatter.getAmountFormat(), while the
 * text setters and the two percent strings are stored exactly as given. Calling a text setter
 * afterwards therefore makes the text differ from the number.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

public class VMuserBalanceInfo extends ViewModel {

    /**
     * Percent texts are stored as given; nothing here derives them from the amounts.
     */
    private String availablePervent;
    private String withDrawFrozenPercent;

    public String getAvailablePervent() {
        return availablePervent;
    }
    public void setAvailablePervent(String availablePervent) {
        this.availablePervent = availablePervent;
    }
    public String getWithDrawFrozenPercent() {
        return withDrawFrozenPercent;
    }
    public void setWithDrawFrozenPercent(String withDrawFrozenPercent) {
        this.withDrawFrozenPercent = withDrawFrozenPercent;
    }

    public String getBalanceString() {
        return balanceString;
    }
    /**
     * Overwrites only the text; the double balance keeps its old value.
     */
    public void setBalanceString(String balanceString) {
        this.balanceString = balanceString;
    }
    public String getAvailableString() {
        return availableString;
    }
    public void setAvailableString(String availableString) {
        this.availableString = availableString;
    }
    public String getWithDrawFrozenAmountString() {
        return withDrawFrozenAmountString;
    }
    public void setWithDrawFrozenAmountString(String withDrawFrozenAmountString) {
        this.withDrawFrozenAmountString = withDrawFrozenAmountString;
    }

    private String balanceString;
    private String availableString;
    private String withDrawFrozenAmountString;

    private double balance;

    private double availableAmount;

    private double withDrawFrozenAmount;

    public double getBalance() {
        return balance;
    }

    /**
     * Keeps the number and derives the display text from it in one step, so the two match until a
     * string setter is called.
     */
    public void setBalance(double balance) {
        this.balance = balance;
        this.balanceString = Formatter.getAmountFormat().format(balance);
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
        this.availableString = Formatter.getAmountFormat().format(availableAmount);
    }

    public double getWithDrawFrozenAmount() {
        return withDrawFrozenAmount;
    }

    /**
     * Like setBalance, writes both the raw frozen amount and its formatted text.
     */
    public void setWithDrawFrozenAmount(double withDrawFrozenAmount) {
        this.withDrawFrozenAmount = withDrawFrozenAmount;
        this.withDrawFrozenAmountString = Formatter.getAmountFormat().format(withDrawFrozenAmount);
    }
}
