package com.garvifen.mobile.view;

import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.model.Duration;
import com.garvifen.model.DurationNew;
import com.garvifen.model.PrivilegeWraper;

/**
 * Data of a regular loan's invest box (RegularNewInvestBuyView): annual rate (percent), duration (or the reply's
 * period it is built from), repayment method, invest limits and step, raised and investable amounts, the user's
 * available amount, status, transfer type, and the times (milliseconds) of opening, the server, selling out and
 * settling, and the time the loan has left.
 */
public class RegularDetailInvestInfo extends BaseLoanDetailInfo {
    public double annualRate;
    public String productType;
    public String loanType;
    public Duration duration;
    public DurationNew period;
    public String repaymentMethod;
    public int minInvestAmount;
    public int maxInvestAmount;
    public int stepAmount;
    public double raisedAmount;
    public double investableAmount;
    public double availableAmount;
    public String status;
    public String assignType;
    public long openTime;
    public long serverTime;
    public long finishTime;
    public long settleTime;
    public long remainingTime;
    private PrivilegeWraper privilegeWraper;

    public PrivilegeWraper getPrivilegeWraper() {
        return privilegeWraper;
    }

    public void setPrivilegeWraper(PrivilegeWraper privilegeWraper) {
        this.privilegeWraper = privilegeWraper;
    }
}
