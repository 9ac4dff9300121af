package com.garvifen.mobile.gblficc.bean;

/**
 * The user's overseas balance: total, principal and interest as display texts, and a prompt shown
 * above the tabs when it is not empty.
 */
public class BalanceBean {

    private String allBalance;
    private String principal;
    private String interest;
    private String prompt;

    public String getAllBalance() {
        return allBalance;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getInterest() {
        return interest;
    }

    public String getPrompt() {
        return prompt;
    }
}
