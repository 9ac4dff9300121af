package com.garvifen.mobile.center;

import com.garvifen.model.UserAccount;
import com.garvifen.model.UserAccountResult;

/**
 * The stage of the user that the older user centre's progress circle shows: a new user (no
 * investment yet) with or without an available coupon, an investor with repayments this month,
 * one whose next repayment falls in a later month, or one whose repayments are some days past.
 */
public enum UserAccountState {
    NEW_USER_WITH_PACKAGE, NEW_USER_WITHOUT_PACKAGE, INVEST_INCOME_THIS_MONTH, INVEST_INCOME_FUTURE,
    INVEST_LEAVE_SOME_DAYS;

    public static UserAccountState of(UserAccountResult result) {
        UserAccount account = result == null ? null : result.data;
        if (account == null || !account.hasInvestHistory()) {
            return account != null && account.hasAvailableCoupon() ? NEW_USER_WITH_PACKAGE : NEW_USER_WITHOUT_PACKAGE;
        }
        if (account.hasRepayThisMonth()) {
            return INVEST_INCOME_THIS_MONTH;
        }
        if (account.hasFutureRepay()) {
            return INVEST_INCOME_FUTURE;
        }
        return INVEST_LEAVE_SOME_DAYS;
    }
}
