package com.garvifen.mobile.view;

import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.model.Duration;
import com.garvifen.model.DurationNew;
import com.garvifen.model.PrivilegeWraper;

/**
 * Data of a loan's invest box (InvestBuyView): rate (percent), duration (or the reply's durationInfo it is built
 * from), repayment method, invest limits and step, amounts, the user's balance, status, transfer type and the
 * times (milliseconds) of opening, the server, selling out and interest start, and the sale time left.
 */
public class InvestLoanInfo extends BaseLoanDetailInfo {
    public double rate;
    public String productType;
    public String loanType;
    public Duration duration;
    public DurationNew durationInfo;
    public String repaymentMethod;
    public int minInvestAmount;
    public int maxInvestAmount;
    public int stepAmount;
    public double raiseAmount;
    public double remainAmount;
    public double availableBalance;
    public String status;
    public String assignType;
    public long openTime;
    public long serverTime;
    public long finishTime;
    public long interestStartTime;
    public long saleLeftTime;
    private PrivilegeWraper privilegeWraper;

    public PrivilegeWraper getPrivilegeWraper() {
        return privilegeWraper;
    }

    public void setPrivilegeWraper(PrivilegeWraper privilegeWraper) {
        this.privilegeWraper = privilegeWraper;
    }
}
